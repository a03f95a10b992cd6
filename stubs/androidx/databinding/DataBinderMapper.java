/*
 * Stand-in for the data binding runtime's DataBinderMapper (not served here): makes the binding
 * of a layout's inflated view, or null for a layout it does not know.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
