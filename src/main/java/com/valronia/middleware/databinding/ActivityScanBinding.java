/*
 * Declares the data-binding base for the scan layout. Unlike the other holders, it extends
 * ViewDataBinding and leaves binding execution and the variable hooks to a subclass. Its static
 * bind and inflate methods obtain the instance from the data-binding framework using
 * R.layout.activity_scan and cast it back to this type. The overloads without a component argument
 * forward null to the deprecated ones, which take the component as an Object.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.valronia.middleware.R;

public abstract class ActivityScanBinding extends ViewDataBinding
{
    public final Button btnAddBg;

    public final AppCompatEditText editAddBg;

    public final FrameLayout flMyContainer;

    public final SuperButton search;

    public final SuperTextView tvAddScene;

    /**
     * Called with views the subclass has already resolved. localFieldCount is passed to
     * ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    public ActivityScanBinding(Object object, View view, int localFieldCount, Button btn, AppCompatEditText edit, FrameLayout fl, SuperButton btSuper, SuperTextView suSuper)
    {
        super(object,view,localFieldCount);

        this.btnAddBg=btn;
        this.editAddBg=edit;
        this.flMyContainer=fl;
        this.search=btSuper;
        this.tvAddScene=suSuper;
    }

    public static ActivityScanBinding bind(View view)
    {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        return ActivityScanBinding.bind(view,null);
    }

    public static ActivityScanBinding inflate(LayoutInflater layoutInflater,ViewGroup viewGroup,boolean flag)
    {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        return ActivityScanBinding.inflate(layoutInflater,viewGroup,flag,null);
    }

    @Deprecated
    public static ActivityScanBinding bind(View view,Object object)
    {
        // The framework chooses the binding class from the layout id, and the unchecked cast
        // relies on that class extending this one.
        return (ActivityScanBinding)ViewDataBinding.bind(object,view,R.layout.activity_scan);
    }

    @Deprecated
    public static ActivityScanBinding inflate(LayoutInflater layoutInflater,ViewGroup viewGroup,boolean flag,Object object)
    {
        // Inflates activity_scan and binds it in one step. The view is attached to viewGroup only
        // when flag is true.
        return (ActivityScanBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.activity_scan,viewGroup,flag,object);
    }

    public static ActivityScanBinding inflate(LayoutInflater layoutInflater)
    {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        return ActivityScanBinding.inflate(layoutInflater,null);
    }

    @Deprecated
    public static ActivityScanBinding inflate(LayoutInflater layoutInflater,Object object)
    {
        // Same as the four-argument inflate but with no parent, so the view is never attached.
        return (ActivityScanBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.activity_scan,null,false,object);
    }
}
