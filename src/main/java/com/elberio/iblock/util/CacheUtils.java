/*
 * Measures and empties the app's two cache folders: the internal one always, and the external one
 * only while external storage is mounted. Both walks recurse through subfolders, either summing
 * file lengths or deleting children depth first.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class CacheUtils {

    /**
     * Size of the internal and external cache folders in MB, e.g. "1.25M".
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes become MB through two divisions by 1024, so 1310720 bytes gives 1.25 before
        // formatting.
        return NumberFormatUtil.formatTwoDecimal(size / 1024.0 / 1024.0) + "M";
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null folder, such as an external cache dir that could not be obtained, counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is emptied first because delete fails on a non-empty folder.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
