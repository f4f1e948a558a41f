/*
 * Holds the title and subtitle text views of one goal-choice item. inflate builds the concrete
 * binding for the pick_a_goal_item layout, and the constructor stores both views.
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

public abstract class PickAGoalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView goalSubtitle;

  /**
   * Title comes before subtitle, and both are TextViews, so swapped arguments would still compile.
   */
  protected PickAGoalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goalTitle, TextView goalSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalTitle = goalTitle;
    this.goalSubtitle = goalSubtitle;
  }

  @NonNull
  public static PickAGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickAGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<PickAGoalItemBinding>inflateInternal(inflater, LayoutIds.pick_a_goal_item, root, attachToRoot, component);
  }
}
