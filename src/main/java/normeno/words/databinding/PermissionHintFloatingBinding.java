/*
 * Collects the floating hint's chip group and its dismiss and settings buttons from an inflated
 * permission_hint_floating, together with the LinearLayout root. inflate creates the view tree,
 * attaches it on request and delegates to bind. bind looks the three views up in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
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
import com.google.android.material.chip.ChipGroup;
import normeno.words.R;

/**
 * Views of R.layout.permission_hint_floating, found by id.
 */
public final class PermissionHintFloatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipContainer;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView settingsButton;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private PermissionHintFloatingBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipContainer, @NonNull TextView dismissButton, @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.dismissButton = dismissButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionHintFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionHintFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_hint_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionHintFloatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chip group, dismiss, settings, and id is set before each one. For
    // example, if the chip group is found but the dismiss button is not, the break leaves id at
    // R.id.dismiss_button and the settings button is never searched.
    missingId: {
      id = R.id.chip_container;
      ChipGroup chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }
      id = R.id.dismiss_button;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      return new PermissionHintFloatingBinding((LinearLayout) rootView, chipContainer, dismissButton, settingsButton);
    }
    // A layout missing any of the three views fails here at bind time with a NullPointerException
    // carrying the full resource name, not later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
