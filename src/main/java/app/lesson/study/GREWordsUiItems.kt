package app.lesson.study

/**
 * Only the 333-word set starts with progress 20 and status 1; the 800 and 3500 sets keep status
 * -1.
 */
data class GREWordsUiItems(
    val greWord333: GREStudyUiData = GREStudyUiData(
        totalWords = 333,
        currentProgress = 20,
        currentStatus = 1,
        greType = 8001
    ),
    val greWord800: GREStudyUiData = GREStudyUiData(
        totalWords = 800,
        currentProgress = 0,
        greType = 8002
    ),
    val greWord3500: GREStudyUiData = GREStudyUiData(
        totalWords = 3500,
        currentProgress = 0,
        greType = 8003
    )
)
