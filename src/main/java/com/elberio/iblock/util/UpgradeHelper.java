/*
 * Starts UpgradeService with a download URL after permission gates chosen by API level. From
 * Android 6.0 it asks PermissionUtil for storage read and write, and only on a true return moves
 * to the install check. From Android 8.0 that check requests REQUEST_INSTALL_PACKAGES when the
 * package manager says installs can't be requested yet. Older versions go straight to the service.
 */
package com.elberio.iblock.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.view.service.UpgradeService;

import java.util.HashMap;

public class UpgradeHelper {

    public static void upgrade(Context context, String url) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            checkStoragePermission(context, url);
        } else {
            startUpgradeService(context, url);
        }
    }

    /**
     * 检查权限
     */
    public static void checkStoragePermission(Context context, String url) {
        HashMap<String, String> permissionMap = new HashMap<>();
        permissionMap.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ.getName());
        permissionMap.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission.STORAGE_WRITE.getName());
        // The cast needs an Activity context; a false return ends the flow without starting the
        // service.
        if (PermissionUtil.requestPermissions((Activity) context, permissionMap, 1)) {
            checkInstallPermission(context, url);
        }
    }

    /**
     * 检查安装应用权限
     *
     * @param context
     */
    public static void checkInstallPermission(final Context context, String url) {
        HashMap<String, String> permissionMap = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                permissionMap.put(EnumPermission.REQUEST_INSTALL_PACKAGES.getPermission(), EnumPermission.REQUEST_INSTALL_PACKAGES.getName());
                // Only a true return starts the service; the argument passed is 15 here rather
                // than 1.
                if (PermissionUtil.requestPermissions((Activity) context, permissionMap, 15)) {
                    startUpgradeService(context, url);
                }
            } else {
                startUpgradeService(context, url);
            }
        } else {
            startUpgradeService(context, url);
        }
    }

    public static void startUpgradeService(Context context, String url) {
        Intent serverIntent = new Intent(context, UpgradeService.class);
        // The service receives the URL under the extra key "url".
        serverIntent.putExtra("url", url);
        context.startService(serverIntent);
    }

}
