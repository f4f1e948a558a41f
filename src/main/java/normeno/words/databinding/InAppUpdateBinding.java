/*
 * Finds the update-now and remind-later views of an update prompt and holds them with its
 * LinearLayout root. inflate creates the view and hands it to bind, which throws if either view is
 * absent.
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
 * Views of R.layout.in_app_update, found by id.
 */
public final class InAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateNow;

  @NonNull
  public final TextView btnRemindLater;

  private InAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdateNow, @NonNull TextView btnRemindLater) {
    this.rootView = rootView;
    this.btnUpdateNow = btnUpdateNow;
    this.btnRemindLater = btnRemindLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root itself; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.in_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // If btn_update_now is missing, the remind-later view is never looked up and the message names
    // btn_update_now, because id still holds that value at the break.
    missingId: {
      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }
      id = R.id.btn_remind_later;
      TextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new InAppUpdateBinding((LinearLayout) rootView, btnUpdateNow, btnRemindLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
