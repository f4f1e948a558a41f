/*
 * Abstract data-binding holder for a selectable word item whose root is a
 * CheckableConstraintLayout holding a speaker icon and a text view. The inflate overloads inflate
 * the learn_multiple_word_item layout through ViewDataBinding.inflateInternal; the three-argument
 * one fills in DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.CheckableConstraintLayout;

public abstract class LearnMultipleWordItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckableConstraintLayout root;

  @NonNull
  public final TextView speakerIcon;

  @NonNull
  public final TextView text;

  /**
   * Argument order is root, speakerIcon, text. The two TextViews share a type, so swapping them
   * still compiles.
   */
  protected LearnMultipleWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableConstraintLayout root, TextView speakerIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.speakerIcon = speakerIcon;
    this.text = text;
  }

  @NonNull
  public static LearnMultipleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnMultipleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LearnMultipleWordItemBinding>inflateInternal(inflater, LayoutIds.learn_multiple_word_item, root, attachToRoot, component);
  }
}
