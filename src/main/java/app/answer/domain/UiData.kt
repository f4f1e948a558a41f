/*
 * Screen data as loading, loaded with a page number, or an error with a message and type.
 */
package app.answer.domain

sealed class UiData {
    object Loading : UiData()
    data class LoadedUiData<T>(val data: T, var currentPage: Int = 1) : UiData() {
        /**
         * Equality uses data and currentPage, and currentPage is a var, so changing it also
         * changes the hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedUiData<*>) return false
            if (data != other.data) return false
            if (currentPage != other.currentPage) return false
            return true
        }

        override fun hashCode(): Int {
            // Null data hashes as 0; data hashing to 2 on page 1 gives 31*2+1 = 63.
            var result = data?.hashCode() ?: 0
            result = 31 * result + currentPage
            return result
        }
    }
    data class ErrorUiData(val errorMessage: String, val errorType: ErrorType) : UiData()
}
