/*
 * Binds a layout whose only view is its root TextView, which is passed to SoundGapItemBinding as
 * the single view argument. With no includes and no IDs to map, mapBindings fills a one-slot array
 * holding just the root. mDirtyFlags follows the set, read and clear cycle, with nothing to bind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends SoundGapItemBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs to be found by ID.
     */
    private static final SparseIntArray Y_KEY = null;

    private long mDirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: only the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, Y_KEY));
    }
    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        // Clears the tag on the inherited inputText view before setRootTag ties this binding to
        // root.
        this.inputText.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a rebind; hasPendingBindings stays true until
        // executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
