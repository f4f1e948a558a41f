/*
 * Holds the display values for one study card (title, subtitle, image, type, gradient drawable and
 * word progress). It gives the card value-based equality by hand, so two instances with the same
 * fields compare equal and hash alike even though the class is not a data class.
 */
package app.lesson.study

import app.resources.R

class StudyItemData(
    val id: String? = null,
    val title: String,
    private val subTitle: String,
    private val imageUrl: String? = null,
    val type: StudyType,
    private val backgroundGradient: Int? = R.drawable.lets_start_study_gradient_bg1,
    val progressLevel: Double = 0.0,
    val totalWords: Int = 0,
    val currentProgressCount: Int = 0,
    val finished: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudyItemData) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (imageUrl != other.imageUrl) return false
        if (type != other.type) return false
        if (backgroundGradient != other.backgroundGradient) return false
        // Compares with compareTo instead of != so that NaN equals NaN and 0.0 differs from -0.0;
        // this matches Double.hashCode below, so equal objects always hash alike.
        if (progressLevel.compareTo(other.progressLevel) != 0) return false
        if (totalWords != other.totalWords) return false
        if (currentProgressCount != other.currentProgressCount) return false
        if (finished != other.finished) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable fields id, imageUrl and backgroundGradient hash through Kotlin's
        // Any?.hashCode(), which gives 0 for null. Each step multiplies by 31 and adds the next
        // field, so the field order changes the result.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + backgroundGradient.hashCode()
        result = 31 * result + progressLevel.hashCode()
        result = 31 * result + totalWords
        result = 31 * result + currentProgressCount
        result = 31 * result + (if (finished) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StudyItemData(id=$id, title=$title, subTitle=$subTitle, imageUrl=$imageUrl, type=$type, backgroundGradient=$backgroundGradient, progressLevel=$progressLevel, totalWords=$totalWords, currentProgressCount=$currentProgressCount, finished=$finished)"
    }
}
