/*
 * Checks Android runtime permissions and asks the system for any that are not yet granted.
 * requestPermissions walks a map from permission string to description and collects each ungranted
 * permission through collectMissingPermission. It then makes one ActivityCompat.requestPermissions
 * call for the whole batch with the caller's request code, and the result arrives later in the
 * activity's onRequestPermissionsResult. hasPermission is a single synchronous check.
 */
package com.elberio.iblock.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用来检查权限的
 *
 *
 */
public class PermissionUtil {

    /**
     * 请求尚未授予的权限，全部已授予时返回true
     */
    public static boolean requestPermissions(Activity context, HashMap<String, String> permission, int requesetCode) {
        // The reference is read back at once while context is still held, so activity is null only
        // when context itself is null.
        WeakReference<Activity> ref = new WeakReference<Activity>(context);
        Activity activity = ref.get();
        if (null == activity) {
            return false;
        }
        // A null or empty map returns false, the same result as a pending request.
        if (null == permission || permission.size() == 0) {
            return false;
        }
        List<String> mPermissionList = new ArrayList<>();
        boolean hasPermission = true;

        // Holds descriptions of permissions that are missing and for which
        // shouldShowRequestPermissionRationale is false.
        List<String> lacks = new ArrayList<>();

        for (HashMap.Entry<String, String> entry : permission.entrySet()) {
            final String per = entry.getKey();
            final String des = entry.getValue();
            boolean result = collectMissingPermission(activity, mPermissionList, per);
            if (!result) {
                lacks.add(des);
            }
        }

        // Returns false whenever anything is requested, and true only when every entry was already
        // granted.
        if (mPermissionList.size() > 0) {
            hasPermission = false;
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), requesetCode);
        }
        return hasPermission;

    }

    /**
     * Adds the permission to the shared list when it is not granted. Returns false only when it is
     * missing and no rationale should be shown.
     */
    private static boolean collectMissingPermission(Activity context, List<String> mPermissionList, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Activity context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;

        }

    }


}
