/*
 * Restyles a checkbox preference row each time it is bound. The title takes the theme's main text
 * color in bold, and the summary takes the secondary color in regular weight. The row padding is
 * then set to the common margin on the left, 2 pixels on the right and 0 at the top and bottom.
 * Colors are looked up through ThemeUtils on every bind, so a row rebound after a theme change
 * picks up the new colors.
 */
package normeno.words.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import normeno.words.R
import app.billing.ThemeUtils

/**
 * Create custom view for checkbox box Preference item
 */
class CustomCheckBoxPref :
    CheckBoxPreference {
    /**
     * Set by every constructor, but the binding code reads getContext() instead.
     */
    private var context: Context?

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
    }

    constructor(context: Context) : super(context) {
        this.context = context
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val themeTitleColor =
            ThemeUtils.getThemedColor(getContext(), R.attr.dictionaryMainTextColor)
        val themeSummeryColor =
            ThemeUtils.getThemedColor(getContext(), R.attr.dictionarySecondaryTextColor)
        val regularFace = Typeface.defaultFromStyle(Typeface.NORMAL)
        val boldFace = Typeface.defaultFromStyle(Typeface.BOLD)

        // set title custom view
        val title = holder.findViewById(android.R.id.title)
        // The is check covers null too, so a missing or non-text view is simply left unstyled.
        if (title != null && title is TextView) {
            title.setTextColor(themeTitleColor)
            title.setTypeface(boldFace)
        }

        val summery = holder.findViewById(android.R.id.summary)
        if (summery != null && summery is TextView) {
            summery.setTextColor(themeSummeryColor)
            summery.setTypeface(regularFace)
        }

        //adjust padding of checkbox view
        val cboxView = holder.itemView
        // Converts the dimension to whole pixels, dropping any fraction.
        val leftPadding = getContext().getResources()
            .getDimensionPixelOffset(R.dimen.common_margin)
        // These are raw pixels, not dp, so the right gap is 2 pixels at any screen density.
        val rightPadding = 2
        val bottomPadding = 0
        cboxView.setPadding(leftPadding, 0, rightPadding, bottomPadding)
    }

    companion object {
        private val tag = CustomCheckBoxPref::class.java.simpleName
    }
}
