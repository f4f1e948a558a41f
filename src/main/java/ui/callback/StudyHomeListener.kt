/*
 * Declares callbacks for starting or listing studies, readings, spoken English chapters,
 * GreStudyUiData and dictionary data download.
 */
package ui.callback

import app.lesson.study.GreStudyUiData
import app.lesson.study.StudyItemData
import normeno.learning.data.remote.dto.question.ChapterListItem

interface StudyHomeListener {
    fun onStartStudy(id: String)
    fun onClickContinue(study: StudyItemData)
    fun onViewAll(id: String)
    fun onStartReading(id: String)
    fun onViewAllReadingMaterials()
    fun onStartSpokenEnglishChapter(chapter: ChapterListItem)
    /**
     * Callers that omit fileName pass an empty string, and implementations cannot declare a
     * different default.
     */
    fun onViewAllSpokenEnglish(fileName: String? = "")
    fun onStartGreStudy(data: GreStudyUiData)
    fun onOpenDictionaryDataDownload()
}
