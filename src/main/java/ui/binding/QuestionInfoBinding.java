/*
 * Binds the question info layout, LayoutIds.fragment_question_info, by plain view lookup rather
 * than data binding. inflate builds the view tree and optionally attaches it. bind then finds the
 * Lottie animation view, the description text and the title text by id, in that order, and wraps
 * them with the root cast to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

public final class QuestionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private QuestionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is @Nullable, so it may be null when attachToParent is false. attachToParent true
    // needs a real parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_question_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation view is looked up under ResourceIds.animation_placeholder, so that id must
      // name a LottieAnimationView in the layout, or the assignment fails with a
      // ClassCastException.
      id = ResourceIds.animation_placeholder;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new QuestionInfoBinding((ConstraintLayout) rootView, animationView, descriptionText,
          titleText);
    }
    // Reached only by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
