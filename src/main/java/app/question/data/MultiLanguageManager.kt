/*
 * Lazily creates one process-wide manager that holds a single MultiLanguageObservable; the second
 * null check inside synchronized keeps two threads that both passed the first check from each
 * creating a manager.
 */
package app.question.data

class MultiLanguageManager private constructor() {
    companion object {
        private var instance: MultiLanguageManager? = null

        /**
         * Singleton pattern
         */
        fun getInstance(): MultiLanguageManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = MultiLanguageManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Built on first access and then shared by every caller of getInstance.
     */
    val multiLanguageObservable: MultiLanguageObservable by lazy {
        MultiLanguageObservable()
    }
}
