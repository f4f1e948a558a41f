/*
 * Enumerates three study categories: lessons, vocabulary and alphabet.
 */
package app.lesson.study

enum class StudyType {
	Lessons,
	Vocabulary,
	Alphabet
}
