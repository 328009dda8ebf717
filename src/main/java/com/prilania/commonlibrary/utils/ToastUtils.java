/*
 * Shows short or long toasts using the custom pma_toast layout, placed near the bottom of the
 * screen. The text- and resource-based methods take their context from VTBApplication.f(), while
 * showToastOnUiThread uses the given Activity and moves to its UI thread when called from another
 * thread. The public static isShow switch gates every method at the moment it runs.
 */
package com.prilania.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.VTBApplication;

public class ToastUtils {
	/**
	 * Checked at call time, and again inside the posted Runnable, so turning it off before that
	 * Runnable runs drops the toast.
	 */
	public static boolean isShow = true;

	/**
	 * 自定义Toast样式
	 *
	 * @param context    上下文
	 * @param text       提示文本
	 * @param duration   持续时间
	 */
	private static void showToastTvSize(Context context, CharSequence text, int duration) {
		Toast toast = new Toast(context);
		View toastView = LayoutInflater.from(context).inflate(R.layout.pma_toast, null);
		TextView textView = toastView.findViewById(R.id.text_toast);
		textView.setText(text);
		toast.setDuration(duration);
		toast.setView(toastView);
		// Placed at the bottom with x offset 0 and a y offset of 400 pixels up from the bottom
		// edge.
		toast.setGravity(Gravity.BOTTOM, 0, 400);

		toast.show();
	}



    /**
	 * 短时间显示Toast
	 * @param message 要显示的字符串
	 */
	public static void showShort(CharSequence message) {
		// Unlike showLong, the message is not replaced when empty.
		if (isShow)
			showToastTvSize(VTBApplication.f(), message, Toast.LENGTH_SHORT);
	}

	/**
	 * 短时间显示Toast
	 * @param resId 要显示的字符串资源id
	 */
	public static void showShort(int resId) {
		if (isShow)
		showToastTvSize(VTBApplication.f(), VTBApplication.f().getResources().getText(resId), Toast.LENGTH_SHORT);
	}
	
	/**
	 * 长时间显示Toast
	 * @param message 要显示的字符串
	 */
	public static void showLong(CharSequence message) {
		// A null or empty message becomes "", so an empty toast is still shown.
		if(TextUtils.isEmpty(message))
			message = "";
		if (isShow)
		showToastTvSize(VTBApplication.f(), message, Toast.LENGTH_LONG);
	}

	/**
	 * 长时间显示Toast
	 * @param resId 要显示的字符串资源id
	 */
	public static void showLong(int resId) {
		if (isShow)
		showToastTvSize(VTBApplication.f(), VTBApplication.f().getResources().getText(resId), Toast.LENGTH_LONG);
	}

	/**
	 * 自定义显示Toast时间
	 * @param message 要显示的字符串
	 * @param duration 显示时长 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void show(CharSequence message, int duration) {
		if(TextUtils.isEmpty(message))
			message = "";
		if (isShow)
		showToastTvSize(VTBApplication.f(), message, duration);
	}

	/**
	 * 自定义显示Toast时间
	 * @param resId 要显示的字符串资源id
	 * @param duration 显示时长 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void show(int resId, int duration) {
		if (isShow)
		showToastTvSize(VTBApplication.f(), VTBApplication.f().getResources().getText(resId), duration);
	}
	
	/**
	 * 在主线程显示Toast
	 * @param context
	 * @param message
	 */
	public static void showToastOnUiThread(final Activity context,final String message){
		// The main thread is recognised by its name "main"; any other thread posts the toast
		// through runOnUiThread, since a Toast needs a thread with a Looper.
		if("main".equals(Thread.currentThread().getName())){
			if (isShow)
			showToastTvSize(context,message,Toast.LENGTH_SHORT);
		}else{
			context.runOnUiThread(new Runnable() {  
                @Override  
                public void run() {  
					if (isShow)
                    	showToastTvSize(context,message,Toast.LENGTH_SHORT);
                }  
            });  
		}
	}
}
