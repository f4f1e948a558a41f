/*
 * Turns a message object into bytes by writing it through _ObjectWriter into an in-memory stream.
 * It uses the encoder maps and fallback that EncoderRegistry.build hands to the package-private
 * constructor.
 */
package app.telemetry;

import com.google.firebase.encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class MessageEncoder {
    private final Map objectEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final Map valueEncoders;

    public final byte[] encodeToBytes(Object message) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Keeps the IOException handler below valid for the compiler.
            if(false) {
                throw (IOException)null;
            }

            // A new writer is created for every call and given the same maps and fallback each
            // time.
            new _ObjectWriter(stream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder).write(message);
        }
        catch(IOException e) {
            // On IOException the bytes already written are returned instead of the exception
            // propagating, so the result can be partial.
            return stream.toByteArray();
        }

        return stream.toByteArray();
    }

    MessageEncoder(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        super();
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
