/*
 * Inflates a result row whose icon and title are fixed by an answer_type XML attribute, either
 * correct or wrong. The count is filled in later through setNumber. The attribute is read once at
 * construction, so the row type cannot change afterward.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleableRes

class PracticeResultDetailItem(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * These match the integer values of the answer_type attribute.
     */
    companion object {
        private const val ANSWER_TYPE_CORRECT = 1
        private const val ANSWER_TYPE_WRONG = 2
    }

    private val itemImage: ImageView
    private val titleView: TextView
    private val numberView: TextView

    init {
        inflate(context, LayoutIds.practice_result_detail_item, this)
        val styledAttrs = context.obtainStyledAttributes(
            attributeSet,
            StyleableRes.PracticeResultDetailItem
        )
        val answerType =
            styledAttrs.getInt(StyleableRes.PracticeResultDetailItem_answer_type, 1)
        // The TypedArray is released right after the one value is read, since it is not used
        // again.
        styledAttrs.recycle()
        itemImage = findViewById(ResourceIds.item_image)
        titleView = findViewById(ResourceIds.title)
        numberView = findViewById(ResourceIds.number)

        // Any other value leaves the image and title as the layout defines them.
        when (answerType) {
            ANSWER_TYPE_CORRECT -> {
                itemImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DrawableIds.ic_right,
                        null
                    )
                )
                titleView.text = resources.getString(StringResources.correct_answer)
            }
            ANSWER_TYPE_WRONG -> {
                itemImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DrawableIds.ic_wrong,
                        null
                    )
                )
                titleView.text = resources.getString(StringResources.wrong_answer)
            }
        }
    }

    fun setNumber(number: Int) {
        // The number is passed as the format argument of the a_number string.
        numberView.text = resources.getString(StringResources.a_number,number)
    }
}
