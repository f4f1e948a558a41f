/*
 * Loads a test set into local storage: the local test tables are wiped, the remote source is
 * queried with the id in the first argument for a chapter or the second otherwise, and success
 * stores the data and yields a completed state with the chapter id.
 */
package app.question.data

import app.answer.domain.TestingChapterUiState
import app.api.result.Success
import app.datasource.LocalTestingDataSource
import app.remote.RemoteTestingChapterDataSource
import normeno.learning.presentation.uistates.Loader

class TestingDataRepository(
    private val remoteSource: RemoteTestingChapterDataSource,
    private val localSource: LocalTestingDataSource
) {
    suspend fun clearCache() {
        localSource.clearCache()
    }

    suspend fun loadData(id: String, isChapter: Boolean): TestingChapterUiState {
        // Cleared before the request, so a failed load leaves the test tables empty rather than
        // holding the previous set.
        localSource.clearTestTableData()
        val response = if (!isChapter)
            remoteSource.getTestChapter(null, id)
        else
            remoteSource.getTestChapter(id, null)
        // Any result other than Success maps to Dismissed with no chapter id.
        return if (response is Success) {
            localSource.saveData(response.data)
            TestingChapterUiState(Loader.Completed, response.data.chapter.id)
        } else {
            TestingChapterUiState(Loader.Dismissed)
        }
    }
}
