/*
 * Declares typed fields for a learning card-stack screen: a CardStackView, an included toolbar
 * binding, a loader, a completion panel with a Lottie animation and texts, and action texts. A
 * subclass does the concrete binding work, while this class stores the views and offers inflate
 * helpers. Both helpers route through inflateInternal with the learning_fragment_sydelix layout
 * id; the short form supplies the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.yuyakaido.android.cardstackview.CardStackView;

public abstract class LearningFragmentSydelixBinding extends ViewDataBinding {
  @NonNull
  public final TextView awesomeSubtitle;

  @NonNull
  public final TextView awesomeTitle;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final CardStackView cardStackView;

  /**
   * Binding of an included toolbar layout, not a plain view; its views are reached through it, and
   * LearningFragmentSydelixBindingImpl forwards invalidation and execution to it.
   */
  @NonNull
  public final LearningCommonToolbarV2Binding commonToolbar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout onCompleteView;

  @NonNull
  public final TextView reloadTopRightIcon;

  @NonNull
  public final TextView restart;

  @NonNull
  public final TextView studyThisWordList;

  @NonNull
  public final LottieAnimationView thumbsUp;

  /**
   * localFieldCount goes straight to ViewDataBinding; LearningFragmentSydelixBindingImpl passes 1,
   * and the views are matched to fields by name.
   */
  protected LearningFragmentSydelixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awesomeSubtitle, TextView awesomeTitle, ConstraintLayout cardLayout,
      CardStackView cardStackView, LearningCommonToolbarV2Binding commonToolbar, ProgressBar loader,
      ConstraintLayout onCompleteView, TextView reloadTopRightIcon, TextView restart,
      TextView studyThisWordList, LottieAnimationView thumbsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awesomeSubtitle = awesomeSubtitle;
    this.awesomeTitle = awesomeTitle;
    this.cardLayout = cardLayout;
    this.cardStackView = cardStackView;
    this.commonToolbar = commonToolbar;
    this.loader = loader;
    this.onCompleteView = onCompleteView;
    this.reloadTopRightIcon = reloadTopRightIcon;
    this.restart = restart;
    this.studyThisWordList = studyThisWordList;
    this.thumbsUp = thumbsUp;
  }

  @NonNull
  public static LearningFragmentSydelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningFragmentSydelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding registered for this layout id and returns it as
    // this abstract type.
    return ViewDataBinding.<LearningFragmentSydelixBinding>inflateInternal(inflater, LayoutIds.learning_fragment_sydelix, root, attachToRoot, component);
  }
}
