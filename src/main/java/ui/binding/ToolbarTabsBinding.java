/*
 * Binds a tabbed screen whose root ConstraintLayout includes a toolbar layout and holds a tab
 * layout, a ViewPager2 and two TextViews found by ID. mapBindings fills six slots, with the
 * include's binding in slot 1, and the private constructor casts them into BaseTabsBinding's
 * fields. Rebind state lives in mDirtyFlags. Each of invalidateAll, hasPendingBindings and
 * executeBindings also reaches into includedToolbar, so the toolbar rebinds along with this
 * binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ToolbarTabsBinding extends BaseTabsBinding {


    /**
     * Sized for six slots. setIncludes(0, ...) states that the root in slot 0 contains
     * learning_common_toolbar, whose binding fills slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray Y_KEY;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"learning_common_toolbar"},
            new int[] {1},
            new int[] {LayoutIds.learning_common_toolbar});
        // IDs start at slot 2 because slots 0 and 1 are the root and the include.
        Y_KEY = new SparseIntArray();
        Y_KEY.put(ResourceIds.three_dots, 2);
        Y_KEY.put(ResourceIds.tab_layout, 3);
        Y_KEY.put(ResourceIds.pager, 4);
        Y_KEY.put(ResourceIds.toggle, 5);
    }

    private long mDirtyFlags = -1L;

    public ToolbarTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, Y_KEY));
    }
    private ToolbarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 here, where the include-free bindings use 0. Arguments follow the
        // superclass order; for example, the pager ID maps to slot 4 and is passed third.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (LearningCommonToolbarBinding) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.root.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Invalidates the include as well, so a full rebind also covers the toolbar.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the toolbar still counts as pending here.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after this binding clears its flags.
        ViewDataBinding.executeBindingsOn(includedToolbar);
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
