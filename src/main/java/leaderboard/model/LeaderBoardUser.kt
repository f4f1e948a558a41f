package leaderboard.model

import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.question.BadgesWithCount

/** The user shown on a leaderboard row; kept as JSON in leader_board_items.user. */
data class LeaderBoardUser(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("subscribed") val subscribed: Boolean = false,
    @SerializedName("badges") val listOfBadgesWithCount: List<BadgesWithCount>? = null
)
