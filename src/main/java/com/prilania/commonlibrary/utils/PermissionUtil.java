/*
 * Checks and requests Android runtime permissions for an Activity. Each request method returns
 * true only when every permission it covers is already granted. Otherwise it starts the system's
 * asynchronous request and returns false, so the outcome must be read later in the Activity's
 * onRequestPermissionsResult, where hasAllPermissionGranted checks the grant array. The request
 * code tells those results apart, and both storage-related methods use REQUEST_EXTERNAL_STORAGE.
 */
package com.prilania.commonlibrary.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

	/**
	 * Request codes echoed back to onRequestPermissionsResult; in this class only
	 * REQUEST_EXTERNAL_STORAGE and REQUEST_CAMERA_CODE are sent.
	 */
	public final static int REQUEST_EXTERNAL_STORAGE = 1;
	public final static int REQUEST_CAMERA_CODE = 2;
	public final static int REQUEST_CALL_CODE = 3;
	public final static int REQUEST_PHONENUM = 4;
	public final static int REQUEST_LOCATION = 5;
	public final static int REQUEST_PHONEANDLOCATION = 6;
	public final static int REQUEST_USE_FINGERPRINT = 7;
	private static String[] PERMISSIONS_ALL = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private static String[] PERMISSIONS_CAMERA = {
			Manifest.permission.CAMERA
	};

	/**
	 * 是否所有权限都已获取
	 *
	 * @param grantResults
	 */
	public static boolean hasAllPermissionGranted(int[] grantResults) {
		// An empty array returns true because no entry is denied; for {GRANTED, DENIED} the loop
		// stops at the second entry and returns false.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	public static boolean getAllPermissions(Activity context) {
		try {
			int permission1 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int permission2 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			int permission3 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.READ_PHONE_STATE);
			// If any one of the three is missing, the whole PERMISSIONS_ALL set is requested and
			// false is returned, since the answer only arrives later through the callback.
			if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(context, PERMISSIONS_ALL, REQUEST_EXTERNAL_STORAGE);
			} else {
				return true;
			}
		} catch (Exception exception) {
		}
		// Reached after a request was started or an exception was caught, so false means either a
		// pending request or a failure.
		return false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public static boolean requestStoragePermissions(Activity context) {
		try {
			int permission1 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int permission2 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
			} else {
				return true;
			}
		} catch (Exception exception) {
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public static boolean requestCameraPermission(Activity context) {
		try {
			int permission1 = ContextCompat.checkSelfPermission(context,
					Manifest.permission.CAMERA);
			if (permission1 != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(context, PERMISSIONS_CAMERA, REQUEST_CAMERA_CODE);

			} else {
				return true;
			}
		} catch (Exception exception) {
		}
		return false;
	}

}
