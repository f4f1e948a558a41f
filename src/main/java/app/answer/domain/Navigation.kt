/*
 * A closed set of navigation actions: back, next, retry, close and refresh.
 */
package app.answer.domain

sealed class Navigation {
    object Back : Navigation()
    object Next : Navigation()
    object Retry : Navigation()
    object Close : Navigation()
    object Refresh : Navigation()
}
