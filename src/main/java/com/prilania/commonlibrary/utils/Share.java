/*
 * Keeps one lazily created instance that fetches the app's remote configuration and ad settings
 * over HTTP with OkHttp and parses the JSON replies with Gson. Both fetch methods store the
 * caller's callback in the single finishCallback field and then enqueue the request, so whichever
 * call ran last receives every later response. Replies are handled on OkHttp's background thread,
 * which writes isReview and the shared adConfig in place and invokes the callback there. Network
 * failures are only logged and never reach the callback.
 */
package com.prilania.commonlibrary.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.UUID;

public class Share {
	public String TAG = Share.class.getSimpleName();
	private  static Share instance;
	// 获取配置完成回调函数
	private ShareDataRequestCallBack finishCallback;

	// 广告配置
	private AppAdConfig adConfig = new AppAdConfig();
	// 审核版本
	public boolean isReview = false;

	private Share() {}

	public static Share getInstance() {
		if (instance == null) {
			instance = new Share();
		}
		return instance;
	}


	public interface ShareDataRequestCallBack {
		public void onAppConfigDataRespone(AppConfigData appConfig);
		public void onAppVariableDataRespone(AppAdConfig adConfig);
	}

	/**
	 * Every key read here must exist in appInfo, because JsonObject.get returns null for an absent
	 * key; only an explicit JSON null is skipped, leaving that setter uncalled.
	 */
	private AppConfigData parserAppInfo(JsonObject appInfo) {
		AppConfigData appConfigData = new AppConfigData();
		if (!appInfo.get("id").isJsonNull()) {
			appConfigData.setId(appInfo.get("id").getAsInt());
		}
		if (!appInfo.get("app_id").isJsonNull()) {
			appConfigData.setApp_id(appInfo.get("app_id").getAsString());
		}
		if (!appInfo.get("create_time").isJsonNull()) {
			appConfigData.setCreate_time(appInfo.get("create_time").getAsString());
		}
		if (!appInfo.get("update_time").isJsonNull()) {
			appConfigData.setUpdate_time(appInfo.get("update_time").getAsString());
		}
		if (!appInfo.get("app_name").isJsonNull()) {
			appConfigData.setApp_name(appInfo.get("app_name").getAsString());
		}
		if (!appInfo.get("account_id").isJsonNull()) {
			appConfigData.setAccount_id(appInfo.get("account_id").getAsString());
		}
		if (!appInfo.get("icon").isJsonNull()) {
			appConfigData.setIcon(appInfo.get("icon").getAsString());
		}
		if (!appInfo.get("app_type").isJsonNull()) {
			appConfigData.setApp_type(appInfo.get("app_type").getAsInt());
		}
		if (!appInfo.get("app_version").isJsonNull()) {
			appConfigData.setApp_version(appInfo.get("app_version").getAsString());
		}
		if (!appInfo.get("desc").isJsonNull()) {
			appConfigData.setDesc(appInfo.get("desc").getAsString());
		}
		if (!appInfo.get("status").isJsonNull()) {
			appConfigData.setStatus(appInfo.get("status").getAsInt());
		}
		return appConfigData;
	}

	/**
	 * Two random UUIDs give 32 hex digits each once dashes are removed, so the joined string has
	 * 64 characters and the result is its first ilen; ilen 8 yields the first 8 digits of uuid1,
	 * above 64 yields "", and a negative value makes substring throw.
	 */
	public String GernerateIDStr (int ilen) {
		String str = "";
		if(ilen>64) return str;
		UUID uuid1 = UUID.randomUUID();
		UUID uuid2 = UUID.randomUUID();
		str = uuid1.toString()+uuid2.toString();
		str = str.replaceAll("-", "");
		str = str.substring(0, ilen);
		return str;
	}

	// get广告配置
	public AppAdConfig getAppAdConfig() {
		return this.adConfig;
	}

