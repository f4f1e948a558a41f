/*
 * After a restore-purchase attempt, copies crystal counts and the premium expiry from a successful
 * subscription response into the cached account data. The account is then saved back as JSON.
 */
package normeno.words.ui

import app.api.result.ApiResult
import app.api.result.Success
import app.dao.LearningPreferences
import com.google.gson.Gson
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.crystal_store.InAppSubscriptionResponse

class SubscriptionRefresher (private val result: ApiResult<InAppSubscriptionResponse>):(Boolean) -> Unit{
    override fun invoke(isRestorePurchaseSuccess: Boolean) {
        // A false flag leaves the stored account untouched.
        if(isRestorePurchaseSuccess){
            val prefs = LearningPreferences.instance
            val userAccountDataItem: UserAccountDataItem? = prefs?.userAccountData
            if (userAccountDataItem != null) {
                // Requires result to be a Success whenever the flag is true, since the cast throws
                // otherwise.
                userAccountDataItem.freeCrystal = (result as Success<InAppSubscriptionResponse>).data.userStatusInfo.freeCrystal
                userAccountDataItem.proCrystal = (result as Success<InAppSubscriptionResponse>).data.userStatusInfo.proCrystal
                userAccountDataItem.premiumUntil = (result as Success<InAppSubscriptionResponse>).data.userStatusInfo.premiumUntil
            }
            // This write also runs when no account is cached, in which case Gson produces the JSON
            // text null.
            prefs?.userAccountInformation = Gson().toJson(userAccountDataItem)
        }
    }
}
