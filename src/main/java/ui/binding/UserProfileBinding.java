/*
 * Abstract data binding base for a user profile layout. It holds the profile's texts and images,
 * upgrade controls, a progress bar, a content container, a nested header toolbar binding and six
 * view stubs. Each stub is wrapped in a ViewStubProxy, so its real view exists only after it is
 * inflated. The base inflates the whole layout through the data binding library, and a concrete
 * subclass fills every field through the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.ProfileUpgradeButton;
import normeno.learning.presentation.ui.components.RoundedCornerTextView;

public abstract class UserProfileBinding extends ViewDataBinding {
  /**
   * ViewStubProxy wraps a stub that may not be inflated yet; getRoot and getBinding stay null
   * until it is, so check isInflated first.
   */
  @NonNull
  public final ViewStubProxy profileStub;

  @NonNull
  public final RoundedCornerTextView upgradeBadge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProfileUpgradeButton upgradeButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView levelText;

  /**
   * A child binding for an included toolbar layout, reached through its own fields rather than as
   * a view.
   */
  @NonNull
  public final LearningCommonToolbarV2Binding headerSection;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapeableImageView frameImage;

  @NonNull
  public final ShapeableImageView fff;

  /**
   * Like the profile stub, the five stat stubs are proxies; inflating one replaces its ViewStub in
   * the view hierarchy.
   */
  @NonNull
  public final ViewStubProxy statStubOne;

  @NonNull
  public final ViewStubProxy statStubTwo;

  @NonNull
  public final ViewStubProxy statStubThree;

  @NonNull
  public final ViewStubProxy statStubFour;

  @NonNull
  public final ViewStubProxy statStubFive;

  @NonNull
  public final ShapeableImageView editAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerText;

  /**
   * The header binding and the stubs are interleaved among plain views in the parameter list.
   * Same-typed arguments, such as the five stat stubs, must not be swapped, because the compiler
   * cannot catch it.
   */
  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy profileStub, RoundedCornerTextView upgradeBadge, TextView nameText,
      ProfileUpgradeButton upgradeButton, TextView emailText, TextView levelText,
      LearningCommonToolbarV2Binding headerSection, ShapeableImageView avatarImage,
      ImageView coverImage, ShapeableImageView frameImage, ShapeableImageView fff,
      ViewStubProxy statStubOne, ViewStubProxy statStubTwo, ViewStubProxy statStubThree,
      ViewStubProxy statStubFour, ViewStubProxy statStubFive, ShapeableImageView editAvatar,
      ProgressBar progressBar, LinearLayout contentLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileStub = profileStub;
    this.upgradeBadge = upgradeBadge;
    this.nameText = nameText;
    this.upgradeButton = upgradeButton;
    this.emailText = emailText;
    this.levelText = levelText;
    this.headerSection = headerSection;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.frameImage = frameImage;
    this.fff = fff;
    this.statStubOne = statStubOne;
    this.statStubTwo = statStubTwo;
    this.statStubThree = statStubThree;
    this.statStubFour = statStubFour;
    this.statStubFive = statStubFive;
    this.editAvatar = editAvatar;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to the app-wide one, which is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the profile layout and casts the library-chosen binding to this type. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, LayoutIds.fragment_user_profile, root, attachToRoot, component);
  }
}
