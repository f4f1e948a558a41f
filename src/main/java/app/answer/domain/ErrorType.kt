/*
 * Classifies a failure as empty data, a network error or anything else.
 */
package app.answer.domain

enum class ErrorType {
    EmptyDaTa,
    NetworkError,
    Other
}
