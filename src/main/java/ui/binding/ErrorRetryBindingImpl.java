/*
 * Data binding for a layout that holds a button, a text view and a progress bar inside a
 * ConstraintLayout, with no variables to bind. The public constructor has mapBindings collect the
 * views into a four-slot array, and the private constructor hands the slots to the superclass.
 * Because nothing in the layout depends on data, invalidateAll, hasPendingBindings and
 * executeBindings only set and clear one dirty bit.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ErrorRetryBindingImpl extends SpokenEnglishLoadingStateViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the array mapBindings fills; slot 0 is the root's container
        // view, so three ids plus the root give the size of 4 passed below.
        sViewsWithIds.put(app.resources.ResourceIds.btnRetry, 1);
        sViewsWithIds.put(app.resources.ResourceIds.tvError, 2);
        sViewsWithIds.put(app.resources.ResourceIds.pbLoader, 3);
    }

    public ErrorRetryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorRetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag and means the whole layout must be
                // rebound.
                mDirtyFlags = 0x1L;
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
            // Clearing the flag is the whole job, since no view takes a bound value; after this
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
