/*
 * Restyles a switch preference row and drives a SwitchMaterial from the row layout itself. On each
 * bind the title and summary get theme colors, and both switch to the disabled color when the
 * preference is disabled. bindSwitch then syncs the switch with the preference and installs a
 * change listener. That listener always returns false, so the base class never applies a new
 * value. While clickToUpdateSwitch is true it sets the switch, writes AppPreferences and updates
 * mChecked itself; while false it forces the switch off. setClickToUpdateSwitchValue flips that
 * flag between binds or clicks.
 */
package normeno.words.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.google.android.material.switchmaterial.SwitchMaterial
import app.dictionary.AppPreferences
import normeno.words.R
import app.billing.ThemeUtils

/**
 * Create custom view for switch Preference item
 */
class CustomSwitchPreference :
    SwitchPreference {
    /**
     * Set by every constructor, but the binding code reads getContext() instead.
     */
    private var context: Context?
    private var switchView: SwitchMaterial? = null
    /**
     * Starts true, so taps update the value until setClickToUpdateSwitchValue(false) is called.
     */
    private var clickToUpdateSwitch: Boolean = true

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


    /**
     * The row layout must contain R.id.normeno_switch_id. If it is absent, switchView stays null
     * and the ?. calls do nothing; a view of another type throws ClassCastException.
     */
    private fun bindSwitch(holder: PreferenceViewHolder) {
        val switchLayout = holder.itemView.findViewById<View>(R.id.normeno_switch_id)
        switchView = switchLayout as SwitchMaterial?
        switchView?.isEnabled = isEnabled
        switchView?.isChecked = mChecked
        // Sends a tap on the switch through the row's click, so it takes the same path through the
        // change listener as a tap on the row.
        switchView?.setOnClickListener { onRowClick(holder, it) }
        // Replaced on every bind, so any listener set on this preference elsewhere is overwritten.
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { switchPreference, newValue ->
                onSwitchValueChange(
                    switchPreference,
                    newValue
                )
            }
    }

    private fun onRowClick(holder: PreferenceViewHolder, view: View) {
        holder.itemView.performClick()
    }

    private fun onSwitchValueChange(switchPreference: Preference, newValue: Any?): Boolean {
        // The cast throws if the change carries a non-Boolean value.
        val newValue = newValue as Boolean
        val isActive: Boolean = newValue

        // For example, with the switch off and the flag true, a tap gives newValue true: the
        // switch is checked, true is stored under key and mChecked becomes true. With the flag
        // false, the same tap leaves the switch off and nothing is stored.
        if (clickToUpdateSwitch) {
            switchView?.isChecked = isActive
            // Stored through AppPreferences under this preference's key, not through the base
            // class's own persistence.
            AppPreferences.setBoolean(this.key, isActive)
            // Assigned directly rather than through setChecked, so the base class's persistence
            // and change notifications are not triggered.
            this.mChecked = newValue
        } else {
            switchView?.isChecked = false
        }
        // Returning false stops the base class from applying newValue, leaving the state handling
        // above as the only update.
        return false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val themeTitleColor =
            ThemeUtils.getThemedColor(getContext(), R.attr.dictionaryMainTextColor)
        val themeSummeryColor =
            ThemeUtils.getThemedColor(getContext(), R.attr.dictionarySecondaryTextColor)
        val themeDisableColor =
            ThemeUtils.getThemedColor(getContext(), R.attr.dictionaryDisabledButtonTextColor)
        val regularFace = Typeface.defaultFromStyle(Typeface.NORMAL)
        val boldFace = Typeface.defaultFromStyle(Typeface.BOLD)

        // set title custom view
        val title = holder.findViewById(android.R.id.title)
        if (title != null && title is TextView) {
            // The title and the summary share one disabled color.
            if (isEnabled) {
                title.setTextColor(themeTitleColor)
            } else {
                title.setTextColor(themeDisableColor)
            }
            title.setTypeface(boldFace)
        }

        val summery = holder.findViewById(android.R.id.summary)
        if (summery != null && summery is TextView) {
            if (isEnabled) {
                summery.setTextColor(themeSummeryColor)
            } else {
                summery.setTextColor(themeDisableColor)
            }
            summery.setTypeface(regularFace)
        }

        // Runs after super so the switch is wired on the view the base class just bound.
        bindSwitch(holder)
    }

    /**
     * Takes effect on the next change, because the listener reads the flag when it runs.
     */
    fun setClickToUpdateSwitchValue(value: Boolean) {
        clickToUpdateSwitch = value
    }

    companion object {
        private val tag = CustomSwitchPreference::class.java.simpleName
    }
}
