/*
 * Declares typed references to the views of the word practice screen: the heading and progress
 * text, the word with its speak and save actions, the option list, the check animation and the
 * end-of-session buttons. It also holds the included toolbar as its own PracticeToolbarBinding.
 * PracticeSessionBinding supplies all of these through the protected constructor after the library
 * has mapped the inflated fragment_practice, and inflate is the entry point that creates that
 * tree.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

/**
 * Binding of fragment_practice: the word practice (multiple choice) screen.
 */
public abstract class PracticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout base;

  /**
   * The toolbar comes from an included layout. It is held as a nested view binding, and the
   * Toolbar is reached through that binding's own field rather than as a plain view here.
   */
  @NonNull
  public final PracticeToolbarBinding learningToolbar;

  @NonNull
  public final TextView rootContainer;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout practiceHeading;

  @NonNull
  public final TextView topLayoutWord;

  @NonNull
  public final TextView speakWord;

  @NonNull
  public final TextView saveWord;

  @NonNull
  public final TextView exerciseSubtitle;

  @NonNull
  public final RecyclerView mcqOptions;

  @NonNull
  public final LottieAnimationView checkAnimation;

  @NonNull
  public final TextView backToHomePage;

  @NonNull
  public final TextView finishLearnings;

  @NonNull
  public final TextView restartLearnings;

  @NonNull
  public final TextView exerciseTitle;

  @NonNull
  public final TextView nextQuestion;

  /**
   * The seventeen view arguments follow the fixed order of slots 1 to 17 in the subclass's table.
   * Most of them are TextViews, so a reordering still compiles but wires the wrong view.
   */
  protected PracticeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout base,
      PracticeToolbarBinding learningToolbar,
      TextView rootContainer,
      TextView firstSubtitle,
      TextView progressText,
      LinearLayout practiceHeading,
      TextView topLayoutWord,
      TextView speakWord,
      TextView saveWord,
      TextView exerciseSubtitle,
      RecyclerView mcqOptions,
      LottieAnimationView checkAnimation,
      TextView backToHomePage,
      TextView finishLearnings,
      TextView restartLearnings,
      TextView exerciseTitle,
      TextView nextQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.learningToolbar = learningToolbar;
    this.rootContainer = rootContainer;
    this.firstSubtitle = firstSubtitle;
    this.progressText = progressText;
    this.practiceHeading = practiceHeading;
    this.topLayoutWord = topLayoutWord;
    this.speakWord = speakWord;
    this.saveWord = saveWord;
    this.exerciseSubtitle = exerciseSubtitle;
    this.mcqOptions = mcqOptions;
    this.checkAnimation = checkAnimation;
    this.backToHomePage = backToHomePage;
    this.finishLearnings = finishLearnings;
    this.restartLearnings = restartLearnings;
    this.exerciseTitle = exerciseTitle;
    this.nextQuestion = nextQuestion;
  }

  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates fragment_practice, using root for layout params when it is given.
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<PracticeFragmentBinding>inflateInternal(inflater, R.layout.fragment_practice, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
