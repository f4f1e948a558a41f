/*
 * Bottom sheet offering rename and delete actions for one word list; the list's name and id arrive
 * as fragment arguments set by newInstance. onCreate reads the arguments, onCreateView inflates
 * the binding, and onViewCreated shows the name and wires the clicks. Rename opens
 * CreateWordListDialog and delete opens WordListDeleteSheet, both on the activity's fragment
 * manager. Both then dismiss this sheet.
 */
package app.wordlist.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.wordlist.ui.CreateWordListDialog
import normeno.words.databinding.ModifyWordListSheetBinding
import ui.sheet.BaseBottomSheetDialogFragment

class WordListOptionsSheet : BaseBottomSheetDialogFragment() {

    private var binding: ModifyWordListSheetBinding? = null
    private var wordListName: String? = null
    /**
     * Stays -1 only when no arguments bundle exists. If the bundle lacks the key, getInt returns 0
     * instead.
     */
    private var wordListId: Int = -1

    companion object Factory{
        /**
         * Values go into the arguments bundle rather than fields because the framework restores
         * arguments when it recreates the fragment.
         */
        fun newInstance(wordListName: String, id: Int): WordListOptionsSheet {
            val frag = WordListOptionsSheet()
            val args = Bundle()
            args.putString("word_list_name", wordListName)
            args.putInt("id_key_param", id)
            frag.arguments = args
            return frag
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onRenameClick(view: View) {
        val bottomSheetDialogFrag = CreateWordListDialog.onNewInstance(wordListId, wordListName)
        // If the activity is gone, no dialog is shown, but the sheet still dismisses itself.
        activity?.supportFragmentManager?.let {bottomSheetDialogFrag.show(it, "ModifyWordListBottomSheet") }
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        // wordListName may be null here if the arguments lacked it, and it is passed on unchanged.
        val bottomSheetDialogFrag = WordListDeleteSheet.newInstance(wordListName, wordListId)
        activity?.supportFragmentManager?.let {bottomSheetDialogFrag.show(it, "ModifyWordListBottomSheet") }
        dismiss()
    }


    private fun bindViewsAndListeners() {
        binding?.fourthOption?.text = wordListName
        // The title view acts as cancel, the top divider as rename and the middle divider as
        // delete. fourthOption displays the list name.
        binding?.titleText?.setOnClickListener(::onCancelClick)
        binding?.topDivider?.setOnClickListener(::onRenameClick)
        binding?.middleDivider?.setOnClickListener(::onDeleteClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            wordListName = it.getString("word_list_name")
            wordListId = it.getInt("id_key_param")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ModifyWordListSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewsAndListeners()
    }

}
