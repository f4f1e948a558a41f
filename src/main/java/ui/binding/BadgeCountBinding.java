/*
 * Holds the views of a ConstraintLayout-rooted layout: a badge ImageView, two TextViews and two
 * Guidelines. It passes them by position to BadgeItemBinding. The public constructor has
 * mapBindings fill a six-slot array, with the root at index 0 and the ids in sViewsWithIds at
 * indices 1 to 5. The private constructor then casts each slot and hands it up. No values are
 * bound, so the dirty-flag methods only track whether a rebind is pending and clear that state
 * once executeBindings runs.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class BadgeCountBinding extends BadgeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot numbers decide which cast
        // and which superclass argument each view gets, so changing one means editing the private
        // constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.remaining_count, 2);
        sViewsWithIds.put(R.id.horizontal25, 3);
        sViewsWithIds.put(R.id.vertical75, 4);
        sViewsWithIds.put(R.id.count, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll; 0
     * means nothing is left to bind.
     */
    private long mDirtyFlags = -1;

    public BadgeCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BadgeCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow BadgeItemBinding's parameter order, not slot order. Slot 1 (badge)
        // comes first, then slot 5 (count), then slots 3, 2 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared because mapBindings found the root through it. setRootTag then
        // links this binding to the root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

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
