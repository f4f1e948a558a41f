package dictionary.download

/**
 * The online translator's answer: nested JSON arrays, whose first element lists the translated
 * segments as [target, source, ...].
 */
class TranslateResponse : ArrayList<Any?>()
