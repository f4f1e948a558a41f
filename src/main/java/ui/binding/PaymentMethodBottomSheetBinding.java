/*
 * View binding for a payment-method bottom sheet with a Google Pay row and a local-payment row,
 * plus a heading text and a continue button, inside a NestedScrollView. Each row has an icon, a
 * label, a forward arrow, a row view and a view below it. inflate inflates the layout detached,
 * optionally adds it to a parent, and calls bind. bind looks up all thirteen child views by id in
 * a fixed order, then builds the holder or throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PaymentMethodBottomSheetBinding implements ViewBinding {
  /**
   * The NestedScrollView root, reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivForwardForGpay;

  @NonNull
  public final ImageView ivForwardForLocalPayment;

  @NonNull
  public final ImageView ivGooglePay;

  @NonNull
  public final ImageView ivLocalPayment;

  @NonNull
  public final TextView tvGooglePay;

  @NonNull
  public final TextView tvLocalPayment;

  @NonNull
  public final TextView tvSelectPaymentMethod;

  @NonNull
  public final View vGooglePayment;

  @NonNull
  public final View vLocalPayment;

  @NonNull
  public final View viewBelowGPay;

  @NonNull
  public final View viewBelowLocalPay;

  /**
   * An inner ConstraintLayout found by id; the root itself is the NestedScrollView, not this view.
   */
  @NonNull
  public final ConstraintLayout viewBottomSheetPaymentMethod;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PaymentMethodBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnContinue, @NonNull ImageView ivForwardForGpay,
      @NonNull ImageView ivForwardForLocalPayment, @NonNull ImageView ivGooglePay,
      @NonNull ImageView ivLocalPayment, @NonNull TextView tvGooglePay,
      @NonNull TextView tvLocalPayment, @NonNull TextView tvSelectPaymentMethod,
      @NonNull View vGooglePayment, @NonNull View vLocalPayment, @NonNull View viewBelowGPay,
      @NonNull View viewBelowLocalPay, @NonNull ConstraintLayout viewBottomSheetPaymentMethod) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivForwardForGpay = ivForwardForGpay;
    this.ivForwardForLocalPayment = ivForwardForLocalPayment;
    this.ivGooglePay = ivGooglePay;
    this.ivLocalPayment = ivLocalPayment;
    this.tvGooglePay = tvGooglePay;
    this.tvLocalPayment = tvLocalPayment;
    this.tvSelectPaymentMethod = tvSelectPaymentMethod;
    this.vGooglePayment = vGooglePayment;
    this.vLocalPayment = vLocalPayment;
    this.viewBelowGPay = viewBelowGPay;
    this.viewBelowLocalPay = viewBelowLocalPay;
    this.viewBottomSheetPaymentMethod = viewBottomSheetPaymentMethod;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the result is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the call returns the new
    // view and not the parent. The parent only supplies layout params, and the view is added
    // explicitly below.
    View root = inflater.inflate(LayoutIds.bottom_sheet_dialog_for_payment_method_selection, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // Each lookup stores its id before checking, so after a break id names the first view not
    // found. For example, if only ivGooglePay is missing, the first three checks pass and the
    // message names ivGooglePay.
    missingId: {
      id = ResourceIds.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ResourceIds.ivForwardForGpay;
      ImageView ivForwardForGpay = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardForGpay == null) {
        break missingId;
      }

      id = ResourceIds.ivForwardForLocalPayment;
      ImageView ivForwardForLocalPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardForLocalPayment == null) {
        break missingId;
      }

      id = ResourceIds.ivGooglePay;
      ImageView ivGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePay == null) {
        break missingId;
      }

      id = ResourceIds.ivLocalPayment;
      ImageView ivLocalPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalPayment == null) {
        break missingId;
      }

      id = ResourceIds.tvGooglePay;
      TextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePay == null) {
        break missingId;
      }

      id = ResourceIds.tvLocalPayment;
      TextView tvLocalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPayment == null) {
        break missingId;
      }

      id = ResourceIds.tvSelectPaymentMethod;
      TextView tvSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentMethod == null) {
        break missingId;
      }

      id = ResourceIds.vGooglePayment;
      View vGooglePayment = ViewBindings.findChildViewById(rootView, id);
      if (vGooglePayment == null) {
        break missingId;
      }

      id = ResourceIds.vLocalPayment;
      View vLocalPayment = ViewBindings.findChildViewById(rootView, id);
      if (vLocalPayment == null) {
        break missingId;
      }

      id = ResourceIds.viewBelowGPay;
      View viewBelowGPay = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowGPay == null) {
        break missingId;
      }

      id = ResourceIds.viewBelowLocalPay;
      View viewBelowLocalPay = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowLocalPay == null) {
        break missingId;
      }

      id = ResourceIds.viewBottomSheetPaymentMethod;
      // The result is assigned to a ConstraintLayout, so a view with this id of another type
      // throws ClassCastException here.
      ConstraintLayout viewBottomSheetPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSheetPaymentMethod == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView or the cast throws ClassCastException.
      return new PaymentMethodBottomSheetBinding((NestedScrollView) rootView, btnContinue,
          ivForwardForGpay, ivForwardForLocalPayment, ivGooglePay, ivLocalPayment, tvGooglePay,
          tvLocalPayment, tvSelectPaymentMethod, vGooglePayment, vLocalPayment, viewBelowGPay,
          viewBelowLocalPay, viewBottomSheetPaymentMethod);
    }
    // Only reached after a break; turns the failing id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
