/*
 * Constants for the preference key and the English and Bengali language codes.
 */
package app.account;

public class LanguageCodes {
    public static String languageKey = "language";
    public static String englishCode = "en";
    public static String bengaliCode = "bn";
}
