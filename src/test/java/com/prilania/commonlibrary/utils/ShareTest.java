/*
 * Tests Share against the local config server. It covers the nonce generator, the app config fetch
 * with its review flag, the ad config fetch and save, and failed answers that must reach no
 * callback. setUp points HTTP at the server first. It also clears the review flag, the
 * show-all-ads flag and the ad app id on Share.getInstance(), so an earlier test's results don't
 * carry over.
 */
package com.prilania.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilania.commonlibrary.base.VTBApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private final Share share = Share.getInstance();

	// 记录回调
	private static class Answer implements Share.ShareDataRequestCallBack {
		/**
		 * One count is enough: whichever callback comes first releases await, and a count still at
		 * 1 afterwards proves neither ran.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		AppConfigData appConfig;
		AppAdConfig adConfig;

		public void onAppConfigDataRespone(AppConfigData appConfig) {
			this.appConfig = appConfig;
			done.countDown();
		}

		public void onAppVariableDataRespone(AppAdConfig adConfig) {
			this.adConfig = adConfig;
			done.countDown();
		}

		/**
		 * Gives up after 5 seconds and returns false, so a missing answer fails assertTrue instead
		 * of hanging.
		 */
		boolean await() throws InterruptedException {
			return done.await(5, TimeUnit.SECONDS);
		}
	}

	@Before
	public void setUp() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ConfigServer.start()));
		share.isReview = false;
		share.getAppAdConfig().setShowAllAd(false);
		share.getAppAdConfig().setAppID("");
	}

	// 等待 Share 写出日志
	private static void awaitLog(String msg) throws InterruptedException {
		// Polls the Share tag's log up to 100 times, 50 ms apart, about 5 seconds in all, because
		// errors leave a log line but no callback to wait on.
		for (int i = 0; i < 100; i++) {
			if (ShadowLog.getLogsForTag("Share").stream().anyMatch(item -> item.msg.contains(msg))) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no log: " + msg);
	}

	@Test
	public void nonceIsRandomHexUpTo64() {
		assertTrue(share.GernerateIDStr(64).matches("[0-9a-f]{64}"));
		assertEquals(10, share.GernerateIDStr(10).length());
		assertFalse(share.GernerateIDStr(32).equals(share.GernerateIDStr(32)));
		// Past 64 characters the generator returns an empty string rather than a longer id.
		assertEquals("", share.GernerateIDStr(65));
	}

	@Test
	public void fetchesTheAppConfig() throws Exception {
		AppConfigInfo.APPLICATION_ID = "com.example.demo";
		AppConfigInfo.VERSION = "1.0.1";
		Answer answer = new Answer();
		share.getAppConfigData(answer);
		assertTrue(answer.await());
		AppConfigData data = answer.appConfig;
		assertEquals(7, data.getId());
		assertEquals("Demo", data.getApp_name());
		assertEquals("2026-11-20 08:30:00", data.getUpdate_time());
		assertEquals(1, data.getStatus());
		assertNull(data.getIcon());
		// The review flag is set as a side effect of the fetch, for this app id and version.
		assertTrue(share.isReview);
	}

	@Test
	public void fetchesAndSavesTheAdConfig() throws Exception {
		Answer answer = new Answer();
		share.getAppVariableInfo(VTBApplication.f(), 7, answer);
		assertTrue(answer.await());
		assertEquals("sp-7", answer.adConfig.getSplashID());
		// The ad config is also saved to preferences, which is read back here through
		// SharedPreferencesUtil.
		assertTrue(share.showAllAD());
		assertEquals("rw-7", SharedPreferencesUtil.getAppAdConfig(VTBApplication.f()).getRewardID());
	}

	@Test
	public void adsStayOffForStatus2() throws Exception {
		Answer answer = new Answer();
		share.getAppVariableInfo(VTBApplication.f(), 8, answer);
		assertTrue(answer.await());
		// The ad app id is still applied for this app while showAllAD stays false.
		assertEquals("ad-8", share.getAppAdConfig().getAppID());
		assertFalse(share.showAllAD());
	}

	@Test
	public void errorsCallNothingBack() throws Exception {
		Answer answer = new Answer();
		share.getAppVariableInfo(VTBApplication.f(), 99, answer);
		awaitLog("no app 99");
		share.getAppVariableInfo(VTBApplication.f(), 9, answer);
		awaitLog("not a json object");
		// 没有 data 的回答不应让回调线程崩溃
		AtomicReference<Throwable> crash = new AtomicReference<>();
		// Records a crash on any thread that has no handler of its own, while an answer without
		// data is handled.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		AppConfigInfo.APPLICATION_ID = "com.example.nothere";
		share.getAppConfigData(answer);
		awaitLog("no app com.example.nothere");
		// Waits half a second past the log line so that a late crash or callback would still be
		// seen before the checks.
		Thread.sleep(500);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(crash.get());
		assertEquals(1, answer.done.getCount());
		// The failed requests must leave the ad app id empty both in memory and in preferences.
		assertEquals("", share.getAppAdConfig().getAppID());
		assertEquals("", SharedPreferencesUtil.getAppAdConfig(VTBApplication.f()).getAppID());
	}
}
