/*
 * Reads one meta-data entry from the running app's own manifest through PackageManager and returns
 * it as text, or null when the entry is missing or the lookup fails.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单中的meta-data
 */
public class MetaDataUtil {

    /**
     * The application meta-data value under key as a String, or null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns entries that are not strings into text, so an integer value
                // 5 comes back as "5".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
