/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively. The external directory can be null, and it is then counted as 0 and skipped.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's cache folders: their size, and emptying them.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Thresholds are powers of 1024, shown with two decimals: 1023 gives "1023B", 1536 gives
     * "1.50KB", and 5,242,880 gives "5.00MB".
     */
    static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static long folderSize(File file) {
        // A null or missing path counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory; that subtree then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // cache directories themselves are kept, and a file that cannot be deleted just stays.
            deleteContents(child);
            child.delete();
        }
    }
}
