/*
 * Concrete binding for the image upload layout: the public constructor asks mapBindings for a
 * 26-slot array, and the private one casts each slot into UploadImageBinding's fields. Two views
 * are found by binding tag rather than id: the MotionLayout root in slot 0 and the content
 * ConstraintLayout in slot 1. Both have their tags cleared afterwards. With no expressions to
 * evaluate, executeBindings only resets the dirty flag that invalidateAll sets.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.IdRes;

public class UploadImageBindingImpl extends UploadImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 through 25 only; slots 0 and 1 come from tags. Example: IdRes.userimage maps
     * to slot 20, and the constructor passes bindings[20] as userImageView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.imgUploadFailed, 2);
        sViewsWithIds.put(IdRes.guideline, 3);
        sViewsWithIds.put(IdRes.gallery, 4);
        sViewsWithIds.put(IdRes.galleryImage, 5);
        sViewsWithIds.put(IdRes.galleryTextView, 6);
        sViewsWithIds.put(IdRes.camera, 7);
        sViewsWithIds.put(IdRes.cameraImage, 8);
        sViewsWithIds.put(IdRes.cameraTextView, 9);
        sViewsWithIds.put(IdRes.earnBitsFromCamera, 10);
        sViewsWithIds.put(IdRes.earnBitsTvCamera, 11);
        sViewsWithIds.put(IdRes.bitsIconCamera, 12);
        sViewsWithIds.put(IdRes.bitsAmountCamera, 13);
        sViewsWithIds.put(IdRes.fb_divider, 14);
        sViewsWithIds.put(IdRes.or, 15);
        sViewsWithIds.put(IdRes.connect_with_fb, 16);
        sViewsWithIds.put(IdRes.facebookIcon, 17);
        sViewsWithIds.put(IdRes.loginWithFacebook, 18);
        sViewsWithIds.put(IdRes.changePhotoOrTryAgain, 19);
        sViewsWithIds.put(IdRes.userimage, 20);
        sViewsWithIds.put(IdRes.dummyTitle, 21);
        sViewsWithIds.put(IdRes.progressBarForImageUpload, 22);
        sViewsWithIds.put(IdRes.normeno_account_partial_bits_ll, 23);
        sViewsWithIds.put(IdRes.imageButton, 24);
        sViewsWithIds.put(IdRes.bits, 25);
    }

    /**
     * Starts fully set, so the binding reports pending bindings until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public UploadImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the highest slot, 25 for IdRes.bits, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private UploadImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order, so the indices jump around;
        // for example, the first argument, bitsLabel, reads slot 25.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (com.normeno.account.ui.CircleProgressBar) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (com.normeno.account.ui.RoundCornerImageInExistingUser) bindings[20]
            );
        // Both tagged views have their binding tags cleared once lookup is done, leaving their
        // tags free for other use.
        this.contentLayout.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so a single executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports true for every id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * No observable fields are registered, since the local field count is 0, so no field change
     * ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
