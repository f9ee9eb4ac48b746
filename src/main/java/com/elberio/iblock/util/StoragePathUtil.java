/*
 * Builds app storage paths under external storage when it is mounted, otherwise under the app
 * cache directory, and creates the upgrade folder on demand.
 */
package com.elberio.iblock.util;

import android.os.Environment;

import com.elberio.iblock.app.MyApplication;

import java.io.File;

public class StoragePathUtil {

    /**
     * 获取升级安装包存放文件夹
     */
    public static String getUpgradePath() {
        String path = getStoragePath() + "/upgrade/";
        File file = new File(path);
        if (!file.isDirectory()) {
            // mkdirs also creates the base folder when it is absent.
            file.mkdirs();
        }
        return path;
    }

    /**
     * 获取存储路径，SD卡不可用时使用缓存目录
     */
    public static String getStoragePath() {
        // The same relative folder is appended to whichever root is chosen, so both branches yield
        // root + "/ata".
        String path = "/ata";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + path;
            LogUtil.logDebug("SD卡可用");
        } else {
            path = MyApplication.getInstance().getCacheDir() + path;
            LogUtil.logDebug("SD卡不可用");
        }
        return path;
    }

}
