package leaderboard

import com.google.gson.annotations.SerializedName
import leaderboard.model.LeaderBoardItem

/** One page of misc/leaderboard: the ranked users and the caller's own row. */
data class LeaderBoardResponse(
    @SerializedName("result") val result: List<LeaderBoardItem> = emptyList(),
    @SerializedName("own") val own: LeaderBoardItem? = null
)
