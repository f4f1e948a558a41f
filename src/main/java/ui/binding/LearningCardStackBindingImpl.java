/*
 * Concrete data binding for a card stack row that nests two included layouts, a front card and a
 * back card, each inside its own frame. mapBindings fills a six-slot array from the include table
 * and one id. The constructor casts the slots into the base class fields, clears the mapping tags
 * and registers both included bindings as children. Invalidation, pending checks and execution
 * each handle this binding's flags first, then the front child, then the back child.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LearningCardStackBindingImpl extends CardStackRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Frame slot 1 holds the front include in slot 3, and frame slot 2 holds the back include
        // in slot 4; slot 5 is a view found only by id.
        sIncludes.setIncludes(1, 
            new String[] {"learning_card_stack_row_front"},
            new int[] {3},
            new int[] { app.resources.LayoutIds.learning_card_stack_row_front });
        sIncludes.setIncludes(2, 
            new String[] {"learning_card_stack_row_back"},
            new int[] {4},
            new int[] { app.resources.LayoutIds.learning_card_stack_row_back });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.ResourceIds.dummy_background, 5);
    }

    public LearningCardStackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LearningCardStackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding, take dirty bits 0x1 and 0x2, so the
        // invalidate-all bit is 0x4.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (ConstraintCardBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (StatsBindingBase) bindings[3]
            );
        this.backFrame.setTag(null);
        setContainedBinding(this.includedCardBase);
        this.frontContainer.setTag(null);
        this.frontFrame.setTag(null);
        setContainedBinding(this.includedCardFront);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass finds their flags
        // set as well.
        includedCardFront.invalidateAll();
        includedCardBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedCardFront.hasPendingBindings()) {
            return true;
        }
        if (includedCardBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
        // Front before back, matching the order used in invalidateAll and hasPendingBindings.
        executeBindingsOn(includedCardFront);
        executeBindingsOn(includedCardBase);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
