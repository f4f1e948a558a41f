package leaderboard

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Paging keys of one stored leaderboard row; rangePattern (the row's id) starts with its range. */
@Entity
data class LeaderBoardRemoteKey(
    @PrimaryKey val id: String,
    val prevKey: Int?,
    val nextKey: Int?,
    val rangePattern: String = id
)
