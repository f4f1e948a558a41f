package fragment

/** A screen with a request in flight that the back button may cancel. */
interface NetworkCallFragment {
    /** Cancels the request in flight; true when there was one. */
    fun cancelRetrofit(): Boolean
}
