/*
 * Lists the sign-in methods, each tied to an integer code, with NONE at -1.
 */
package account.login

enum class SignInOption(private val code: Int) {
    OTP(0),
    PASSWORD(1),
    NONE(-1)
}
