/*
 * Holds a premium row's buy button, setting its month-count label and wiring its click to a given
 * callback.
 */
package purchase.holders

import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResources
import ui.binding.PremiumSubscriptionInfoBinding

class BuyPremiumViewHolder(private val binding: PremiumSubscriptionInfoBinding)
    : RecyclerView.ViewHolder(binding.root) {

    internal fun setBuyButtonText(unit: Int) {
        // Counts above 1, such as 3, use the plural string, while 1, 0 and negatives all use the
        // singular one.
        binding.buySubscriptionButton.text =
            if (unit > 1) binding.buySubscriptionButton.context.getString(StringResources.buy_premium_for_x_months,
                unit
            )
            else binding.buySubscriptionButton.context.getString(StringResources.buy_premium_for_x_month, unit)
    }

    internal fun setListeners(onClick: () -> Unit) {
        binding.buySubscriptionButton.setOnClickListener { onClick.invoke() }
    }
}
