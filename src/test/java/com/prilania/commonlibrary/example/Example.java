/*
 * Runs the library end to end as a Robolectric test. It starts the local config server, routes
 * HTTP through it as a proxy and sets the app id and version. It then fetches the app config and,
 * with that config's numeric id, the ad config. One callback completes two futures, one per
 * request, and each wait gives up after 5 seconds. If the app config never arrives the run stops
 * there, since the second request needs its id; otherwise it ends by showing a toast and asking
 * for the camera permission.
 */
package com.prilania.commonlibrary.example;

import android.app.Activity;
import android.widget.TextView;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.VTBApplication;
import com.prilania.commonlibrary.utils.AppAdConfig;
import com.prilania.commonlibrary.utils.AppConfigData;
import com.prilania.commonlibrary.utils.AppConfigInfo;
import com.prilania.commonlibrary.utils.PermissionUtil;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.commonlibrary.utils.SharedPreferencesUtil;
import com.prilania.commonlibrary.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import configserver.ConfigServer;

/**
 * 示例: 一个使用本库的 app, 向配置服务器的替身取配置
 * mvn -q test -Dtest=Example [-Dapp_id=com.example.demo -Dapp_version=1.0.1]
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// These JVM-wide proxy settings send plain HTTP requests to the port that start returns;
		// start reuses a running server, so calling it again is harmless.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ConfigServer.start()));
		// Both must be set before getAppConfigData; -Dapp_id and -Dapp_version override these
		// defaults.
		AppConfigInfo.APPLICATION_ID = System.getProperty("app_id", "com.example.demo");
		AppConfigInfo.VERSION = System.getProperty("app_version", "1.0.1");

		CompletableFuture<AppConfigData> app = new CompletableFuture<>();
		CompletableFuture<AppAdConfig> ad = new CompletableFuture<>();
		Share.ShareDataRequestCallBack callback = new Share.ShareDataRequestCallBack() {
			public void onAppConfigDataRespone(AppConfigData appConfig) {
				app.complete(appConfig);
			}

			public void onAppVariableDataRespone(AppAdConfig adConfig) {
				ad.complete(adConfig);
			}
		};
		Share share = Share.getInstance();
		share.getAppConfigData(callback);
		AppConfigData data;
		try {
			data = app.get(5, TimeUnit.SECONDS);
		} catch (Exception e) {
			System.out.println("no app config came back for " + AppConfigInfo.APPLICATION_ID);
			return;
		}
		System.out.println("app config: id=" + data.getId() + " app_id=" + data.getApp_id() + " name=" + data.getApp_name()
				+ " version=" + data.getApp_version() + " type=" + data.getApp_type() + " status=" + data.getStatus()
				+ " account=" + data.getAccount_id() + " icon=" + data.getIcon() + " desc=" + data.getDesc()
				+ " created=" + data.getCreate_time() + " updated=" + data.getUpdate_time() + " isReview=" + share.isReview);

		// Passes the numeric id from the app config, not the app_id string, so this call cannot be
		// made before the first answer arrives.
		share.getAppVariableInfo(VTBApplication.f(), data.getId(), callback);
		try {
			AppAdConfig config = ad.get(5, TimeUnit.SECONDS);
			System.out.println("ad config: " + describe(config) + " showAllAD=" + share.showAllAD());
		} catch (Exception e) {
			System.out.println("no ad config came back");
		}
		// This is read back from preferences even when the ad request timed out, and then shows
		// what was saved earlier, which is empty fields on a fresh run.
		System.out.println("saved ad config: " + describe(SharedPreferencesUtil.getAppAdConfig(VTBApplication.f())));

		ToastUtils.showShort("hello " + data.getApp_name());
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
		System.out.println("toast: " + text.getText());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric grants no permissions by default, so this prints false and leaves a camera
		// request recorded on the activity.
		System.out.println("camera permission granted: " + PermissionUtil.requestCameraPermission(activity));
	}

	private static String describe(AppAdConfig config) {
		return "appid=" + config.getAppID() + " splash=" + config.getSplashID() + " banner=" + config.getBannerID()
				+ " half=" + config.getChapinHalfID() + " full=" + config.getChapinFullID() + " reward=" + config.getRewardID();
	}
}
