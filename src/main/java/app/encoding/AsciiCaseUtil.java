/*
 * Lowercases only the ASCII letters A to Z and leaves every other character as it is.
 */
package app.encoding;

public final class AsciiCaseUtil {
    /**
     * Returns the same instance when no ASCII uppercase letter appears; otherwise it copies once,
     * at the first hit, and converts from there on.
     */
    public static String toAsciiLowerCase(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isAsciiUpperCase(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (isAsciiUpperCase(c)) {
                        // XOR with space (32) sets the 0x20 bit, which is clear in A to Z; for
                        // example 'A' (65) becomes 97, 'a'.
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static boolean isAsciiUpperCase(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
