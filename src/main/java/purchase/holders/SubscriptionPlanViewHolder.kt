/*
 * Binds a subscription payment plan to a list row by formatting its month count and showing its
 * price, plus a crossed-out original price when one exists. It also shows a discount badge when
 * the computed discount is positive. Tapping the row sends a SelectedPaymentPlan to the callback,
 * built from the plan and the displayed price text.
 */
package purchase.holders

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.CrystalCalculator
import app.billing.ThemeUtils
import app.payment.SelectedPaymentPlan
import app.resources.AttrRes
import app.resources.DrawableIds
import app.resources.StringResources
import normeno.learning.data.remote.dto.crystal_store.PaymentPlan
import ui.binding.SubscriptionPlansBinding

class SubscriptionPlanViewHolder(private val binding: SubscriptionPlansBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    /**
     * Units above 1, such as 6, get the plural months string, while 1 or less gets the singular.
     */
    private fun formatMonths(unit: Int): String {
        return if (unit > 1) context.getString(StringResources.x_months, unit)
        else context.getString(StringResources.x_month, unit)
    }

    internal fun setData(
        aMonthlyPlan: PaymentPlan,
        position: Int,
        onSubscriptionPlanSelected: (SelectedPaymentPlan) -> Unit
    ) {
        binding.monthlyLabel.text = formatMonths(aMonthlyPlan.unit)
        // The crossed-out price appears only when compareAtPrice is positive; zero or a negative
        // value hides it with GONE, so it takes no space.
        if (aMonthlyPlan.compareAtPrice > 0) {
            binding.crossedPrice.visibility = View.VISIBLE
            binding.crossedPrice.setText(context.getString(StringResources.bdt_x, aMonthlyPlan.compareAtPrice))
        } else {
            binding.crossedPrice.visibility = View.GONE
        }

        binding.price.text = context.getString(StringResources.bdt_x, aMonthlyPlan.price)
        binding.price.setTextColor(ThemeUtils.getThemedColor(context, AttrRes.learningTextColorPrimary))

        val discountPercentage =
            CrystalCalculator.getCrystalStoreMonthlyPlanDiscountPercentage(aMonthlyPlan.price, aMonthlyPlan.compareAtPrice)
        if (discountPercentage > 0) {
            binding.discountedPercentage.visibility = View.VISIBLE
            binding.discountedPercentage.text = context.getString(StringResources.x_percent_off, discountPercentage)
            // The first row (position 0) uses the top background drawable, and every other row
            // uses the normal one.
            binding.discountedPercentage.background = ResourcesCompat.getDrawable(
                itemView.resources,
                if (position == 0) DrawableIds.learning_store_price_top_background else DrawableIds.learning_store_price_background,
                itemView.context.theme
            )
            // The badge is enabled only while the plan is marked selected.
            binding.discountedPercentage.isEnabled = aMonthlyPlan.isSelected
        } else {
            binding.discountedPercentage.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // The price string passed here is the formatted label text, while the raw compare-at
            // price and price are passed separately.
            onSubscriptionPlanSelected.invoke(
                SelectedPaymentPlan(
                    aMonthlyPlan.id,
                    binding.price.text.toString(),
                    aMonthlyPlan.androidProduct,
                    aMonthlyPlan.compareAtPrice,
                    aMonthlyPlan.price,
                    discountPercentage,
                    aMonthlyPlan.title
                )
            )
        }
    }
}
