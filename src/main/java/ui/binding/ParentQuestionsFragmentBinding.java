/*
 * Abstract binding that holds thirty-one views of one layout as public final fields. Among them
 * are a MotionLayout, a ViewPager2, a RecyclerView, four Guidelines, a Barrier, a Lottie animation
 * view and a custom loading indicator. The constructor assigns each argument to the field of the
 * same name once the ViewDataBinding base is set up. The inflate methods build the concrete
 * subclass from LayoutIds.parent_questions_fragment, always with a null parent and attachToRoot
 * false. The caller therefore adds the returned root to a hierarchy itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.RoundedCornerTextView;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class ParentQuestionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationPlaceholder;

  @NonNull
  public final RoundedCornerTextView answerBackground;

  @NonNull
  public final TextView backButton;

  /**
   * A Barrier positions itself at the edge of the views it references and draws nothing.
   */
  @NonNull
  public final Barrier barrierTopOfAnswerView;

  @NonNull
  public final View bottomOfAnswerView;

  @NonNull
  public final View clickBlocker;

  /**
   * A CheckedTextView, so besides its text it carries a checked state that code can toggle.
   */
  @NonNull
  public final CheckedTextView continueButton;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final View crystalView;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final View explanationBar;

  @NonNull
  public final TextView explanationDetail;

  @NonNull
  public final TextView explanationText;

  /**
   * Guidelines are invisible anchors for constraints and draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineButtonBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The implementation fills this from slot 0 of its mapped array, so this view is also the
   * binding's root.
   */
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final AVLoadingIndicatorView pulseIndicator;

  @NonNull
  public final RecyclerView questionCounterList;

  /**
   * The implementation fills this from the view registered under the id questionPager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final View solveBar;

  @NonNull
  public final TextView solveDetail;

  @NonNull
  public final TextView solveText;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final View topOfAnswerView;

  @NonNull
  public final View topOfButton;

  @NonNull
  public final TextView tryAgainText;

  /**
   * The thirty-one view parameters follow the three base arguments, and many share a type such as
   * TextView, View or Guideline. An argument passed in the wrong position still compiles and binds
   * the wrong view to a field, so subclasses must match this exact order.
   */
  protected ParentQuestionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationPlaceholder, RoundedCornerTextView answerBackground,
      TextView backButton, Barrier barrierTopOfAnswerView, View bottomOfAnswerView,
      View clickBlocker, CheckedTextView continueButton, TextView crystalCount,
      View crystalView, ImageView diamondIcon, View explanationBar, TextView explanationDetail,
      TextView explanationText, Guideline guidelineBottom, Guideline guidelineButtonBottom,
      Guideline guidelineEnd, Guideline guidelineStart, MotionLayout motionRoot,
      TextView progressText, AVLoadingIndicatorView pulseIndicator, RecyclerView questionCounterList,
      ViewPager2 pager, TextView resultTitle, View solveBar, TextView solveDetail,
      TextView solveText, TextView streakText, View toolbarBackground, View topOfAnswerView,
      View topOfButton, TextView tryAgainText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationPlaceholder = animationPlaceholder;
    this.answerBackground = answerBackground;
    this.backButton = backButton;
    this.barrierTopOfAnswerView = barrierTopOfAnswerView;
    this.bottomOfAnswerView = bottomOfAnswerView;
    this.clickBlocker = clickBlocker;
    this.continueButton = continueButton;
    this.crystalCount = crystalCount;
    this.crystalView = crystalView;
    this.diamondIcon = diamondIcon;
    this.explanationBar = explanationBar;
    this.explanationDetail = explanationDetail;
    this.explanationText = explanationText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineButtonBottom = guidelineButtonBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.motionRoot = motionRoot;
    this.progressText = progressText;
    this.pulseIndicator = pulseIndicator;
    this.questionCounterList = questionCounterList;
    this.pager = pager;
    this.resultTitle = resultTitle;
    this.solveBar = solveBar;
    this.solveDetail = solveDetail;
    this.solveText = solveText;
    this.streakText = streakText;
    this.toolbarBackground = toolbarBackground;
    this.topOfAnswerView = topOfAnswerView;
    this.topOfButton = topOfButton;
    this.tryAgainText = tryAgainText;
  }

  @NonNull
  public static ParentQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, and the two-argument overload does the
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParentQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and the root
    // element's layout attributes get no parent to produce layout params from.
    return ViewDataBinding.<ParentQuestionsFragmentBinding>inflateInternal(inflater, LayoutIds.parent_questions_fragment, null, false, component);
  }
}
