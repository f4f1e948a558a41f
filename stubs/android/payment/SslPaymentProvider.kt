// Stand-in for the SSLCommerz payment SDK's entry point (the SDK is not served). No gateway is
// reached: every payment answers unpaid (transactionFail) unless a test has set standInPaid.
package payment

import android.content.Context
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel
import transaction.TransactionResponseListener

class SslPaymentProvider(val context: Context) {

    private var initialization: SSLCommerzInitialization? = null

    fun addSSLCommerzInitialization(initialization: SSLCommerzInitialization): SslPaymentProvider {
        this.initialization = initialization
        return this
    }

    fun buildApiCall(listener: TransactionResponseListener) {
        val request = initialization
        when {
            request == null -> listener.merchantValidationError("no payment request")
            standInPaid -> listener.transactionSuccess(TransactionInfoModel(request.transactionId, request.totalAmount.toString()))
            else -> listener.transactionFail("unpaid")
        }
    }

    companion object {
        /** Only a test sets this: the gateway then reports the payment as made. */
        @JvmStatic
        var standInPaid = false
    }
}
