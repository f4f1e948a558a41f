/*
 * Wraps the layout_premium_subscription_info layout in a view binding with one final field per
 * required child. inflate loads the layout and hands its root to bind. bind looks up the nine
 * children in a fixed order and builds the holder only if all are present. If any lookup fails, it
 * throws a NullPointerException naming the first missing view's resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PremiumSubscriptionInfoBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView buySubscriptionButton;
    @NonNull
    public final View contentBackground;
    @NonNull
    public final View topOfText;
    @NonNull
    public final TextView advanceFeaturesTitle;
    @NonNull
    public final TextView advanceFeaturesDesc;
    @NonNull
    public final TextView noAdsTitle;
    @NonNull
    public final TextView noAdsDesc;
    @NonNull
    public final TextView unlimitedCrystalTitle;
    @NonNull
    public final TextView unlimitedCrystalDesc;

    private PremiumSubscriptionInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView buySubscriptionButton, @NonNull View contentBackground,
            @NonNull View topOfText, @NonNull TextView advanceFeaturesTitle,
            @NonNull TextView advanceFeaturesDesc, @NonNull TextView noAdsTitle,
            @NonNull TextView noAdsDesc, @NonNull TextView unlimitedCrystalTitle,
            @NonNull TextView unlimitedCrystalDesc) {
        this.rootLayout = rootLayout;
        this.buySubscriptionButton = buySubscriptionButton;
        this.contentBackground = contentBackground;
        this.topOfText = topOfText;
        this.advanceFeaturesTitle = advanceFeaturesTitle;
        this.advanceFeaturesDesc = advanceFeaturesDesc;
        this.noAdsTitle = noAdsTitle;
        this.noAdsDesc = noAdsDesc;
        this.unlimitedCrystalTitle = unlimitedCrystalTitle;
        this.unlimitedCrystalDesc = unlimitedCrystalDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PremiumSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than the parent, which bind expects. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(LayoutIds.layout_premium_subscription_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumSubscriptionInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that view. For
        // example, if tvNoAds is absent, id holds ResourceIds.tvNoAds and the exception names it.
        missingId: {
            id = ResourceIds.btnBuySubscription;
            // findChildViewById searches the descendants of rootView. A view that exists with
            // another type fails the cast with a ClassCastException, not the missing-view
            // exception.
            TextView buySubscriptionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buySubscriptionButton == null) {
                break missingId;
            }

            id = ResourceIds.content_background;
            View contentBackground = ViewBindings.findChildViewById(rootView, id);
            if (contentBackground == null) {
                break missingId;
            }

            id = ResourceIds.top_of_text;
            View topOfText = ViewBindings.findChildViewById(rootView, id);
            if (topOfText == null) {
                break missingId;
            }

            id = ResourceIds.tvAdvanceFeatures;
            TextView advanceFeaturesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (advanceFeaturesTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvAdvanceFeaturesDesc;
            TextView advanceFeaturesDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (advanceFeaturesDesc == null) {
                break missingId;
            }

            id = ResourceIds.tvNoAds;
            TextView noAdsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noAdsTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvNoAdsDesc;
            TextView noAdsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noAdsDesc == null) {
                break missingId;
            }

            id = ResourceIds.tvUnlimitedFreeCrystal;
            TextView unlimitedCrystalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unlimitedCrystalTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvUnlimitedFreeCrystalDesc;
            TextView unlimitedCrystalDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unlimitedCrystalDesc == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. rootView itself must be a
            // ConstraintLayout or the cast throws.
            return new PremiumSubscriptionInfoBinding((ConstraintLayout) rootView,
                    buySubscriptionButton, contentBackground, topOfText, advanceFeaturesTitle,
                    advanceFeaturesDesc, noAdsTitle, noAdsDesc, unlimitedCrystalTitle,
                    unlimitedCrystalDesc);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
