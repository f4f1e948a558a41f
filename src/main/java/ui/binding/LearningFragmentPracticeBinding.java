/*
 * Gives typed access to the views of a practice screen: title and subtitle texts, a word and its
 * pronunciation, a question, a RecyclerView of choices, and buttons for back, save, restart and
 * next. It also holds a completion view with a Lottie thumbs-up animation. The included toolbar is
 * held as its own binding rather than as a view. Instances are built through the two inflate
 * methods, with the short one supplying the default binding component to the long one, which
 * inflates by layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LearningFragmentPracticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView awesomeSubtitleText;

  @NonNull
  public final TextView awesomeTitleText;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This field is a nested binding for an included layout. Reach its views through its own fields,
   * and expect it to be rebound together with this binding by the subclass.
   */
  @NonNull
  public final LearningCommonToolbarV2Binding toolbarInclude;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView mcqRecyclerView;

  @NonNull
  public final TextView nextQuestionButton;

  @NonNull
  public final ConstraintLayout onCompleteView;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final TextView practiceSubTitleText;

  @NonNull
  public final TextView practiceTitleText;

  @NonNull
  public final TextView practiceWordText;

  @NonNull
  public final TextView pronunciationText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView remainingWordCountText;

  @NonNull
  public final TextView restartButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LottieAnimationView thumbsUpAnimation;

  protected LearningFragmentPracticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awesomeSubtitleText, TextView awesomeTitleText,
      TextView backButton, ConstraintLayout rootLayout, LearningCommonToolbarV2Binding toolbarInclude,
      View dividerView, RecyclerView mcqRecyclerView, TextView nextQuestionButton,
      ConstraintLayout onCompleteView, ConstraintLayout headingLayout,
      TextView practiceSubTitleText, TextView practiceTitleText, TextView practiceWordText,
      TextView pronunciationText, TextView questionText, TextView remainingWordCountText,
      TextView restartButton, TextView saveButton, LottieAnimationView thumbsUpAnimation) {
    // The nested toolbar binding arrives already built. The fields are stored in parameter order,
    // and several neighbours share the TextView type, so a subclass has to keep the order exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.awesomeSubtitleText = awesomeSubtitleText;
    this.awesomeTitleText = awesomeTitleText;
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.toolbarInclude = toolbarInclude;
    this.dividerView = dividerView;
    this.mcqRecyclerView = mcqRecyclerView;
    this.nextQuestionButton = nextQuestionButton;
    this.onCompleteView = onCompleteView;
    this.headingLayout = headingLayout;
    this.practiceSubTitleText = practiceSubTitleText;
    this.practiceTitleText = practiceTitleText;
    this.practiceWordText = practiceWordText;
    this.pronunciationText = pronunciationText;
    this.questionText = questionText;
    this.remainingWordCountText = remainingWordCountText;
    this.restartButton = restartButton;
    this.saveButton = saveButton;
    this.thumbsUpAnimation = thumbsUpAnimation;
  }

  @NonNull
  public static LearningFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding the library builds. Attaching to root happens
    // only when attachToRoot is true and root is not null.
    return ViewDataBinding.<LearningFragmentPracticeBinding>inflateInternal(inflater, LayoutIds.learning_fragment_practice, root, attachToRoot, component);
  }
}
