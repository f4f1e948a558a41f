/*
 * Concrete BaseOverviewBinding for a result explanation layout with seventeen views found by ID
 * plus the root. mapBindings fills an eighteen-slot array, and the private constructor casts each
 * slot into the superclass argument order. The root in slot 0 is passed as one of those arguments
 * rather than kept in a field here. mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. No variables or observed fields are bound, so
 * a rebind changes no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ResultExplanationBinding extends BaseOverviewBinding {


    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray Y_KEY;
    static {
        Y_KEY = new SparseIntArray();
        // Slots run from 1 to 17 in this order, and the constructor's casts depend on it.
        // Inserting an ID means renumbering the rest and raising the slot count passed to
        // mapBindings.
        Y_KEY.put(ResourceIds.background, 1);
        Y_KEY.put(ResourceIds.animation_placeholder, 2);
        Y_KEY.put(ResourceIds.result_title, 3);
        Y_KEY.put(ResourceIds.solve_bar, 4);
        Y_KEY.put(ResourceIds.solve_text, 5);
        Y_KEY.put(ResourceIds.solve_detail, 6);
        Y_KEY.put(ResourceIds.explanation_bar, 7);
        Y_KEY.put(ResourceIds.explanation_text, 8);
        Y_KEY.put(ResourceIds.explanation_detail, 9);
        Y_KEY.put(ResourceIds.try_again_text, 10);
        Y_KEY.put(ResourceIds.dummy_view, 11);
        Y_KEY.put(ResourceIds.solve_group, 12);
        Y_KEY.put(ResourceIds.explanation_group, 13);
        Y_KEY.put(ResourceIds.guideline_start, 14);
        Y_KEY.put(ResourceIds.guideline_end, 15);
        Y_KEY.put(ResourceIds.guideline_middle, 16);
        Y_KEY.put(ResourceIds.click_blocker, 17);
    }

    private long mDirtyFlags = -1L;

    public ResultExplanationBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: seventeen IDs plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, Y_KEY));
    }
    private ResultExplanationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. animation_placeholder (slot 2) is
        // passed first, background (slot 1) second, and the root (slot 0) twelfth. Many arguments
        // share the View, TextView or Guideline type, so a swapped index compiles and wires the
        // wrong view.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
        );
        // contentLayout is inherited from BaseOverviewBinding. Its tag is cleared before
        // setRootTag attaches this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a rebind as pending; hasPendingBindings tests only for zero.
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
