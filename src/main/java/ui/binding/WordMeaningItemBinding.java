/*
 * Abstract holder for a word meaning item's divider and text view, reached through inflate, which
 * delegates to ViewDataBinding.inflateInternal with LayoutIds.word_meaning_item. The constructor
 * stores the two views a subclass passes. divider comes first, so a subclass must pass the View
 * before the TextView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class WordMeaningItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textWithMeaningText;

  protected WordMeaningItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View divider, @NonNull TextView textWithMeaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textWithMeaningText = textWithMeaningText;
  }

  @NonNull
  public static WordMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordMeaningItemBinding>inflateInternal(inflater, LayoutIds.word_meaning_item, root, attachToRoot, component);
  }
}
