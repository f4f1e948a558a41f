/*
 * Holds one chapter entry, with JSON keys mapped to properties by Gson's SerializedName, and can
 * be passed between Android components as a Parcelable. Only the constructor properties go into
 * the parcel. The display state declared in the body, such as images, position, progress, radius,
 * view id and click listener, is rebuilt at its defaults on the receiving side. The title to show
 * is chosen from a language callback at call time.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import app.billing.ModuleBridge as LearningModuleCommunicator
import kotlinx.parcelize.Parcelize
import resources.R
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class ChapterListItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("serial")
    val serial: Int,
    @SerializedName("day")
    val day: Int,
    var episodeId: String,
    @SerializedName("instruction")
    var instruction: String? = null,
    @SerializedName("practicesCount")
    val practicesCount: Int,
    @SerializedName("lessonsCount")
    val lessonsCount: Int,
    @SerializedName("points")
    val points: Int,
    var isDownloaded: Boolean,
    @SerializedName("premium")
    val isPremium: Boolean?,
    @SerializedName("available")
    val isAvailable: Boolean?,
    val isFinished: Boolean?,
    @SerializedName("title_alt")
    var titleAlt: String? = "",
    @SerializedName("new")
    var isNew: Boolean? = false,
    var langCode: String? = null,
) : Parcelable {

    /**
     * Fields marked IgnoredOnParcel are skipped when writing the parcel, so a copy read back from
     * a parcel starts with these initial values and must be filled in again.
     */
    @kotlinx.parcelize.IgnoredOnParcel
    var levelImage = R.drawable.human_mascot_enabled

    @kotlinx.parcelize.IgnoredOnParcel
    var levelImageLocked = R.drawable.human_mascot_disabled

    @kotlinx.parcelize.IgnoredOnParcel
    var indexInTrajectory = 0

    @kotlinx.parcelize.IgnoredOnParcel
    var levelCompleted = 0

    @kotlinx.parcelize.IgnoredOnParcel
    var progress = 0

    @kotlinx.parcelize.IgnoredOnParcel
    var radiusPx = 0f

    @kotlinx.parcelize.IgnoredOnParcel
    var viewId = -1

    @kotlinx.parcelize.IgnoredOnParcel
    var onClickListener: View.OnClickListener = View.OnClickListener { }

    fun getLocalizedTitle(): String {
        val debugMessage = "LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish() = ${LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish()}"
        // Without a callback the language counts as English.
        val isInEnglish = LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish()?: true
        // The alternate title wins only when the language is not English and titleAlt has text.
        // For example, if isEnglish() returns false but titleAlt is null or empty, title is still
        // returned.
        if (!isInEnglish && !titleAlt.isNullOrEmpty()) {
            return titleAlt!!
        }

        return title
    }
}
