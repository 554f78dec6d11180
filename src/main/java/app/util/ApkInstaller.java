/*
 * Static helpers that start other apps through intents, read this app's version name, and compare
 * two dotted version strings. Each intent carries FLAG_ACTIVITY_NEW_TASK, so the helpers work with
 * any Context, not only an Activity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands work to other apps: the dialer, the system settings and the package installer.
 */
public class ApkInstaller {

    public static final String FILE_PROVIDER_AUTHORITY = "com.beldario.passenger.fileprovider";

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens this app's page in the system settings, where refused permissions can be granted.
     */
    public static void cancelInstall(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so "2.0.0" is newer than "1.10.0". A
     * missing part counts as 0, and characters other than digits in a part are skipped.
     */
    public static boolean isNewerVersion(String latest, String now) {
        String[] latestParts = latest.split("\\.");
        String[] nowParts = now.split("\\.");
        // Example: "1.2" against "1.2.0" runs three rounds with the missing part read as 0; every
        // diff is 0, so the result is false, and equal versions never count as newer.
        for (int i = 0; i < Math.max(latestParts.length, nowParts.length); i++) {
            long diff = versionPart(latestParts, i) - versionPart(nowParts, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static long versionPart(String[] parts, int i) {
        // "3-beta" gives "3", and a part with no digits gives 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Gives the downloaded APK to the system installer through the app's file provider.
     */
    public static void install(Context context, File apk) {
        // getUriForFile needs the apk to lie under a path that the provider declares for this
        // authority; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
