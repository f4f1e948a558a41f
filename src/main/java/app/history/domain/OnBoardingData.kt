/*
 * Holds onboarding choices, which Gson reads and writes under the JSON keys organization, intent
 * and lang.
 */
package app.history.domain

import com.google.gson.annotations.SerializedName

data class OnBoardingData(
    @SerializedName("organization")
    val organizationName: String,
    @SerializedName("intent")
    val intentOfLearning: String,
    @SerializedName("lang")
    val selectedLang: String
)
