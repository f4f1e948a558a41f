/*
 * Closed set of states that a network call's result can be in.
 */
package app.api.result

sealed interface ApiResult<out T>
