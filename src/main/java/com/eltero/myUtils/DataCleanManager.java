/*
 * Measures and empties the app's internal and external cache folders through one recursive walk.
 * The folders themselves remain; only their contents are removed.
 */
package com.eltero.myUtils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    public static void clearAllCache(Context context) {
        walk(context.getCacheDir(), true);
        walk(context.getExternalCacheDir(), true);
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = walk(context.getCacheDir(), false) + walk(context.getExternalCacheDir(), false);
        // Picks the unit: 500 gives "500B", 2048 gives "2.0KB" and 3145728 gives "3.0MB". An empty
        // cache of 0 fails the first test and comes out as "0.0KB".
        if (size > 0 && size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.1fKB", size / 1024f);
        }
        return String.format("%.1fMB", size / 1024f / 1024f);
    }

    /** The total size of the files under dir, deleting them all when delete is set. */
    private static long walk(File dir, boolean delete) {
        long size = 0;
        // A missing external cache folder is null, and a path that is not a folder lists as null;
        // both count as zero.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The size is read before the delete. A subfolder is emptied by the recursive call
                // first, so its own delete can succeed.
                size += child.isDirectory() ? walk(child, delete) : child.length();
                if (delete) {
                    child.delete();
                }
            }
        }
        return size;
    }
}
