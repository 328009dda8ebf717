/*
 * Checks SharedPreferencesUtil against a fresh Robolectric application. Each setting reads false
 * or 0 until it is saved, and settings are kept apart. An AppAdConfig saved with all six ids reads
 * back the same.
 */
package com.prilania.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prilania.commonlibrary.base.VTBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
	@Test
	public void settingsReadDefaultsThenWhatWasSaved() {
		Context context = VTBApplication.f();
		assertFalse(SharedPreferencesUtil.getAD(context));
		assertFalse(SharedPreferencesUtil.getArgeePrivacy(context));
		assertEquals(0, SharedPreferencesUtil.getViptimes(context));
		SharedPreferencesUtil.setAD(context, true);
		SharedPreferencesUtil.setViptimes(context, 3);
		assertTrue(SharedPreferencesUtil.getAD(context));
		// Saving the ad flag and the vip count leaves the privacy flag at its default.
		assertFalse(SharedPreferencesUtil.getArgeePrivacy(context));
		SharedPreferencesUtil.setArgeePrivacy(context, true);
		assertTrue(SharedPreferencesUtil.getArgeePrivacy(context));
		assertEquals(3, SharedPreferencesUtil.getViptimes(context));
	}

	@Test
	public void adConfigRoundTrips() {
		Context context = VTBApplication.f();
		// Before anything is saved the ad ids read as empty strings, not null.
		assertEquals("", SharedPreferencesUtil.getAppAdConfig(context).getBannerID());
		AppAdConfig config = new AppAdConfig();
		config.setAppID("a");
		config.setSplashID("s");
		config.setBannerID("b");
		config.setChapinHalfID("h");
		config.setChapinFullID("f");
		config.setRewardID("r");
		SharedPreferencesUtil.setAppAdConfig(context, config);
		AppAdConfig saved = SharedPreferencesUtil.getAppAdConfig(context);
		// Joining the six ids in order checks every field at once and that none was swapped with
		// another.
		assertEquals("a s b h f r", String.join(" ", saved.getAppID(), saved.getSplashID(), saved.getBannerID(),
				saved.getChapinHalfID(), saved.getChapinFullID(), saved.getRewardID()));
	}
}
