/*
 * Binds the environment-config layout, a FrameLayout root holding a FloatingActionButton and a
 * RecyclerView. inflate builds the tree from R.layout.activity_env_config and passes it to bind.
 * bind resolves both children in field order and only then creates the immutable holder that
 * exposes them alongside getRoot.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valronia.middleware.R;

public final class ActivityEnvConfigBinding implements ViewBinding
{
    public final FloatingActionButton floatingActionButton;
    private final FrameLayout rootView;
    public final RecyclerView recycleView;

private ActivityEnvConfigBinding(FrameLayout rootView,FloatingActionButton floatingBt,RecyclerView recycleView)
{
        this.rootView=rootView;
        this.floatingActionButton =floatingBt;
        this.recycleView =recycleView;
}

public static ActivityEnvConfigBinding bind(View view)
{
        // id is reassigned before each lookup so the error branch names the view that actually
        // failed. For example, if the button resolves but recycle_view does not, the message names
        // recycle_view.
        int id = R.id.floating_action_button;
        FloatingActionButton im=(FloatingActionButton)LifecycleKt.findChildViewById(id, view);
        if (im!=null)
        {
        id = R.id.recycle_view;
        RecyclerView sm=(RecyclerView)LifecycleKt.findChildViewById(id, view);
        // Both children are present here. The root itself must still be a FrameLayout, or the cast
        // in the constructor call throws ClassCastException.
        if (sm!=null)
        return new ActivityEnvConfigBinding((FrameLayout)view,im,sm);
        else
        {
                String resourceName=view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        }
        else
        {
        // Reached when the first lookup fails, so id still holds the floating_action_button id.
        String resourceName=view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        }

public static ActivityEnvConfigBinding inflate(LayoutInflater layoutInflater)
{
        return ActivityEnvConfigBinding.inflate(layoutInflater,null,false);
        }

@Override
public FrameLayout getRoot()
{
        return this.rootView;
        }

        /**
         * The view is inflated with viewGroup for layout params but never auto-attached. It is
         * added by addView only when isLayoutAttach is true, which requires a non-null viewGroup.
         */
        public static ActivityEnvConfigBinding inflate(LayoutInflater layoutInflater,ViewGroup viewGroup,boolean isLayoutAttach)
        {
        View view=layoutInflater.inflate(R.layout.activity_env_config,viewGroup,false);
        if (isLayoutAttach)
        {
            viewGroup.addView(view);
         }
         return ActivityEnvConfigBinding.bind(view);
        }
}
