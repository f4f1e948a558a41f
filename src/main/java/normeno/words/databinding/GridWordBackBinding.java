/*
 * Looks up the three child views of a card back by id and holds them with the LinearLayout root,
 * so callers read fields instead of searching the tree. Callers either inflate the layout through
 * inflate, which ends in bind, or pass an already inflated view to bind. Either way the result has
 * every field set, or an exception names the view that could not be found.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for grid_word_back: a card's back with the meaning and the details link.
 */
public final class GridWordBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bengaliText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView englishText;

  private GridWordBackBinding(@NonNull LinearLayout rootView, @NonNull TextView bengaliText, @NonNull LinearLayout detailsLayout, @NonNull TextView englishText) {
    this.rootView = rootView;
    this.bengaliText = bengaliText;
    this.detailsLayout = detailsLayout;
    this.englishText = englishText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridWordBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridWordBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it, while attachToRoot stays
    // false so the call returns the layout root for bind; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(normeno.words.R.layout.grid_word_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridWordBackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching below the root, so a break leaves id on the first
    // view not found, and the code after the block reports that id.
    missingId: {
      id = normeno.words.R.id.bengaliText;
      TextView bengaliText = ViewBindings.findChildViewById(rootView, id);
      if (bengaliText == null) {
        break missingId;
      }

      id = normeno.words.R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = normeno.words.R.id.englishText;
      TextView englishText = ViewBindings.findChildViewById(rootView, id);
      if (englishText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new GridWordBackBinding((LinearLayout) rootView, bengaliText, detailsLayout, englishText);
    }
    // Turns the numeric id into its resource name, for example normeno.words:id/detailsLayout, so
    // the message identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
