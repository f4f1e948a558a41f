/*
 * Abstract data-binding holder for a screen with two recycler views, one for words and one for
 * options, plus a title text and a guideline. A generated subclass passes these views to the
 * protected constructor, which stores them once. The static inflate overloads route through
 * ViewDataBinding.inflateInternal with the learn_multiple_word layout, and the three-argument form
 * supplies the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class LearnMultipleWordBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final TextView titleText;

  protected LearnMultipleWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RecyclerView optionsList, RecyclerView wordsList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.optionsList = optionsList;
    this.wordsList = wordsList;
    this.titleText = titleText;
  }

  @NonNull
  public static LearnMultipleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnMultipleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which generated subclass inflateInternal builds, so the cast succeeds
    // only if that subclass extends this type.
    return (LearnMultipleWordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.learn_multiple_word, parent, attachToParent, component);
  }
}
