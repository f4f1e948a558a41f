/*
 * Keeps the views of one list item as public final fields: three dividers, a guideline, a title,
 * an icon and five further texts. The constructor stores what a subclass passes, and the two
 * inflate methods build the binding from the layout id, with the short one supplying the default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LetsStartSpokenEnglishItemV2Binding extends ViewDataBinding {
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  protected LetsStartSpokenEnglishItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View firstDivider, View secondDivider, View thirdDivider,
      Guideline guideline, TextView titleText, AppCompatImageView iconImage, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive) {
    // After the parent constructor, the eleven views are stored in parameter order. The five texts
    // share a type, so a subclass has to keep that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.guideline = guideline;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @NonNull
  public static LetsStartSpokenEnglishItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LetsStartSpokenEnglishItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, returns the binding the library builds, and attaches the view to root
    // only when attachToRoot is true and root is not null.
    return ViewDataBinding.<LetsStartSpokenEnglishItemV2Binding>inflateInternal(inflater, LayoutIds.lets_start_spoken_english_item_v2, root, attachToRoot, component);
  }
}
