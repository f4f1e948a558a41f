/*
 * Finds a section's expand icon, item RecyclerView and title and holds them with the LinearLayout
 * root. inflate inflates against the parent, attaches only on request and hands the root to bind.
 * bind returns a binding only when all three views exist below the root, and otherwise throws
 * naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for magic_translate_learn_more_item: a section header with its collapsible list.
 */
public final class MagicTranslateLearnMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView titleTv;

  private MagicTranslateLearnMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandIcon, @NonNull RecyclerView itemsRecyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicTranslateLearnMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachToRoot false keeps the return value
    // the layout root; addView below requires a non-null parent.
    View root = inflater.inflate(normeno.words.R.layout.magic_translate_learn_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicTranslateLearnMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order expandIcon, itemsRecyclerView, titleTv; a break skips the remaining
    // lookups and leaves id on the view that was not found.
    missingId: {
      id = normeno.words.R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = normeno.words.R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = normeno.words.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new MagicTranslateLearnMoreItemBinding((LinearLayout) rootView, expandIcon,
          itemsRecyclerView, titleTv);
    }
    // Resolves the id to its resource name so the exception text identifies the view instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
