/*
 * Exception that passes a message, and optionally a cause, straight through to ProtoException.
 */
package app.encoding;

class InvalidProtoException extends ProtoException {
    public InvalidProtoException(String errorMessage) {
        super(errorMessage);
    }

    public InvalidProtoException(String errorMessage, Throwable err) {
        super(errorMessage, err);
    }
}
