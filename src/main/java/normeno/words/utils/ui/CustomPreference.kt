/*
 * Restyles a plain preference row on each bind: the title in bold with the theme's main text
 * color, and the summary in regular weight with the theme's secondary text color. Both colors are
 * resolved through ThemeUtils from the current context every time the row is bound.
 */
package normeno.words.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import normeno.words.R
import app.billing.ThemeUtils

/**
 * Create custom view for Preference item
 */
class CustomPreference :
    Preference {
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
            // Resolved only when a summary view exists, so a row without one skips this lookup.
            val themeSummeryColor =
                ThemeUtils.getThemedColor(getContext(), R.attr.dictionarySecondaryTextColor)
            summery.setTextColor(themeSummeryColor)
            summery.setTypeface(regularFace)
        }
    }

    companion object {
        private val tag = CustomPreference::class.java.simpleName
    }
}
