/*
 * Abstract data-binding holder for learning_select_lang_row, exposing an AppCompatImageView icon,
 * a ConstraintLayout Guideline and name and code TextViews. A subclass passes the looked-up views
 * to the constructor. The inflate overloads delegate to ViewDataBinding.inflateInternal with the
 * default or a given component.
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

public abstract class SelectLangRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  /**
   * A Guideline draws nothing; moving it in code moves every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  /**
   * Arguments are stored in this order; nameText and codeText share a type, so swapping them still
   * compiles.
   */
  protected SelectLangRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, Guideline guideline, TextView nameText, TextView codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.guideline = guideline;
    this.nameText = nameText;
    this.codeText = codeText;
  }

  @NonNull
  public static SelectLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent for callers that need no custom one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only provides layout params and the caller must add the
    // returned root itself.
    return ViewDataBinding.<SelectLangRowBinding>inflateInternal(inflater, LayoutIds.learning_select_lang_row, parent, attachToParent, component);
  }
}
