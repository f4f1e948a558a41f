/*
 * After a purchase attempt, copies crystal balances and the premium expiry from a successful
 * response into the cached account and persists it as JSON.
 */
package normeno.words.ui

import app.api.result.ApiResult
import app.api.result.Success
import app.dao.LearningPreferences
import com.google.gson.Gson
import normeno.learning.data.remote.dto.crystal_store.InAppSubscriptionResponse

class SubscriptionUpdater (private val result: ApiResult<InAppSubscriptionResponse>):(Boolean) -> Unit{
    override fun invoke(isPurchaseSuccess: Boolean) {
        if (isPurchaseSuccess) {

            val learningPreference = LearningPreferences.instance
            val userAccountData = learningPreference?.userAccountData

            if(userAccountData != null) {
                // This first cast smart-casts result to Success, which is why the next two lines
                // read data without casting.
                userAccountData.freeCrystal = (result as Success<InAppSubscriptionResponse>).data.userStatusInfo.freeCrystal
                userAccountData.proCrystal = (result).data.userStatusInfo.proCrystal
                userAccountData.premiumUntil = (result).data.userStatusInfo.premiumUntil
            }
            // The account is written even when none is cached, and Gson then serialises null.
            learningPreference?.userAccountInformation = Gson().toJson(userAccountData)
        }
    }
}
