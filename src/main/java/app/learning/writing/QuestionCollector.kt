/*
 * Collects single-question UI states for one fragment; only a state whose question id matches the
 * fragment's question-id argument fills the title and given-sentence views.
 */
package app.learning.writing

import app.answer.domain.SingleQuestionUIState
import kotlinx.coroutines.flow.FlowCollector

class QuestionCollector(
    private val fragment: WriteFromOppositeLanguageFragment,
) : FlowCollector<SingleQuestionUIState> {
    override suspend fun emit(value: SingleQuestionUIState) {
        val question = value.question

        if (question?.id != fragment.arguments?.getString(WriteFromOppositeLanguageFragment.ARG_QUESTION_ID)) return

        fragment.requireBinding.titleText.text = question?.title
        question?.body?.let { fragment.requireBinding.givenSentenceView.setItems(it) }
    }
}
