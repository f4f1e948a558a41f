/*
 * Concrete binding extending TextWithMeaningItemBinding, filled from a three-slot array with the
 * root ConstraintLayout at slot 0, the text at slot 1 and the dash view at slot 2. The root stays
 * in a private field of its own rather than going to the superclass. With no variables or observed
 * fields, the dirty flag only marks one pending bind: the constructor sets it through
 * invalidateAll and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.RoundedDashView;

public class TextWithMeaningBindingImpl extends TextWithMeaningItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers set here are the indexes the private constructor reads; changing one side
        // alone casts the wrong view.
        sViewsWithIds.put(ResourceIds.text_with_meaning_text, 1);
        sViewsWithIds.put(ResourceIds.dash_view, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TextWithMeaningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextWithMeaningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the dash view, goes before slot 1, the text, following the superclass parameter
        // order.
        super(bindingComponent, root, 0
                , (RoundedDashView) bindings[2]
                , (TextView) bindings[1]
        );
        // The root from slot 0 is cast to ConstraintLayout; a different root type throws
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pending executeBindings call instead of running it at once.
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable looks accepted although none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to push to the views, so executing only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
