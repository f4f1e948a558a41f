/*
 * Binds a ConstraintLayout with 25 child views (text views, image views, a Lottie animation,
 * dividers, a guideline and three groups) to the fields of its parent binding class, which
 * declares no variables. mapBindings fills a 26-slot array using sViewIdToIndex. The private
 * constructor casts each slot to the type the superclass expects and passes them in the
 * superclass's parameter order, not in slot order. A single dirty flag drives the rebind cycle:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class CrystalRewardsBinding extends FragmentCrystalInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewIdToIndex;
    static {
        // Ids map to slots 1 through 25, and slot 0 is the root, which is why 26 is passed to
        // mapBindings. Adding a view needs a new slot and a larger count.
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(ResourceIds.cross_button, 1);
        sViewIdToIndex.put(ResourceIds.animation_view, 2);
        sViewIdToIndex.put(ResourceIds.crystal_count, 3);
        sViewIdToIndex.put(ResourceIds.crystal_title, 4);
        sViewIdToIndex.put(ResourceIds.crystal_description, 5);
        sViewIdToIndex.put(ResourceIds.crystal_refill, 6);
        sViewIdToIndex.put(ResourceIds.crystal_refill_timer, 7);
        sViewIdToIndex.put(ResourceIds.guideline_timer_start, 8);
        sViewIdToIndex.put(ResourceIds.top_dummy_view, 9);
        sViewIdToIndex.put(ResourceIds.divider_1, 10);
        sViewIdToIndex.put(ResourceIds.ads_icon, 11);
        sViewIdToIndex.put(ResourceIds.crystal_add_title, 12);
        sViewIdToIndex.put(ResourceIds.watch_now, 13);
        sViewIdToIndex.put(ResourceIds.ads_click_button, 14);
        sViewIdToIndex.put(ResourceIds.bottom_dummy_view, 15);
        sViewIdToIndex.put(ResourceIds.divider_2, 16);
        sViewIdToIndex.put(ResourceIds.invite_icon, 17);
        sViewIdToIndex.put(ResourceIds.invite_title, 18);
        sViewIdToIndex.put(ResourceIds.invite_subtitle, 19);
        sViewIdToIndex.put(ResourceIds.invite_click_button, 20);
        sViewIdToIndex.put(ResourceIds.divider_3, 21);
        sViewIdToIndex.put(ResourceIds.other_options, 22);
        sViewIdToIndex.put(ResourceIds.timer_group, 23);
        sViewIdToIndex.put(ResourceIds.ads_group, 24);
        sViewIdToIndex.put(ResourceIds.invite_group, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CrystalRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, sViewIdToIndex));
    }
    private CrystalRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order. The first is slot 14
        // (ads_click_button) and the sixth is slot 1 (cross_button). Each cast must match the
        // view's real type in the layout, or construction fails with ClassCastException. The 0 is
        // the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is always the root; its tag is cleared once mapBindings has used it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending; one bit is enough with nothing bound.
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
            // The pass only resets the flag, because no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }
}
