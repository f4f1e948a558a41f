/*
 * Lists the states a study screen can be in. Each class wraps one value and defines equals,
 * hashCode and toString from that value alone, so states compare by content. The loading and empty
 * states are objects with a single instance each. Because the class is sealed, a when over a
 * StudyUiState can be exhaustive without an else branch.
 */
package app.lesson.study

import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

sealed class StudyUiState {

    /**
     * Equality defers to StudyItemData, which checks all of its fields, so the same item with a
     * different progressLevel or finished flag gives a state that is not equal.
     */
    class CurrentlyStudyingState(val data: StudyItemData) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentlyStudyingState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            // The printed name differs from the class name by a UiState suffix, and most states
            // below print a similar name.
            return "CurrentlyStudyingUiState(data=$data)"
        }
    }

    class LetsStartState(val data: StudyItemData) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LetsStartState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "LetsStartUiState(data=$data)"
        }
    }

    /**
     * Without an argument, it wraps a new GreWordsUiItems built by its no-argument constructor.
     */
    class GreWordsState(
        val data: GreWordsUiItems = GreWordsUiItems()
    ) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GreWordsState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "GREWordsUiState(data=$data)"
        }
    }

    class ReadingMaterialTitleState(
        private val data: String = "dummy data"
    ) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadingMaterialTitleState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "ReadingMaterialTitleUiState(data=$data)"
        }

    }

    class ReadingMaterialArticleState(
        val data: ReadingMaterialArticle
    ) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadingMaterialArticleState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "ReadingMaterialArticleUiState(data=$data)"
        }
    }

    class SpokenEnglishStartState(
        val data: ChapterUiState
    ) : StudyUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpokenEnglishStartState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            return result
        }

        override fun toString(): String {
            return "SpokenEnglishStartUiState(data=$data)"
        }
    }

    class SpokenEnglishNormalState(
        val data: ChapterUiState
    ) : StudyUiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpokenEnglishNormalState) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "SpokenEnglishNormalUiState(data=$data)"
        }

    }

    /**
     * Declared as objects, so every use shares one instance and equality is by identity.
     */
    object LoadingState : StudyUiState()

    object EmptyState : StudyUiState()
}
