/*
 * Declares typed view handles for the translate item layout and inflates it through the data
 * binding library. The inflate overloads call ViewDataBinding.inflateInternal on
 * ResourceLayouts.translate_item_view. The concrete subclass created for that layout passes the
 * ten views to the protected constructor.
 */
package app.translate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceLayouts;

public abstract class TranslateItemViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View btnTranslate;

  @NonNull
  public final TextView magicTranslate;

  @NonNull
  public final ConstraintLayout magicTranslateBtn;

  @NonNull
  public final TextView magicTranslateSub;

  @NonNull
  public final TextView magicTranslateTv;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView translateTv;

  /**
   * Keeps the views in the order the subclass passes them. The first three arguments go to
   * ViewDataBinding, with _localFieldCount giving the number of observable fields tracked.
   */
  protected TranslateItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, View btnTranslate, TextView magicTranslate,
      ConstraintLayout magicTranslateBtn, TextView magicTranslateSub, TextView magicTranslateTv,
      ImageView placeHolder, TextView sourceText, TextView targetText, TextView translateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.btnTranslate = btnTranslate;
    this.magicTranslate = magicTranslate;
    this.magicTranslateBtn = magicTranslateBtn;
    this.magicTranslateSub = magicTranslateSub;
    this.magicTranslateTv = magicTranslateTv;
    this.placeHolder = placeHolder;
    this.sourceText = sourceText;
    this.targetText = targetText;
    this.translateTv = translateTv;
  }

  @NonNull
  public static TranslateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the library's default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The returned binding is cast to this type; attachToParent decides whether the inflated root
    // is added to parent.
    return (TranslateItemViewBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceLayouts.translate_item_view, parent, attachToParent, component);
  }
}
