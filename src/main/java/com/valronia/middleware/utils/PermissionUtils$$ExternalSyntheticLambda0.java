package com.valronia.middleware.utils;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Captures both callbacks and the context. Title and message are always empty strings here.
 */
public final /* synthetic */class PermissionUtils$$ExternalSyntheticLambda0
{
    public final Function0 onGranted, onDenied;
    public final boolean f$1;
    public final Context context;
    public final String title;
    public final String message;

    public /* synthetic */ PermissionUtils$$ExternalSyntheticLambda0(Function0 onGranted,
                                                                     Context context, Function0 onDenied)
    {
        this.onGranted = onGranted;
        this.f$1 = false;
        this.context = context;
        this.title = "";
        this.message = "";
        this.onDenied = onDenied;
    }
}
