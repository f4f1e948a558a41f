/*
 * Wraps the LinearLayout root of promoting_duvashi_ui, a layout with no views looked up by id.
 * Both inflate forms inflate the layout detached, attach it when asked and pass it to bind, which
 * only casts the root.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import normeno.words.R;

/**
 * Views of R.layout.promoting_duvashi_ui, found by id.
 */
public final class PromotingDuvashiUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PromotingDuvashiUiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotingDuvashiUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotingDuvashiUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. parent must be non-null if attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.promoting_duvashi_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotingDuvashiUiBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout. No child is checked, so bind
    // cannot fail on a missing id.
    return new PromotingDuvashiUiBinding((LinearLayout) rootView);
  }
}
