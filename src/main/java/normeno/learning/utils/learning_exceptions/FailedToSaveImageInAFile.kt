/*
 * An Exception subclass forwarding a nullable message and cause, kept from shrinking.
 */
package normeno.learning.utils.learning_exceptions

import androidx.annotation.Keep

@Keep
class FailedToSaveImageInAFile(message: String?, cause: Throwable?) : Exception(message, cause)
