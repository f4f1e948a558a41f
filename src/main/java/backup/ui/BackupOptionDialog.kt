/*
 * Presents a bottom sheet of backup choices and reports the pick to whoever listens for the
 * fragment result. The two choice buttons call sendResult, which publishes a bundle holding 1 or 2
 * under a fixed request key and then dismisses the sheet. The close button only dismisses. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package backup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import normeno.words.databinding.DictionaryBottomsheetBackupBinding
import ui.sheet.BaseBottomSheetDialogFragment

class BackupOptionDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun createInstance(): BackupOptionDialog {
            return BackupOptionDialog()
        }
    }

    private var binding: DictionaryBottomsheetBackupBinding? = null
    /**
     * Throws if read while binding is null, that is before onCreateView or after onDestroyView.
     */
    private val bi get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DictionaryBottomsheetBackupBinding.inflate(inflater, container, false)

        bi.root.setOnClickListener {
            // Empty listener: clicks on the root are consumed here.
        }

        return bi.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so later bi access fails.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bi.close.setOnClickListener {
            dismissIfAdded()
        }


        // The noGoogleBackup button sends 2 and restoreGoogleBackup sends 1.
        bi.noGoogleBackup.setOnClickListener {
            chooseOption2()
        }

        bi.restoreGoogleBackup.setOnClickListener {
            chooseOption1()
        }

    }


    private fun chooseOption1() {
        try {
            sendResult(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun chooseOption2() {
        try {
            sendResult(2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendResult(option: Int) {
        // Listeners must register with this exact request key and read the Int under this bundle
        // key.
        setFragmentResult(
            "NORMENO_BACKUP_V2_REQUEST_KEY",
            bundleOf("NORMENO_BACKUP_V2_BUNDLE_KEY" to option)
        )
        dismiss()
    }

    private fun dismissIfAdded() {
        try {
            // Dismisses only while the fragment is still attached.
            if (context != null && isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
