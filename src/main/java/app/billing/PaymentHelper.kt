/*
 * Builds an SSLCommerz initialization model and starts a transaction, reporting the result through
 * one callback: the transaction info on success, null on a merchant validation error or a failed
 * transaction.
 */
package app.billing

import android.util.Log
import com.google.gson.Gson
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel
import payment.SslPaymentProvider
import transaction.TransactionResponseListener

object PaymentHelper {

    /**
     * Only the order id and amount vary; they go positionally into the constructor alongside fixed
     * store, currency and mode values.
     */
    fun getSSLInitializationModel(orderId: String, netAmount: Double): SSLCommerzInitialization {
        return SSLCommerzInitialization(
            "YOUR_STORE_ID",
            "YOUR_STORE_PASSWORD",
            netAmount,
            "BDT",
            orderId,
            "ites",
            "LIVE"
        )
    }


    fun startPaymentTransaction(sslPaymentProvider: SslPaymentProvider, sslInitModel: SSLCommerzInitialization, onTransactionCompleted: (TransactionInfoModel?) -> Unit) {
        // Each listener method calls the callback before logging, so an exception thrown by the
        // callback skips the log line.
        sslPaymentProvider.addSSLCommerzInitialization(sslInitModel).buildApiCall(object : TransactionResponseListener {
            // Both error paths pass null, so a caller cannot tell a validation error from a failed
            // transaction except through the log.
            override fun merchantValidationError(error: String?) {
                onTransactionCompleted(null)
                Log.d("PaymentHelper", "Merchant validation error: $error")
            }

            override fun transactionFail(error: String?) {
                onTransactionCompleted(null)
                Log.d("PaymentHelper", "Transaction failed: $error")
            }

            override fun transactionSuccess(transactionInfoModel: TransactionInfoModel?) {
                onTransactionCompleted(transactionInfoModel)
                Log.d("PaymentHelper", Gson().toJson(transactionInfoModel))
            }
        })
    }
}
