/*
 * Marks lessons complete and updates per-vocabulary study progress in the database. Each DAO
 * update runs on ioDispatcher and returns the Int the DAO reports.
 */
package app.datasource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.learning.data.local.LearningDatabase

class LocalStudyDataSource(
    private val database: LearningDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun completeLesson(lessonId: String): Int {
        return withContext(ioDispatcher) {
            // Completion is always written as true; this method never clears it.
            return@withContext database.studyLessonDao().updateLesson(lessonId, true)
        }
    }

    suspend fun updateStudyVocabulary(
        vocabId: String, incorrectStudyCount: Int, nowStudied: Boolean
    ): Int {
        return withContext(ioDispatcher) {
            // The DAO takes nowStudied before incorrectStudyCount, which is the reverse of this
            // method's parameter order.
            return@withContext database.studyVocabularyDao()
                .updateVocabularyStudy(vocabId, nowStudied, incorrectStudyCount)
        }
    }
}
