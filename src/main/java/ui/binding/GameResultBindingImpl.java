/*
 * Concrete binding for the game result layout. The static id table maps six view ids to slots 1 to
 * 6, and mapBindings fills a seven-slot array from the inflated tree. The private constructor
 * hands those slots to GameScreenBinding, wrapping slot 1 in a ToolbarWithBackBinding. The layout
 * declares no variables, so the dirty-flag methods only track whether the pass requested at
 * construction has run.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class GameResultBindingImpl extends GameScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll lowers it to 1 and
     * executeBindings clears it to 0, so hasPendingBindings is true until that first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slot 0 is the root found by its layout tag, and these ids fill slots 1 to 6, which is
        // why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.game_toolbar, 1);
        sViewsWithIds.put(ResourceIds.thumbs_up, 2);
        sViewsWithIds.put(ResourceIds.description, 4);
        sViewsWithIds.put(ResourceIds.button, 5);
        sViewsWithIds.put(ResourceIds.guideline_bottom, 6);
    }

    public GameResultBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private GameResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , bindings[1] != null ? ToolbarWithBackBinding.bind((View) bindings[1]) : null
                , (Guideline) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker used to find it during mapping. setRootTag
        // then stores this binding on the root so it can be looked up from the view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
