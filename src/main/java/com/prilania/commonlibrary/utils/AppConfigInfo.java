package com.prilania.commonlibrary.utils;

/**
 * 使用本库的 app 的信息, 获取配置前由 app 设置
 */
public class AppConfigInfo {
	// app id
	public static String APPLICATION_ID = "";
	// app 版本
	public static String VERSION = "";
}
