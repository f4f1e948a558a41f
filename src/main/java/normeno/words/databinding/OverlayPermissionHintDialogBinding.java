/*
 * Finds the dialog's two buttons by id in an inflated overlay_permission_hint_dialog and keeps
 * them with the LinearLayout root. Both inflate overloads inflate the layout detached, add it to
 * the parent when asked, then pass it to bind. bind fails at once with the name of the first
 * missing view rather than returning a partly filled binding.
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
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.overlay_permission_hint_dialog, found by id.
 */
public final class OverlayPermissionHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotItButton;

  @NonNull
  public final TextView cancelButton;

  private OverlayPermissionHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView gotItButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPermissionHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPermissionHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // this method decides when to attach. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.overlay_permission_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPermissionHintDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the labeled block by break while id still holds that view's resource
    // id, so the message after the block names exactly the missing view. The cast below fails if
    // the root is not a LinearLayout.
    missingId: {
      id = R.id.got_it_button;
      TextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new OverlayPermissionHintDialogBinding((LinearLayout) rootView, gotItButton, cancelButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
