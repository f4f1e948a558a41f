/*
 * Binds a layout whose top level is several root views rather than one, so the constructor
 * receives an array of roots. mapBindings walks all of them to fill seven slots. Slot 0 is a
 * MotionLayout; the other slots hold a scenario view, two cloud images and three reload views, and
 * all of them are handed to CustomViewCloudAndPlaneBinding. No variables or observed fields exist,
 * so the dirty flag only tracks whether a rebind was requested, and executeBindings just clears
 * it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class InfiniteCloudsScenarioBinding extends CustomViewCloudAndPlaneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns, and the super call casts each
        // slot to a fixed view type, so a slot and its cast must change together.
        sViewsWithIds.put(ResourceIds.scenario, 1);
        sViewsWithIds.put(ResourceIds.cloud_left, 2);
        sViewsWithIds.put(ResourceIds.cloud_right, 3);
        sViewsWithIds.put(ResourceIds.reload, 4);
        sViewsWithIds.put(ResourceIds.reload_icon, 5);
        sViewsWithIds.put(ResourceIds.reload_text, 6);
    }
    // pending-binding flags; -1 until the first rebind
    private long mDirtyFlags = -1L;

    public InfiniteCloudsScenarioBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private InfiniteCloudsScenarioBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root becomes the binding's main root; the whole array is still tagged
        // below.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (normeno.learning.presentation.ui.components.infinite_clouds.ScenarioView) bindings[1]
            );
        this.motionLayout.setTag(null);
        // Tags every root with this binding, so a lookup from any one of them returns it.
        setRootTag(roots);
        // Leaves a rebind pending from the start; executeBindings later resets the flag to zero.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
}
