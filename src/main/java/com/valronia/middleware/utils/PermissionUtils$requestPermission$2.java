package com.valronia.middleware.utils;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapts OnPermissionCallback to Kotlin functions.
 */
public final class PermissionUtils$requestPermission$2 implements OnPermissionCallback
{
    public final Function0 onGranted;
    public final Function1 onDenied;

    public PermissionUtils$requestPermission$2(Function0 function0, Function1 function1)
    {
        this.onGranted = function0;
        this.onDenied = function1;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onDenied(List<String> permissions, boolean doNotAskAgain)
    {
        // Only the doNotAskAgain flag is passed on; the denied list is dropped.
        this.onDenied.invoke(doNotAskAgain);
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List<String> permissions, boolean all)
    {
        // Fires even when all is false, so a partial grant still counts as granted.
        this.onGranted.invoke();
    }
}
