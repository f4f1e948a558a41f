/*
 * Asks the user to confirm a restart in a bottom sheet. A tap on the message text publishes a
 * fragment result under the request key and closes the sheet, while a tap on the title text only
 * closes it. The view binding exists only between onCreateView and onDestroyView, and the
 * listeners are attached in onViewCreated, after the binding has been created.
 */
package restart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import normeno.words.databinding.FragmentConfirmRestartBinding
import ui.sheet.BaseBottomSheetDialogFragment

class ConfirmRestartBottomSheet : BaseBottomSheetDialogFragment() {
    private var binding: FragmentConfirmRestartBinding? = null
    /**
     * Throws if read outside the view's lifetime, since binding is null before onCreateView and
     * after onDestroyView.
     */
    private val requireBinding get() = binding!!

    companion object Factory

    private fun initGui() {
        requireBinding.messageText.setOnClickListener { onConfirmClick(it) }
        requireBinding.titleText.setOnClickListener { onCancelClick(it) }
    }

    private fun onRootClick(view: View) {
        // Consume touch so it doesn't propagate
    }

    private fun onConfirmClick(view: View) {
        if (!isAdded || context == null) return
        val result = Bundle().apply {
            // Both keys are plain strings, so a listener must use the same literals to receive
            // this result.
            putInt("ConfirmRestartBottomSheet_BUNDLE_KEY", 1)
        }
        setFragmentResult("ConfirmRestartBottomSheet_REQUEST_KEY", result)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        if (!isAdded || context == null) return
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmRestartBinding.inflate(inflater, container, false)

        // Consume touch on the root view so taps don't leak through
        requireBinding.root.setOnClickListener(this::onRootClick)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGui()
    }
}
