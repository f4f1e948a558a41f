/*
 * Shows a bottom sheet with a question and two buttons and reports the user's choice through the
 * fragment result API. The result is an Int under RESULT_BUNDLE_KEY, posted with
 * RESULT_REQUEST_KEY. The primary button sends RESET_STATE and the secondary button sends the
 * caller-supplied cancel code. newInstance packs the resource ids and the code into arguments, and
 * onViewCreated reads them before wiring the buttons. The binding exists only between onCreateView
 * and onDestroyView.
 */
package ui.confirmdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import ui.binding.ConfirmRestartFragmentBinding
import ui.dialog2.LearningBottomSheetFragment

class QuestionConfirmDialog : LearningBottomSheetFragment() {
    private var _binding: ConfirmRestartFragmentBinding? = null
    /**
     * -1 means no resource was given, so initGui leaves the layout's own text in place for that
     * view.
     */
    private var questionResId: Int = -1
    private var primaryActionResId: Int = -1
    private var secondaryActionResId: Int = -1
    /**
     * 8081 is used when there are no arguments or the key is missing. It differs from RESET_STATE
     * (8080), so a listener can tell the two buttons apart unless a caller passes 8080 here.
     */
    private var cancelActionCode: Int = 8081

    private fun readArguments() {
        if (this.arguments != null) {
            val arguments = this.requireArguments()
            questionResId = arguments.getInt(QUESTION_RES_ID, -1)
            primaryActionResId = arguments.getInt(PRIMARY_ACTION_RES_ID, -1)
            secondaryActionResId = arguments.getInt(SECONDARY_ACTION_RES_ID, -1)
            cancelActionCode = arguments.getInt(CANCEL_ACTION_CODE, 8081)
        }
    }

    /**
     * The isAdded and context checks make a click that arrives after detach return without posting
     * a result or dismissing.
     */
    private fun onPrimaryClick(view: View?) {
        if (!this.isAdded) {
            return
        }
        context ?: return
        val result = Bundle()
        result.putInt(RESULT_BUNDLE_KEY, RESET_STATE)
        // The androidx extension posts on the parent FragmentManager, so the listener must be
        // registered there under RESULT_REQUEST_KEY.
        setFragmentResult(RESULT_REQUEST_KEY, result)
        dismiss()
    }

    private fun onSecondaryClick(view: View?) {
        if (!this.isAdded) {
            return
        }
        context ?: return
        val result = Bundle()
        result.putInt(RESULT_BUNDLE_KEY, cancelActionCode)
        setFragmentResult(RESULT_REQUEST_KEY, result)
        dismiss()
    }

    private fun initGui() {
        if(questionResId != -1) {
            binding.title.setText(questionResId)
        }
        if(primaryActionResId != -1) {
            binding.confirmButton.setText(primaryActionResId)
        }
        if(secondaryActionResId != -1) {
            binding.cancelButton.setText(secondaryActionResId)
        }
        binding.confirmButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.cancelButton.setOnClickListener {
            onSecondaryClick(it)
        }
    }

    /**
     * Throws if touched before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ConfirmRestartFragmentBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener {
            onRootClick(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Consumes clicks on the root so they don't fall through the dialog
    private fun onRootClick(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first because initGui reads the fields it fills.
        readArguments()
        initGui()
    }

    companion object {
        private const val QUESTION_RES_ID = "QUESTION_RES_ID"
        private const val PRIMARY_ACTION_RES_ID = "PRIMARY_ACTION_RES_ID"
        private const val SECONDARY_ACTION_RES_ID = "SECONDARY_ACTION_RES_ID"
        private const val CANCEL_ACTION_CODE = "CANCEL_ACTION_CODE"
        /**
         * Pass -1 for any resource id to keep the layout's default text for that view.
         */
        fun newInstance(questionResId: Int, primaryActionResId: Int, secondaryActionResId: Int, cancelActionCode: Int): QuestionConfirmDialog {
            val fragment = QuestionConfirmDialog()
            val args = Bundle()
            args.putInt(QUESTION_RES_ID, questionResId)
            args.putInt(PRIMARY_ACTION_RES_ID, primaryActionResId)
            args.putInt(SECONDARY_ACTION_RES_ID, secondaryActionResId)
            args.putInt(CANCEL_ACTION_CODE, cancelActionCode)
            fragment.arguments = args
            return fragment
        }

        //region Constants
        const val RESULT_REQUEST_KEY = "LearnConfirmRestart_REQUEST_KEY"
        const val RESULT_BUNDLE_KEY = "LearnConfirmRestart_BUNDLE_KEY"
        const val RESET_STATE = 8080
        //endregion
    }
}
