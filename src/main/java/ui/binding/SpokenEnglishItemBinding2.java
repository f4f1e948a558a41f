/*
 * Abstract binding for an item layout that holds a ConstraintLayout, a divider View, an ImageView,
 * a LinearLayout and five TextViews as final fields, set by the protected constructor. The static
 * inflate methods build it from LayoutIds.spoken_english_item. The three-argument form gives
 * DataBindingUtil's default component to the deprecated four-argument form, which hands the layout
 * id, parent and attach flag to inflateInternal and returns the concrete subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SpokenEnglishItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * The five TextView parameters are not contiguous: iconView and containerLayout sit between
   * secondText and thirdText. A subclass must pass its views in exactly this order, since a swap
   * among the TextViews still compiles.
   */
  protected SpokenEnglishItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mRoot, View dividerView, TextView firstText, TextView secondText,
      ImageView iconView, LinearLayout containerLayout, TextView thirdText, TextView fourthText,
      TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public static SpokenEnglishItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, and the overload below performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpokenEnglishItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params for the
    // inflated view and does not receive it as a child.
    return ViewDataBinding.<SpokenEnglishItemBinding2>inflateInternal(inflater, LayoutIds.spoken_english_item, root, attachToRoot, component);
  }

}
