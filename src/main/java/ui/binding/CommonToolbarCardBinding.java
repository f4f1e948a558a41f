/*
 * Binds a card layout whose root ConstraintLayout holds an included toolbar layout and seven views
 * found by ID, and hands each one to the ShareBadgeBinding constructor. The public constructor
 * asks ViewDataBinding.mapBindings for a nine-slot array. The private constructor casts each slot
 * to its view type; the include's binding arrives already built in slot 1. Rebind state is kept in
 * mDirtyFlags, and invalidateAll, hasPendingBindings and executeBindings each also act on
 * headerInclude, so the toolbar rebinds along with the card. No layout variables are bound, so
 * executeBindings only clears the flag and runs the include.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class CommonToolbarCardBinding extends ShareBadgeBinding {


    /**
     * Describes the one include under the root: IncludedLayouts is sized for the nine slots, and
     * setIncludes(0, ...) states that the view in slot 0 contains learning_common_toolbar_v2,
     * whose binding goes in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray Y_KEY;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"learning_common_toolbar_v2"},
            new int[] {1},
            new int[] {LayoutIds.learning_common_toolbar_v2});
        // Maps each view ID to its slot in the bindings array; slot 0 is the root and slot 1 the
        // include, so IDs start at 2.
        Y_KEY = new SparseIntArray();
        Y_KEY.put(ResourceIds.card_background, 2);
        Y_KEY.put(ResourceIds.guideline, 3);
        Y_KEY.put(ResourceIds.image_view, 4);
        Y_KEY.put(ResourceIds.app_name, 5);
        Y_KEY.put(ResourceIds.title, 6);
        Y_KEY.put(ResourceIds.sub_title, 7);
        Y_KEY.put(ResourceIds.button, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings; only zero
     * versus nonzero is ever tested.
     */
    private long mDirtyFlags = -1L;

    public CommonToolbarCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, Y_KEY));
    }
    private CommonToolbarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example, the
        // button ID maps to slot 8, so bindings[8] is the second argument. A wrong index compiles
        // but either fails with ClassCastException or wires the wrong view.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (LearningCommonToolbarV2Binding) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // Registers the included toolbar binding, taken from slot 1, as a child of this binding.
        setContainedBinding(this.headerInclude);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Invalidates the include too, so a full rebind also covers the toolbar's views.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included toolbar counts as pending here, even when this
        // binding's own flags are zero.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings right after this binding clears its own flags.
        ViewDataBinding.executeBindingsOn(headerInclude);
    }

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
