/*
 * Concrete LanguageSelectorBottomSheetBinding for a ConstraintLayout holding a RecyclerView, a
 * title and a cross TextView. There are no variables or observed fields, so a binding pass only
 * resets the dirty flag. Construction maps the tree into four slots by id, forwards the children
 * in the superclass's parameter order, tags the root and schedules the first pass. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class RecyclerTitleCrossBinding extends LanguageSelectorBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.recycler_view, 1);
        sViewsWithIds.put(ResourceIds.title, 2);
        // These numbers decide each child's array index: recycler_view goes to 1, title to 2 and
        // cross to 3.
        sViewsWithIds.put(ResourceIds.cross, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecyclerTitleCrossBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));

    }

    private RecyclerTitleCrossBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The superclass takes the cross first, then the list, then the title, so the slots are
        // read in the order 3, 1, 2.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[3],
                (RecyclerView) bindings[1],
                (TextView) bindings[2]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected, and false tells the caller nothing
        // was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists whose change should trigger a rebind.
        return false;
    }
}
