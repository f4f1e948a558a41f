/*
 * Binds a layout whose only mapped child is the photo-option RecyclerView to the
 * PickImageBottomSheetBinding holder. The constructor collects the root and the list into a
 * two-slot array and marks the binding dirty. The layout has no variables, so executing bindings
 * only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class PhotoOptionsBindingImpl extends PickImageBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;
        viewsIdMap = new SparseIntArray();
        // Slot 0 is the root, so the single RecyclerView takes slot 1 and mapBindings is asked for
        // 2 slots.
        viewsIdMap.put(ResourceIds.rvSelectPhotoFromOptions, 1);
    }
    
    /**
     * All bits set until the first executeBindings, so a pending rebind is reported from the
     * start.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PhotoOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsIdMap));
    }
    
    private PhotoOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // The root layout is not handed to the superclass; this class keeps its own reference and
        // clears its tag before setRootTag attaches this binding to the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one rebind after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock shared with hasPendingBindings and invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }
}
