package leaderboard.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The paging keys stored beside each leaderboard item (table leader_board_remote_keys). */
@Entity(tableName = "leader_board_remote_keys")
data class LeaderBoardRemoteKey(
    @PrimaryKey @ColumnInfo(name = "leader_board_item_id") val id: String,
    @ColumnInfo(name = "prev_key") val prevKey: Int?,
    @ColumnInfo(name = "next_key") val nextKey: Int?
)
