// Stand-in for the SSLCommerz payment SDK's transaction result (the SDK is not served).
package com.sslwireless.sslcommerzlibrary.model.response

class TransactionInfoModel(val tranId: String?, val amount: String?)
