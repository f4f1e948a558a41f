/*
 * Provides a settings row with a custom layout whose connect-now view forwards clicks to a
 * ConnectNowListener supplied through setListeners; BackupInfoPreference uses the same listener
 * interface.
 */
package normeno.words.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import normeno.words.R

class ConnectNowPreference : Preference {

    private lateinit var connectNowView: TextView
    private var connectNowListener: ConnectNowListener? = null

    init {
        // Runs after the super call in every secondary constructor, so each instance gets the
        // custom_drive_login layout.
        setCustomLayout()
    }

    /**
     * Throws if given a null context.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context!!, attrs, defStyleAttr, defStyleRes)

    private fun setCustomLayout() {
        layoutResource = R.layout.custom_drive_login
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        connectNowView = holder.findViewById(R.id.connect_now) as TextView
        // Reattached on each bind because the holder may supply a different view.
        connectNowView.setOnClickListener { notifyConnectNowClicked() }
    }

    private fun notifyConnectNowClicked() {
        // Does nothing until setListeners has supplied a listener, or after it has been given
        // null.
        connectNowListener?.onConnectNowClicked()
    }

    fun setListeners(connectNowListener: ConnectNowListener?) {
        this.connectNowListener = connectNowListener
    }

    interface ConnectNowListener {
        fun onConnectNowClicked()
    }

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
}
