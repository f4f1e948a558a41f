/*
 * Binds a layout that includes a toolbar layout into LearnAlphabetFragmentBinding, and keeps the
 * included binding in step with its parent. The IncludedLayouts entry tells mapBindings to put the
 * toolbar binding in slot 1, and the id table fills slots 2 to 5. The constructor registers the
 * toolbar as a contained binding. invalidateAll, executeBindings and hasPendingBindings each also
 * act on that included binding, so one rebind of the parent also covers the toolbar.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class CrystalViewBinding extends LearnAlphabetFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 marks the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // The size 6 matches the slot count that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include lands in slot 1, which the constructor casts to
        // LearningCommonToolbarV2Binding.
        sIncludes.setIncludes(0, new String[]{"learning_common_toolbar_v2"},
                new int[]{1}, new int[]{LayoutIds.learning_common_toolbar_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.crystal_view, 2);
        sViewsWithIds.put(ResourceIds.diamondIcon, 3);
        sViewsWithIds.put(ResourceIds.crystal_count, 4);
        sViewsWithIds.put(ResourceIds.recycler_view, 5);
    }


    public CrystalViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CrystalViewBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 0 is the root and slot 1 the toolbar. crystal_count (slot 4) is passed before
        // crystal_view (slot 2) and diamondIcon (slot 3) to fit the superclass parameter order.
        super(bindingComponent, view, 1,
                (ConstraintLayout) objects[0],
                (LearningCommonToolbarV2Binding) objects[1],
                (TextView) objects[4],
                (View) objects[2],
                (ImageView) objects[3],
                (RecyclerView) objects[5]);
        this.root.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this binding.
        this.setContainedBinding(this.includedLayout);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the toolbar's pass in the same call, right after the parent's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for the parent, so callers that wait on
        // the parent also wait for the toolbar.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1. Any non-zero value makes hasPendingBindings return true.
            dirtyFlags = 2L;
        }
        // Invalidates the toolbar before scheduling, so the one requested rebind covers both
        // bindings.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
