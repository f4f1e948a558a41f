/*
 * Shows a bottom sheet of custom word lists, each marked by whether it holds one word.
 * onViewCreated reads the arguments and then builds CustomWordListViewModel through a factory that
 * needs them. Membership rows reach the adapter once the load state is SUCCESS. On dismiss, the
 * count of lists holding the word is posted through BookMarkManager's singleton.
 */
package app.wordlist.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.LoadState
import ui.sheet.BaseBottomSheetDialogFragment
import com.google.gson.Gson
import normeno.words.databinding.FragmentSelectWordlistBinding
import app.db.model.CustomWordList
import app.db.model.WordListMembership
import app.notify.WordListHelper

class WordListSelectFragment: BaseBottomSheetDialogFragment()
{
    /**
     * Assigned in observeViewModel. The adapter callback, the result listener and onDismiss all
     * read it, so each needs onViewCreated to have run first.
     */
    private lateinit var viewModel: CustomWordListViewModel
    /**
     * Set only between onCreateView and onDestroyView, and getBinding throws outside that span.
     */
    private var binding: FragmentSelectWordlistBinding? = null
    /**
     * Built lazily on first use. The callback shifts the position down by one, so a callback value
     * of 3 marks index 2.
     */
    private val adapter: WordListAdapter by lazy {
        WordListAdapter(
            requireActivity() as AppCompatActivity,
            callBack = { viewModel.markForUpdate(it - 1) }
        )
    }

    private var wordId: Int = -1
    private var savedFrom: Int = -1
    private var isEnglish = true


    companion object 
    {
        // Puts the arguments in a Bundle so they survive recreation of the fragment. savedFrom is
        // -1 when it is omitted.
        fun getInstance(wordId: Int, isEnglish: Boolean, savedFrom: Int = -1): WordListSelectFragment
        {
            val fragment = WordListSelectFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_WORD_ID, wordId)
            bundle.putBoolean(ARG_IS_ENGLISH, isEnglish)
            bundle.putInt(ARG_SAVED_FROM, savedFrom)
            fragment.arguments = bundle
            return fragment
        }


        internal const val ARG_WORD_ID = "WORD_ID"
        internal const val ARG_IS_ENGLISH = "IS_ENGLISH"
        internal const val ARG_SAVED_FROM = "SelectWordListsFragment_SAVED_FROM"
    }

    private fun readArguments() 
    {
        // Without arguments, the fields keep their defaults: -1, true and -1.
        if (arguments != null) {
            requireArguments().apply {
                wordId = getInt(ARG_WORD_ID, -1)
                isEnglish = getBoolean(ARG_IS_ENGLISH, true)
                savedFrom = getInt(ARG_SAVED_FROM, -1)
                Log.d("someCount", "someCount savedFrom <> $savedFrom")
            }
        }
    }

    private fun onCloseClicked(fragment: WordListSelectFragment, view: View) {
            fragment.dismiss()
        }

    private fun observeViewModel() {
        val application = requireActivity().application
        viewModel = ViewModelProvider(this,
            WordListViewModelFactory(application, wordId, isEnglish)
        )[CustomWordListViewModel::class.java]

        // Only SUCCESS refreshes the list, and other states leave the adapter unchanged.
        viewModel.liveState.observe(viewLifecycleOwner) { loadState ->
            if (loadState == LoadState.SUCCESS) {
                adapter.submitList(viewModel.wordListAndIsAddedTuples)
            }
        }
    }

    private fun initGui() {
        getBinding().wordListRecycler.adapter = adapter
        getBinding().wordListRecycler.layoutManager = LinearLayoutManager(requireContext())
        getBinding().headerText.setOnClickListener { view -> onCloseClicked(this, view)  }
    }

    private fun getBinding(): FragmentSelectWordlistBinding = binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receive CustomWordList object on dialog result
        setFragmentResultListener("CreateNewWordListFrag_request_key") { _, result ->
            val someString = result.getString("CreateNewWordListFrag_bundle_key")
            // Parses the JSON string payload. Results arrive only once the fragment is started,
            // which is after onViewCreated has set viewModel.
            val someObject = Gson().fromJson(someString, CustomWordList::class.java)
            viewModel.addNewlyCreatedWordList(someObject)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectWordlistBinding.inflate(inflater, container, false)
        getBinding().root.setOnClickListener { view -> onRootClick(view) }
        return getBinding().root
    }

    override fun maxHeight(): Int = -1

    override fun peekHeight(): Float = WordListHelper.dpToPx(300f)

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment does not retain the destroyed views.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Counts the lists now holding the word, so three rows with isAdded true give 3.
        val someCount = viewModel.wordListAndIsAddedTuples.count { it: WordListMembership ->
            it.isAdded
        }

        Log.d("someCount", "someCount savedFrom $savedFrom")
        BookMarkManager.getSingletonInstance().postValue(BookMarkModel(wordId, null, isEnglish, someCount, savedFrom))

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Must run before observeViewModel, because the factory consumes wordId and isEnglish.
        readArguments()
        observeViewModel()
        initGui()
    }

    private fun onRootClick(view: View) {
        // Intentionally empty: the listener only consumes clicks on the root view
    }
}
