/*
 * Gathers the 24 views of a result layout and passes them to ResultFragmentBinding. mapBindings
 * fills a 25-slot array: slot 0 is the root ConstraintLayout and slots 1 to 24 are the ids in
 * sViewsWithIds. The private constructor casts each slot, wraps slot 21 in a ViewStubProxy and
 * turns slot 1 into a ToolbarWithBackBinding. No variables are bound, so executeBindings only
 * clears mDirtyFlags and, once the error stub has been inflated, runs the stub's own pending
 * bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.R;

public class ResultFragmentDetailedBinding extends ResultFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are indices into the bindings array read in the private constructor.
        // Adding a view needs a new slot, a larger count passed to mapBindings, and a matching
        // superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_toolbar, 1);
        sViewsWithIds.put(R.id.crystal_view, 2);
        sViewsWithIds.put(R.id.diamondIcon, 3);
        sViewsWithIds.put(R.id.crystal_count, 4);
        sViewsWithIds.put(R.id.content_background, 5);
        sViewsWithIds.put(R.id.top_view, 6);
        sViewsWithIds.put(R.id.level_animation, 7);
        sViewsWithIds.put(R.id.text_congrats, 8);
        sViewsWithIds.put(R.id.welcome_text, 9);
        sViewsWithIds.put(R.id.badge_list, 10);
        sViewsWithIds.put(R.id.badge_text, 11);
        sViewsWithIds.put(R.id.result_detail_top_view, 12);
        sViewsWithIds.put(R.id.result_detail_background, 13);
        sViewsWithIds.put(R.id.listening, 14);
        sViewsWithIds.put(R.id.result_detail_vertical_divider, 15);
        sViewsWithIds.put(R.id.speaking, 16);
        sViewsWithIds.put(R.id.result_detail_horizontal_divider, 17);
        sViewsWithIds.put(R.id.grammar, 18);
        sViewsWithIds.put(R.id.vocabulary, 19);
        sViewsWithIds.put(R.id.bottom_view, 20);
        sViewsWithIds.put(R.id.error_stub, 21);
        sViewsWithIds.put(R.id.button, 22);
        sViewsWithIds.put(R.id.start_from_beginning, 23);
        sViewsWithIds.put(R.id.pulse_Indicator, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    /**
     * Starts fully set so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ResultFragmentDetailedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus the 24 ids mapped above; the array has to reach the highest
        // index, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ResultFragmentDetailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order: slot 10,
        // the badge list, comes first and slot 9 last. If slot 1 is null, no toolbar binding is
        // created and null is passed.
        super(bindingComponent, root, 0
            , (com.jackandphantom.carouselrecyclerview.CarouselRecyclerview) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , new ViewStubProxy((android.view.ViewStub) bindings[21])
            , (normeno.learning.presentation.ui.components.ResultDetailItem) bindings[18]
            , (normeno.learning.presentation.ui.components.ResultLevelAnimationView) bindings[7]
            , (normeno.learning.presentation.ui.components.ResultDetailItem) bindings[14]
            , (normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView) bindings[24]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (bindings[1] != null) ? ToolbarWithBackBinding.bind((android.view.View) bindings[1]) : null
            , (normeno.learning.presentation.ui.components.ResultDetailItem) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (normeno.learning.presentation.ui.components.ResultDetailItem) bindings[19]
            , (android.widget.TextView) bindings[9]
            );
        // Gives the stub proxy this binding as its container, so the binding made when the stub
        // inflates uses this binding's component. It must come after super, because errorStub is
        // only assigned there.
        this.errorStub.setContainingBinding(this);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind sees every field, including errorStub and root,
        // already set.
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
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock, but the stub's bindings run outside it.
            mDirtyFlags = 0;
        }
        // the stub's binding only exists once the stub has been inflated
        if (errorStub.getBinding() != null) {
            // Pushes the inflated stub binding's pending changes now, so the error view updates in
            // the same pass as this binding.
            ViewDataBinding.executeBindingsOn(errorStub.getBinding());
        }
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
