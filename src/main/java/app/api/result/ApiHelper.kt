/*
 * Wraps a suspending Retrofit call so callers get an ApiResult instead of a Response or a thrown
 * exception. Both functions run the call and turn a successful reply with a body into Success and
 * any other reply into ApiError. They map thrown exceptions to NetworkFailure, UnauthorizedFailure
 * or UnknownFailure. The second function also converts the body before wrapping it.
 */
package app.api.result

import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.cancellation.CancellationException

object ApiHelper {

    /**
     * Throws only on coroutine cancellation: every other Throwable from execute is turned into a failure result.
     */
    suspend fun <T> handleApi(execute: suspend () -> Response<T>) : ApiResult<T> {
        return try {
            val response = execute()
            val body = response.body()
            // Both conditions are needed: a 2xx reply with no body, such as a 204, falls through
            // to ApiError with code 204.
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                // The error body is passed along unread, so parsing it is left to whoever consumes
                // the ApiError.
                ApiError(response.code(), response.message(), response.errorBody())
            }
        } catch (e: Throwable) {

            // Rethrowing cancellation keeps coroutine cancellation working; swallowing it would
            // let the cancelled caller carry on as if it had a result.
            when	(e)	{
                is CancellationException -> throw e
                is	UnknownHostException	/*	No	Host	available	*/,
                is SocketTimeoutException,
                is TimeoutException	-> NetworkFailure<T>(e)
                is HttpException -> if (e.code() == 401) { // this is the exception not the Response
                    UnauthorizedFailure(e)
                } else UnknownFailure(e)
                else -> UnknownFailure(e)
            }
        }
    }

    suspend fun <T: Any, IN> handleApiWithConversion(
        execute: suspend () -> Response<IN>
        , converter: (IN)-> T):ApiResult<T>
    {
        return try {

            val response = execute()
            val body = response.body()

            if (response.isSuccessful && body != null) {
                // A converter that throws is caught below and classified like any other exception,
                // usually ending up as UnknownFailure.
                val convertedData = converter(body)
                Success(convertedData)
            } else {
                ApiError(response.code(), response.message(), response.errorBody())
            }
        } catch (e: Throwable) {

            when	(e)	{
                is CancellationException -> throw e
                is	UnknownHostException	/*	No	Host	available	*/,
                is SocketTimeoutException,
                is TimeoutException	-> NetworkFailure<T>(e)
                is HttpException -> if (e.code() == 401) { // this is the exception not the Response
                    UnauthorizedFailure(e)
                } else UnknownFailure(e)
                else -> UnknownFailure(e)
            }
        }
    }
}
