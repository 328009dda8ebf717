/*
 * Holds one app's configuration as plain fields with getters and setters. The field names match
 * the app_info fields the config server sends, and an instance reaches the caller through
 * onAppConfigDataRespone. Its int id, not the app_id string, is what getAppVariableInfo takes to
 * fetch the ad config. The setters store values as given, with no checks.
 */
package com.prilania.commonlibrary.utils;

/**
 * app 配置
 */
public class AppConfigData {
	// id
	private int id;
	// app 标识
	private String app_id;
	// 创建时间
	private String create_time;
	// 更新时间
	private String update_time;
	// app 名称
	private String app_name;
	// 账号 id
	private String account_id;
	// 图标
	private String icon;
	// app 类型
	private int app_type;
	// app 版本
	private String app_version;
	// 描述
	private String desc;
	// 状态
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	/**
	 * Times are kept as the text received; nothing here parses them.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	/**
	 * ShareTest expects null here for com.example.demo, so code reading the icon must handle null.
	 */
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getApp_type() {
		return app_type;
	}

	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
