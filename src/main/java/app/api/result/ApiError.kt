/*
 * Failure result carrying a reply's HTTP status, status message and raw error payload.
 */
package app.api.result

class ApiError<T>(val code: Int = 0, val message: String?, val errorModel: Any? = null) :
    ApiResult<T>
