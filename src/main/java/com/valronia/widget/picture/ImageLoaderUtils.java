/*
 * Decides whether an image load may go ahead for a context. It returns false when the context is
 * an Activity, or directly wraps one, that is finishing or destroyed, and returns true in every
 * other case.
 */
package com.valronia.widget.picture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载工具
 */
public class ImageLoaderUtils {

    /**
     * is Can load image glide
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper around another wrapper is not
            // inspected and falls through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Application, service and other non-Activity contexts are always allowed.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else return activity.isFinishing() || activity.isDestroyed();
    }

}
