/*
 * Decodes base64 text into a caller-supplied byte array and returns how many bytes were written.
 * Input is normalized and length-checked, then read in groups of up to four characters whose 6-bit
 * values are packed into a 24-bit int and emitted as up to three bytes.
 */
package app.encoding;

/** Base64 codec over a 64-character alphabet. */
final class Base64Decoder extends BaseCodec
{
    Base64Decoder( String codecName, String base64Alphabet, Character paddingChar )
    {
        super( new Base64Alphabet( codecName, base64Alphabet.toCharArray() ),
                paddingChar );

        // Runs after super() as Java requires, so a wrong-length alphabet is rejected only once
        // the alphabet object exists.
        Preconditions.checkArgument( base64Alphabet.length() == 64 );
    }

    /** Decode data. */
    @Override
    final int decodeTo( byte[] output, CharSequence s ) throws DecodeException
    {
        int outIdx = 0;

        if ( output == null )
        {
            throw new NullPointerException();
        }
        s = normalize( s );

        if ( !alphabet.isValidLength( s.length() ) )
        {
            throw new DecodeException( "Invalid input length " + s.length() ) ;
        }

        for ( int i = 0;
              i < s.length();  )
        {
            // Values 19 and 22 give 19<<18|22<<12, whose top byte after >>>16 is 77.
            final int b0 =
                alphabet.lookupValue( s.charAt( i++ ) ) << 18 |
                alphabet.lookupValue( s.charAt( i++ ) ) << 12 ;

            output[ outIdx++] = (byte) ( b0 >>> 16 );

            if ( i < s.length() )
            {
                final int b1 =
                    b0 |
                    alphabet.lookupValue( s.charAt( i++ ) ) << 6 ;

                output[ outIdx++ ] = (byte) ( ( b1 >>> 8 ) & 0xff );

                if ( i < s.length() )
                {
                    output[ outIdx++ ] =
                        (byte) ( ( b1 | alphabet.lookupValue( s.charAt( i++ ) ) ) & 0xff );
                }
            }
        }

        return outIdx;
    }
}

/* EOF */
