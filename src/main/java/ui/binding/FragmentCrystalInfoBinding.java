/*
 * Exposes twenty-five views of one inflated layout as public final fields, so screen code can
 * reach them without lookups. The views include text views, images, groups, dividers, a guideline
 * and a Lottie animation view. The short inflate supplies the default binding component and defers
 * to the long one, which passes the layout id to the library's inflateInternal and returns the
 * binding built there.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentCrystalInfoBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View highlightView;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footnoteText;

  protected FragmentCrystalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, Group contentGroup, ImageView iconImage, LottieAnimationView animationView,
      View backgroundView, TextView titleText, TextView subtitleText, TextView descriptionText,
      TextView valueText, TextView labelText, TextView infoText, TextView footerText,
      View separatorOne, View separatorTwo, View separatorThree, Guideline guideline,
      View highlightView, Group detailsGroup, ImageView badgeImage, TextView badgeText,
      TextView bottomText, TextView actionText, Group actionGroup, View bottomDivider,
      TextView footnoteText) {
    // The parent constructor takes the binding component, the root view and the count of observed
    // local fields. The views are then stored in parameter order, so a subclass has to pass them
    // in exactly this order. Many neighbouring parameters share a type such as TextView or View,
    // so a swap would compile and quietly put the wrong view in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.contentGroup = contentGroup;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.backgroundView = backgroundView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.guideline = guideline;
    this.highlightView = highlightView;
    this.detailsGroup = detailsGroup;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.bottomText = bottomText;
    this.actionText = actionText;
    this.actionGroup = actionGroup;
    this.bottomDivider = bottomDivider;
    this.footnoteText = footnoteText;
  }

  @NonNull
  public static FragmentCrystalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set for the whole app, which may
    // be null. The long overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrystalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated view is added to root. The cast
    // is fixed by the type argument, so this layout id has to map to a subclass of this class.
    return ViewDataBinding.<FragmentCrystalInfoBinding>inflateInternal(inflater, LayoutIds.fragment_crystal_info, root, attachToRoot, component);
  }
}
