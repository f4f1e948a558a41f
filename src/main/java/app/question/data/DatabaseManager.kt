/*
 * Keeps one process-wide instance, created on the first getInstance call under double-checked
 * locking, which exposes one BooleanObservable built lazily on first access.
 */
package app.question.data

class DatabaseManager private constructor() {
    private val databaseLazy = lazy { BooleanObservable() }

    val databaseObservable: BooleanObservable
        get() = databaseLazy.value

    companion object {
        @Volatile
        private var instance: DatabaseManager? = null

        fun getInstance(): DatabaseManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = DatabaseManager()
                    }
                }
            }
            return instance!!
        }
    }
}
