/*
 * Binds the middleware menu layout: a NestedScrollView root holding ten SuperTextView rows (exit,
 * location, push device id, environment config, tab config, file picker, mini program, scan, and
 * two share entries). inflate builds the tree from R.layout.activity_middleware and delegates to
 * bind. bind resolves every row in a fixed order and returns a holder only when all ten exist. The
 * rows are public final fields, so callers reach them directly after binding, while the root is
 * reached through getRoot.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.valronia.middleware.R;

public final class ActivityMiddlewareBinding implements ViewBinding
{

    public final SuperTextView exit;

    public final SuperTextView getLocation;

    public final SuperTextView getPushDeviceId;
    private final NestedScrollView rootView;

    public final SuperTextView toConfigEnvironment;

    public final SuperTextView toConfigTab;

    public final SuperTextView toFilePicker;

    public final SuperTextView toMiniProgram;

    public final SuperTextView toScan;
    public final SuperTextView toSharePYQUrl;
    public final SuperTextView toShareWebUrl;

    /**
     * Parameter order must match the argument order in bind. For example, toFilePickerView lands
     * in toFilePicker. Swapping two SuperTextView arguments would still compile but would wire the
     * wrong rows to the wrong fields.
     */
    private ActivityMiddlewareBinding(NestedScrollView rootView,SuperTextView exit,SuperTextView getLocation,SuperTextView getPushDeviceId,SuperTextView toConfigEnvironment,SuperTextView toConfigTab,SuperTextView toFilePickerView,SuperTextView toMiniProgram,SuperTextView toScan,SuperTextView toSharePYQUrl,SuperTextView toShareWebUrl)
    {
        this.rootView=rootView;
        this.exit=exit;
        this.getLocation=getLocation;
        this.getPushDeviceId=getPushDeviceId;
        this.toConfigEnvironment=toConfigEnvironment;
        this.toConfigTab=toConfigTab;
        this.toFilePicker=toFilePickerView;
        this.toMiniProgram=toMiniProgram;
        this.toScan=toScan;
        this.toSharePYQUrl=toSharePYQUrl;
        this.toShareWebUrl=toShareWebUrl;
    }

    /**
     * Each lookup is nested inside the previous one's non-null branch. Resolution therefore stops
     * at the first missing row, and control falls through to the single error at the end of the
     * method.
     */
    public static ActivityMiddlewareBinding bind(View view)
    {
        // i always holds the id of the most recent lookup, and the throw below reads it. If exit,
        // getLocation and getPushDeviceId resolve but toConfigEnvironment does not, i equals
        // R.id.toConfigEnvironment and the message names that view.
        int i=R.id.exit;
        SuperTextView im=(SuperTextView)LifecycleKt.findChildViewById(i,view);
        if(im!=null)
            {
                i=R.id.getLocation;
                SuperTextView sm=(SuperTextView)LifecycleKt.findChildViewById(i,view);
                if (sm != null)
                {
                    i=R.id.getPushDeviceId;
                    SuperTextView pm =(SuperTextView)LifecycleKt.findChildViewById(i,view);

                    if (pm != null)
                    {
                        i=R.id.toConfigEnvironment;
                        SuperTextView jm =(SuperTextView)LifecycleKt.findChildViewById(i,view);

                        if (jm != null)
                        {
                            i=R.id.toConfigTab;
                            SuperTextView hm =(SuperTextView)LifecycleKt.findChildViewById(i,view);

                            if (hm != null)
                            {
                                i = R.id.toFilePicker;
                                SuperTextView nm =(SuperTextView)LifecycleKt.findChildViewById(i,view);
                                if (nm != null)
                                {
                                    i=R.id.toMiniProgram;
                                    SuperTextView fm =(SuperTextView)LifecycleKt.findChildViewById(i,view);
                                    if (fm != null)
                                    {
                                        i=R.id.toScan;
                                        SuperTextView gm =(SuperTextView)LifecycleKt.findChildViewById(i,view);
                                        if (gm!=null)
                                        {
                                            i=R.id.toSharePYQUrl;
                                            SuperTextView ondm =(SuperTextView)LifecycleKt.findChildViewById(i,view);
                                            if (ondm!=null)
                                            {
                                                i=R.id.toShareWebUrl;
                                                SuperTextView bm =(SuperTextView)LifecycleKt.findChildViewById(i,view);
                                                if (bm!=null)
                                                {
                                                    // Reached only after all ten lookups succeed. The
                                                    // root must be a NestedScrollView, or this cast
                                                    // throws ClassCastException.
                                                    return new ActivityMiddlewareBinding((NestedScrollView)view,im,sm,pm,jm,hm,nm,fm,gm,ondm,bm);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }
        // Shared by every failed lookup. getResourceName turns the numeric id in i into its full
        // resource name for the message.
        String resourceName=view.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityMiddlewareBinding inflate(LayoutInflater layoutInflater)
    {
        return ActivityMiddlewareBinding.inflate(layoutInflater,null,false);
    }

    @Override
    public NestedScrollView getRoot()
    {
        return this.rootView;
    }

    /**
     * The parent is used for layout params while attachToRoot stays false. addView is then the
     * only attach step, so the view is never added twice. When isLayoutParent is true, viewGroup
     * must be non-null.
     */
    public static ActivityMiddlewareBinding inflate(LayoutInflater layoutIn,ViewGroup viewGroup,boolean isLayoutParent)
    {
        View view=layoutIn.inflate(R.layout.activity_middleware,viewGroup,false);
        if(isLayoutParent)
        {
            viewGroup.addView(view);
        }
        return ActivityMiddlewareBinding.bind(view);
    }

}
