/*
 * Publishes meanings for highlighted text: a non-empty given list is emitted as is, and otherwise
 * the selected text is looked up through the bridge.
 */
package app.episode

import app.billing.ModuleBridge

suspend fun fetchHighLightMeanings(
    highLightedWordMeanings: MutableList<String>?,
    questionsViewModel: QuestionsViewModel,
    selectedText: String
) {
    if (highLightedWordMeanings != null && highLightedWordMeanings.isNotEmpty()) {
        questionsViewModel.highLightWordMeaningState.emit(highLightedWordMeanings)
    } else {
        val meaning = ModuleBridge.wordHighLighterObj?.fetchMeaning(selectedText)
        "meaning $meaning"
        "thread ${Thread.currentThread().name}"
        // A null bridge object or a null lookup result emits null.
        questionsViewModel.highLightWordMeaningState.emit(meaning?.toMutableList())
    }
}
