package leaderboard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One leaderboard row of one range. After [prependId] the id carries the range, so the same user
 * can stand in every range, and rangePattern is the pattern the DAO selects the range by.
 */
@Entity(tableName = "leaderboarditem")
data class LeaderBoardItem(
    @PrimaryKey @SerializedName("_id") var id: String,
    @ColumnInfo(name = "ranking") @SerializedName("rank") val rank: Int,
    @SerializedName("total_points") val totalPoints: Int,
    @SerializedName("user") val user: LeaderBoardUser?,
    var rangePattern: String = "",
    var isOwn: Boolean = false
) {
    fun prependId(range: String, own: Boolean = false) {
        val prefix = range + if (own) LeaderBoardPeriod.OWN.range else "###"
        id = prefix + id
        rangePattern = "$prefix%"
        isOwn = own
    }
}
