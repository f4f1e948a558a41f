/*
 * A settings-style row that shows one backup source, either the phone or a Google Drive account,
 * with its size, creation time and a selection checkbox. The constructor reads two XML attributes
 * once, a source type and a bottom-bar flag, to set the initial icon, title and bottom bar.
 * Afterwards the owner calls setViewsForLocal or setViewsForDrive to switch the row between its
 * states. It reads the selection through isChecked and reacts through the ClickListener passed to
 * setClickListener. Both setViews methods also record in notFound whether a backup file was
 * supplied.
 */
package normeno.words.ui.components

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import normeno.words.databinding.FileItemBinding
import normeno.words.R
import normeno.words.worker.backup.BackupFile
import normeno.words.worker.backup.DriveBackUpFile
import app.notify.FontStyleables

class BackupListItem : ConstraintLayout {

    private val binding: FileItemBinding
    /**
     * Fixed at construction from attribute index 0: 0 gives the phone look, and any other value
     * gives the Drive icon.
     */
    private val type: Int
    /**
     * Set to true by either setViews method when it receives a null file, so callers can tell "no
     * backup" apart from an unchecked row.
     */
    var notFound = false

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.backup_list_item,
                this, true
        )
        // The TypedArray must be recycled, which is why every read sits inside try/finally.
        val ta = context.theme.obtainStyledAttributes(attrs, FontStyleables.BackupListItem, 0, 0)

        try {
            // When the attribute is missing the default 0 applies, so an unconfigured row looks
            // like the phone source.
            type = ta.getInt(0, 0)
            if (type == 0) {

                binding.title.text = ta.resources.getString(R.string.your_phone)
                binding.icon.setImageResource(R.drawable.ic_local_backup)
            } else {
                binding.icon.setImageResource(R.drawable.ic_google_drive_icon)
            }
            // Attribute index 1 defaults to false, which hides the bottom bar.
            val flag = ta.getBoolean(1, false)
            if (flag) {
                binding.bottomBar.visibility = View.VISIBLE
            } else {
                binding.bottomBar.visibility = View.GONE
            }

        } finally {
            ta.recycle()
        }
    }

    fun setClickListener(clickListener: ClickListener) {
        // CompoundButton also fires this listener on programmatic changes, so setting isChecked
        // after this call reaches onCheckBoxClick too.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            clickListener.onCheckBoxClick(
                    isChecked
            )
        }
        binding.changeText.setOnClickListener { clickListener.onChangeEmailClick() }
    }

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }

    interface ClickListener {
        fun onCheckBoxClick(isChecked: Boolean)
        fun onChangeEmailClick()
    }

    /**
     * Picks one of three states: not signed in, signed in with no Drive backup, or signed in with
     * a backup to show.
     */
    fun setViewsForDrive(file: DriveBackUpFile?) {
        binding.icon.setImageResource(R.drawable.ic_google_drive_icon)

        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        // The signed-in account's email wins over the file's email. The fallback text only applies
        // when both are null, and that case takes the first branch below, which shows a fixed
        // title instead.
        val email = when {
            lastSignedInAccount != null -> lastSignedInAccount.email
            file != null -> file.email
            else -> "This account doesn't has any backup"
        }

        // Set before the branching, so a signed-out user with a null file still counts as
        // notFound.
        notFound = file == null
        when {
            // When no account is signed in, only the retry text stays visible, and size, time,
            // checkbox and the not-found label are hidden.
            lastSignedInAccount == null -> {
                binding.changeText.visibility = View.VISIBLE
                binding.notFound.visibility = View.GONE
                binding.size.visibility = View.GONE
                binding.time.visibility = View.GONE
                binding.checkBox.visibility = View.GONE
                binding.title.text = "Google Drive Account"

                binding.changeText.text = resources.getString(R.string.try_again)
            }
            // Reached only with a signed-in account, so email here is that account's address.
            file == null -> {
                binding.changeText.visibility = View.VISIBLE
                binding.notFound.visibility = View.VISIBLE
                binding.size.visibility = View.GONE
                binding.time.visibility = View.GONE
                binding.checkBox.visibility = View.GONE

                binding.title.text = email
                binding.changeText.text = resources.getString(R.string.change_email)
            }
            else -> {

                binding.changeText.visibility = View.VISIBLE
                binding.notFound.visibility = View.GONE
                binding.size.visibility = View.VISIBLE
                binding.time.visibility = View.VISIBLE
                binding.checkBox.visibility = View.VISIBLE

                binding.title.text = email
                binding.size.text = resources.getString(
                        R.string.backup_size_with_dot, Formatter.formatFileSize(
                        context, file.size
                )
                )
                // createdTime is passed as epoch milliseconds, which is what
                // DateUtils.formatDateTime expects.
                binding.time.text =
                        DateUtils.formatDateTime(
                                context, file.createdTime, DateUtils.FORMAT_SHOW_DATE or DateUtils
                                .FORMAT_SHOW_TIME
                        )
                binding.changeText.text = resources.getString(R.string.change_email)
            }
        }
    }


    /**
     * Unlike the Drive variant, changeText stays hidden in both branches because the phone source
     * has no account to change.
     */
    fun setViewsForLocal(file: BackupFile?) {

        notFound = file == null
        if (file != null) {
            binding.changeText.visibility = View.GONE
            binding.notFound.visibility = View.GONE
            binding.size.visibility = View.VISIBLE
            binding.time.visibility = View.VISIBLE
            binding.checkBox.visibility = View.VISIBLE

            binding.title.text = resources.getString(R.string.your_phone)
            binding.size.text = resources.getString(
                    R.string.backup_size_with_dot, Formatter.formatFileSize(
                    context, file.size
            )
            )
            // A null timestamp yields null text, which clears the time field while it stays
            // visible.
            binding.time.text = file.timestamp?.let { DateUtils.formatDateTime(
                            context, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                    )
            }
        } else {
            binding.changeText.visibility = View.GONE
            binding.notFound.visibility = View.VISIBLE
            binding.size.visibility = View.GONE
            binding.time.visibility = View.GONE
            binding.checkBox.visibility = View.GONE
        }

    }


}
