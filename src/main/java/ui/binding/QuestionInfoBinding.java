package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the three views of the question info screen. All of them are required.
 */
public final class QuestionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPlaceholder;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private QuestionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPlaceholder, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animationPlaceholder = animationPlaceholder;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent. That root
    // is added by hand only when asked.
    View root = inflater.inflate(LayoutIds.fragment_question_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with root already attached.
    return bind(root);
  }

  @NonNull
  public static QuestionInfoBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so the error after a break names the first view not found.
    int id;
    missingId: {
      id = ResourceIds.animation_placeholder;
      LottieAnimationView animationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (animationPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a ConstraintLayout gets
      // ClassCastException, not the missing-view message.
      return new QuestionInfoBinding((ConstraintLayout) rootView, animationPlaceholder, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
