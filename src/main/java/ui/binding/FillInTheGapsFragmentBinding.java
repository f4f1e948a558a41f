/*
 * Abstract data-binding holder for the fill_in_the_gaps_with_text_fragment layout, exposing two
 * RecyclerViews and a prompt TextView. A subclass passes the views in through the constructor. The
 * static inflate overloads inflate the layout through ViewDataBinding.inflateInternal and return
 * the binding created for it, attached to parent only when asked.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class FillInTheGapsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final TextView promptText;

  /**
   * References are stored in the order topList, inputList, promptText; a subclass must pass them
   * in that order.
   */
  protected FillInTheGapsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView topList, RecyclerView inputList, TextView promptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topList = topList;
    this.inputList = inputList;
    this.promptText = promptText;
  }

  @NonNull
  public static FillInTheGapsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent for callers that need no custom one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FillInTheGapsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The fixed layout id selects both the views inflated and the binding type returned; with
    // attachToParent false, parent only provides layout params and the caller adds the root
    // itself.
    return ViewDataBinding.<FillInTheGapsFragmentBinding>inflateInternal(inflater, LayoutIds.fill_in_the_gaps_with_text_fragment, parent, attachToParent, component);
  }
}
