/*
 * Stand-in for XXPermissions' PermissionApi (XXPermissions is not served here): the grant check.
 */
package com.hjq.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public final class PermissionApi {
    private PermissionApi() {
    }

    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        // Every permission, special ones included, is checked with checkSelfPermission here,
        // whereas the library checks special permissions through their own settings.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
