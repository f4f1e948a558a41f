/*
 * Concrete data binding for the level item layout, built from an array of root views rather than a
 * single root. mapBindings scans those roots into a nine-slot array: slot 0 is the
 * ConstraintLayout root and the id table fills slots 1 to 8. The constructor hands the slots to
 * CheckpointPopupBinding. With no variables and no observed fields, executeBindings only clears
 * the dirty flag that the constructor's invalidateAll sets.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.ResourceIds;

public class LevelItemBinding extends CheckpointPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * -1L has every bit set, so a fresh binding reports pending work. invalidateAll lowers it to 1
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public LevelItemBinding(DataBindingComponent bindingComponent, View[] view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.level, 1);
        sViewsWithIds.put(ResourceIds.count, 2);
        sViewsWithIds.put(ResourceIds.lock_icon, 3);
        sViewsWithIds.put(ResourceIds.title, 4);
        sViewsWithIds.put(ResourceIds.sub_title, 5);
        sViewsWithIds.put(ResourceIds.next, 6);
        sViewsWithIds.put(ResourceIds.v_guide_50, 7);
        sViewsWithIds.put(ResourceIds.linear_progress_bar, 8);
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    private LevelItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The superclass receives only the first root view. Argument order differs from slot
        // order, for example slot 2 (count) comes before slot 1 (level), so any edit must keep
        // positions aligned with the superclass parameters.
        super(bindingComponent, root[0],
                0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearProgressIndicator) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (Guideline) bindings[7]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The whole root array is tagged, so this binding can be found from any of the roots, not
        // just the first.
        setRootTag(root);
        invalidateAll();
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
}
