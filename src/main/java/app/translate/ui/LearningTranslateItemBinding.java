/*
 * Declares typed view handles for the learning-translate item layout and the static entry points
 * that inflate it through the data binding library. Each inflate call goes through
 * ViewDataBinding.inflateInternal. That call inflates ResourceLayouts.learning_translate_item_view
 * and returns the binding object the library creates for it, whose constructor fills the final
 * view fields. Callers then read the views straight from those public fields; no binding variables
 * are declared.
 */
package app.translate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceLayouts;

public abstract class LearningTranslateItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ImageView iconMagicTranslation;

  @NonNull
  public final TextView magicTranslateSub;

  @NonNull
  public final TextView magicTranslateTitle;

  @NonNull
  public final View magicTranslationClickView;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView rightArrowMagicTranslate;

  @NonNull
  public final Group setupGroup;

  @NonNull
  public final TextView setupText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final View translateClickView;

  @NonNull
  public final ImageView translateIcon;

  @NonNull
  public final TextView translateSubtitle;

  @NonNull
  public final TextView translateTextView;

  /**
   * Stores each view handed in by the concrete subclass, which takes them from its mapped view
   * array. The first three arguments go unchanged to ViewDataBinding, with _localFieldCount giving
   * how many observable fields the binding tracks.
   */
  protected LearningTranslateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, View dividerBottom, View dividerMiddle, ImageView iconMagicTranslation,
      TextView magicTranslateSub, TextView magicTranslateTitle, View magicTranslationClickView,
      TextView rightArrow, TextView rightArrowMagicTranslate, Group setupGroup, TextView setupText,
      TextView sourceText, TextView targetText, View translateClickView, ImageView translateIcon,
      TextView translateSubtitle, TextView translateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.iconMagicTranslation = iconMagicTranslation;
    this.magicTranslateSub = magicTranslateSub;
    this.magicTranslateTitle = magicTranslateTitle;
    this.magicTranslationClickView = magicTranslationClickView;
    this.rightArrow = rightArrow;
    this.rightArrowMagicTranslate = rightArrowMagicTranslate;
    this.setupGroup = setupGroup;
    this.setupText = setupText;
    this.sourceText = sourceText;
    this.targetText = targetText;
    this.translateClickView = translateClickView;
    this.translateIcon = translateIcon;
    this.translateSubtitle = translateSubtitle;
    this.translateTextView = translateTextView;
  }

  /**
   * Uses the library's default DataBindingComponent so callers need not supply one. attachToParent
   * is passed through, and the inflated root is added to parent only when it is true.
   */
  @NonNull
  public static LearningTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast expects the binding built for this layout to be a LearningTranslateItemBinding
    // subclass, such as LearningTranslateItemBindingImpl; any other mapping fails here with
    // ClassCastException.
    return (LearningTranslateItemBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceLayouts.learning_translate_item_view, parent, attachToParent, component);
  }
}
