package leaderboard

/**
 * The leaderboard ranges asked of `misc/leaderboard`; OWN is the suffix that marks the signed-in
 * user's own row of a range in the local table.
 */
enum class LeaderBoardPeriod(val range: String) {
    THIS_WEEK("this_week"),
    THIS_MONTH("this_month"),
    LAST_WEEK("last_week"),
    LAST_MONTH("last_month"),
    OWN("_own")
}
