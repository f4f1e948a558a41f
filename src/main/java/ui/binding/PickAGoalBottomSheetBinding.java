/*
 * Abstract data-binding holder for fragment_pick_a_goal_bottom_sheet, exposing title, subtitle,
 * description, goal-label and footer TextViews, an option RecyclerView and four ViewStubProxy
 * fields. A subclass passes every reference in through the constructor. Both inflate overloads
 * take no parent: they pass null and false to ViewDataBinding.inflateInternal, so the root is
 * never attached and gets no layout params from a container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class PickAGoalBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView goalLabel;

  /**
   * ViewStubProxy wraps a ViewStub whose layout is inflated only on demand; until then its view
   * and binding are null, so callers check isInflated before using them.
   */
  @NonNull
  public final ViewStubProxy firstStub;

  @NonNull
  public final ViewStubProxy secondStub;

  @NonNull
  public final ViewStubProxy thirdStub;

  @NonNull
  public final ViewStubProxy fourthStub;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments are stored in this exact order; the four stubs share a type, so swapping them in a
   * subclass would still compile but bind the wrong stubs.
   */
  protected PickAGoalBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView descriptionText, RecyclerView optionList,
      TextView goalLabel, ViewStubProxy firstStub, ViewStubProxy secondStub,
      ViewStubProxy thirdStub, ViewStubProxy fourthStub, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.optionList = optionList;
    this.goalLabel = goalLabel;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fourthStub = fourthStub;
    this.footerText = footerText;
  }

  @NonNull
  public static PickAGoalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default DataBindingComponent for callers that need no custom one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickAGoalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attach to false, so the caller must place the returned root in
    // its container itself.
    return ViewDataBinding.<PickAGoalBottomSheetBinding>inflateInternal(inflater, LayoutIds.fragment_pick_a_goal_bottom_sheet, null, false, component);
  }
}
