/*
 * Binds the speed picker layout to the AlphabetSpeedBinding holder. The constructor maps the
 * title, button container and three speed text views into a six-slot array, casts them into the
 * superclass fields and marks the binding dirty. The layout has no variables or observed fields,
 * so a rebind only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class SpeedPickerBindingImpl extends AlphabetSpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;
        // Slot numbers follow layout order, so the map does not match the constructor's parameter
        // order. Slot 0 is the root, which is why mapBindings is asked for 6 slots.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(ResourceIds.title, 1);
        viewsIdMap.put(ResourceIds.buttons, 2);
        viewsIdMap.put(ResourceIds.speed_quarter, 3);
        viewsIdMap.put(ResourceIds.speed_half, 4);
        viewsIdMap.put(ResourceIds.speed_full, 5);
    }
    
    /**
     * All bits set, so a pending rebind is reported before the first execution.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public SpeedPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsIdMap));
    }
    
    private SpeedPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass parameter order: buttons from slot 2, speedFull
        // from 5, speedHalf from 4, speedQuarter from 3 and title from 1. Swapping two TextView
        // slots still compiles but swaps the labels.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is kept locally, not passed to the superclass; its tag is cleared before
        // setRootTag attaches this binding to the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one rebind after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock shared with hasPendingBindings and invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notification triggers a rebind.
        return false;
    }
}
