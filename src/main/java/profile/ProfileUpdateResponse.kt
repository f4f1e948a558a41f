package profile

import com.google.gson.annotations.SerializedName

/** The answer of a profile change (onboarding data, profile picture upload). */
data class ProfileUpdateResponse(@SerializedName("url") val url: String? = null)
