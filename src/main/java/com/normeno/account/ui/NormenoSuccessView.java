/*
 * Compound view that shows a progress bar while loading, then a success or failure graphic, and
 * then runs a caller's callback. onSuccess, and onFailure with the graphic flag, fade in the
 * circle, slide in the icon and post the callback after callbackDelay. Plain onFailure runs the
 * callback at once. Every state change calls resetViews first, so only one state is visible. An
 * optional diameter attribute sizes the circle, with the icon at half that size.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.account.AnimRes;
import com.normeno.account.DrawableResources;
import com.normeno.account.IdRes;
import com.normeno.account.LayoutResources;
import com.normeno.account.StyleableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NormenoSuccessView extends ConstraintLayout {

  /**
   * Static, so changing it affects the later animations of every instance; values are in
   * milliseconds.
   */
  public static int fadeDuration = 1030;
  public static int callbackDelay = 1500;
  private View rootView;
  private ImageView circleView;
  private ImageView iconView;
  private ProgressBar progressBar;
  /**
   * -1 marks the attribute as unset, and the XML layout sizes are then left alone.
   */
  private float diameter;

  public NormenoSuccessView(Context context, AttributeSet attrs) {
    super(context,attrs);
    init(context, attrs);
  }
  private void init(Context context, AttributeSet attrs) {
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.NormenoSuccessView);
    // Preset so that a failed read still leaves the unset marker.
    diameter = -1f;
    try {
      diameter = typedArray.getDimension(StyleableResources.NormenoSuccessView_normeno_success_diameter,-1f);
    }catch (Exception e){
      e.printStackTrace();
    } finally {
      // Recycled in finally so the TypedArray is returned even when reading throws.
      typedArray.recycle();
    }

    rootView = LayoutInflater.from(context).inflate(LayoutResources.normeno_account_success_view,this,true);

    circleView = rootView.findViewById(IdRes.awesome_success_circle);
    iconView = rootView.findViewById(IdRes.awesome_success_icon);
    progressBar = rootView.findViewById(IdRes.progressBar);

    // The cast happens before the division: a diameter of 121.5px gives a 121x121 circle and a
    // 60x60 icon.
    if(diameter!=-1) {
          circleView.getLayoutParams().width = (int) diameter;
          circleView.getLayoutParams().height = (int) diameter;
          iconView.getLayoutParams().width = (int) diameter/2;
          iconView.getLayoutParams().height = (int) diameter/2;
    }
  }

  private void runCallback(Function0<Unit> callback) {
    // Clears the graphic before the callback, so the callback runs with the view blank.
    resetViews();
    try {
      callback.invoke();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  private void showResult(Boolean result, Function0<Unit> callback) {
    resetViews();

    if (result) {
      circleView.setImageResource(DrawableResources.normeno_account_ic_success_circle_svg);
      iconView.setImageResource(DrawableResources.normeno_account_ic_tick_mark_svg);
    } else {
      circleView.setImageResource(DrawableResources.normeno_account_ic_failure_background);
      iconView.setImageResource(DrawableResources.normeno_account_ic_exclamation);
    }

    Animation fade = new AlphaAnimation(0.f,1.f);
    fade.setInterpolator(new DecelerateInterpolator());
    fade.setDuration(fadeDuration);
    AnimationSet animation = new AnimationSet(false);
    animation.addAnimation(fade);
    // setAnimation defers the fade until the view is next drawn, which making it VISIBLE below
    // triggers.
    circleView.setAnimation(animation);
    circleView.setVisibility(View.VISIBLE);
    iconView.setVisibility(View.VISIBLE);


    // The icon's translation runs alongside the circle's fade.
    Animation translation = AnimationUtils.loadAnimation(getContext(), AnimRes.normeno_account_tick_xlate);
    iconView.startAnimation(translation);


    if (callback != null) {
      // Handler() binds to the calling thread's looper, so this must run on a looper thread. The
      // post is never removed, so a state set within callbackDelay is still cleared by resetViews
      // when the post fires.
      new Handler().postDelayed(() -> runCallback(callback), callbackDelay);
    }
  }

  private void resetViews() {
    progressBar.setVisibility(INVISIBLE);
    circleView.setImageResource(android.R.color.transparent);
    iconView.setImageResource(android.R.color.transparent);
  }


  /**
   * Defaults showFailureGraphic to false: no failure graphic, and the callback runs at once.
   */
  public void onFailure(Function0<Unit> callback) {
    onFailure(callback, false);
  }

  public void onLoading() {
    resetViews();
    // Shown after resetViews so the progress bar is the only visible part.
    progressBar.setVisibility(VISIBLE);
  }

  public void onReset() {
   resetViews();
  }

  public void onSuccess(Function0<Unit> callback) {
   showResult(true, callback);
  }

  /**
   * With showFailureGraphic true the failure graphic shows and the callback runs after callbackDelay; otherwise
   * it runs right away with no graphic.
   */
  public void onFailure(Function0<Unit> callback, boolean showFailureGraphic) {
    if (showFailureGraphic) {
      showResult(false, callback);
    } else {
      resetViews();
      // The callback must be non-null here: the graphic path skips a null callback, but this line
      // invokes it directly.
      callback.invoke();
    }
  }
}
