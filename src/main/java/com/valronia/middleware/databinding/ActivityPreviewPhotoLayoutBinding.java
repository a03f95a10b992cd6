/*
 * Binds the photo preview layout: a FrameLayout root whose only bound child is a zoomable
 * PhotoView. inflate creates the tree from R.layout.activity_preview_photo_layout and passes it to
 * bind. bind locates the image view and wraps both views in an immutable holder for the caller.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityPreviewPhotoLayoutBinding implements ViewBinding
{
    public final PhotoView previewImage;

    private final FrameLayout rootView;

    private ActivityPreviewPhotoLayoutBinding(FrameLayout rootView,PhotoView previewImage)
    {

        this.rootView=rootView;
        this.previewImage=previewImage;
    }

    public static ActivityPreviewPhotoLayoutBinding bind(View view)
    {
        int id=R.id.preview_image;
        // Lookup uses the preview_image id. A null result is reported below with the resource
        // name, so a renamed id in the layout fails at bind time rather than later.
        PhotoView photo=(PhotoView)LifecycleKt.findChildViewById(id,view);
        if (photo!=null)
        {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityPreviewPhotoLayoutBinding((FrameLayout)view,photo);
        }
        else
        {
            String resourceName=view.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
    public static ActivityPreviewPhotoLayoutBinding inflate(LayoutInflater layoutInflater)
    {
        ActivityPreviewPhotoLayoutBinding binding=ActivityPreviewPhotoLayoutBinding.inflate(layoutInflater,null,false);
        return binding;


    }

    @Override
    public FrameLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * The inflater is given viewGroup for layout params but never attaches. flag alone decides
     * whether addView adds the view, and it needs a non-null viewGroup when true.
     */
    public static ActivityPreviewPhotoLayoutBinding inflate(LayoutInflater layoutInflater,ViewGroup viewGroup,boolean flag)
    {
        View view=layoutInflater.inflate(R.layout.activity_preview_photo_layout,viewGroup,false);
        if(flag)
        {
            viewGroup.addView(view);
        }
        return ActivityPreviewPhotoLayoutBinding.bind(view);

    }
}
