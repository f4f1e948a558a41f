/*
 * Binds a layout that declares no variables: a root ConstraintLayout, four text labels, seven day
 * labels and seven DailyGoalProgress views, found by id and handed to the superclass. The public
 * constructor maps them into a 19-slot array, and the private one casts each slot to its view
 * type. One dirty-flag long tracks pending work: invalidateAll raises it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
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

import normeno.learning.presentation.ui.components.DailyGoalProgress;

public class DailyGoalStatViewBindingImpl extends DailyGoalStatViewBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids fill 1 through 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.text_20, 1);
        sViewsWithIds.put(ResourceIds.text_15, 2);
        sViewsWithIds.put(ResourceIds.text_10, 3);
        sViewsWithIds.put(ResourceIds.text_5, 4);
        sViewsWithIds.put(ResourceIds.day_1, 5);
        sViewsWithIds.put(ResourceIds.day_2, 6);
        sViewsWithIds.put(ResourceIds.day_3, 7);
        sViewsWithIds.put(ResourceIds.day_4, 8);
        sViewsWithIds.put(ResourceIds.day_5, 9);
        sViewsWithIds.put(ResourceIds.day_6, 10);
        sViewsWithIds.put(ResourceIds.day_7, 11);
        sViewsWithIds.put(ResourceIds.day_1_stat, 12);
        sViewsWithIds.put(ResourceIds.day_2_stat, 13);
        sViewsWithIds.put(ResourceIds.day_3_stat, 14);
        sViewsWithIds.put(ResourceIds.day_4_stat, 15);
        sViewsWithIds.put(ResourceIds.day_5_stat, 16);
        sViewsWithIds.put(ResourceIds.day_6_stat, 17);
        sViewsWithIds.put(ResourceIds.day_7_stat, 18);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DailyGoalStatViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root in slot 0 plus the 18 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout binds no expressions, so a pass only clears the flag.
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
            // Any nonzero value marks work pending; requestRebind asks for the pass that clears
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private DailyGoalStatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order, not slot order: each day label comes before
        // its stat view (5 with 12, 6 with 13, and so on), then text slots 3, 2, 1 and 4; the 0
        // means no observed fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (DailyGoalProgress) bindings[12]
                , (TextView) bindings[6]
                , (DailyGoalProgress) bindings[13]
                , (TextView) bindings[7]
                , (DailyGoalProgress) bindings[14]
                , (TextView) bindings[8]
                , (DailyGoalProgress) bindings[15]
                , (TextView) bindings[9]
                , (DailyGoalProgress) bindings[16]
                , (TextView) bindings[10]
                , (DailyGoalProgress) bindings[17]
                , (TextView) bindings[11]
                , (DailyGoalProgress) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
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
