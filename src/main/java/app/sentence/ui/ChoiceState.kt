/*
 * Declares five named states, DEFAULT, ACTIVE, CORRECT_ANSWER, WRONG_ANSWER and DISABLE, with no
 * data or behaviour attached.
 */
package app.sentence.ui

enum class ChoiceState {
    DEFAULT,

    ACTIVE,

    CORRECT_ANSWER,

    WRONG_ANSWER,

    DISABLE
}
