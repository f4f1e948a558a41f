/*
 * Handles a pending dynamic link by reading its referer_id query parameter and saving it to the
 * shared learning preferences.
 */
package normeno.words.ui

import app.dao.LearningPreferences
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

object DeepLinkHandler : (PendingDynamicLinkData?) -> Unit{
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Null link data or a missing link ends processing without any write.
        val deepLink = pendingDynamicLinkData?.link ?: return
        android.util.Log.d("AppMainActivity", "deepLink: $deepLink")

        // Extract 'referer_id' parameter
        val refererId = deepLink.getQueryParameter("referer_id") ?: return
        android.util.Log.d("AppMainActivity", "refererId = $refererId")

        // Store 'referer_id' in SharedPreferences
        LearningPreferences.sharedPreferences?.edit()?.apply {
            putString("referer_id", refererId)
            apply()
        }

    }

}
