/*
 * Enumerates social providers with int codes; each code is a constructor argument only, not a
 * readable property.
 */
package app.account2

enum class SocialProvider(id: Int) {
    NO_SOCIAL(-1),
    FACEBOOK(1),
    GOOGLE(2),
}
