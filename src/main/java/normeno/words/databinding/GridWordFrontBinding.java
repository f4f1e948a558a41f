/*
 * Finds the englishText view of a card's front and holds it with the FrameLayout root. inflate
 * creates the layout and passes it to bind. GridWordRowBinding.bind also calls bind on its
 * included front view, so a failure here surfaces through that caller as well.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for grid_word_front: the English word on a card's front.
 */
public final class GridWordFrontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView englishText;

  private GridWordFrontBinding(@NonNull FrameLayout rootView, @NonNull TextView englishText) {
    this.rootView = rootView;
    this.englishText = englishText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridWordFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridWordFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches on request, which needs a
    // non-null parent.
    View root = inflater.inflate(normeno.words.R.layout.grid_word_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridWordFrontBinding bind(@NonNull View rootView) {
    int id;
    // With a single view to find, a missing englishText is the only way to reach the throw, and id
    // then holds its id.
    missingId: {
      id = normeno.words.R.id.englishText;
      TextView englishText = ViewBindings.findChildViewById(rootView, id);
      if (englishText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new GridWordFrontBinding((FrameLayout) rootView, englishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
