/*
 * Holds references to a daily-goal statistics view: a title, seven progress views, six numbered
 * labels and four status labels. Nothing here sets values. Callers reach the views through these
 * public fields after inflate creates the concrete binding for the daily_goal_stat_view layout.
 * The constructor stores each argument in the field of the same name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.DailyGoalProgress;

public abstract class DailyGoalStatViewBinding extends ViewDataBinding {
  public final TextView dailyGoalTitle;

  public final DailyGoalProgress firstProgress;

  public final TextView firstLabel;

  public final DailyGoalProgress secondProgress;

  public final TextView secondLabel;

  public final DailyGoalProgress thirdProgress;

  public final TextView thirdLabel;

  public final DailyGoalProgress fourthProgress;

  public final TextView fourthLabel;

  public final DailyGoalProgress fifthProgress;

  public final TextView fifthLabel;

  public final DailyGoalProgress sixthProgress;

  public final TextView sixthLabel;

  /**
   * Unlike the first six progress views, this one has no numbered label field named after it.
   */
  public final DailyGoalProgress seventhProgress;

  public final TextView statusLabel1;

  public final TextView statusLabel2;

  public final TextView statusLabel3;

  public final TextView statusLabel4;

  /**
   * Parameters arrive in the order the fields are declared. Many share the TextView or progress
   * type, so a subclass that swaps two of them still compiles but wires the wrong views.
   */
  protected DailyGoalStatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailyGoalTitle, DailyGoalProgress firstProgress, TextView firstLabel,
      DailyGoalProgress secondProgress, TextView secondLabel, DailyGoalProgress thirdProgress,
      TextView thirdLabel, DailyGoalProgress fourthProgress, TextView fourthLabel,
      DailyGoalProgress fifthProgress, TextView fifthLabel, DailyGoalProgress sixthProgress,
      TextView sixthLabel, DailyGoalProgress seventhProgress, TextView statusLabel1,
      TextView statusLabel2, TextView statusLabel3, TextView statusLabel4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyGoalTitle = dailyGoalTitle;
    this.firstProgress = firstProgress;
    this.firstLabel = firstLabel;
    this.secondProgress = secondProgress;
    this.secondLabel = secondLabel;
    this.thirdProgress = thirdProgress;
    this.thirdLabel = thirdLabel;
    this.fourthProgress = fourthProgress;
    this.fourthLabel = fourthLabel;
    this.fifthProgress = fifthProgress;
    this.fifthLabel = fifthLabel;
    this.sixthProgress = sixthProgress;
    this.sixthLabel = sixthLabel;
    this.seventhProgress = seventhProgress;
    this.statusLabel1 = statusLabel1;
    this.statusLabel2 = statusLabel2;
    this.statusLabel3 = statusLabel3;
    this.statusLabel4 = statusLabel4;
  }

  public static DailyGoalStatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyGoalStatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates daily_goal_stat_view and returns the concrete binding the framework builds for it,
    // typed as this class.
    return ViewDataBinding.<DailyGoalStatViewBinding>inflateInternal(inflater, LayoutIds.daily_goal_stat_view, root, attachToRoot, component);
  }
}
