/*
 * View binding for the exit-chapter confirmation bottom sheet, exposing a cross icon, title and
 * description texts, and cancel and quit-now TextViews under a ConstraintLayout root. The inflate
 * overloads inflate that layout and delegate to bind. bind resolves the five children in a fixed
 * order and either returns a binding holding all of them or throws naming the first missing id.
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

public final class ExitChapterConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView quitNowButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView crossIcon;

  @NonNull
  public final TextView titleText;

  private ExitChapterConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView quitNowButton,
      @NonNull TextView descriptionText, @NonNull TextView crossIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.quitNowButton = quitNowButton;
    this.descriptionText = descriptionText;
    this.crossIcon = crossIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitChapterConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitChapterConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment happens separately below so bind
    // receives the inflated root, not the parent. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_exit_chapter_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitChapterConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The first lookup that returns null decides the reported id: if both icon_cross and
    // title_text_view were absent, the error names icon_cross because it is checked earlier.
    missingId: {
      id = ResourceIds.button_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.button_quit_now;
      TextView quitNowButton = ViewBindings.findChildViewById(rootView, id);
      if (quitNowButton == null) {
        break missingId;
      }

      id = ResourceIds.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.icon_cross;
      TextView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = ResourceIds.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here rather than a missing-view error.
      return new ExitChapterConfirmationBinding((ConstraintLayout) rootView, cancelButton,
          quitNowButton, descriptionText, crossIcon, titleText);
    }
    // Only reached through a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
