// Stand-in for the SSLCommerz payment SDK's request model (the SDK is not served): what the gateway is asked to charge.
package com.sslwireless.sslcommerzlibrary.model.initializer

class SSLCommerzInitialization(
    val storeId: String,
    val storePassword: String,
    val totalAmount: Double,
    val currency: String,
    val transactionId: String,
    val productCategory: String,
    val sdkType: String
)
