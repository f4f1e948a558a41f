/*
 * Gives typed access to the fourteen views of one layout: a frame, a custom cloud-and-plane view,
 * texts, a crystal button, layouts, an overlay, a close image and three ViewStubProxy wrappers.
 * The stubs cover parts that are only inflated on demand. The constructor stores whatever a
 * subclass passes in. The paired inflate methods create the binding from the layout id, with the
 * short one adding the default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.LayoutIds;

import normeno.learning.presentation.ui.components.cloud_and_plane.CloudAndPlaneView;

public abstract class LayoutGameProgressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CloudAndPlaneView cloudAndPlaneView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView crystalButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * This field is a ViewStubProxy, not a view. Its real view exists only after the stub inflates,
   * so check isInflated before reading getRoot or getBinding.
   */
  @NonNull
  public final ViewStubProxy comingSoonStub;

  @NonNull
  public final ConstraintLayout crystalLayout;

  @NonNull
  public final ViewStubProxy dictionaryPromoStub;

  @NonNull
  public final ViewStubProxy gameMapStub;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView closeImage;

  protected LayoutGameProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, CloudAndPlaneView cloudAndPlaneView, TextView titleText,
      ImageView crystalButton, ConstraintLayout contentLayout, View dividerView, TextView primaryText,
      TextView secondaryText, ViewStubProxy comingSoonStub, ConstraintLayout crystalLayout,
      ViewStubProxy dictionaryPromoStub, ViewStubProxy gameMapStub, View overlayView,
      AppCompatImageView closeImage) {
    // Java requires the parent constructor to run before any field is set. The fields are then
    // filled in parameter order, so a subclass has to keep that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.cloudAndPlaneView = cloudAndPlaneView;
    this.titleText = titleText;
    this.crystalButton = crystalButton;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.comingSoonStub = comingSoonStub;
    this.crystalLayout = crystalLayout;
    this.dictionaryPromoStub = dictionaryPromoStub;
    this.gameMapStub = gameMapStub;
    this.overlayView = overlayView;
    this.closeImage = closeImage;
  }

  @NonNull
  public static LayoutGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null; the four-argument overload accepts
    // that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and returns the binding that the library builds for it. With
    // attachToRoot true, the view is also added to a non-null root.
    return ViewDataBinding.<LayoutGameProgressBinding>inflateInternal(inflater, LayoutIds.layout_game_progress, root, attachToRoot, component);
  }
}
