/*
 * Result for a successful reply; its type bound keeps data non-null.
 */
package app.api.result

class Success<T : Any>(val data: T) : ApiResult<T>
