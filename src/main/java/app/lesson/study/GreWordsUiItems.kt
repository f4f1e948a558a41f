/*
 * Bundles three preset word-set states (333, 800 and 3500 words, types 8001 to 8003); only the
 * first starts with its progress and status set.
 */
package app.lesson.study

data class GreWordsUiItems(
    val greWord333: GreStudyUiData = GreStudyUiData(
        totalWords = 333,
        currentProgress = 20,
        currentStatus = 1,
        greType = 8001
    ),
    val greWord800: GreStudyUiData = GreStudyUiData(
        totalWords = 800,
        currentProgress = 0,
        greType = 8002
    ),
    val greWord3500: GreStudyUiData = GreStudyUiData(
        totalWords = 3500,
        currentProgress = 0,
        greType = 8003
    )
)
