/*
 * Binds one episode-list row: inflate or bind takes a root ConstraintLayout, looks up thirteen
 * required child views by resource id, and returns a holder that exposes them as public final
 * fields. inflate always inflates detached, adds the root to the parent itself when asked, and
 * then hands the root to bind. bind checks the children one at a time in a fixed order and stops
 * at the first absent one, throwing with that resource's name. A returned binding therefore never
 * holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class AllEpisodesRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in episodeRow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTexts;

  /**
   * Not looked up as a child: bind assigns the root view itself, so this field and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout episodeRow;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout isNew;

  @NonNull
  public final TextView isNewMsg;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final ImageView smallCrystal;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final TextView statusMsg;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AllEpisodesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTexts, @NonNull ConstraintLayout episodeRow,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView episodeNumber,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout isNew,
      @NonNull TextView isNewMsg, @NonNull TextView rightArrow, @NonNull ImageView smallCrystal,
      @NonNull LinearLayout status, @NonNull TextView statusMsg, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allTexts = allTexts;
    this.episodeRow = episodeRow;
    this.description = description;
    this.divider = divider;
    this.episodeNumber = episodeNumber;
    this.imageView = imageView;
    this.isNew = isNew;
    this.isNewMsg = isNewMsg;
    this.rightArrow = rightArrow;
    this.smallCrystal = smallCrystal;
    this.status = status;
    this.statusMsg = statusMsg;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllEpisodesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching but still lets it build layout params from
    // parent; attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.all_episodes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllEpisodesRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the view that
      // was missing; e.g. if description is absent, id holds ResourceIds.description and the
      // message reports that name.
      id = ResourceIds.all_texts;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      ConstraintLayout allTexts = ViewBindings.findChildViewById(rootView, id);
      if (allTexts == null) {
        break missingId;
      }

      // The row is the root, so no lookup is needed; the cast throws ClassCastException if the
      // root isn't a ConstraintLayout.
      ConstraintLayout episodeRow = (ConstraintLayout) rootView;

      id = ResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.episode_number;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = ResourceIds.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.is_new;
      LinearLayout isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = ResourceIds.is_new_msg;
      TextView isNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (isNewMsg == null) {
        break missingId;
      }

      id = ResourceIds.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.small_crystal;
      ImageView smallCrystal = ViewBindings.findChildViewById(rootView, id);
      if (smallCrystal == null) {
        break missingId;
      }

      id = ResourceIds.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = ResourceIds.status_msg;
      TextView statusMsg = ViewBindings.findChildViewById(rootView, id);
      if (statusMsg == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new AllEpisodesRowBinding((ConstraintLayout) rootView, allTexts, episodeRow,
          description, divider, episodeNumber, imageView, isNew, isNewMsg, rightArrow, smallCrystal,
          status, statusMsg, subtitle, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
