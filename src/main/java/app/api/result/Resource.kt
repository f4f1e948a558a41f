/*
 * Simpler success-or-error wrapper where both cases expose nullable data and a nullable message.
 */
package app.api.result

import app.answer.domain.ErrorType

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class ResourceSuccess<T>(data: T) : Resource<T>(data)

    /**
     * An error may still carry data; errorType defaults to Other.
     */
    class ResourceError<T>(message: String?, data: T? = null, private val errorType: ErrorType = ErrorType.Other) :
        Resource<T>(data, message)
}
