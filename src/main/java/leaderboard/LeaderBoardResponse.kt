package leaderboard

import com.google.gson.annotations.SerializedName

/** The body of `misc/leaderboard`: one page of rows and the caller's own row. */
data class LeaderBoardResponse(
    @SerializedName("result") val result: List<LeaderBoardItem>,
    @SerializedName("own") val own: LeaderBoardItem?
)
