/*
 * Receives a badge row's tap, either to open its details or to share it.
 */
package app.badge

import normeno.learning.data.remote.dto.question.Badge

interface BadgeItemClickCallback {
    fun onSeeDetails(item: Badge)
    fun onShareAchievement(item: Badge)
}
