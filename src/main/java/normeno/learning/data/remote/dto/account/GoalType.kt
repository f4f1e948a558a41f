/*
 * Lists the four goal levels, each matched by a DailyGoal preset.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep

@Keep
enum class GoalType
{
    CASUAL,
    REGULAR,
    SERIOUS,
    INTENSE
}
