/*
 * Restyles a list preference row on each bind, giving it a bold title in the theme's main text
 * color and a summary in regular weight. The summary color comes from a color resource rather than
 * a theme attribute, so it does not follow R.attr theming the way the title does. Row padding is
 * left as the layout sets it.
 */
package normeno.words.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder
import normeno.words.R
import app.billing.ThemeUtils

/**
 * Create custom view for List Preference item
 */
class CustomListPreference :
    ListPreference {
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

        val themeTitleColor = ThemeUtils.getThemedColor(getContext(), R.attr.dictionaryMainTextColor)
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
            // Taken from a fixed color resource, unlike the title's themed attribute.
            summery.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.dictionary_secondary_text_color_day
                )
            )
            summery.setTypeface(regularFace)
        }
    }

    companion object {
        private val tag = "CustomListPreference:"
    }
}
