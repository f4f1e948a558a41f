package app.billing

/**
 * Callback interface for purchase-related operations
 */
interface PurchaseCallback {
    /**
     * Called when the purchase flow fails
     */
    fun onFailure()

    /**
     * Called when the purchase flow succeeds
     */
    fun onSuccess()


}
