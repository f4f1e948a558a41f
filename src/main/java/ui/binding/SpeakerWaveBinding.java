/*
 * View binding for a speaker block: a ConstraintLayout holding a speak button text view and a
 * SurfaceView for the wave. Its constructor is private, so instances come only from bind, which
 * works on an existing view, as GivenWordListBindingImpl does for its speaker slot. bind throws
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class SpeakerWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speakButton;

  @NonNull
  public final SurfaceView svWave;

  private SpeakerWaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView speakButton,
      @NonNull SurfaceView svWave) {
    this.rootView = rootView;
    this.speakButton = speakButton;
    this.svWave = svWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerWaveBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      // The speak button is found under the given_speaker_icon id, so the field name and the id
      // differ.
      id = ResourceIds.given_speaker_icon;
      TextView speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      // Checked after the speak button, so if both views are missing only given_speaker_icon is
      // reported.
      id = ResourceIds.sv_wave;
      SurfaceView svWave = ViewBindings.findChildViewById(rootView, id);
      if (svWave == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new SpeakerWaveBinding((ConstraintLayout) rootView, speakButton, svWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
