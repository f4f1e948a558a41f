/*
 * Abstract holder for the eleven views of the continuing spoken English item layout,
 * LayoutIds.continuing_spoken_english_item_v2, exposed as public final fields. The protected
 * constructor stores the views a subclass passes in. The inflate overloads hand inflation to
 * ViewDataBinding.inflateInternal, and the three-argument one first supplies the default binding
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

public abstract class SpokenEnglishItemBinding extends ViewDataBinding {
  @NonNull
  public final View clickToContinueOrStart;

  @NonNull
  public final View clickToViewAll;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guide33;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView someTopic;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleTv;

  /**
   * Six parameters are TextView and three are plain View, so a caller that reorders them still
   * compiles but fills fields with the wrong views. Subclasses must keep this exact order.
   */
  protected SpokenEnglishItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View clickToContinueOrStart, @NonNull View clickToViewAll, @NonNull View divider,
      @NonNull Guideline guide33, @NonNull TextView headerTv, @NonNull AppCompatImageView imageIv,
      @NonNull TextView rightArrow, @NonNull TextView someTopic, @NonNull TextView startBtn,
      @NonNull TextView subTitle, @NonNull TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickToContinueOrStart = clickToContinueOrStart;
    this.clickToViewAll = clickToViewAll;
    this.divider = divider;
    this.guide33 = guide33;
    this.headerTv = headerTv;
    this.imageIv = imageIv;
    this.rightArrow = rightArrow;
    this.someTopic = someTopic;
    this.startBtn = startBtn;
    this.subTitle = subTitle;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SpokenEnglishItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpokenEnglishItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike some sibling bindings, root is declared @NonNull in these overloads, so callers are
    // expected to supply a parent even when attachToRoot is false.
    return ViewDataBinding.<SpokenEnglishItemBinding>inflateInternal(inflater, LayoutIds.continuing_spoken_english_item_v2, root, attachToRoot, component);
  }
}
