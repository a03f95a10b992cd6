/*
 * Stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing), which no registry here serves: the
 * scan screen's layout argument and the callback that gets what CaptureFragment decodes.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class CodeUtils {
    /** The fragment argument that names the layout CaptureFragment shows. */
    static final String LAYOUT_ID = "layout_id";

    private CodeUtils() {
    }

    /** Receives each frame's outcome: the decoded text with the frame, or that none was found. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(String result, Bitmap bitmap);

        void onAnalyzeFailed();
    }

    /** Makes [fragment] show the layout [layoutId] (camera preview and viewfinder) as its view. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        // Takes any layoutId here, while lib_zxing's version does nothing for a null fragment or a
        // layoutId of -1.
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }
}
