package app.gameprogress

/**
 * Told after a login, so the course map loads again with the new account.
 */
interface LoginReloadListener {
    fun onLoginReloadGameProgress()
}
