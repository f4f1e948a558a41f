/*
 * Callback through which a leaderboard row reports the tapped user's id.
 */
package app.leaderboard

interface OnItemClickListener {
    fun onItemClick(userId: String)
}
