/*
 * Declares the views of the splash-card study screen (an included toolbar, a base layout, a card
 * stack, a completion view, a Lottie animation and four text views) as final fields that the
 * constructor sets once. The static inflate and bind methods hand the work to the data-binding
 * library with the default component, which returns the concrete subclass for
 * fragment_splash_card.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.yuyakaido.android.cardstackview.CardStackView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.fragment_splash_card.
 */
public abstract class FragmentSplashCardBinding extends ViewDataBinding {
  /**
   * This is a binding, not a view: the included common_toolbar_v2 layout's own binding object,
   * through which that layout's views are reached.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final LinearLayout onCompleteView;

  @NonNull
  public final LottieAnimationView thumbsUp;

  @NonNull
  public final TextView restart;

  @NonNull
  public final TextView nextVelraRel;

  @NonNull
  public final TextView studyThisWordList;

  @NonNull
  public final TextView reloadTopRightIcon;

  /**
   * The subclass passes arguments in this order. Four of them are TextViews, so swapping any of
   * restart, nextVelraRel, studyThisWordList and reloadTopRightIcon would still compile and
   * mislabel the fields.
   */
  protected FragmentSplashCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarInclude, ConstraintLayout base, CardStackView cardStackView, LinearLayout onCompleteView, LottieAnimationView thumbsUp, TextView restart, TextView nextVelraRel, TextView studyThisWordList, TextView reloadTopRightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.base = base;
    this.cardStackView = cardStackView;
    this.onCompleteView = onCompleteView;
    this.thumbsUp = thumbsUp;
    this.restart = restart;
    this.nextVelraRel = nextVelraRel;
    this.studyThisWordList = studyThisWordList;
    this.reloadTopRightIcon = reloadTopRightIcon;
  }

  @NonNull
  public static FragmentSplashCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<FragmentSplashCardBinding>inflateInternal(inflater, R.layout.fragment_splash_card, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentSplashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSplashCardBinding>inflateInternal(inflater, R.layout.fragment_splash_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_splash_card inflation, because the cast assumes the
   * library returns this layout's binding.
   */
  public static FragmentSplashCardBinding bind(@NonNull View view) {
    return (FragmentSplashCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_splash_card);
  }
}
