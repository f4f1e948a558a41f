/*
 * Abstract data-binding base for the fill-in-the-gaps-with-sound fragment layout, exposing a title
 * TextView and two RecyclerViews for the given words and the inputs. Subclasses such as
 * GivenWordInputListBinding supply the views through the protected constructor. The static inflate
 * methods let the data-binding library create the subclass it maps to this layout.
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

public abstract class FillInTheGapsSoundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView givenWordList;

  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is passed straight
   * to ViewDataBinding, and the subclass shown passes 0.
   */
  protected FillInTheGapsSoundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView givenWordList, RecyclerView inputList, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givenWordList = givenWordList;
    this.inputList = inputList;
    this.titleView = titleView;
  }

  @NonNull
  public static FillInTheGapsSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillInTheGapsSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillInTheGapsSoundFragmentBinding>inflateInternal(inflater, LayoutIds.fill_in_the_gaps_with_sound_fragment, root, attachToRoot, component);
  }
}
