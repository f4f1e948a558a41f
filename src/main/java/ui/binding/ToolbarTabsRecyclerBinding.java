/*
 * Binds a layout whose ConstraintLayout root holds a frame, an included toolbar layout, an
 * optional rank row, two texts, a divider, a TabLayout and a RecyclerView across nine slots. The
 * included toolbar has its own binding, registered as a child, so invalidating, checking and
 * executing this binding also invalidates, checks and executes the toolbar's. The rank row is
 * bound with UserRankItemBinding.bind only when its view exists. No variables are bound here; a
 * rebind clears this binding's flag and passes on to the toolbar.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ToolbarTabsRecyclerBinding extends LeaderBoardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    private long mDirtyFlags = -1L;

    static {
        // Nine slots: the learning_common_toolbar include inside the root (slot 0) lands in slot
        // 3, ids fill slots 2 and 4 to 8, and slots 0 and 1 are found by their layout tags.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0,
                new String[] {"learning_common_toolbar"},
                new int[] {3},
                new int[] {LayoutIds.learning_common_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.included_own, 2);
        viewIdMap.put(ResourceIds.three_dots, 4);
        viewIdMap.put(ResourceIds.divider, 5);
        viewIdMap.put(ResourceIds.tab_layout, 6);
        viewIdMap.put(ResourceIds.recycler_view, 7);
        viewIdMap.put(ResourceIds.toggle, 8);
    }

    public ToolbarTabsRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private ToolbarTabsRecyclerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[2] is null when the layout has no view with id included_own, and the rank
        // binding passed on is then null as well.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (LearningCommonToolbarBinding) bindings[3]
                , (android.view.View) bindings[5]
                , bindings[2] != null ? UserRankItemBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout.setTag(null);
        // Registering the toolbar binding as contained makes it follow this binding's lifecycle
        // owner.
        setContainedBinding(this.includedHeader);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include here makes a full invalidate reach the toolbar's views as well.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while its toolbar is, even after its own flag is cleared.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings after this binding's flag is cleared.
        executeBindingsOn(includedHeader);
    }
}
