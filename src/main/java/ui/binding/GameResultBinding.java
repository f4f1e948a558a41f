/*
 * Holds typed references to eleven views of a game result screen as public final fields, which the
 * constructor sets once. The class is abstract and declares no inflate or bind method, so a
 * subclass must look the views up and pass them in. The binding component, root and local field
 * count go unchanged to the ViewDataBinding constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.arrow_animation.ArrowAnimationView;
import normeno.learning.presentation.ui.components.game_progress.GameProgressImageView;
import normeno.learning.presentation.ui.components.game_progress.NextLevelPopUp;

public abstract class GameResultBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ArrowAnimationView arrowAnimation;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout gameBase;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final GameProgressImageView progressImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView currentChapterButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NextLevelPopUp nextLevelPopUp;

  @NonNull
  public final View mapContent;

  /**
   * Several parameters share a type: background, overlay, divider and mapContent are all View. Passing
   * two of them in the wrong order compiles but wires the wrong views.
   */
  protected GameResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ArrowAnimationView arrowAnimation, View overlay,
      ConstraintLayout gameBase, ConstraintLayout buttonLayout,
      GameProgressImageView progressImage, View divider, AppCompatImageView currentChapterButton,
      ScrollView scrollView, NextLevelPopUp nextLevelPopUp, View mapContent) {
    // Java requires the superclass to be built before any field is assigned. The local field count
    // tells ViewDataBinding how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.arrowAnimation = arrowAnimation;
    this.overlay = overlay;
    this.gameBase = gameBase;
    this.buttonLayout = buttonLayout;
    this.progressImage = progressImage;
    this.divider = divider;
    this.currentChapterButton = currentChapterButton;
    this.scrollView = scrollView;
    this.nextLevelPopUp = nextLevelPopUp;
    this.mapContent = mapContent;
  }
}
