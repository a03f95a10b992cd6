/*
 * Wraps the email-editing layout. inflate builds the view tree from
 * R.layout.activity_edit_email_layout and hands it to bind. bind looks up the ClearableEditText
 * and stores it with the LinearLayout root in an immutable holder. Callers show getRoot as content
 * and use inputEmail for the address text.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.valronia.middleware.R;
import com.valronia.widget.ClearableEditText;

public final class ActivityEditEmailLayoutBinding implements ViewBinding
{
    public final ClearableEditText inputEmail;
    private final LinearLayout rootView;

private ActivityEditEmailLayoutBinding(LinearLayout rootView,ClearableEditText inputEmail)
{
        this.rootView=rootView;
        this.inputEmail=inputEmail;
        }

        public static ActivityEditEmailLayoutBinding bind(View view)
        {
        int id = R.id.inputEmail;
        // A null lookup result is treated as the view being absent from the layout, which is
        // reported as an error rather than producing a holder with a null field.
        ClearableEditText im = (ClearableEditText) LifecycleKt.findChildViewById(id,view);
        if (im!=null)
        return new ActivityEditEmailLayoutBinding((LinearLayout)view,im);
        else
        {
            String resourceName=view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        }

public static ActivityEditEmailLayoutBinding inflate(LayoutInflater layoutInflater)
{
        return ActivityEditEmailLayoutBinding.inflate(layoutInflater,null,false);
        }

@Override

public LinearLayout getRoot()
{

        return this.rootView;
        }

        /**
         * The parent is passed to the inflater but attachToRoot stays false. Attaching happens
         * only through addView when isLayoutAttach is true, and then viewGroup must be non-null.
         */
        public static ActivityEditEmailLayoutBinding inflate(LayoutInflater layoutInflater,ViewGroup viewGroup,boolean isLayoutAttach)
        {
        View view=layoutInflater.inflate(R.layout.activity_edit_email_layout,viewGroup,false);
        if (isLayoutAttach)
        {
        viewGroup.addView(view);
        }
        return ActivityEditEmailLayoutBinding.bind(view);
        }
        }
