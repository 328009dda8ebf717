/*
 * Stores itself in a static field in onCreate, so f() returns the app context, or null before
 * onCreate runs.
 */
package com.prilania.commonlibrary.base;

import android.app.Application;

/**
 * 库的 Application, 由系统创建
 */
public class VTBApplication extends Application {
	private static VTBApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	// 全局上下文
	public static VTBApplication f() {
		return instance;
	}
}
