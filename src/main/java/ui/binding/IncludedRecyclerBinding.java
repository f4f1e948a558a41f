/*
 * Passes a root ConstraintLayout, an included layout's binding, a FrameLayout and a RecyclerView
 * to ListContainerBinding. mapBindings fills four slots. Slots 0 and 1 are found through the
 * views' binding tags, and slots 2 and 3 come from sViewsWithIds. The included view in slot 2 is
 * wrapped with LeaderboardViewholderBinding.bind before being handed up.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class IncludedRecyclerBinding extends ListContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 2 and 3 are listed by id. The root and the FrameLayout are found through
        // their tags, which is why the constructor clears both tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_own, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1;

    public IncludedRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludedRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 2 means the included view was not in the inflated tree. The ternary then
        // passes null instead of calling bind on it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[2] != null) ? LeaderboardViewholderBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // fragmentContainer is the inherited field set from slot 1; its binding tag is cleared
        // just like the root's.
        this.fragmentContainer.setTag(null);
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
            // Nothing else to run, because no variables or observed fields exist.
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
