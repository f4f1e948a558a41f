/*
 * Shows a card between practice questions, either the "keep it up" or the "thumbs up" variant,
 * chosen by the Type passed to newInstance. The Type travels through the argument bundle and is
 * read in onCreate. Once the view exists, onViewCreated asks the shared view model for a variant
 * number and uses it to index the title and subtitle string arrays. Some entries are formatted
 * with answer counts taken from the same view model, and the shown card is logged as a remote
 * event.
 */
package app.practice.result

import app.analytics.RemoteEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.R
import ui.binding.QuestionInfoBinding
import app.episode.QuestionsViewModel
import normeno.learning.data.remote.dto.question.QuestionInfo
import normeno.learning.data.remote.dto.question.Type

class QuestionInfoCardFragment : Fragment() {
    /**
     * Null until onCreateView assigns it, so the setup methods must run only after inflation,
     * where getBinding's non-null assertion holds.
     */
    private var binding: QuestionInfoBinding? = null
    private lateinit var questionInfo: QuestionInfo
    private lateinit var questionType: Type

    /**
     * Scoped to the parent fragment, so the variant number and answer counts come from the
     * instance the parent and any sibling scoped to it also use.
     */
    val viewModel by viewModels<QuestionsViewModel>(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    })

    private fun getBinding(): QuestionInfoBinding {
        return binding!!
    }

    companion object Factory {
        fun newInstance(type: Type): QuestionInfoCardFragment {
            val bundle = Bundle()
            // The key must match the one onCreate reads back.
            bundle.putSerializable("question_type", type)
            val fragment = QuestionInfoCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the entry are missing, casting null to the non-null Type throws, so
        // the fragment must be built through newInstance.
        questionType = arguments?.get("question_type") as Type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuestionInfoBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the first variant if the view is recreated on the same instance, so the text does
        // not change and the view model is asked only once.
        if (!this::questionInfo.isInitialized) {
            questionInfo = QuestionInfo(
                viewModel.generateQuestionInfoNumber()
            )
        }
        if (this::questionType.isInitialized) {
            if (questionType == Type.KEEP_UP_CARD) {
                setupKeepItUpCard()
            } else {
                setupThumbsUpCard()
            }
        }
        // The logged variant is the same index used to pick the strings.
        RemoteEventLogger.getInstance().sendEvent(
            "showing_question_info_card", mapOf(
                "source" to "QuestionInfoCardFragment",
                "type" to questionType.name,
                "variant" to questionInfo.id
            )
        )
    }

    private fun setupKeepItUpCard() {
        // The variant id is a zero-based array index: id 2 selects the third entry, so every array
        // must have more entries than the largest id.
        getBinding().titleText.text =
            resources.getStringArray(R.array.learning_question_card_keep_it_up_title)[questionInfo.id]
        getBinding().animationView.setAnimation(R.raw.qustion_info_sad)
        getBinding().animationView.playAnimation()
        // Only variant 2's subtitle goes through String.format, filled with the wrong-answer
        // count. The other entries are shown unchanged.
        if (questionInfo.id == 2) {
            getBinding().descriptionText.text = String.format(
                resources.getStringArray(R.array.learning_question_card_keep_it_up_subtitle)[questionInfo.id],
                viewModel.getWrongAnswerCount()
            )
        } else {
            getBinding().descriptionText.text =
                resources.getStringArray(R.array.learning_question_card_keep_it_up_subtitle)[questionInfo.id]
        }
    }

    private fun setupThumbsUpCard() {
        getBinding().animationView.setAnimation(R.raw.question_info_thumbs_up)
        getBinding().animationView.playAnimation()
        if (questionInfo.id == 2) {
            getBinding().titleText.text = String.format(
                resources.getStringArray(R.array.learning_question_card_thumbs_up_title)[questionInfo.id],
                viewModel.getCorrectAnswerStreakCount()
            )
        } else {
            getBinding().titleText.text =
                resources.getStringArray(R.array.learning_question_card_thumbs_up_title)[questionInfo.id]
        }

        // Variant 2's subtitle is filled with the remaining-question count and variant 3's with
        // the streak count. Other variants are shown unformatted.
        when (questionInfo.id) {
            2 -> {
                getBinding().descriptionText.text = String.format(
                    resources.getStringArray(R.array.learning_question_card_thumbs_up_subtitle)[questionInfo.id],
                    viewModel.getRemainingQuestion()
                )
            }
            3 -> {
                getBinding().descriptionText.text = String.format(
                    resources.getStringArray(R.array.learning_question_card_thumbs_up_subtitle)[questionInfo.id],
                    viewModel.getCorrectAnswerStreakCount()
                )

            }
            else -> {
                getBinding().descriptionText.text =
                    resources.getStringArray(R.array.learning_question_card_thumbs_up_subtitle)[questionInfo.id]
            }
        }
    }
}
