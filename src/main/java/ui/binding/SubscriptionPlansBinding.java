/*
 * Gives typed access to a subscription plan layout's price views with plain view binding. inflate
 * creates layout_subscription_plans and passes its root to bind. bind looks up a strike-through
 * crossed price, a discount percentage, a monthly label and the price, in that order, and returns
 * the binding only when all four are found. The first missing view ends the lookup with a
 * NullPointerException naming its resource.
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
import normeno.learning.presentation.ui.components.CustomStrikeThroughTextView;

public final class SubscriptionPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomStrikeThroughTextView crossedPrice;

  @NonNull
  public final TextView discountedPercentage;

  @NonNull
  public final TextView monthlyLabel;

  @NonNull
  public final TextView price;

  private SubscriptionPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomStrikeThroughTextView crossedPrice,
      @NonNull TextView discountedPercentage, @NonNull TextView monthlyLabel,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.crossedPrice = crossedPrice;
    this.discountedPercentage = discountedPercentage;
    this.monthlyLabel = monthlyLabel;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from it; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlansBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id still holds the id that failed.
    missingId: {
      id = ResourceIds.tvCrossedPrice;
      // Searches the root's children and their descendants, not the root itself; a view of another
      // class under this id fails the assignment with ClassCastException.
      CustomStrikeThroughTextView crossedPrice = ViewBindings.findChildViewById(rootView, id);
      if (crossedPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvDiscountedPercentage;
      TextView discountedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountedPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvMonthlyLabel;
      TextView monthlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new SubscriptionPlansBinding((ConstraintLayout) rootView, crossedPrice,
          discountedPercentage, monthlyLabel, price);
    }
    // Example: if tvDiscountedPercentage is absent, the crossed price was already found, but the
    // lookup stops at the second id, and the message names tvDiscountedPercentage's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
