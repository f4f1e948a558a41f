/*
 * Data-binding implementation for a layout whose root is a ConstraintLayout holding a
 * CloudAndPlaneView and a TextView. The layout declares no variables, so a binding pass only
 * clears a dirty flag. The public constructor has the library map the view tree into a three-slot
 * array. The private constructor hands the two children to CloudAndPlaneBinding, tags the root and
 * marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under this object's lock: invalidation sets the flag and schedules a rebind, and the rebind
 * clears it.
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
import normeno.learning.presentation.ui.components.cloud_and_plane.CloudAndPlaneView;

public class CloudAndPlaneBindingImpl extends CloudAndPlaneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each child id is placed at the given slot of the mapped array; slot 0 holds the root, so
        // the ids take 1 and 2.
        sViewsWithIds.put(ResourceIds.clouds_and_plane, 1);
        sViewsWithIds.put(ResourceIds.button, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending before its first pass;
     * invalidateAll then sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CloudAndPlaneBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 3 is the array size: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));

    }

    private CloudAndPlaneBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slot 2 (the button id) becomes the TextView and slot 1 the CloudAndPlaneView; the 0
        // means no observable fields are tracked.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (CloudAndPlaneView) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapping reads, then setRootTag stores this binding on the
        // root so it can be found from the view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
