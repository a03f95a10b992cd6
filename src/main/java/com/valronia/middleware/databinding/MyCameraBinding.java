/*
 * Wraps layout my_camera: a ConstraintLayout root holding a SurfaceView preview, a TextView and a
 * zxing ViewfinderView. The inflate methods inflate detached and add the root to parent only on
 * request, then bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public final class MyCameraBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Preview surface found by ID preview_view.
     */
    public final SurfaceView previewView;

    public final TextView tvAddBg;

    /**
     * The zxing ViewfinderView found by ID viewfinder_view; its type comes from the cast in bind.
     */
    public final ViewfinderView viewfinderView;

    private MyCameraBinding(ConstraintLayout rootView, SurfaceView previewView, TextView tvAddBg, ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.tvAddBg = tvAddBg;
        this.viewfinderView = viewfinderView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means bind gets the camera layout's own root; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.my_camera, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static MyCameraBinding bind(View rootView) {
        String missingId;
        // id changes before each lookup, so after a failure it names the view that was missing.
        int id = R.id.preview_view;
        SurfaceView previewView = (SurfaceView)LifecycleKt.findChildViewById(id, rootView);
        if (previewView != null) {
            // Reached only when preview_view was found.
            id = R.id.tv_add_bg;
            TextView tvAddBg = (TextView)LifecycleKt.findChildViewById(id, rootView);
            if (tvAddBg != null) {
                // If preview_view and tv_add_bg exist but viewfinder_view does not, id stays at
                // viewfinder_view and the thrown message names it.
                id = R.id.viewfinder_view;
                ViewfinderView viewfinderView = (ViewfinderView)LifecycleKt.findChildViewById(id, rootView);
                if (viewfinderView != null)
                    return new MyCameraBinding((ConstraintLayout)rootView, previewView, tvAddBg, viewfinderView);
            }
        }
        // Every failed lookup in the chain falls through to here, and the message uses the full
        // resource name of id.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
