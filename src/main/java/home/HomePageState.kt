/*
 * Models the home page as exactly one of three states: loading, error, or loaded with word rows,
 * today's words, topics and isSavedAtLeastOnce.
 */
package home

import app.learn.model.LearnWordTodayModel
import app.learn.model.TopicModel
import app.learn.model.WordDetailsRow

sealed class HomePageState {
    object LoadingState : HomePageState()
    data class LoadedStateHomePage(
        val wordDetails: List<List<WordDetailsRow>>,
        val learnWordList: ArrayList<LearnWordTodayModel>,
        val topicList: List<TopicModel>,
        var isSavedAtLeastOnce: Int
    ) : HomePageState()

    object ErrorState : HomePageState()
}
