package app.util

/**
 * The letters of the dictionary's A-Z tabs (each tab lists the words starting with its letter), and
 * the common words that translated text leaves unlinked.
 */
object SuggestionLetters {
    val suggestionLetters: List<String> = ('A'..'Z').map { it.toString() }

    val listOfExceptWords: Set<String> = setOf(
        "the", "and", "are", "was", "were", "for", "but", "not", "you", "your", "his", "her",
        "its", "our", "their", "they", "she", "him", "them", "this", "that", "these", "those",
        "with", "from", "into", "have", "has", "had", "will", "would", "shall", "should", "can",
        "could", "may", "might", "must", "been", "being", "than", "then", "there", "here", "what",
        "which", "who", "whom", "when", "where", "why", "how", "all", "any", "some"
    )
}
