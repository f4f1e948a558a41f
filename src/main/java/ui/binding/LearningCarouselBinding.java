/*
 * Binds a carousel screen that declares no variables: a root ConstraintLayout that includes a
 * toolbar layout, a CarouselRecyclerview and three TextViews. Bind work cascades to the included
 * toolbar binding: invalidating, checking for pending work and executing reach it as well as this
 * binding's own dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

public class LearningCarouselBinding extends RewardBadgesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for all 6 slots; the root in slot 0 includes learning_common_toolbar_v2, whose
        // binding lands in slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[]{"learning_common_toolbar_v2"},
                new int[]{1},
                new int[]{LayoutIds.learning_common_toolbar_v2});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 2 through 5.
        sViewsWithIds.put(ResourceIds.carousel_recycler_view, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.sub_title, 4);
        sViewsWithIds.put(ResourceIds.next, 5);
    }

    private long mDirtyFlags = -1L;

    public LearningCarouselBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own bindings as part of this pass.
        executeBindingsOn(includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the toolbar still has work.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; the toolbar is invalidated too before the
            // rebind request.
            mDirtyFlags = 2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    private LearningCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field slot; the views follow the superclass parameter order,
        // not slot order.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CarouselRecyclerview) bindings[2]
                , (LearningCommonToolbarV2Binding) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        rootLayout.setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        invalidateAll();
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
