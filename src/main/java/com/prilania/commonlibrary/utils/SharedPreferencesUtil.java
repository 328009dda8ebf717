/*
 * Reads and writes small settings in private SharedPreferences files, one file per setting. The ad
 * flag, privacy consent and Viptimes value each live under the key "type" in their own file, while
 * the ad ids share the "app_ad_config" file keyed by AppAdConfig's constants. Reads fall back to
 * false, 0 or "" when nothing was stored, and writes use commit, which writes to disk before
 * returning.
 */
package com.prilania.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	/**
	 * 是否广告
	 *
	 * @param context
	 * @return boolean
	 */
	public static boolean getAD(Context context) {
		return context.getSharedPreferences("AD", Context.MODE_PRIVATE)
				.getBoolean("type", false);
	}

	/**
	 * 是否广告
	 *
	 * @param context
	 * @param ad
	 */
	public static void setAD(Context context, boolean ad) {
		SharedPreferences user = context.getSharedPreferences("AD",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putBoolean("type", ad);
		// commit's boolean result is not checked, so a failed write goes unreported.
		editor.commit();
	}

	/**
	 * 是否同意隐私
	 *
	 * @param context
	 * @return boolean
	 */
	public static boolean getArgeePrivacy(Context context) {
		return context.getSharedPreferences("argee_privacy", Context.MODE_PRIVATE)
				.getBoolean("type", false);
	}

	/**
	 * 是否同意隐私
	 *
	 * @param context
	 * @param ad
	 */
	public static void setArgeePrivacy(Context context, boolean ad) {
		SharedPreferences user = context.getSharedPreferences("argee_privacy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putBoolean("type", ad);
		editor.commit();
	}

	/**
	 * 获取Vip次数
	 *
	 * @param context
	 * @return int
	 */
	public static int getViptimes(Context context) {
		return context.getSharedPreferences("Viptimes", Context.MODE_PRIVATE)
				.getInt("type", 0);
	}

	/**
	 * 保存Vip次数
	 *
	 * @param context
	 * @param type
	 */
	public static void setViptimes(Context context, int type) {
		SharedPreferences user = context.getSharedPreferences("Viptimes",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putInt("type", type);
		editor.commit();
	}

	/**
	 * 保存广告配置
	 *
	 * @param context
	 * @param adConfig
	 */
	public static void setAppAdConfig(Context context, AppAdConfig adConfig) {
		// Only the six ids are written; showAllAd is left out, so it cannot be restored from here.
		SharedPreferences sharedPreferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The appID goes under AD_ID, the same key getAppAdConfig reads it back from.
		editor.putString(AppAdConfig.AD_ID, adConfig.getAppID());
		editor.putString(AppAdConfig.SPLASH_ID, adConfig.getSplashID());
		editor.putString(AppAdConfig.BANNER_ID, adConfig.getBannerID());
		editor.putString(AppAdConfig.CHAPIN_HALF_ID, adConfig.getChapinHalfID());
		editor.putString(AppAdConfig.CHAPIN_FULL_ID, adConfig.getChapinFullID());
		editor.putString(AppAdConfig.REWARD_ID, adConfig.getRewardID());
		editor.commit();
	}

	/**
	 * 读取广告配置
	 *
	 * @param context
	 * @return
	 */
	public static AppAdConfig getAppAdConfig(Context context) {
		// Builds a fresh object on every call, so its showAllAd is always false and any id never
		// stored comes back as "".
		AppAdConfig adConfig = new AppAdConfig();
		SharedPreferences sharedPreferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
		adConfig.setAppID(sharedPreferences.getString(AppAdConfig.AD_ID, ""));
		adConfig.setSplashID(sharedPreferences.getString(AppAdConfig.SPLASH_ID, ""));
		adConfig.setBannerID(sharedPreferences.getString(AppAdConfig.BANNER_ID, ""));
		adConfig.setChapinHalfID(sharedPreferences.getString(AppAdConfig.CHAPIN_HALF_ID, ""));
		adConfig.setChapinFullID(sharedPreferences.getString(AppAdConfig.CHAPIN_FULL_ID, ""));
		adConfig.setRewardID(sharedPreferences.getString(AppAdConfig.REWARD_ID, ""));
		return adConfig;
	}
}
