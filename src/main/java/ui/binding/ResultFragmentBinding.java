/*
 * Base binding for the fragment_result layout, exposing its 24 views as public final fields. They
 * include a carousel list, four detail items, dividers, texts, a level animation view, a loading
 * indicator, an included toolbar binding and a stub for an error view. The protected constructor
 * stores each argument in the same-named field. The static inflate overloads create an instance
 * through ViewDataBinding.inflateInternal with the default or a given binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import app.R;
import normeno.learning.presentation.ui.components.ResultDetailItem;
import normeno.learning.presentation.ui.components.ResultLevelAnimationView;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class ResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CarouselRecyclerview badgeList;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final View crystalView;

  @NonNull
  public final ImageView diamondIcon;

  /**
   * The error view sits behind a ViewStub. It and its binding are only available once the stub has
   * been inflated.
   */
  @NonNull
  public final ViewStubProxy errorStub;

  /**
   * grammar, listening, speaking and vocabulary share the ResultDetailItem type, so only their
   * position in the constructor tells them apart.
   */
  @NonNull
  public final ResultDetailItem grammar;

  @NonNull
  public final ResultLevelAnimationView levelAnimation;

  @NonNull
  public final ResultDetailItem listening;

  @NonNull
  public final AVLoadingIndicatorView pulseIndicator;

  @NonNull
  public final View resultDetailBackground;

  @NonNull
  public final View resultDetailHorizontalDivider;

  @NonNull
  public final View resultDetailTopView;

  @NonNull
  public final View resultDetailVerticalDivider;

  /**
   * Binding of the included toolbar layout, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarWithBackBinding resultToolbar;

  @NonNull
  public final ResultDetailItem speaking;

  @NonNull
  public final TextView startFromBeginning;

  @NonNull
  public final TextView textCongrats;

  @NonNull
  public final View topView;

  @NonNull
  public final ResultDetailItem vocabulary;

  @NonNull
  public final TextView welcomeText;

  /**
   * Parameters come in alphabetical order, the same as the fields, and are positional. A subclass
   * passing two Views or two TextViews in swapped order still compiles but wires them wrongly.
   */
  protected ResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarouselRecyclerview badgeList, TextView badgeText, View bottomView, TextView button,
      View contentBackground, TextView crystalCount, View crystalView, ImageView diamondIcon,
      ViewStubProxy errorStub, ResultDetailItem grammar, ResultLevelAnimationView levelAnimation,
      ResultDetailItem listening, AVLoadingIndicatorView pulseIndicator,
      View resultDetailBackground, View resultDetailHorizontalDivider,
      View resultDetailTopView, View resultDetailVerticalDivider,
      ToolbarWithBackBinding resultToolbar, ResultDetailItem speaking, TextView startFromBeginning,
      TextView textCongrats, View topView, ResultDetailItem vocabulary, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeList = badgeList;
    this.badgeText = badgeText;
    this.bottomView = bottomView;
    this.button = button;
    this.contentBackground = contentBackground;
    this.crystalCount = crystalCount;
    this.crystalView = crystalView;
    this.diamondIcon = diamondIcon;
    this.errorStub = errorStub;
    this.grammar = grammar;
    this.levelAnimation = levelAnimation;
    this.listening = listening;
    this.pulseIndicator = pulseIndicator;
    this.resultDetailBackground = resultDetailBackground;
    this.resultDetailHorizontalDivider = resultDetailHorizontalDivider;
    this.resultDetailTopView = resultDetailTopView;
    this.resultDetailVerticalDivider = resultDetailVerticalDivider;
    this.resultToolbar = resultToolbar;
    this.speaking = speaking;
    this.startFromBeginning = startFromBeginning;
    this.textCongrats = textCongrats;
    this.topView = topView;
    this.vocabulary = vocabulary;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component set through DataBindingUtil, which may be null.
    @Nullable DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_result; the concrete binding class returned is the one the
    // library maps to that layout id.
    return ViewDataBinding.<ResultFragmentBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, bindingComponent);
  }
}
