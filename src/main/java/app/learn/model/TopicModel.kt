/*
 * Holds a topic's numeric id and its name, which may be null.
 */
package app.learn.model

data class TopicModel(
    val id : Int,
    val name : String?
)
