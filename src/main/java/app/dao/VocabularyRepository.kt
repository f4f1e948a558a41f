/*
 * Storage contract for vocabulary study items, kept separate by completion state and study type,
 * with studyType defaulting to Vocabulary. Inserts and clears are suspend functions, while paging
 * and progress updates are plain calls.
 */
package app.dao

import androidx.paging.PagingSource
import app.lesson.study.StudyType
import normeno.learning.data.remote.dto.study.MoreStudyItem

interface VocabularyRepository {
    suspend fun insertAllVocabulary(vocabularyItems: List<MoreStudyItem>)

    fun getPagedVocabularyItems(isCompleted: Boolean, studyType: StudyType = StudyType.Vocabulary, lang: String): PagingSource<Int, MoreStudyItem>


    fun updateVocabularyStudy(id: String, isCompleted: Boolean, progress: Int, studyType: StudyType = StudyType.Vocabulary): Int

    suspend fun clearVocabularyItems(isCompleted: Boolean, studyType: StudyType = StudyType.Vocabulary)
}
