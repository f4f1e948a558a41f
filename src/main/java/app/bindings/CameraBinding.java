/*
 * Exposes the views of the camera fragment layout as final public fields and inflates that layout
 * into a typed binding. Both inflate overloads hand
 * LayoutResources.normeno_account_fragment_camera to ViewDataBinding.inflateInternal and cast its
 * result to this type. CameraBindingImpl then looks up each view and passes it to the protected
 * constructor, which stores each one once. The layout has no variables, so these fields are how
 * callers reach its views.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

/**
 * Binding for LayoutResources.normeno_account_fragment_camera, holding the preview, capture, flash,
 * timer, HDR and grid controls.
 */
public abstract class CameraBinding extends ViewDataBinding {
  public final ImageButton flashButton;

  public final ImageButton flashAutoButton;

  public final ImageButton flashOffButton;

  public final ImageButton flashOnButton;

  public final ImageButton galleryButton;

  public final ImageButton gridButton;

  public final ImageButton hdrButton;

  public final ImageButton switchCameraButton;

  public final ImageButton takePictureButton;

  public final ImageButton timerButton;

  public final ImageButton timer10Button;

  public final ImageButton timer3Button;

  public final ImageButton timerOffButton;

  public final View gridHorizontal1View;

  public final View gridHorizontal2View;

  public final View gridVertical1View;

  public final View gridVertical2View;

  /**
   * ConstraintLayout Group: its visibility is applied to whichever views the layout lists as its
   * members.
   */
  public final Group gridLinesGroup;

  public final LinearLayout flashOptionsLayout;

  public final LinearLayout timerOptionsLayout;

  /**
   * Typed as plain View, so code that needs guideline-specific calls has to cast it.
   */
  public final View topGuideline;

  public final TextView countDownView;

  public final PreviewView viewFinder;

  /**
   * Arguments are matched to fields by position only, so the subclass must pass views in exactly
   * this order. Swapping two ImageButton arguments still compiles but puts, say, the flash control
   * in the HDR field.
   */
  protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton flashButton, ImageButton flashAutoButton, ImageButton flashOffButton,
      ImageButton flashOnButton, ImageButton galleryButton, ImageButton gridButton,
      ImageButton hdrButton, ImageButton switchCameraButton, ImageButton takePictureButton,
      ImageButton timerButton, ImageButton timer10Button, ImageButton timer3Button,
      ImageButton timerOffButton, View gridHorizontal1View, View gridHorizontal2View,
      View gridVertical1View, View gridVertical2View, Group gridLinesGroup,
      LinearLayout flashOptionsLayout, LinearLayout timerOptionsLayout, View topGuideline,
      TextView countDownView, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashButton = flashButton;
    this.flashAutoButton = flashAutoButton;
    this.flashOffButton = flashOffButton;
    this.flashOnButton = flashOnButton;
    this.galleryButton = galleryButton;
    this.gridButton = gridButton;
    this.hdrButton = hdrButton;
    this.switchCameraButton = switchCameraButton;
    this.takePictureButton = takePictureButton;
    this.timerButton = timerButton;
    this.timer10Button = timer10Button;
    this.timer3Button = timer3Button;
    this.timerOffButton = timerOffButton;
    this.gridHorizontal1View = gridHorizontal1View;
    this.gridHorizontal2View = gridHorizontal2View;
    this.gridVertical1View = gridVertical1View;
    this.gridVertical2View = gridVertical2View;
    this.gridLinesGroup = gridLinesGroup;
    this.flashOptionsLayout = flashOptionsLayout;
    this.timerOptionsLayout = timerOptionsLayout;
    this.topGuideline = topGuideline;
    this.countDownView = countDownView;
    this.viewFinder = viewFinder;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself. Without a parent, the root's layout params from the layout file are not
   * applied at inflation.
   */
  public static CameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBinding inflate(LayoutInflater inflater, Object component) {
    // The cast relies on inflateInternal returning the binding for this layout resource; any other
    // layout id here would fail with ClassCastException.
    return (CameraBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.normeno_account_fragment_camera, null, false, component);
  }
}
