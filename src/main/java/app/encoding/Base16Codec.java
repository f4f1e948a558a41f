/*
 * Hex codec: construction fills a 512-entry table of nibble characters from a 16-character
 * alphabet, and decodeTo packs each pair of input characters into one byte of the caller's array,
 * returning the byte count.
 */
package app.encoding;

final class Base16Codec extends BaseCodec {
    // Entries [0, 256) hold the high-nibble character of each byte, [256, 512) the low-nibble one.
    final char[] encodingTable = new char[512];

    Base16Codec(String name, String characterString) {
        this(new Base64Alphabet("base16()", "0123456789ABCDEF".toCharArray()));
    }

    private Base16Codec(Base64Alphabet alphabet) {
        super(alphabet, null);
        Preconditions.checkArgument(alphabet.chars.length == 16);
        // For byte 0xAB (171), entry 171 gets encode(10) and entry 427 gets encode(11).
        for (int i = 0; i < 256; i++) {
            this.encodingTable[i] = alphabet.encode(i >>> 4);
            this.encodingTable[i | 256] = alphabet.encode(i & 15);
        }
    }

    @Override // app.encoding.BaseCodec
    final int decodeTo(byte[] bArr, CharSequence charSequence) throws DecodeException {
        bArr.getClass();
        // Odd length is rejected up front, which keeps charAt(i + 1) in range in the loop below.
        if (charSequence.length() % 2 == 1) {
            int length = charSequence.length();
            StringBuilder sb = new StringBuilder(32);
            sb.append("Invalid input length ");
            sb.append(length);
            throw new DecodeException(sb.toString());
        }
        int i = 0;
        int i2 = 0;
        while (i < charSequence.length()) {
            // The first character supplies the high nibble: lookups yielding 4 and 15 give 0x4F,
            // and bArr needs length / 2 slots.
            bArr[i2] = (byte) (Base64Lookup.decode(charSequence.charAt(i)) << 4 | Base64Lookup.decode(charSequence.charAt(i + 1)));
            i += 2;
            i2++;
        }
        return i2;
    }
}
