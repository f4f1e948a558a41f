/*
 * Concrete data binding for the reading material list layout. The static tables tell mapBindings
 * how to fill an eight-slot array: slot 0 is the root, slot 1 is the included common toolbar and
 * slots 2 to 7 are views found by id. Each method forwards to the included toolbar binding.
 * invalidateAll invalidates it, executeBindings runs its pending bindings, and hasPendingBindings
 * is true if either binding has work.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import normeno.learning.presentation.ui.components.QuestionPlayErrorView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ReadingMaterialListBindingImpl extends ReadingMaterialListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The include is declared under slot 0, the root, and its binding is placed in slot 1
        // using the learning_common_toolbar layout. The array size 8 covers slots 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"learning_common_toolbar"},
                new int[]{1},
                new int[]{LayoutIds.learning_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        //crystal_count crystal_image error_view open_crystal_info progress_bar recycler_view
        sViewsWithIds.put(ResourceIds.open_crystal_info, 2);
        sViewsWithIds.put(ResourceIds.crystal_image, 3);
        sViewsWithIds.put(ResourceIds.crystal_count, 4);
        sViewsWithIds.put(ResourceIds.recycler_view, 5);
        sViewsWithIds.put(ResourceIds.error_view, 6);
        sViewsWithIds.put(ResourceIds.progress_bar, 7);
    }

    public ReadingMaterialListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flag is cleared and outside the lock, so the toolbar's
        // bindings execute in the same pass.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the toolbar may have pending work even when this
        // binding's own flag is 0.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work. The toolbar is invalidated before
            // requestRebind, so the scheduled pass finds both bindings dirty.
            mDirtyFlags = 2;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    private ReadingMaterialListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (LearningCommonToolbarBinding) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (QuestionPlayErrorView) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[5]
        );
        // rootLayout and includedLayout are superclass fields set by the call above.
        // setContainedBinding then links the toolbar binding to this one as its container.
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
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
