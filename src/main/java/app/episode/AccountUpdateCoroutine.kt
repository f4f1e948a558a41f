/*
 * Copies the given account, null included, into the view model's UI state and keeps its other
 * fields.
 */
package app.episode

import kotlinx.coroutines.flow.update
import normeno.learning.data.remote.dto.account.UserAccountDataItem

fun updateUserAccount(
    questionsViewModel: QuestionsViewModel,
    userAccount: UserAccountDataItem?
) {
    questionsViewModel.uiState.update {
        it.copy(userAccount = userAccount)
    }
}
