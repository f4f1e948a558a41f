/*
 * Looks up the placeholder image, title and subtitle of a learn-more entry and holds them with the
 * LinearLayout root. Only the three-argument inflate exists; it inflates the layout and passes it
 * to bind. bind returns all three views or throws, naming the first one it could not find.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for learn_more_item: one entry of a learn-more section.
 */
public final class LearnMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleText;

  private LearnMoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView placeholder,
      @NonNull TextView subTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.subTitle = subTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(normeno.words.R.layout.learn_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Search order is placeholder, subTitle, titleText, and id keeps the last id tried, so a
    // layout lacking both subTitle and titleText is reported as missing subTitle.
    missingId: {
      id = normeno.words.R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = normeno.words.R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = normeno.words.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise the cast throws.
      return new LearnMoreItemBinding((LinearLayout) rootView, placeholder, subTitle, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
