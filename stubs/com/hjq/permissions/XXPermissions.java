/*
 * Stand-in for XXPermissions (not served here): the request is handed on to utilcode's
 * PermissionUtils, which asks the system and reports granted, denied and permanently denied lists.
 */
package com.hjq.permissions;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final List<String> permissions = new ArrayList<>();

    /**
     * The context is ignored here, unlike the library, which sends the request through the context
     * it is given.
     */
    public XXPermissions(Context context) {
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return PermissionApi.isGrantedPermissions(context, permissions);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        PermissionUtils.permission(permissions.toArray(new String[0]))
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, isAllGranted);
                    }
                    if (!isAllGranted) {
                        callback.onDenied(denied, !deniedForever.isEmpty());
                    }
                })
                .request();
    }
}
