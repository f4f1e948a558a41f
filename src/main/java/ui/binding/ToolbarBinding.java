/*
 * Concrete LearningCommonToolbarV2Binding for a layout whose root view is itself the Toolbar, so
 * nothing is looked up by id. The constructor maps only the root into a one-slot array, passes it
 * to the superclass, clears its layout tag and schedules the first pass. mDirtyFlags is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings under this object's
 * lock. Binding does nothing else because there are no variables.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBinding extends LearningCommonToolbarV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no child id is needed; only the root is mapped.
        sViewsWithIds = null;
    }

    /**
     * -1 keeps the binding pending until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 1: just slot 0, the root Toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));

    }

    private ToolbarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (Toolbar) bindings[0]
        );


        // toolbar is the inherited field for the root; clearing its tag removes the layout marker
        // before setRootTag stores this binding on the root.
        toolbar.setTag(null);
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
