/*
 * Lazily built singleton, using double-checked locking on a volatile field, that owns one shared
 * AccountObservable so posters and observers reach the same instance.
 */
package app.question.data

class AccountObservableHolder private constructor() {
    companion object {
        @Volatile
        private var instance: AccountObservableHolder? = null
        fun getInstance(): AccountObservableHolder {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) instance = AccountObservableHolder()
                }
            }
            return instance!!
        }
    }

    val accountObservable: AccountObservable by lazy {
        AccountObservable()
    }
}
