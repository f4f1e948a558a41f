package leaderboard

import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.question.BadgesWithCount

/** The user of a leaderboard row, stored as JSON in the row (app.dao.JsonConverter). */
data class LeaderBoardUser(
    @SerializedName("_id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("subscribed") val subscribed: Boolean?,
    @SerializedName("badges") val listOfBadgesWithCount: List<BadgesWithCount>?
)
