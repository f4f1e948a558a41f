/*
 * Holds the display values and click action for one study row, with a default for every field.
 */
package app.study2

import android.text.SpannableStringBuilder
import android.view.View

data class StudyRowUiModel(
    val title: String = "",
    val subtitle: String = "",
    val wordCount: SpannableStringBuilder = SpannableStringBuilder(),
    val image: Int = 0,
    val onClickListener: View.OnClickListener = View.OnClickListener { },
    val topicId: Int = -1
)
