/*
 * Stand-in for Toaster (com.hjq.toast), which no registry here serves: shows text as a toast on
 * the main thread, in the view the current style builds.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;

public final class Toaster {
    private static Application application;
    private static IToastStyle<?> style = new BlackToastStyle();

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            View view = style.createView(application);
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setText(text);
            }
            toast.setView(view);
            // Only the style's gravity and offsets are applied here; the library also sets the
            // style's horizontal and vertical margins on the toast.
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            toast.show();
        });
    }
}
