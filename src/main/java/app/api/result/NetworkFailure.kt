/*
 * Failure for timeouts or unresolved hosts, keeping the thrown exception.
 */
package app.api.result

class NetworkFailure<T>(val e: Throwable) : ApiResult<T>
