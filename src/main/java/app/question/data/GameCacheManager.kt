/*
 * Lazily creates one process-wide manager that holds a single GameCacheObservable; the second null
 * check inside synchronized keeps two threads that both passed the first check from each creating
 * a manager.
 */
package app.question.data

class GameCacheManager private constructor() {
    companion object {
        private var instance: GameCacheManager? = null

        /**
         * Singleton pattern
         */
        fun getInstance(): GameCacheManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GameCacheManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Built on first access and then shared by every caller of getInstance.
     */
    val gameCacheObservable: GameCacheObservable by lazy {
        GameCacheObservable()
    }
}
