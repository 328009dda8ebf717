/*
 * Holds the ad unit ids and a show-ads switch as a plain mutable bean, with every id starting as
 * an empty string and the switch as false. Share fills one shared instance from a network reply,
 * and SharedPreferencesUtil writes the six ids to storage and reads them back into a new instance,
 * using the static key strings as preference keys. The showAllAd switch lives only in memory and
 * is not part of what gets stored.
 */
package com.prilania.commonlibrary.utils;

/**
 * 广告配置
 */

public class AppAdConfig {
    /**
     * These strings are the SharedPreferences keys; they are not final, so reassigning one changes
     * where SharedPreferencesUtil writes and reads that id.
     */
    public static String AD_ID = "ad_id";
    public static String SPLASH_ID = "splash_id";
    public static String BANNER_ID = "banner_id";
    public static String CHAPIN_HALF_ID = "chapin_half_id";
    public static String CHAPIN_FULL_ID = "chapin_full_id";
    public static String REWARD_ID = "reward_id";

    // app id
    private String appID = "";
    // 开屏广告
    private String splashID = "";
    // 底部 banner广告
    private String bannerID = "";
    // 插屏广告
    private String chapinHalfID = "";
    // 全屏插屏
    private String chapinFullID = "";
    // 奖励视频广告
    private String RewardID = "";
    // 显示广告
    private boolean showAllAd = false;

    public AppAdConfig() {

    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getSplashID() {
        return splashID;
    }

    public void setSplashID(String splashID) {
        this.splashID = splashID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getChapinHalfID() {
        return chapinHalfID;
    }

    public void setChapinHalfID(String chapinHalfID) {
        this.chapinHalfID = chapinHalfID;
    }

    public String getChapinFullID() {
        return chapinFullID;
    }

    public void setChapinFullID(String chapinFullID) {
        this.chapinFullID = chapinFullID;
    }

    public String getRewardID() {
        return RewardID;
    }

    public void setRewardID(String rewardID) {
        RewardID = rewardID;
    }

    public boolean isShowAllAd() {
        return showAllAd;
    }

    public void setShowAllAd(boolean showAllAd) {
        this.showAllAd = showAllAd;
    }
}
