/*
 * Holds a named learning event with its date and an integer count.
 */
package app.history.domain

data class LearningEvent(
    val name: String,
    val date: Long,
    val count: Int
)
