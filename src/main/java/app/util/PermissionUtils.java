/*
 * Wraps the platform's runtime-permission calls. verifyPermissions, also reached through
 * checkPermission and checkPermissions, only checks and reports through PermissionCallback and
 * never asks. requestPermissionsIfNeeded asks for the missing permissions, and the answer comes
 * back to the Activity, which can pass it to onRequestPermissionsResult. Both start from
 * notGranted, which keeps the input order.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A check reports all granted, the refused ones the system will ask about
 * again (denied), or the refused ones it will not explain (a first request, or never ask again).
 */
public class PermissionUtils {

    public interface PermissionGrantedCallback {
        void onGranted();
    }

    public interface PermissionCallback {
        void onAllGranted();

        void onDenied(String... deniedPermissions);

        void onRationaleRequired(String... neverAskPermission);
    }

    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        verifyPermissions(activity, permissions, callback);
    }

    public static void checkPermission(Activity activity, String permission, PermissionCallback callback) {
        verifyPermissions(activity, new String[]{permission}, callback);
    }

    /**
     * Asks the system only for the permissions not yet granted; with none missing the callback
     * runs at once.
     */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, int requestCode, PermissionGrantedCallback callback) {
        String[] missing = notGranted(activity, permissions);
        // With nothing missing, no request is made, so the Activity gets no result call and this
        // callback is the only signal. When a request is made, the callback is not called here.
        if (missing.length == 0) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public static void requestSinglePermission(Activity activity, String permission, int requestCode, PermissionGrantedCallback callback) {
        requestPermissionsIfNeeded(activity, new String[]{permission}, requestCode, callback);
    }

    public static void verifyPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] missing = notGranted(activity, permissions);
        if (missing.length == 0) {
            callback.onAllGranted();
            return;
        }
        List<String> denied = new ArrayList<>();
        // shouldShowRequestPermissionRationale is true after the user has refused without choosing
        // never ask again. Before any request it is false, so a first check lands in the rationale
        // branch.
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            }
        }
        // onRationaleRequired receives every missing permission, but onDenied receives only the
        // ones that have a rationale. In a mix where CAMERA can be asked again and LOCATION
        // cannot, only CAMERA is reported.
        if (denied.isEmpty()) {
            callback.onRationaleRequired(missing);
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    public static void onRequestPermissionsResult(Activity activity, String permission, int[] grantResults, PermissionCallback callback) {
        // Only grantResults[0] is read, so this method fits a single-permission request; an empty
        // array, as sent when the request is interrupted, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onAllGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onDenied(permission);
        } else {
            callback.onRationaleRequired(permission);
        }
    }

    private static String[] notGranted(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
