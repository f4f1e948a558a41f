/*
 * Shows a settings row with the last local backup time and size and the last Drive backup time,
 * all read from default SharedPreferences, along with a backup button and a connect-now link.
 * onBindViewHolder looks up the views, wires their clicks to listeners supplied through
 * setListeners, refreshes the text and resets the row to its idle state. showProgress,
 * hideProgress and setTitle catch the exception that lateinit views throw before the first bind,
 * but updateBackupInfo does not. A stored value of zero is shown as the not_available string.
 */
package normeno.words.ui.settings

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import normeno.words.R

class BackupInfoPreference : Preference {
    private lateinit var backupButton: TextView
    private lateinit var lastBackupTimeTextView: TextView
    private lateinit var lastBackupSizeTextView: TextView
    private lateinit var connectNowView: TextView
    private lateinit var titleView: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * A constraint Group, so a single visibility change shows or hides every view it references.
     */
    private lateinit var driveConnectNowGroup: Group
    private lateinit var driveBackupTimeView: TextView

    /**
     * Both listeners can be null; a click that arrives before setListeners is simply ignored.
     */
    private var backupButtonListener: BackupButtonListener? = null
    private var connectNowListener: ConnectNowPreference.ConnectNowListener? = null

    init {
        // With no primary constructor, this block runs after the super call in each of the four
        // secondary constructors, so every instance uses the backup_info layout.
        layoutResource = R.layout.backup_info
    }

    /**
     * Every constructor asserts a non-null context and throws on null.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context!!, attrs, defStyleAttr, defStyleRes)

    private fun formatBackupSize(): String {
        var formattedSize = context.getString(R.string.not_available)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val backupSize = sharedPreferences.getLong("last_backup_size", 0)
        // Zero means no backup size was recorded. Otherwise the byte count is formatted for
        // display, for example 1500000 becomes about 1.5 MB.
        if (backupSize != 0L) formattedSize = Formatter.formatFileSize(context, backupSize)
        return formattedSize
    }

    private fun formatBackupTime(drive: Boolean): String {
        var formatted = context.getString(R.string.not_available)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val backupTime = sharedPreferences.getLong(
            if (!drive) "last_backup_time" else "last_google_drive_backup_time", 0
        )
        // The value is treated as epoch milliseconds and shown with both date and time.
        if (backupTime != 0L) formatted = DateUtils.formatDateTime(context, backupTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        return formatted
    }

    fun hideProgress() {
        try {
            titleView.visibility = View.GONE
            progressBar.visibility = View.GONE
            backupButton.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        backupButton = holder.findViewById(R.id.backup_button) as TextView
        lastBackupTimeTextView = holder.findViewById(R.id.last_backup_time) as TextView
        lastBackupSizeTextView = holder.findViewById(R.id.last_backup_size) as TextView
        titleView = holder.findViewById(R.id.title) as TextView
        progressBar = holder.findViewById(R.id.progressBar) as ProgressBar

        driveBackupTimeView = holder.findViewById(R.id.last_backup_drive_time) as TextView
        driveConnectNowGroup = holder.findViewById(R.id.drive_connect_now_group) as Group
        connectNowView = holder.findViewById(R.id.connect_now) as TextView

        // Set again on every bind because the holder's views can be new or recycled.
        backupButton.setOnClickListener { notifyBackupButtonClicked() }
        connectNowView.setOnClickListener { notifyConnectNowClicked() }

        // Because of this order, every rebind shows fresh text and also cancels any progress state
        // that was shown earlier.
        updateBackupInfo()
        hideProgress()
    }

    private fun notifyBackupButtonClicked() {
        backupButtonListener?.onBackupButtonClick()
    }

    private fun notifyConnectNowClicked() {
        connectNowListener?.onConnectNowClicked()
    }

    interface BackupButtonListener {
        fun onBackupButtonClick()
    }

    /**
     * Stores a nullable backup listener but requires a non-null connect-now listener.
     */
    fun setListeners(backupButtonListener: BackupButtonListener?, connectNowListener: ConnectNowPreference.ConnectNowListener) {
        this.backupButtonListener = backupButtonListener
        this.connectNowListener = connectNowListener
    }

    fun setTitle(title: String?) {
        try {
            titleView.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showProgress() {
        try {
            titleView.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            backupButton.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateBackupInfo() {
        // Throws if called before the first bind, because these lateinit views are not yet
        // assigned and nothing catches the error here.
        lastBackupTimeTextView.text = context.getString(R.string.your_phone_back_time, formatBackupTime(false))
        lastBackupSizeTextView.text = context.getString(R.string.backup_size, formatBackupSize())

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Once a Google sign-in has succeeded, the Drive backup time replaces the connect-now
        // group; before that, only the group is shown.
        if (sharedPreferences.getBoolean("google_login_success_once", false)) {

            driveBackupTimeView.visibility = View.VISIBLE
            driveConnectNowGroup.visibility = View.GONE
            driveBackupTimeView.text = context.getString(R.string.google_drive_back_time, formatBackupTime(true))

        } else {
            driveBackupTimeView.visibility = View.GONE
            driveConnectNowGroup.visibility = View.VISIBLE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
}
