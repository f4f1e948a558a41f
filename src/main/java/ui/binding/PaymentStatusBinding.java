/*
 * Holds typed references to the root ConstraintLayout of fragment_payment_status and its
 * twenty-one named children: a back button, two constraint Groups, image and animation views,
 * label and value text pairs, a status text with description, a processing text and three
 * dividers. inflate builds the tree and passes it to bind, which looks each child up by id in a
 * fixed order and builds the binding only when all are found. If any is absent, bind throws with
 * the resource name of the first missing id. Unlike the data-binding classes in this package,
 * nothing is observed or rebound; the object is a fixed set of final references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PaymentStatusBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received as rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView backButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling
   * groupLoader shows or hides all of them together.
   */
  @NonNull
  public final Group groupLoader;

  /**
   * A second Group, so its referenced views change visibility as one unit, separately from
   * groupLoader.
   */
  @NonNull
  public final Group groupPaymentRelatedInformation;

  @NonNull
  public final ImageView ivCrystalBalance;

  @NonNull
  public final ImageView ivPaidAmount;

  /**
   * Declared as a LottieAnimationView, so it takes animation calls rather than only image setters.
   */
  @NonNull
  public final LottieAnimationView ivPaymentStatus;

  @NonNull
  public final ImageView ivSubscriptionValidity;

  /**
   * A nested ConstraintLayout found by id below the root; it is a different object from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout layoutPaymentStatus;

  /**
   * Also a LottieAnimationView, looked up separately from ivPaymentStatus.
   */
  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView tvCrystalBalanceLabel;

  @NonNull
  public final TextView tvCrystalBalanceValue;

  @NonNull
  public final TextView tvPaidAmountLabel;

  @NonNull
  public final TextView tvPaidAmountValue;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPaymentStatusDesc;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final TextView tvSubscriptionValidityLabel;

  @NonNull
  public final TextView tvSubscriptionValidityValue;

  @NonNull
  public final View viewDividerAbovePaidAmount;

  @NonNull
  public final View viewDividerBelowCrystalBalance;

  @NonNull
  public final View viewDividerBelowPaidAmount;

  /**
   * Private, so bind is the one path that creates instances, and all twenty-two fields are
   * non-null once one exists.
   */
  private PaymentStatusBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView backButton,
      @NonNull Group groupLoader, @NonNull Group groupPaymentRelatedInformation,
      @NonNull ImageView ivCrystalBalance, @NonNull ImageView ivPaidAmount,
      @NonNull LottieAnimationView ivPaymentStatus, @NonNull ImageView ivSubscriptionValidity,
      @NonNull ConstraintLayout layoutPaymentStatus, @NonNull LottieAnimationView loader,
      @NonNull TextView tvCrystalBalanceLabel, @NonNull TextView tvCrystalBalanceValue,
      @NonNull TextView tvPaidAmountLabel, @NonNull TextView tvPaidAmountValue,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentStatusDesc,
      @NonNull TextView tvProcessing, @NonNull TextView tvSubscriptionValidityLabel,
      @NonNull TextView tvSubscriptionValidityValue, @NonNull View viewDividerAbovePaidAmount,
      @NonNull View viewDividerBelowCrystalBalance, @NonNull View viewDividerBelowPaidAmount) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.groupLoader = groupLoader;
    this.groupPaymentRelatedInformation = groupPaymentRelatedInformation;
    this.ivCrystalBalance = ivCrystalBalance;
    this.ivPaidAmount = ivPaidAmount;
    this.ivPaymentStatus = ivPaymentStatus;
    this.ivSubscriptionValidity = ivSubscriptionValidity;
    this.layoutPaymentStatus = layoutPaymentStatus;
    this.loader = loader;
    this.tvCrystalBalanceLabel = tvCrystalBalanceLabel;
    this.tvCrystalBalanceValue = tvCrystalBalanceValue;
    this.tvPaidAmountLabel = tvPaidAmountLabel;
    this.tvPaidAmountValue = tvPaidAmountValue;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentStatusDesc = tvPaymentStatusDesc;
    this.tvProcessing = tvProcessing;
    this.tvSubscriptionValidityLabel = tvSubscriptionValidityLabel;
    this.tvSubscriptionValidityValue = tvSubscriptionValidityValue;
    this.viewDividerAbovePaidAmount = viewDividerAbovePaidAmount;
    this.viewDividerBelowCrystalBalance = viewDividerBelowCrystalBalance;
    this.viewDividerBelowPaidAmount = viewDividerBelowPaidAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, for the caller to use as the fragment's view.
    return rootLayout;
  }

  @NonNull
  public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root separately, so the parent still supplies
    // layout params; if attachToParent is true but parent is null, addView below throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind returns a complete binding or throws, so inflate never hands back a partly filled one.
    return bind(root);
  }

  @NonNull
  public static PaymentStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the constructor call and falls to the error path, with id holding the last
    // id tried.
    missingId: {
      id = ResourceIds.backButton;
      // findChildViewById searches below rootView, so the root itself never matches; a found view
      // of another class fails with ClassCastException on assignment rather than the missing-view
      // error.
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.groupLoader;
      // Lookups run one at a time in field order; each sets id before the search so the error path
      // can name it.
      Group groupLoader = ViewBindings.findChildViewById(rootView, id);
      if (groupLoader == null) {
        break missingId;
      }

      id = ResourceIds.groupPaymentRelatedInformation;
      Group groupPaymentRelatedInformation = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentRelatedInformation == null) {
        break missingId;
      }

      id = ResourceIds.ivCrystalBalance;
      ImageView ivCrystalBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivCrystalBalance == null) {
        break missingId;
      }

      id = ResourceIds.ivPaidAmount;
      ImageView ivPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivPaidAmount == null) {
        break missingId;
      }

      id = ResourceIds.ivPaymentStatus;
      LottieAnimationView ivPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentStatus == null) {
        break missingId;
      }

      id = ResourceIds.ivSubscriptionValidity;
      ImageView ivSubscriptionValidity = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionValidity == null) {
        break missingId;
      }

      id = ResourceIds.layoutPaymentStatus;
      // This id has to be on a descendant, not on the root, because the search never checks
      // rootView itself.
      ConstraintLayout layoutPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentStatus == null) {
        break missingId;
      }

      id = ResourceIds.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.tvCrystalBalanceLabel;
      TextView tvCrystalBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCrystalBalanceLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvCrystalBalanceValue;
      TextView tvCrystalBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCrystalBalanceValue == null) {
        break missingId;
      }

      id = ResourceIds.tvPaidAmountLabel;
      TextView tvPaidAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmountLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvPaidAmountValue;
      TextView tvPaidAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmountValue == null) {
        break missingId;
      }

      id = ResourceIds.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = ResourceIds.tvPaymentStatusDesc;
      TextView tvPaymentStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatusDesc == null) {
        break missingId;
      }

      id = ResourceIds.tvProcessing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = ResourceIds.tvSubscriptionValidityLabel;
      TextView tvSubscriptionValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionValidityLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvSubscriptionValidityValue;
      TextView tvSubscriptionValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionValidityValue == null) {
        break missingId;
      }

      id = ResourceIds.viewDividerAbovePaidAmount;
      View viewDividerAbovePaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerAbovePaidAmount == null) {
        break missingId;
      }

      id = ResourceIds.viewDividerBelowCrystalBalance;
      View viewDividerBelowCrystalBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBelowCrystalBalance == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required child has been found.
      id = ResourceIds.viewDividerBelowPaidAmount;
      View viewDividerBelowPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBelowPaidAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new PaymentStatusBinding((ConstraintLayout) rootView, backButton, groupLoader,
          groupPaymentRelatedInformation, ivCrystalBalance, ivPaidAmount, ivPaymentStatus,
          ivSubscriptionValidity, layoutPaymentStatus, loader, tvCrystalBalanceLabel,
          tvCrystalBalanceValue, tvPaidAmountLabel, tvPaidAmountValue, tvPaymentStatus,
          tvPaymentStatusDesc, tvProcessing, tvSubscriptionValidityLabel, tvSubscriptionValidityValue,
          viewDividerAbovePaidAmount, viewDividerBelowCrystalBalance, viewDividerBelowPaidAmount);
    }
    // Only the first absence is reported: if the first twenty lookups succeed and
    // viewDividerBelowPaidAmount is absent, id equals ResourceIds.viewDividerBelowPaidAmount, and
    // the message carries its full resource name even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
