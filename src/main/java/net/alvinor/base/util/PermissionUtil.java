/*
 * Reports whether a runtime permission is already granted to the given context, without asking the
 * user for it.
 */
package net.alvinor.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * PermissionUtil.class
 */
public class PermissionUtil {

    /**
     * 权限是否开启
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        // Only PERMISSION_GRANTED yields true; any denied result gives false.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
