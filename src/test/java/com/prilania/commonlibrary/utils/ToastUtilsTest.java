/*
 * Checks that ToastUtils shows text and string resources in its own toast layout with the duration
 * asked for. It shows nothing while the static isShow switch is off, and posts to the main thread
 * when called from another thread.
 */
package com.prilania.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.VTBApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
	@After
	public void reset() {
		// isShow is static, so it is switched back on after every test to keep
		// showsNothingWhenSwitchedOff from silencing the others.
		ToastUtils.isShow = true;
	}

	// 最近一次 Toast 的文字
	private static String latestText() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the text from the text_toast view of the toast's custom layout.
		return ((TextView) toast.getView().findViewById(R.id.text_toast)).getText().toString();
	}

	@Test
	public void applicationIsTheHostsContext() {
		assertSame(RuntimeEnvironment.getApplication(), VTBApplication.f());
	}

	@Test
	public void showsTextAndResourcesInTheToastLayout() {
		ToastUtils.showShort("短");
		assertEquals("短", latestText());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		ToastUtils.showLong(android.R.string.ok);
		assertEquals(VTBApplication.f().getString(android.R.string.ok), latestText());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// A null message still gives a toast, with empty text.
		ToastUtils.show(null, Toast.LENGTH_LONG);
		assertEquals("", latestText());
	}

	@Test
	public void showsNothingWhenSwitchedOff() {
		ToastUtils.isShow = false;
		ToastUtils.showShort("x");
		ToastUtils.show(android.R.string.ok, Toast.LENGTH_SHORT);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void showsOnTheUiThreadFromAnotherThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Thread thread = new Thread(() -> ToastUtils.showToastOnUiThread(activity, "后台"));
		thread.start();
		thread.join();
		// join makes sure the post has happened; the toast only appears once the paused main
		// looper runs its queue.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("后台", latestText());
	}
}
