/*
 * Shows a bottom sheet that asks the user to confirm deleting one custom word list. The list's
 * name and id travel in the arguments bundle: newInstance writes them and onCreate reads them
 * back. onCreateView inflates the binding, and then onViewCreated wires the buttons. Delete runs
 * the DAO call in an IO coroutine. Only when exactly one row is removed does it switch to the main
 * thread to post a fragment result, show a toast and dismiss.
 */
package app.wordlist.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import app.db.model.CustomWordList
import app.helpers.Coroutines
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import normeno.words.databinding.WordListDeleteConfirmationBottomSheetBinding
import ui.sheet.BaseBottomSheetDialogFragment

class WordListDeleteSheet : BaseBottomSheetDialogFragment() {
    private var binding: WordListDeleteConfirmationBottomSheetBinding? = null
    private var wordListName: String? = null
    /**
     * Stays -1 only when the sheet has no arguments bundle; if the bundle lacks the id key,
     * Bundle.getInt yields 0 instead.
     */
    private var wordListId =-1

    companion object{
        /**
         * The keys written here must match the ones onCreate reads; a null name is stored as is
         * and later makes the delete button do nothing.
         */
        fun newInstance(wordListName: String?, id: Int): WordListDeleteSheet {
            val fragment = WordListDeleteSheet()
            val bundle = Bundle()
            bundle.putString("word_list_name", wordListName)
            bundle.putInt("id_key_param", id)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onDeleteClick(view: View?) {
        Coroutines.io {
            var wordList: CustomWordList? = null
            if (wordListName != null) {
                wordList = CustomWordList(wordListId, wordListName!!)
            }
            // Without a context, requireContext would throw, so the query is skipped when the
            // fragment is detached by the time the IO block runs.
            if (wordList != null && context != null) {
                val result=AppDataBase.getInstance(requireContext()
                ).wordDao().deleteCustomWordList(wordList)

                // The DAO result is compared to 1, so a result of 0 leaves the sheet open with no
                // message.
                if (result==1){
                    Coroutines.main {
                        // The bundle is empty, so listeners on this key learn only that a deletion
                        // happened.
                        setFragmentResult("CreateNewWordListFrag_request_key", Bundle())
                        Toast.makeText(context,wordListName+" deleted!",Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun initView() {
        binding?.title?.text = getString(R.string.delete_word_list_title, wordListName)
        binding?.backButton?.setOnClickListener { v: View? -> this.onCancelClick(v) }
        binding?.deleteButton?.setOnClickListener { v: View? -> this.onDeleteClick(v) }
        binding?.cancelButton?.setOnClickListener { v: View? -> onCloseClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            wordListName = arguments.getString("word_list_name")
            wordListId = arguments.getInt("id_key_param")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            WordListDeleteConfirmationBottomSheetBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
