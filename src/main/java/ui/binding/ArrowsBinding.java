/*
 * Binds a frame layout holding two arrow image views to the fields of its parent binding class,
 * which declares no layout variables. The public constructor has mapBindings collect the views
 * into a three-slot array using sViewIdToIndex, and the private constructor passes slots 1 and 2
 * to the superclass. Rebinding is tracked by one dirty flag: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ArrowsBinding extends CustomViewArrowAnimationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewIdToIndex;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so two ids
        // need the array size 3 passed at construction.
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(ResourceIds.arrow_1, 1);
        sViewIdToIndex.put(ResourceIds.arrow_2, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    public ArrowsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, includes, sViewIdToIndex));
    }
    private ArrowsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Slot 0 holds the root. Its tag is cleared once mapping is done, and setRootTag then ties
        // the root views to this binding.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules the first pass as soon as it is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; any nonzero value means a pass is
                // pending.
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
            // Clearing the flag is the whole pass, since no view depends on a variable.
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
        // No field is observed, so no change notification ever triggers a rebind.
        return false;
    }
}
