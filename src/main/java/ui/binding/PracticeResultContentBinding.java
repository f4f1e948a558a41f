/*
 * Concrete PracticeResultBinding for a layout with a ConstraintLayout root and eight views found
 * by ID. The public constructor gets a nine-slot array from mapBindings. The private constructor
 * casts the slots into the superclass fields and wraps slot 1, the toolbar view, in a
 * ToolbarWithBackBinding. mDirtyFlags alone records pending work: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings clears it, since no
 * variables or observed fields exist.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class PracticeResultContentBinding extends PracticeResultBinding {


    /**
     * No includes are declared, so the toolbar's slot holds a plain View rather than a ready
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray Y_KEY;
    static {
        Y_KEY = new SparseIntArray();
        // Slot 1 must stay the toolbar, because the constructor binds bindings[1] as a
        // ToolbarWithBackBinding.
        Y_KEY.put(ResourceIds.practice_result_toolbar, 1);
        Y_KEY.put(ResourceIds.crystal_view, 2);
        Y_KEY.put(ResourceIds.diamondIcon, 3);
        Y_KEY.put(ResourceIds.crystal_count, 4);
        Y_KEY.put(ResourceIds.title, 5);
        Y_KEY.put(ResourceIds.correct_item, 6);
        Y_KEY.put(ResourceIds.wrong_item, 7);
        Y_KEY.put(ResourceIds.button, 8);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PracticeResultContentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight IDs plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, Y_KEY));
    }
    private PracticeResultContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order. For example, the button ID maps to slot 8, so
        // bindings[8] is passed first, and correct_item in slot 6 is passed second.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (normeno.learning.presentation.ui.components.PracticeResultDetailItem) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                // the toolbar is an include without a binding of its own, so it is bound here if present
                , bindings[1] != null ? ToolbarWithBackBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.TextView) bindings[5]
                , (normeno.learning.presentation.ui.components.PracticeResultDetailItem) bindings[7]
        );
        // Slot 0 is the root; its tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before a rebind is requested.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
