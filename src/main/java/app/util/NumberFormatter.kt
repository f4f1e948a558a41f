/*
 * Turns ASCII digits into Bengali digits unless the app language is exactly "en", leaving other
 * characters unchanged.
 */
package app.util

import app.dictionary.AppPreferences

object NumberFormatter {
    fun getNumberByLanguage(numberToFormat: String): String {
        return if (AppPreferences.getAppLanguage() == "en") {
            numberToFormat
        } else {
            // Map ASCII digits to Bengali digits
            buildString {
                numberToFormat.forEach{ char ->
                    if(char in '0'..'9') {
                        // The digit's value is added to Bengali zero, so '7' yields the Bengali
                        // seven.
                        append('\u09e6' + (char - '0'))
                    } else {
                        append(char)
                    }
                }
            }
        }
    }
}
