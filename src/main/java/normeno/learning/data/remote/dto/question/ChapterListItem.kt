package normeno.learning.data.remote.dto.question

import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import app.billing.ModuleBridge as LearningModuleCommunicator
import kotlinx.parcelize.Parcelize
import resources.R
import com.google.gson.annotations.SerializedName as c_2

@Keep
@Parcelize
data class ChapterListItem(
    @c_2("_id")
    val id: String,
    @c_2("title")
    val title: String,
    @c_2("serial")
    val serial: Int,
    @c_2("day")
    val day: Int,
    var episodeId: String,
    @c_2("instruction")
    var instruction: String? = null,
    @c_2("practicesCount")
    val practicesCount: Int,
    @c_2("lessonsCount")
    val lessonsCount: Int,
    @c_2("points")
    val points: Int,
    var isDownloaded: Boolean,
    @c_2("premium")
    val isPremium: Boolean?,
    @c_2("available")
    val isAvailable: Boolean?,
    val isFinished: Boolean?,
    @c_2("title_alt")
    var titleAlt: String? = "",
    @c_2("new")
    var isNew: Boolean? = false,
    var langCode: String? = null,
) : Parcelable {

    /**
     * Body properties are not parcelled; after unparcelling each holds its initializer again and
     * must be set anew.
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

    /**
     * Defaults to a listener that does nothing, so clicks before assignment are ignored.
     */
    @kotlinx.parcelize.IgnoredOnParcel
    var onClickListener: View.OnClickListener = View.OnClickListener { }

    fun getLocalizedTitle(): String {
        val debugMessage = "LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish() = ${LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish()}"
        // Without a callback the language counts as English.
        val isInEnglish = LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish()?: true
        // The alternate title is used only when the language is not English and it holds text;
        // otherwise title is returned.
        if (!isInEnglish && !titleAlt.isNullOrEmpty()) {
            // titleAlt is a var, so the check above does not smart-cast it.
            return titleAlt!!
        }

        return title
    }
}
