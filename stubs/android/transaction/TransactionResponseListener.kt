// Stand-in for the SSLCommerz payment SDK's result listener (the SDK is not served).
package transaction

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel

interface TransactionResponseListener {
    fun merchantValidationError(error: String?)
    fun transactionFail(error: String?)
    fun transactionSuccess(transactionInfoModel: TransactionInfoModel?)
}
