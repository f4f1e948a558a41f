package app.encoding;

import java.io.IOException;

/**
 * Signals that a decoding error happened.
 */
public final class DecodeException extends IOException {

    /**
     * Only this package can create it, and callers can handle it as an IOException.
     */
    DecodeException( String message ) { super( message ); }
}

/* EOF */
