/*
 * Concrete binding for a layout that includes a shared toolbar layout and has seven views
 * registered by id. It maps the inflated tree into a nine-slot array, passes the slots to the
 * SpokenEnglishParentBinding constructor and registers the toolbar binding as a child. The layout
 * declares no variables, so executeBindings only clears the dirty flags and runs the toolbar
 * binding. hasPendingBindings and invalidateAll also consult or reset the toolbar. mDirtyFlags is
 * guarded by synchronizing on this binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * An implementation of {@link SpokenEnglishParentBinding}
 */
public class CrystalTabsBindingImpl extends SpokenEnglishParentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, index 1 is the included toolbar layout placed inside
        // root slot 0, and indexes 2 to 8 are the views put in the id table below.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"learning_common_toolbar"}
            , new int[] {1}
            , new int[] {LayoutIds.learning_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.crystal_view, 2);
        sViewsWithIds.put(ResourceIds.open_crystal_info, 3);
        sViewsWithIds.put(ResourceIds.crystal_image, 4);
        sViewsWithIds.put(ResourceIds.crystal_count, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
        sViewsWithIds.put(ResourceIds.tab_layout, 7);
        sViewsWithIds.put(ResourceIds.view_pager, 8);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CrystalTabsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs outside the lock, and the child binding executes its own pending work.
        executeBindingsOn(commonToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar binding makes this binding report pending work even when its own flags
        // are clear.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending, because executeBindings clears the
            // flags without testing individual bits.
            mDirtyFlags = 0x2L;
        }
        commonToolbar.invalidateAll();
        requestRebind();
    }

    private CrystalTabsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (LearningCommonToolbarBinding) bindings[1]
            , (TabLayout) bindings[7]
            , (ViewPager2) bindings[8]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the toolbar binding at slot 1 to this binding as its container, after the base
        // constructor has received it.
        setContainedBinding(this.commonToolbar);
        setRootTag(root);
        // Ends construction with a full invalidate, which also invalidates the toolbar binding and
        // schedules the first rebind.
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
