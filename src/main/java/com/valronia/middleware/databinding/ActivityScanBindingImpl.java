/*
 * Concrete scan binding. Its constructor has ViewDataBinding.mapBindings collect the root
 * ConstraintLayout and five id-bearing views into an array, hands them to ActivityScanBinding,
 * then marks everything dirty. No variable or field is bound, so executeBindings only clears
 * mDirtyFlags and the variable hooks ignore their input.
 */
package com.valronia.middleware.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.valronia.middleware.R;

public class ActivityScanBindingImpl extends ActivityScanBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so
     * the ids use slots 1 to 5 and the array size passed is 6.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray=new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_add_scene,1);
        sViewsWithIds.put(R.id.fl_my_container,2);
        sViewsWithIds.put(R.id.search,3);
        sViewsWithIds.put(R.id.edit_add_bg,4);
        sViewsWithIds.put(R.id.btn_add_bg,5);
    }

    public void executeBindings()
    {
        // Flags are read and written only under this lock, shared with hasPendingBindings and
        // invalidateAll.
        synchronized (this)
        {
            this.mDirtyFlags=0L;
            return;
        }
    }

    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll()
    {
        synchronized(this)
        {
            this.mDirtyFlags=0x00000001;
        }
        // requestRebind runs outside the lock after the flag is set.
        this.requestRebind();
    }

    public ActivityScanBindingImpl(DataBindingComponent dataBindingComponent,View view)
    {
        this(dataBindingComponent,view,ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityScanBindingImpl(DataBindingComponent dataBinding,View view,Object[] objects)
    {
        // Indices follow sViewsWithIds: 5 is btn_add_bg, 4 edit_add_bg, 2 fl_my_container, 3
        // search, 1 tv_add_scene. The third argument is 0 because no observable fields are
        // tracked.
        super(dataBinding, view, 0, (Button) objects[5],(AppCompatEditText)objects[4],(FrameLayout) objects[2],(SuperButton) objects[3],(SuperTextView) objects[1]);

        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        // Sets a dirty flag and requests a rebind, so a first executeBindings pass follows
        // construction.
        this.invalidateAll();
    }

    /**
     * Accepts every variable id and value without storing anything.
     */
    public boolean setVariable(int i, Object obj)
    {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
