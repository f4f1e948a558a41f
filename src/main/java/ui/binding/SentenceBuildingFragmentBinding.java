/*
 * Holds the views of the sentence building fragment layout: two RecyclerViews, a FlexboxLayout, a
 * GivenSentenceView and a title. Instances come from inflate, which resolves to
 * ViewDataBinding.inflateInternal with LayoutIds.learn_sentence_building_fragment. The root
 * argument is @Nullable, so the layout can be inflated without a parent.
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
import com.google.android.flexbox.FlexboxLayout;
import normeno.learning.presentation.ui.components.GivenSentenceView;

public abstract class SentenceBuildingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView outputList;

  @NonNull
  public final GivenSentenceView givenSentenceView;

  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout wordFlexbox;

  /**
   * inputList and outputList share a type. Passing them in the other order compiles but swaps the
   * two lists.
   */
  protected SentenceBuildingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull FlexboxLayout wordFlexbox,
      @NonNull GivenSentenceView givenSentenceView, @NonNull RecyclerView inputList,
      @NonNull RecyclerView outputList, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordFlexbox = wordFlexbox;
    this.givenSentenceView = givenSentenceView;
    this.inputList = inputList;
    this.outputList = outputList;
    this.titleText = titleText;
  }

  @NonNull
  public static SentenceBuildingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceBuildingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the object returned is the binding the
    // library associates with this layout id.
    return ViewDataBinding.<SentenceBuildingFragmentBinding>inflateInternal(inflater, LayoutIds.learn_sentence_building_fragment, root, attachToRoot, component);
  }
}
