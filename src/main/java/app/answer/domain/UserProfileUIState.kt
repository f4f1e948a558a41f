/*
 * Holds one snapshot of a user profile screen: a loading flag, optional error text, and profile,
 * progress and badge values that default to null, zero or false until set.
 */
package app.answer.domain

import normeno.learning.data.remote.dto.account.Stat
import normeno.learning.data.remote.dto.question.BadgesWithCount

/**
 * As a data class it is updated through copy, though image alone is a var and can change in place.
 */
data class UserProfileUIState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val userName: String? = null,
    var image: String? = null,
    val points: Int = 0,
    val premiumUntil: String? = null,
    val isPremium: Boolean = false,
    val stat: Stat? = null,
    val difficultyLevel: String? = null,
    val episodeName: String? = null,
    val totalChapterCount: Int = 0,
    val lastPlayedChapterNo: Int = 0,
    val isTestingChapterEnable: Boolean = false,
    val strikeCount: Int = 0,
    val dailyTarget: Int = 0,
    val badges: List<BadgesWithCount>? = null,
)
