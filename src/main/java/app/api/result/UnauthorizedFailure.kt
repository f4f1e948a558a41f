/*
 * Failure when the call throws an HttpException with status 401.
 */
package app.api.result

class UnauthorizedFailure<T>(val e: Throwable) : ApiResult<T>
