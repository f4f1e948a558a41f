/*
 * Concrete binding for a rank-gained item layout built on TextImageItemBinding, with a
 * ConstraintLayout root and no variables or observed fields. mapBindings fills a five-slot array
 * from the view tree: slot 0 holds the root and slots 1 to 4 come from sViewsWithIds. The
 * constructor forwards those views to the parent constructor in its parameter order. The dirty
 * flag only records that a rebind was requested, and executeBindings clears it without touching
 * any view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class RankGainedItemBinding extends TextImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must line up with the constructor casts. current_rank is slot 3 and becomes the
        // first argument, while item_image is slot 1 and becomes the second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.item_image, 1);
        sViewsWithIds.put(ResourceIds.item_text, 2);
        sViewsWithIds.put(ResourceIds.current_rank, 3);
        sViewsWithIds.put(ResourceIds.rank_gained, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RankGainedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RankGainedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
