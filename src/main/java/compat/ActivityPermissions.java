package compat;

import android.app.Activity;

/**
 * Hands on to the activity's own permission calls, so the result comes back to its
 * onRequestPermissionsResult.
 */
public class ActivityPermissions {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
