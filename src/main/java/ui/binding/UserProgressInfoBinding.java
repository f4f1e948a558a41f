/*
 * Holds the views of a user progress panel: two dividers, three icons, a constraint layout
 * container and five text views for skill level, current level and current XP. There is no inflate
 * method here. Instances come from a subclass constructor such as UserProgressInfoBindingImpl,
 * which receives the views found in the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserProgressInfoBinding extends ViewDataBinding {
  public final View divider1;

  public final View divider2;

  public final ImageView ivUserScore;

  public final ImageView ivUsersCurrentLevel;

  public final ImageView ivUsersCurrentXP;

  public final ConstraintLayout onBoardingLayout;

  public final TextView tvUserSkillLevel;

  public final TextView tvUserSkillLevel1;

  public final TextView tvUsersCurrentLevel;

  public final TextView tvUsersCurrentLevel1;

  public final TextView tvUsersCurrentXP;

  /**
   * Arguments follow field order, which is alphabetical. Pairs whose names differ only by a
   * trailing 1 share a type, so swapping them compiles but wires the wrong views.
   */
  protected UserProgressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, ImageView ivUserScore, ImageView ivUsersCurrentLevel,
      ImageView ivUsersCurrentXP, ConstraintLayout onBoardingLayout, TextView tvUserSkillLevel,
      TextView tvUserSkillLevel1, TextView tvUsersCurrentLevel, TextView tvUsersCurrentLevel1,
      TextView tvUsersCurrentXP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivUserScore = ivUserScore;
    this.ivUsersCurrentLevel = ivUsersCurrentLevel;
    this.ivUsersCurrentXP = ivUsersCurrentXP;
    this.onBoardingLayout = onBoardingLayout;
    this.tvUserSkillLevel = tvUserSkillLevel;
    this.tvUserSkillLevel1 = tvUserSkillLevel1;
    this.tvUsersCurrentLevel = tvUsersCurrentLevel;
    this.tvUsersCurrentLevel1 = tvUsersCurrentLevel1;
    this.tvUsersCurrentXP = tvUsersCurrentXP;
  }
}
