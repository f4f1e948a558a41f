/*
 * Passes the views of a ConstraintLayout-rooted layout to AllEpisodesFragmentBinding: a title, a
 * container ConstraintLayout, an ImageView, a count TextView, a RecyclerView and a plain View.
 * mapBindings fills a seven-slot array with the root at index 0. The private constructor casts
 * each slot and passes it up by position. With no variables, the flag methods only record whether
 * a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CrystalInfoBinding extends AllEpisodesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices read in the private constructor; for example
        // R.id.list lands in slot 5, which is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.open_crystal_info, 2);
        sViewsWithIds.put(R.id.crystal_image, 3);
        sViewsWithIds.put(R.id.crystal_count, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.guideline1, 6);
    }

    /**
     * All bits set at first means pending; invalidateAll narrows this to 1 and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1;

    public CrystalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CrystalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots. Slot 0, the root, goes first and
        // slot 1, the title, goes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is the inherited field filled from slot 0. Its tag is cleared after
        // mapBindings has used it, and setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
