/*
 * Concrete binding for the learning card-stack layout, which includes one nested toolbar layout.
 * One static table maps view ids to slots of the array that mapBindings fills. A second table
 * declares that the root in slot 0 includes learning_common_toolbar_v2, whose binding lands in
 * slot 1. The constructor casts each slot to the field types of LearningFragmentSydelixBinding,
 * and rebinding is forwarded to the nested toolbar: invalidateAll invalidates it,
 * hasPendingBindings includes its state, and executeBindings runs it after clearing this binding's
 * flags.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class LearningFragmentSydelixBindingImpl extends LearningFragmentSydelixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for all 11 slots, of which only slot 0 has an include. Its
        // layout-name, target-slot and layout-id arrays must stay the same length.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"learning_common_toolbar_v2"},
            new int[] {1},
            new int[] {LayoutIds.learning_common_toolbar_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 follow the include at slot 1, so the array size of 11 passed to
        // mapBindings covers slots 0 through 10.
        sViewsWithIds.put(ResourceIds.card_stack_view, 2);
        sViewsWithIds.put(ResourceIds.study_this_word_list, 3);
        sViewsWithIds.put(ResourceIds.on_complete_view, 4);
        sViewsWithIds.put(ResourceIds.thumbs_up, 5);
        sViewsWithIds.put(ResourceIds.awesome_title, 6);
        sViewsWithIds.put(ResourceIds.awesome_subtitle, 7);
        sViewsWithIds.put(ResourceIds.restart, 8);
        sViewsWithIds.put(ResourceIds.reload_top_right_icon, 9);
        sViewsWithIds.put(ResourceIds.loader, 10);
    }
    // pending-binding flags; -1 until the first rebind
    private long mDirtyFlags = -1L;

    public LearningFragmentSydelixBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LearningFragmentSydelixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slots are taken out of
        // order. For example, awesomeSubtitle comes from slot 7 and awesomeTitle from slot 6,
        // matching the table above.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yuyakaido.android.cardstackview.CardStackView) bindings[2]
            , (LearningCommonToolbarV2Binding) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            );
        this.cardLayout.setTag(null);
        // Marks this binding as the toolbar's container, so rebind requests made by the toolbar go
        // through this binding.
        setContainedBinding(this.commonToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; here the flag is 0x2, not the 0x1 that the
                // other bindings use.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too means its views are refreshed on the same pass.
        commonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A zero flag on this binding is not enough; pending work in the toolbar still counts.
        if (commonToolbar.hasPendingBindings()) {
            return true;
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
        // This binding has nothing of its own to apply, so executing bindings only runs the
        // toolbar's pending work.
        executeBindingsOn(commonToolbar);
    }
}
