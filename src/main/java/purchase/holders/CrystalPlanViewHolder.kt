/*
 * Binds one crystal payment plan to a list row by showing the plan title and a fixed subtitle, and
 * by switching to secondary text colors when showSub is set. Tapping the row passes the plan's id,
 * product and price to the callback, then logs a purchase event with the computed discount.
 */
package purchase.holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RemoteEventLogger
import app.billing.CrystalCalculator
import app.resources.ColorRes
import app.resources.StringResources
import normeno.learning.data.remote.dto.crystal_store.PaymentPlan
import ui.binding.CrystalItemBinding

class CrystalPlanViewHolder(private val binding: CrystalItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context

    fun setData(showSub: Boolean, aCrystalPlan: PaymentPlan, onClick: (Triple<String, String, Double>) -> Unit) {
        // When showSub is true, the title, subtitle and action button all take the secondary text
        // color; otherwise this code changes no colors.
        if (showSub) {
            binding.titleText.setTextColor(ContextCompat.getColor(context,
                ColorRes.core_secondary_text_color
            ))
            binding.subtitleText.setTextColor(ContextCompat.getColor(context,
                ColorRes.core_secondary_text_color
            ))
            binding.actionButton.setTextColor(ContextCompat.getColor(context,
                ColorRes.core_secondary_text_color
            ))
        }
        binding.titleText.text = aCrystalPlan.title
        binding.subtitleText.text = context.getString(StringResources.sub_crystal_sub_title)

        binding.root.setOnClickListener {
            // The callback runs before the analytics event, so the event is sent after the
            // callback returns on each tap.
            onClick(Triple(
                aCrystalPlan.id.toString(),
                aCrystalPlan.androidProduct.toString(),
                aCrystalPlan.price.toDouble()
            ))
            // Event fields take the raw plan values, and the discount percentage comes from the
            // calculator using the price and compare-at price.
            RemoteEventLogger.getInstance().sendEvent(
                "action_buy_crystals",
                mapOf(
                    "order_id" to aCrystalPlan.id,
                    "crystals" to aCrystalPlan.unit,
                    "original_price" to aCrystalPlan.compareAtPrice,
                    "discounted_price" to aCrystalPlan.price,
                    "discount_percentage" to CrystalCalculator.getCrystalStoreMonthlyPlanDiscountPercentage(aCrystalPlan.price, aCrystalPlan.compareAtPrice)
                )
            )
        }
    }
}
