/*
 * Holds a count alongside the id and name of its topic.
 */
package app.learn.model

data class TopicWiseCount(val topicId : Int, val topicName: String, val topicCount:Int)
