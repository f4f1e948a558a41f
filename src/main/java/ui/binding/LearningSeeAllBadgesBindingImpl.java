/*
 * Concrete binding for the see-all-badges screen that nests the V2 toolbar binding. Each lifecycle
 * call is forwarded to that nested binding. invalidateAll invalidates it, hasPendingBindings also
 * asks it, and executeBindings runs its bindings after clearing this one's flag. The layout itself
 * has no variables, so the toolbar is the only part a bind pass touches.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class LearningSeeAllBadgesBindingImpl extends LearningSeeAllBadgesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, included toolbar 1, recycler view 2, loader 3. The include is
        // declared on the root in slot 0 and fills slot 1 with a binding built from the
        // learning_common_toolbar_v2 layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"learning_common_toolbar_v2"},
            new int[] {1},
            new int[] {LayoutIds.learning_common_toolbar_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.recycler_view, 2);
        sViewsWithIds.put(ResourceIds.loader, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public LearningSeeAllBadgesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LearningSeeAllBadgesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 holds a binding object rather than a view, which is why it is cast to
        // LearningCommonToolbarV2Binding.
        super(bindingComponent, root, 1
            , (LearningCommonToolbarV2Binding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.includedToolbar);
        this.root =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding dirty; the nested toolbar is invalidated separately
                // right after.
                mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here too, even when this binding's own
        // flag is 0.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flag is cleared, so the toolbar's bindings execute within the
        // same pass.
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
