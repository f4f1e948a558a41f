/*
 * Closed set of home-list row kinds, each a singleton object compared by identity.
 */
package app.home

sealed interface LearningHomeItem {
    object HeaderItem : LearningHomeItem
    object CardItem : LearningHomeItem
}
