/*
 * Abstract data-binding holder that exposes a layout's text view and its CloudAndPlaneView as
 * non-null public fields, set once by a subclass constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.cloud_and_plane.CloudAndPlaneView;

public abstract class CloudAndPlaneBinding extends ViewDataBinding {
  @NonNull
  public final CloudAndPlaneView cloudAndPlaneView;

  @NonNull
  public final TextView text;

  /**
   * Subclasses pass text before cloudAndPlaneView; because the two types differ, passing them
   * swapped does not compile.
   */
  protected CloudAndPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, CloudAndPlaneView cloudAndPlaneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.cloudAndPlaneView = cloudAndPlaneView;
  }
}
