/*
 * Concrete ReadingMaterialTitleBinding for a layout with a ConstraintLayout root and three views
 * registered by id. All three are cast to TextView and passed to the base in slot order 1, 2, 3.
 * The layout declares no variables, so the binding cycle only tracks a dirty flag: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it and executeBindings clears it.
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

import app.resources.ResourceIds;

/**
 * An implementation of {@link ReadingMaterialTitleBinding}
 */
public class ReadingMaterialsBindingImpl extends ReadingMaterialTitleBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.reading_materials_title, 1);
        sViewsWithIds.put(ResourceIds.reading_materials_view_all, 2);
        sViewsWithIds.put(ResourceIds.rightArrow, 3);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts at -1, which is nonzero, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1;

    public ReadingMaterialsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root at index 0 and the three ids at 1 to 3. sIncludes is null because
        // no layouts are included.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ReadingMaterialsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // The root is not passed to the base constructor. This class keeps it to clear its tag
        // before setRootTag stores the binding.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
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
