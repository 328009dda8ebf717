/*
 * Checks that PermissionUtil returns true only when every permission of a call is already granted;
 * otherwise it asks for that call's whole list under its request code. Robolectric starts each
 * test with nothing granted and records the last request on the activity's shadow.
 */
package com.prilania.commonlibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
	private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
	private static final String CAMERA = Manifest.permission.CAMERA;
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Compares the last recorded request with the expected code and the permissions in order, so a
	 * reordered list also fails.
	 */
	private void assertAsked(int requestCode, String... permissions) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(requestCode, request.requestCode);
		assertArrayEquals(permissions, request.requestedPermissions);
	}

	@Test
	public void asksForMissingPermissionsWithTheirCodes() {
		assertFalse(PermissionUtil.getAllPermissions(activity));
		assertAsked(PermissionUtil.REQUEST_EXTERNAL_STORAGE, READ, WRITE, PHONE);
		assertFalse(PermissionUtil.requestStoragePermissions(activity));
		assertAsked(PermissionUtil.REQUEST_EXTERNAL_STORAGE, READ, WRITE);
		assertFalse(PermissionUtil.requestCameraPermission(activity));
		assertAsked(PermissionUtil.REQUEST_CAMERA_CODE, CAMERA);
	}

	@Test
	public void asksAgainWhileOneIsMissing() {
		// READ and WRITE are granted but PHONE is missing, and getAllPermissions still asks for
		// all three, the granted ones included.
		shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
		assertTrue(PermissionUtil.requestStoragePermissions(activity));
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertFalse(PermissionUtil.getAllPermissions(activity));
		assertAsked(PermissionUtil.REQUEST_EXTERNAL_STORAGE, READ, WRITE, PHONE);
	}

	@Test
	public void grantedPermissionsAreNotAskedFor() {
		shadowOf(activity.getApplication()).grantPermissions(READ, WRITE, PHONE, CAMERA);
		assertTrue(PermissionUtil.getAllPermissions(activity));
		assertTrue(PermissionUtil.requestCameraPermission(activity));
		// With everything granted nothing is requested, so the shadow has no last request at all.
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void allGrantedOnlyWhenNoResultIsDenied() {
		// A single denied result anywhere in the array makes the whole set false.
		assertTrue(PermissionUtil.hasAllPermissionGranted(new int[]{PackageManager.PERMISSION_GRANTED}));
		assertFalse(PermissionUtil.hasAllPermissionGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
	}
}
