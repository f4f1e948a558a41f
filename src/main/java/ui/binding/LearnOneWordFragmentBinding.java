/*
 * Abstract data-binding base for the learn-one-word fragment layout, holding a RecyclerView of
 * options plus title and details TextViews. It can only be inflated detached, because neither
 * inflate overload takes a parent, so the caller attaches getRoot() itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class LearnOneWordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailsView;

  protected LearnOneWordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionList, TextView titleView, TextView detailsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionList = optionList;
    this.titleView = titleView;
    this.detailsView = detailsView;
  }

  @NonNull
  public static LearnOneWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the global default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnOneWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<LearnOneWordFragmentBinding>inflateInternal(inflater, LayoutIds.learn_one_word_fragment, null, false, component);
  }
}