	// 获取app配置信息
	public void getAppConfigData(ShareDataRequestCallBack callback) {
		finishCallback = callback;
		String url = String.format("http://api.example:8008/app_config?app_id=%s&app_version=%s&timestamp=%s&nonce=%s&app_type=%d",
				AppConfigInfo.APPLICATION_ID, AppConfigInfo.VERSION, System.currentTimeMillis(), GernerateIDStr(64), 0);
		Log.d(TAG, "======= getAppConfigData " + url);
		OkHttpClient client = new OkHttpClient();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.get();
		// enqueue returns at once; the Callback methods run later on an OkHttp worker thread.
		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d(TAG, "onFailure: " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Log.d(TAG, "getAppConfigData onResponse: " + result);
				JsonParser jsonParser = new JsonParser();
				JsonElement element = jsonParser.parse(result);
				if (element.isJsonObject()) {
					JsonElement dataElement = element.getAsJsonObject().get("data");
					// Anything other than an object under "data", including a missing key, ends
					// processing without a callback.
					JsonObject jsonObject = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
					if (jsonObject != null) {
						// isReview is updated before app_info is read, so it changes even if the
						// rest of the reply then fails to parse.
						isReview = jsonObject.get("review").getAsBoolean();
						JsonObject appInfo = jsonObject.get("app_info").getAsJsonObject();
						if (appInfo != null) {
							AppConfigData appConfigData = parserAppInfo(appInfo);
							if (finishCallback != null) {
								finishCallback.onAppConfigDataRespone(appConfigData);
							}
						}

					}
				}
			}
		});
	}

	// 获取广告配置信息
	public void getAppVariableInfo(final Context context, int app_id, ShareDataRequestCallBack callback) {
		finishCallback = callback;
		String url = String.format("http://api.example:8008/get_variable_info?app_id=%d&key=AD",
				 app_id);
		Log.d(TAG, "======= " + "getAppVariableInfo" + url);
		OkHttpClient client = new OkHttpClient();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.get();
		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d(TAG, "onFailure: " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Log.d(TAG, "getAppVariableInfo onResponse: " + result);
				JsonParser jsonParser = new JsonParser();
				JsonElement element = jsonParser.parse(result);
				if (element.isJsonObject()) {
					JsonObject jsonObject = element.getAsJsonObject();
					// 10000 marks success; any other status logs the reply's msg, which must then
					// be present.
					if (jsonObject.get("status").getAsInt() == 10000) {
						JsonElement dataElement = jsonObject.get("data");
						JsonObject data = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
						if (data != null) {
							// status 不为 2 时显示广告
							if (data.get("status").getAsInt() != 2) {
								adConfig.setShowAllAd(true);
							}
							// 解析val
							JsonElement valElement = JsonParser.parseString(data.get("val").getAsString());
							// "val" holds a JSON document encoded as a string, so it is parsed a
							// second time.
							if (valElement.isJsonObject()) {
								JsonObject valObj = valElement.getAsJsonObject();
								// The remote key is "appid" while the stored key is AD_ID; all six
								// keys must be present in val.
								adConfig.setAppID(valObj.get("appid").getAsString());
								adConfig.setSplashID(valObj.get("splash_id").getAsString());
								adConfig.setBannerID(valObj.get("banner_id").getAsString());
								adConfig.setChapinHalfID(valObj.get("chapin_half_id").getAsString());
								adConfig.setChapinFullID(valObj.get("chapin_full_id").getAsString());
								adConfig.setRewardID(valObj.get("reward_id").getAsString());
								// 保存到本地
								SharedPreferencesUtil.setAppAdConfig(context, adConfig);
								// Runs after the ids are committed to storage and passes the same
								// shared adConfig object.
								if (finishCallback != null) {
									finishCallback.onAppVariableDataRespone(adConfig);
								}
							} else {
								Log.d("Share", "not a json object");
							}
						}
					} else {
						String msg = jsonObject.get("msg").getAsString();
						Log.d("Share", msg);
					}
				}
			}
		});
	}

	/**
	 * Reads only the in-memory switch, which is false until a successful getAppVariableInfo reply
	 * in this process, since the stored config does not include it.
	 */
	public boolean showAllAD() {
		return this.adConfig.isShowAllAd();
	}
}
