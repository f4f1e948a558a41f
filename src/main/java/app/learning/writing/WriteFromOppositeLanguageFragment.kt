/*
 * A fragment where the learner types an answer for one question, whose id is passed through
 * newInstance. On resume it asks the view model to load that question. While the view is at least
 * STARTED, it collects singleUiState through QuestionCollector, which fills the title and the
 * given sentence. Every text change is pushed to the view model, and the speaker action speaks the
 * selected text. The binding exists only between onCreateView and onDestroyView.
 */
package app.learning.writing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.practice.result.BaseFragment
import app.speech.ListenClickListener
import kotlinx.coroutines.launch
import ui.binding.WriteFromOppositeLanguageFragmentBinding

class WriteFromOppositeLanguageFragment : BaseFragment(), ListenClickListener {
    companion object {
        /**
         * The same key is read by QuestionCollector to filter states for this fragment.
         */
        internal const val ARG_QUESTION_ID = "question_id"

        fun newInstance(id: String): WriteFromOppositeLanguageFragment =
            WriteFromOppositeLanguageFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(ARG_QUESTION_ID, id)
                    }
            }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is requested if the arguments or the id are absent; each resume requests the
        // question again.
        arguments?.getString(ARG_QUESTION_ID)?.let { questionId ->
            viewModel.getCurrentQuestion(questionId)
        }
    }

    private val textWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // The whole current text is sent, not just the changed range; a null s becomes the
                // string "null" through Kotlin's nullable toString.
                viewModel.updateWrittenText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    private var binding: WriteFromOppositeLanguageFragmentBinding? = null
    /**
     * The !! throws NullPointerException when this is read before onCreateView or after
     * onDestroyView.
     */
    internal val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WriteFromOppositeLanguageFragmentBinding.inflate(inflater, container, false)
        requireBinding.root.setOnClickListener { rootClicked(it) }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is removed before the binding is cleared, because requireBinding would throw
        // afterwards.
        requireBinding.inputEditText.removeTextChangedListener(textWatcher)
        binding = null
    }

    private fun rootClicked(view: View) {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.inputEditText.hint = "Write Here"
        requireBinding.inputEditText.addTextChangedListener(textWatcher)

        requireBinding.givenSentenceView.setSpeakerClickListener(this)

        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, and each restart creates a new
            // QuestionCollector for this fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleUiState.collect(QuestionCollector(this@WriteFromOppositeLanguageFragment))
            }
        }
    }

    override fun onClickToListen(
        selectedText: String?,
        oppositeText: String?,
    ) {
        // Only the selected text is spoken; oppositeText is ignored, and a null selection speaks
        // nothing.
        selectedText?.let { startToSpeak(it) }
    }
}
