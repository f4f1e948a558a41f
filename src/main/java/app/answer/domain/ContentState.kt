/*
 * Marks whether content is loading, loaded but empty, or ready.
 */
package app.answer.domain

sealed class ContentState {
    object LoadingContent : ContentState()
    object EmptyContent : ContentState()
    object ReadyContent : ContentState()
}
