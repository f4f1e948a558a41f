/*
 * Binds a layout that declares no variables, holding a root ConstraintLayout and two TextViews,
 * title and time_text. The public constructor maps them into a 3-slot array, and the private one
 * hands them to the superclass and starts the binding as pending. One flag tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TitleTimeBinding extends PickAGoalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so title takes slot 1 and time_text slot 2.
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.time_text, 2);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TitleTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // time_text (slot 2) comes before title (slot 1) because that is the superclass parameter
        // order; the 0 means no observed fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first pass is requested after every view field is set.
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
