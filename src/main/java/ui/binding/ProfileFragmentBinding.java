/*
 * Concrete data binding for the profile screen. mapBindings walks the root into a 21-slot array:
 * slot 0 is the root, slot 1 holds the binding of an included toolbar layout, and slots 2 to 20
 * hold views found by id. The private constructor casts the slots to the superclass's types, wraps
 * six ViewStub slots in ViewStubProxy objects, and registers itself as the owner of headerSection
 * and of each stub. With no variables, executeBindings clears the dirty flag and then runs the
 * bindings of headerSection and of whichever stubs are inflated. invalidateAll and
 * hasPendingBindings also reach into headerSection, but not into the stubs.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ProfileFragmentBinding extends UserProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // 21 slots: 0 for the root, 1 for the included toolbar, and 2 to 20 for the id-mapped
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares that the view in slot 0 contains one include of learning_common_toolbar_v2, so
        // slot 1 receives that layout's binding rather than a plain view.
        sIncludes.setIncludes(0, new String[]{"learning_common_toolbar_v2"},
            new int[]{1}, new int[]{LayoutIds.learning_common_toolbar_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.ivCoverPhoto, 2);
        sViewsWithIds.put(ResourceIds.pro_background, 3);
        sViewsWithIds.put(ResourceIds.dummy_pic_make_sure_we_never_see_red_circle, 4);
        sViewsWithIds.put(ResourceIds.ivUserProfilePic, 5);
        sViewsWithIds.put(ResourceIds.badgePro, 6);
        sViewsWithIds.put(ResourceIds.camera, 7);
        sViewsWithIds.put(ResourceIds.ivUploadImageIcon, 8);
        sViewsWithIds.put(ResourceIds.tvUserName, 9);
        sViewsWithIds.put(ResourceIds.btnUpgradeProfile, 10);
        sViewsWithIds.put(ResourceIds.all_badges_stub, 11);
        sViewsWithIds.put(ResourceIds.layout_daily_target_stub, 12);
        sViewsWithIds.put(ResourceIds.layoutUserProfileStats_stub, 13);
        sViewsWithIds.put(ResourceIds.layoutUsersProgressInDifferentSections_stub, 14);
        sViewsWithIds.put(ResourceIds.layoutPremiumStatus_stub, 15);
        sViewsWithIds.put(ResourceIds.open_test_chapter_stub, 16);
        sViewsWithIds.put(ResourceIds.progress_bar, 17);
        sViewsWithIds.put(ResourceIds.settings_and_leader_board, 18);
        sViewsWithIds.put(ResourceIds.btn_leader_board, 19);
        sViewsWithIds.put(ResourceIds.btnUserSettings, 20);
    }

    public ProfileFragmentBinding(@NonNull
                                  androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 must match the IncludedLayouts size and exceed the highest slot in sViewsWithIds.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count is 1. Each ViewStub slot is wrapped in a ViewStubProxy so its binding
        // can be created once the stub inflates. Arguments follow the superclass's parameter
        // order, not slot order, so a slot change in the static block must be mirrored in the
        // indices here.
        super(bindingComponent, root, 1, new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11]), (normeno.learning.presentation.ui.components.RoundedCornerTextView) bindings[6],
            (android.widget.TextView) bindings[19], (normeno.learning.presentation.ui.components.ProfileUpgradeButton) bindings[10],
            (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[7], (ui.binding.LearningCommonToolbarV2Binding) bindings[1],
            (com.google.android.material.imageview.ShapeableImageView) bindings[4], (android.widget.ImageView) bindings[2],
            (com.google.android.material.imageview.ShapeableImageView) bindings[8],
            (com.google.android.material.imageview.ShapeableImageView) bindings[5], new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12]),
            new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15]), new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13]),
            new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14]), new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16]),
            (com.google.android.material.imageview.ShapeableImageView) bindings[3], (android.widget.ProgressBar) bindings[17],
            (android.widget.LinearLayout) bindings[18], (android.widget.TextView) bindings[9]);
        // Registering this as the containing binding ties each stub's later binding, and
        // headerSection, back to this one.
        this.profileStub.setContainingBinding(this);
        setContainedBinding(this.headerSection);
        this.statStubOne.setContainingBinding(this);
        this.statStubTwo.setContainingBinding(this);
        this.statStubThree.setContainingBinding(this);
        this.statStubFour.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statStubFive.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the child bindings run, so an invalidate that arrives during
        // them leaves this binding dirty again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // headerSection is run every time, while a stub's binding is null until its ViewStub
        // inflates, hence the checks.
        executeBindingsOn(headerSection);
        if (this.profileStub.getBinding() != null) {
            executeBindingsOn(this.profileStub.getBinding());
        }
        if (this.statStubOne.getBinding() != null) {
            executeBindingsOn(this.statStubOne.getBinding());
        }
        if (this.statStubTwo.getBinding() != null) {
            executeBindingsOn(this.statStubTwo.getBinding());
        }
        if (this.statStubThree.getBinding() != null) {
            executeBindingsOn(this.statStubThree.getBinding());
        }
        if (this.statStubFour.getBinding() != null) {
            executeBindingsOn(this.statStubFour.getBinding());
        }
        if (this.statStubFive.getBinding() != null) {
            executeBindingsOn(this.statStubFive.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in headerSection counts as pending here; inflated stubs are not consulted.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty and also invalidates headerSection, so both rebind on the
            // next pass.
            mDirtyFlags = 2;
        }
        headerSection.invalidateAll();
        requestRebind();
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
