/*
 * Bottom-sheet dialog that creates a word list, or renames one when a name is passed in its
 * arguments. onCreate reads the arguments, onCreateView inflates the binding, onViewCreated builds
 * the view model and then fills the UI, and onDestroyView clears the binding, so requireBinding is
 * only valid between view creation and destruction. Save calls createWordList or updateWordList on
 * CustomWordListViewModel. When liveInsertState reports SUCCESS, the new list is sent as Gson JSON
 * in a fragment result, with a separate request key in rename mode, and the dialog dismisses
 * itself.
 */
package app.wordlist.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import normeno.words.databinding.CreateWordListBinding
import java.util.Objects
import normeno.words.R
import ui.sheet.BaseBottomSheetDialogFragment
import mvvm.LoadState

class CreateWordListDialog : BaseBottomSheetDialogFragment() {
    private lateinit var viewModel: CustomWordListViewModel
    private val nameWatcher = NameTextWatcher()
    private var binding: CreateWordListBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * A non-null wordListName selects rename mode: it sets the title, prefills the text field and
     * picks the fragment-result key.
     */
    private var wordListName: String? = null
    private var wordListId: Int? = null

    /**
     * Enables save only when the text is non-empty and its trimmed value differs from the original
     * name. Emptiness is checked before trimming, so "   " enables the button, but onSaveClick
     * then rejects it with a toast.
     */
    private inner class NameTextWatcher : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val name = editable?.toString()?.trim()
            val isThereChange = name != wordListName
            "text change $isThereChange"
            binding?.saveButton?.isEnabled = !editable.isNullOrEmpty() && isThereChange
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetMenu)
        readArguments()
    }

    override fun maxHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is forced to its expanded state once the dialog is shown.
        bottomSheetDialog.setOnShowListener { expandBottomSheet(bottomSheetDialog, it) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CreateWordListBinding.inflate(inflater, container, false)
        requireBinding.root.setOnClickListener { onRootClick(it) }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initGui()
    }

    private fun readArguments() {
        val intent = arguments
        intent?.let {
            // Bundle.getInt returns 0 when the key is absent, so wordListId becomes 0 rather than
            // null whenever the arguments exist but no id was stored.
            wordListId = it.getInt("id_key_param")
            wordListName = it.getString("name_key_param")
        }
    }

    private fun onRootClick(it: View) {
    }

    /**
     * The name is trimmed first. An empty result shows a toast, and a name equal to the original
     * returns without doing anything. Otherwise, for example with an original name "Verbs" and id
     * 3, typing "Nouns" calls updateWordList("Nouns", 3).
     */
    private fun onSaveClick(it: View) {
        val binding = this.binding ?: return
        val name = binding.nameEditText.text?.toString()?.trim() ?: return
        if (name.isEmpty()) {
            // The toast is only shown while the fragment is attached, since requireContext would
            // throw otherwise.
            if (context != null && isAdded)
                Toast.makeText(requireContext(), "Word list name cannot be empty.", Toast.LENGTH_SHORT).show()
            return
        } else if (name == wordListName) {
            return
        }

        // Copying the field into a local value lets the null check in isModify also cover the !!
        // below.
        val wordListId = this.wordListId
        val isModify = wordListName != null && wordListId != null
        if (isModify) {
            viewModel.updateWordList(name, wordListId!!)
        } else {
            viewModel.createWordList(name)
        }
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    private fun observeViewModel() {
        val application = requireActivity().application
        // The view model is scoped to this fragment, and the factory is given -1 and false as its
        // word id and flag.
        viewModel = ViewModelProvider(
            this,
            WordListViewModelFactory(
                application,
                -1,
                false,
            ),
        )
            .get(CustomWordListViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which is
        // when binding becomes null.
        viewModel.liveInsertState.observe(viewLifecycleOwner) { state ->
            if (Objects.equals(state, LoadState.SUCCESS)) {
                val result = viewModel.newlyCreatedWordList
                val json = Gson().toJson(result)
                val bundle = Bundle()
                bundle.putString("CreateNewWordListFrag_bundle_key", json)
                // The mode is chosen by the name alone, so a dialog with a name but no id still
                // posts the MODIFY key.
                if (wordListName != null) {
                    setFragmentResult("CreateNewWordListFrag_request_key_MODIFY", bundle)
                } else {
                    setFragmentResult("CreateNewWordListFrag_request_key", bundle)
                }
                // dismissAllowingStateLoss lets the dismiss go through even if the fragment's
                // state has already been saved.
                dismissAllowingStateLoss()
            } else if (Objects.equals(state, LoadState.ERROR)) {
            }
        }
    }

    /**
     * The save button starts disabled in both modes: in create mode wordListName is empty, and in
     * rename mode the field is prefilled with the same name, so there is no change. The only
     * exception is a stored name with leading or trailing spaces, for example " Verbs", which
     * trims to "Verbs" and counts as a change.
     */
    private fun initGui() {
        requireBinding.titleText.text = if (wordListName.isNullOrEmpty()) {
            getString(R.string.create_word_list)
        } else {
            requireBinding.nameEditText.setText(wordListName)
            getString(R.string.rename_word_list)
        }

        val name = binding?.nameEditText?.text?.toString()?.trim()
        val isThereChange = name != wordListName
        requireBinding.saveButton.isEnabled = !wordListName.isNullOrEmpty() && isThereChange
        requireBinding.nameEditText.requestFocus()
        requireBinding.saveButton.setOnClickListener { onSaveClick(it) }
        requireBinding.cancelButton.setOnClickListener { onCancelClick(it) }
        // The watcher is added after the field is prefilled, so setting the text does not trigger
        // it.
        requireBinding.nameEditText.addTextChangedListener(nameWatcher)
    }

    private fun expandBottomSheet(dialog: Dialog, it: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The sheet is found by the Material design_bottom_sheet id, and its grandparent is asked
        // to lay out again after the state change.
        val parentLayout = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        parentLayout?.let { itHere ->
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            itHere.parent.parent.requestLayout()
        }
    }

    companion object {
        /**
         * The id is stored only when it is non-null, while the name is always stored, even when
         * null. So a call with no name and no id yields create mode.
         */
        fun onNewInstance(id: Int?, name: String?): CreateWordListDialog {
            val createWordListDialog = CreateWordListDialog()
            val args = Bundle()
            id?.let { args.putInt("id_key_param", it) }
            args.putString("name_key_param", name)
            createWordListDialog.arguments = args
            return createWordListDialog
        }
    }
}
