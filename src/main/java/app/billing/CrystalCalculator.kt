package app.billing

import app.dao.LearningPreferences
import normeno.learning.data.remote.dto.account.CrystalPendingDecrease
import normeno.learning.data.remote.dto.account.UserAccountDataItem

/**
 * Utility object containing common utility calculator functions across the project.
 */
object CrystalCalculator {

    /**
     * Calculate crystal decrease pending locally based on the provided data.
     *
     * @param localAccountData The user account data.
     * @param shouldDecrease Indicates whether there should be a decrease in crystal count.
     * @param shouldIncrease Indicates whether there should be an increase in crystal count.
     * @return CrystalPendingDecrease containing pending decrease and increase amounts.
     */
    fun calculateCrystalDecreasePending(
        localAccountData: UserAccountDataItem?,
        shouldDecrease: Boolean,
        shouldIncrease: Boolean
    ): CrystalPendingDecrease {

        var pendingCrystal = 0
        var pendingIncreaseAmount = 0
        // A null account yields (0, 0).
        localAccountData?.let {
            // Before the refill time, both free and pro pending crystals count. After it, pending
            // free crystals are dropped and only pro ones remain.
            if (it.nextCrystalRefill > System.currentTimeMillis()) {
                if (!shouldDecrease) {
                    pendingCrystal =
                        localAccountData.pendingFreeCrystal + localAccountData.pendingProCrystal
                } else {
                    // The +1 is the spend being recorded now. With free 2, pro 1 and refill in the
                    // future, this gives 4. Once the refill time has passed, the same input gives
                    // 2.
                    pendingCrystal =
                        localAccountData.pendingFreeCrystal + localAccountData.pendingProCrystal + 1
                }
            } else {
                if (!shouldDecrease) {
                    pendingCrystal = localAccountData.pendingProCrystal
                } else {
                    pendingCrystal = localAccountData.pendingProCrystal + 1
                }
            }
        }

        localAccountData?.let {
            if (shouldIncrease) {
                // shouldIncrease adds one to the stored pending increase, for example 3 gives 4.
                pendingIncreaseAmount = localAccountData.pendingIncreaseCrystal + 1
            } else {
                // A stored value of zero or less becomes 0.
                if (localAccountData.pendingIncreaseCrystal > 0) {
                    pendingIncreaseAmount = localAccountData.pendingIncreaseCrystal
                }
            }
        }

        return CrystalPendingDecrease(pendingCrystal, pendingIncreaseAmount)
    }

    /**
     * Calculate the discount percentage for a crystal store monthly plan.
     *
     * @param newPrice The new price of the plan.
     * @param originalPrice The original price of the plan.
     * @return The discount percentage.
     */
    fun getCrystalStoreMonthlyPlanDiscountPercentage(
        newPrice: Int,
        originalPrice: Int
    ): Int =
        (((originalPrice - newPrice) * 100 / originalPrice).toInt())


    /**
     * Calculate the user's progress based on the maximum progress defined by learning preferences.
     *
     * @return The user's progress as a percentage.
     * @see LearningPreferences for information on how the maximum progress is determined.
     */
    fun Int.getUserStatProgress(): Int {
        val maxProgress = (LearningPreferences.instance?.userStatMaxProgress ?: 500).toInt()
        // Integer percent, truncated and not capped. With the default max of 500, 250 gives 50 and
        // 600 gives 120.
        return (this * 100 / maxProgress)
    }

}
