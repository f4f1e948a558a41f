/*
 * Abstract data-binding holder for the learning language selector bottom sheet, exposing its
 * language RecyclerView, title and subtitle. The static inflate methods inflate that layout and
 * return the matching concrete subclass through ViewDataBinding.inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class LanguageSelectorBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is subtitleText, languageList, titleText. The two TextViews share a type, so
   * swapping them still compiles.
   */
  protected LanguageSelectorBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitleText, RecyclerView languageList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageList = languageList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static LanguageSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageSelectorBottomSheetBinding>inflateInternal(inflater, LayoutIds.learning_language_selector_bottomsheet, root, attachToRoot, component);
  }
}
