/*
 * Builds one row of a results summary. The layout is inflated into this view, and an XML type
 * attribute picks the row's icon and label once at construction. setValue later fills in the
 * current rank and an optional gain badge. The type is read only in init, so it cannot change
 * after the view is created.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleableRes

class ResultDetailItem(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var itemImage: ImageView
    private var itemText: TextView
    private var currentRank: TextView
    private var rankGained: TextView

    /**
     * These integers are compared against the XML type attribute in init to choose the icon and
     * label.
     */
    companion object ResultDetailItemCompanion {
        const val LISTENING = 1
        const val VOCABULARY = 2
        const val SPEAKING = 3
        const val GRAMMAR = 4
    }

    init {
        View.inflate(context, LayoutIds.result_detail_item, this)

        val attributes = context.obtainStyledAttributes(attrs, StyleableRes.ResultDetailItem)
        // A missing type attribute falls back to LISTENING. A value outside 1 to 4 matches no
        // branch below and leaves the icon and label as the inflated layout has them.
        val type = attributes.getInt(StyleableRes.ResultDetailItem_type, LISTENING)
        attributes.recycle()


        itemImage = findViewById(ResourceIds.item_image)
        itemText = findViewById(ResourceIds.item_text)
        currentRank = findViewById(ResourceIds.current_rank)
        rankGained = findViewById(ResourceIds.rank_gained)

        when (type) {
            LISTENING -> {
                itemImage.setImageDrawable(getDrawable(context, DrawableIds.ic_listening))
                itemText.text = resources.getString(StringResources.listening)
            }

            VOCABULARY -> {
                itemImage.setImageDrawable(getDrawable(context, DrawableIds.ic_vocabulary))
                itemText.text = resources.getString(StringResources.vocabulary)
            }

            SPEAKING -> {
                itemImage.setImageDrawable(getDrawable(context, DrawableIds.ic_speaking))
                itemText.text = resources.getString(StringResources.speaking)
            }

            GRAMMAR -> {
                itemImage.setImageDrawable(getDrawable(context, DrawableIds.ic_grammar))
                itemText.text = resources.getString(StringResources.grammar)
            }
        }
    }

    /**
     * For example, setValue(12, 3) shows "12" and "+3". setValue(12, 0), or any negative gain,
     * hides the badge; its old text stays but takes no space because the badge is GONE.
     */
    fun setValue(value: Int, gained: Int) {

        currentRank.text = value.toString()
        if (gained > 0) {
            rankGained.text = "+" + gained
            rankGained.visibility = VISIBLE
        } else {
            rankGained.visibility = GONE
        }
    }
}
