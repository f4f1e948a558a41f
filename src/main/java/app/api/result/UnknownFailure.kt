/*
 * Failure for any exception not classified as a network or unauthorized failure.
 */
package app.api.result

class UnknownFailure<T>(val e: Throwable) : ApiResult<T>
