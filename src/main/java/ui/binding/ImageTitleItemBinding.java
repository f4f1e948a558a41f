/*
 * Concrete LearnOneWordItemBinding for a layout with a ConstraintLayout root and three views found
 * by ID: an image container, an image and a title. mapBindings fills four slots, and the private
 * constructor casts slots 1 to 3 into the superclass fields. mDirtyFlags follows the usual cycle:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it with nothing
 * else to bind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ImageTitleItemBinding extends LearnOneWordItemBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray Y_KEY;
    static {
        // Slot numbers must match the casts below: image_container is slot 1 and becomes the
        // CheckableLinearLayout, image is slot 2, and title is slot 3.
        Y_KEY = new SparseIntArray();
        Y_KEY.put(ResourceIds.image_container, 1);
        Y_KEY.put(ResourceIds.image, 2);
        Y_KEY.put(ResourceIds.title, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work until its first execution.
     */
    private long mDirtyFlags = -1L;

    public ImageTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: three IDs plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, Y_KEY));
    }
    private ImageTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes image first, so bindings[2] leads even though image_container has
        // the lower slot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (normeno.learning.presentation.ui.components.CheckableLinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind only after every field and tag is in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
