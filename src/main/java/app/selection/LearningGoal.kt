/*
 * Learning goals, each paired with the display string held in value, with NOT_SELECT standing for
 * no choice made.
 */
package app.selection

enum class LearningGoal(val value: String) {
    WORK("\u0985\u09ab\u09bf\u09b8"),
    JOB_SEEKER("\u099a\u09be\u0995\u09b0\u09c0 \u09aa\u09cd\u09b0\u09a4\u09cd\u09af\u09be\u09b6"),
    STUDY("\u09aa\u09a1\u09bc\u09be\u09b2\u09c7\u0996\u09be"),
    SPONTANEOUSLY("\u098f\u09ae\u09a8\u09bf\u09a4\u09c7\u0987"),
    NOT_SELECT(""),
}
