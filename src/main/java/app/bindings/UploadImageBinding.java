/*
 * Exposes twenty-six views of the image upload layout as final public fields. These include the
 * camera and gallery choices, the bits reward row, the Facebook connect row, a progress indicator
 * and the user image. Both inflate overloads pass
 * LayoutResources.normeno_accoount_fragment_upload_image to ViewDataBinding.inflateInternal and
 * cast its result to this type. UploadImageBindingImpl resolves each view and hands it to the
 * protected constructor. The layout declares no variables, so the fields are how callers reach its
 * views.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;
import com.normeno.account.ui.CircleProgressBar;
import com.normeno.account.ui.RoundCornerImageInExistingUser;

/**
 * Binding for LayoutResources.normeno_accoount_fragment_upload_image. All view fields are final and
 * set once in the constructor; a view absent from the inflated layout stays null.
 */
public abstract class UploadImageBinding extends ViewDataBinding {
  /**
   * Filled from the view with id IdRes.bits, slot 25 of the bindings array.
   */
  public final AppCompatTextView bitsLabel;

  public final TextView bitsAmountView;

  public final ImageView bitsIconView;

  /**
   * A ConstraintLayout container rather than a button, filled from IdRes.camera, slot 7.
   */
  public final ConstraintLayout cameraButton;

  public final ImageView cameraImageView;

  public final TextView cameraTextView;

  public final TextView changePhotoOrTryAgainText;

  public final ConstraintLayout connectWithFbLayout;

  public final TextView dummyTitleView;

  public final ConstraintLayout earnBitsLayout;

  /**
   * The only view besides the root that is not looked up by id: it fills slot 1 through its
   * binding tag.
   */
  public final ConstraintLayout contentLayout;

  public final TextView earnBitsTextView;

  public final ImageView facebookIconView;

  public final View fbDividerView;

  public final ConstraintLayout galleryLayout;

  public final ImageView galleryImageView;

  public final TextView galleryTextView;

  /**
   * Typed as plain View; filled from IdRes.guideline, slot 3.
   */
  public final View guidelineView;

  public final ImageButton imageButtonView;

  /**
   * Filled from IdRes.imgUploadFailed, slot 2.
   */
  public final TextView uploadFailedView;

  public final TextView loginWithFacebookView;

  /**
   * Root of the inflated layout, slot 0. A layout whose root is not a MotionLayout would fail the
   * constructor's cast.
   */
  public final MotionLayout motionLayout;

  public final TextView orTextView;

  /**
   * Filled from IdRes.progressBarForImageUpload, slot 22.
   */
  public final CircleProgressBar progressBarView;

  /**
   * Filled from IdRes.normeno_account_partial_bits_ll, slot 23.
   */
  public final LinearLayout bitsLayout;

  /**
   * Filled from IdRes.userimage, slot 20.
   */
  public final RoundCornerImageInExistingUser userImageView;

  /**
   * Views are matched to fields by argument position, and UploadImageBindingImpl must keep this
   * order. Many arguments share a type, so a swap would still compile.
   */
  protected UploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bitsLabel, TextView bitsAmountView, ImageView bitsIconView,
      ConstraintLayout cameraButton, ImageView cameraImageView, TextView cameraTextView,
      TextView changePhotoOrTryAgainText, ConstraintLayout connectWithFbLayout,
      TextView dummyTitleView, ConstraintLayout earnBitsLayout, ConstraintLayout contentLayout,
      TextView earnBitsTextView, ImageView facebookIconView, View fbDividerView,
      ConstraintLayout galleryLayout, ImageView galleryImageView, TextView galleryTextView,
      View guidelineView, ImageButton imageButtonView, TextView uploadFailedView,
      TextView loginWithFacebookView, MotionLayout motionLayout, TextView orTextView,
      CircleProgressBar progressBarView, LinearLayout bitsLayout,
      RoundCornerImageInExistingUser userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitsLabel = bitsLabel;
    this.bitsAmountView = bitsAmountView;
    this.bitsIconView = bitsIconView;
    this.cameraButton = cameraButton;
    this.cameraImageView = cameraImageView;
    this.cameraTextView = cameraTextView;
    this.changePhotoOrTryAgainText = changePhotoOrTryAgainText;
    this.connectWithFbLayout = connectWithFbLayout;
    this.dummyTitleView = dummyTitleView;
    this.earnBitsLayout = earnBitsLayout;
    this.contentLayout = contentLayout;
    this.earnBitsTextView = earnBitsTextView;
    this.facebookIconView = facebookIconView;
    this.fbDividerView = fbDividerView;
    this.galleryLayout = galleryLayout;
    this.galleryImageView = galleryImageView;
    this.galleryTextView = galleryTextView;
    this.guidelineView = guidelineView;
    this.imageButtonView = imageButtonView;
    this.uploadFailedView = uploadFailedView;
    this.loginWithFacebookView = loginWithFacebookView;
    this.motionLayout = motionLayout;
    this.orTextView = orTextView;
    this.progressBarView = progressBarView;
    this.bitsLayout = bitsLayout;
    this.userImageView = userImageView;
  }

  public static UploadImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
    // root as part of inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The parent view that the inflated view will be attached to.
   * @param attachToRoot Whether the inflated view should be attached to the root.
   * @param component The DataBindingComponent you want to use.
   * @return The inflated binding.
   */
  @Deprecated
  public static UploadImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (UploadImageBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.normeno_accoount_fragment_upload_image, root, attachToRoot, component);
  }
}
