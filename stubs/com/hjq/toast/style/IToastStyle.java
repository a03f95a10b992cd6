/*
 * Stand-in for Toaster's IToastStyle (com.hjq.toast), which no registry here serves: builds the
 * view a toast shows and says where it goes.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);

    default int getGravity() {
        return android.view.Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
