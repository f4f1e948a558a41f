/*
 * Exposes a read-only list state that starts with one header row followed by one card row, and
 * nothing here ever changes it.
 */
package app.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LearningDictionaryViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(listOf<LearningHomeItem>(LearningHomeItem.HeaderItem, LearningHomeItem.CardItem))
    val uiState = _uiState.asStateFlow()
}
