package app.dictionary.worddetails

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dictionary.ui.DetailsClickListener
import app.billing.ThemeUtils
import app.dictionary.ui.DictionaryAdapter
import app.helpers.WordDetailsUiState
import app.helpers.getMainWordDetails
import app.notify.WordListHelper
import mvvm.MainAppViewModel
import normeno.words.R
import normeno.words.databinding.FragmentWordDetailsBinding
import normeno.words.databinding.FragmentWordDetailsBindingImpl

/**
 * Bottom sheet with one word's details from the dictionary database: the word, its main meaning
 * (English words show the Bangla meaning, Bangla words the English one) and the sections the view
 * model lists under it; the word can be heard and saved.
 */
open class WordDetailsFragment : BottomSheetDialogFragment(), DetailsClickListener {

    protected var binding: FragmentWordDetailsBinding? = null

    // The word that the dialog form (translate.TranslateDialogFragment) shows and loads through
    // viewModel.
    protected var wordId = 0
    protected var isInsideMainApp = false
    protected var searchWord: String? = null
    // Made on first use.
    protected val viewModel: MainAppViewModel? by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ViewModelProvider(this, factory)[MainAppViewModel::class.java]
    }
    private var textToSpeech: TextToSpeech? = null
    // The shown word's saved state as the details give it (0: not saved), toggled by the save button.
    private var savedValue = 0

    /** Bookmarks the shown word (its id and whether it is English, as the view model takes it). */
    protected fun saveWord() {
        viewModel?.bookMarkWord(wordId, !WordListHelper.isBengali(searchWord))
    }

    /** Saves the shown word, or takes a saved one out of every list, and shows its new state. */
    private fun toggleSaved() {
        if (savedValue == 0) saveWord() else viewModel?.deleteWordFromAllWordList(wordId, !WordListHelper.isBengali(searchWord))
        savedValue = if (savedValue == 0) 1 else 0
        showSaved()
    }

    /** As the details' header shows it: the filled icon in the primary colour once saved. */
    private fun showSaved() {
        val saveButton = binding?.saveWord ?: return
        saveButton.setText(if (savedValue == 0) R.string.icon_save else R.string.icon_save_fill)
        saveButton.setTextColor(ThemeUtils.getThemedColor(saveButton.context, if (savedValue == 0) R.attr.dictionaryMainTextColor else R.attr.colorPrimary))
    }

    /** Speaks the shown word once the engine is ready. */
    protected fun speakOut() {
        val word = searchWord ?: return
        textToSpeech?.speak(word, TextToSpeech.QUEUE_FLUSH, null, "utteranceId") ?: run {
            textToSpeech = TextToSpeech(requireContext().applicationContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech?.speak(word, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
                }
            }
        }
    }

    /** A related word in the list opens in place of the shown one. */
    override fun onClickForDetails(id: Int, word: String) {
        wordId = id
        searchWord = word
        binding?.wordTv?.text = word
        viewModel?.getWordDetails(id, !WordListHelper.isBengali(word))
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Built from its own layout: the app's binding mapper does not list this layout yet.
        val view = inflater.inflate(R.layout.fragment_word_details, container, false)
        binding = FragmentWordDetailsBindingImpl(null, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The dialog form (binding2) reads its own arguments.
        val binding = binding ?: return
        wordId = args.getInt(ARG_WORD_ID)
        searchWord = args.getString(ARG_WORD)
        binding.wordTv.text = searchWord
        binding.saveWord.visibility = if (args.getBoolean(ARG_IS_BOOKMARK_VISIBLE, true)) View.VISIBLE else View.GONE
        binding.crossBtn.setOnClickListener { dismiss() }
        binding.saveWord.setOnClickListener { toggleSaved() }
        binding.listenToWord.setOnClickListener { speakOut() }
        binding.loader.visibility = View.VISIBLE
        val adapter = DictionaryAdapter(this)
        binding.wordDetails.layoutManager = LinearLayoutManager(view.context)
        binding.wordDetails.adapter = adapter
        // The main row gives the word and its meaning; the sections below it fill the list.
        viewModel?.getMutableLiveWordDetailState()?.observe(viewLifecycleOwner) { state ->
            if (state is WordDetailsUiState.LoadedWordDetails) {
                val main = state.wordDetails.getMainWordDetails()
                binding.loader.visibility = View.GONE
                binding.wordMeaning.text = main.second
                savedValue = state.isSavedAtLeastOnce
                showSaved()
                adapter.mainPair = main
                adapter.addData(state.wordUiDetails)
            }
        }
        viewModel?.getWordDetails(wordId, args.getBoolean(ARG_IS_ENGLISH, true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "WordDetailsFragment"
        private const val ARG_WORD_ID = "word_id"
        private const val ARG_IS_ENGLISH = "is_english"
        private const val ARG_IS_BOOKMARK_VISIBLE = "is_bookmark_visible"
        private const val ARG_WORD = "word"
        private const val ARG_WORD_TYPE = "word_type"

        @JvmStatic
        fun newInstance(
            wordId: Int,
            isEnglish: Boolean = true,
            isBookmarkVisible: Boolean = true,
            word: String? = null,
            wordType: Int = -1
        ): WordDetailsFragment = WordDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_WORD_ID, wordId)
                putBoolean(ARG_IS_ENGLISH, isEnglish)
                putBoolean(ARG_IS_BOOKMARK_VISIBLE, isBookmarkVisible)
                putString(ARG_WORD, word)
                putInt(ARG_WORD_TYPE, wordType)
            }
        }
    }
}
