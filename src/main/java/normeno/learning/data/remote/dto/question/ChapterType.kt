/*
 * Lists the kinds a chapter can be, from normal to skill test.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep()
enum class ChapterType {
    NORMAL_CHAPTER,
    UNLOCKER_CHAPTER,
    SPOKEN_CHAPTER,
    TESTING_CHAPTER,
    SKILL_TEST
}
