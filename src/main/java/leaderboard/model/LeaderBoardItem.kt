package leaderboard.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One row of a leaderboard page (table leader_board_items of LearningDatabase). The mediator
 * stores several ranges in one table, so the id is prefixed with the range it was fetched for.
 */
@Entity(tableName = "leader_board_items")
data class LeaderBoardItem(
    @PrimaryKey @SerializedName("_id") var id: String,
    @ColumnInfo(name = "total_points") @SerializedName("total_points") val totalPoints: Int = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("user") val user: LeaderBoardUser? = null
) {
    fun prependId(range: String, isOwn: Boolean = false) {
        id = if (isOwn) "${range}_own_$id" else "${range}_$id"
    }
}
