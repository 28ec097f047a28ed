// Stand-in for the AndroidX data binding runtime's DataBinderMapper (not served here).
package androidx.databinding;

import android.view.View;

/**
 * Maps an inflated layout to its binding. The app's DataBinderMapperImpl extends it.
 */
public abstract class DataBinderMapper {
    /**
     * Returns the binding for the layout whose root is view, or null for a layout it does not know.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
