/*
 * Stand-in for the support library's ActivityCompat (com.android.support:support-compat), which
 * ARouter starts its activities through and which no registry here serves: the two calls ARouter
 * makes, handed on to AndroidX's ActivityCompat.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Final, extends nothing and has only these two calls, whereas the support library's
 * ActivityCompat extends ContextCompat.
 */
public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
