/*
 * Parses account JSON into a UserAccountDataItem, reports free plus pro crystals as a people
 * property, then notifies every registered observer with the parsed item, which may be null.
 */
package app.question.data

import app.analytics.RemoteEventLogger
import com.google.gson.Gson
import java.util.Observable
import normeno.learning.data.remote.dto.account.UserAccountDataItem

class AccountObservable : Observable() {
    private var accountData: UserAccountDataItem? = null

    fun postValue(accountDataString: String) {
        accountData =
            Gson().fromJson(accountDataString, UserAccountDataItem::class.java)
        accountData?.apply {
            RemoteEventLogger.getInstance()
                .sendPeopleProperty(mapOf("- Crystals" to (freeCrystal + proCrystal)))
        }
        // notifyObservers does nothing unless setChanged comes first.
        setChanged()
        notifyObservers(accountData)
    }
}
