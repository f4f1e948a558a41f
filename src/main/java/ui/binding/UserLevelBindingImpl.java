/*
 * Concrete CardItemBinding for a layout with a LinearLayout root and nine children registered by
 * id. The children are a RoundedCornerConstraintLayout, three ImageViews, three TextViews and two
 * plain Views. mapBindings fills ten slots, and the constructor passes nine of them to the base in
 * its parameter order while keeping slot 0 as the private root. The layout declares no variables,
 * so executeBindings only clears mDirtyFlags. invalidateAll sets the flag and requests a rebind,
 * and hasPendingBindings reports whether it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.RoundedCornerConstraintLayout;

import app.resources.ResourceIds;

/**
 * An implementation of {@link CardItemBinding}
 */
public class UserLevelBindingImpl extends CardItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 9 without gaps, and slot 0 is reserved for the LinearLayout
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.onBoardingLayout, 1);
        sViewsWithIds.put(ResourceIds.ivUsersCurrentXP, 2);
        sViewsWithIds.put(ResourceIds.tvUsersCurrentXP, 3);
        sViewsWithIds.put(ResourceIds.viewDividerBetweenStarAndCoin, 4);
        sViewsWithIds.put(ResourceIds.ivUsersCurrentLevel, 5);
        sViewsWithIds.put(ResourceIds.tvUsersCurrentLevel, 6);
        sViewsWithIds.put(ResourceIds.viewDivider, 7);
        sViewsWithIds.put(ResourceIds.tvUserSkillLevel, 8);
        sViewsWithIds.put(ResourceIds.ivUserScore, 9);
    }
    @NonNull
    private final LinearLayout mRoot;

    /**
     * Starts at -1, which is nonzero, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    public UserLevelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: the root plus the nine ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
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
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private UserLevelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The order follows the base parameters, not slot order. The ImageViews come first as
        // slots 9, 5 and 2, then the rounded layout at slot 1, the TextViews at 8, 6 and 3, and
        // the plain Views at 7 and 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RoundedCornerConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[4]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root, so
        // the binding's tag is not erased.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never trigger a rebind.
        return false;
    }
}
