/*
 * Rejects any value handed to it by throwing an EncodingException that names the value's class.
 * EncoderRegistry passes it to each MessageEncoder it builds.
 */
package app.telemetry;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder INSTANCE;

    private FallbackEncoder() {
        super();
    }

    static {
        INSTANCE = new FallbackEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        int version = EncoderRegistry.VERSION;
        // For an Integer value the message reads "Couldn't find encoder for type
        // java.lang.Integer". A null value fails earlier, at getClass, with NullPointerException.
        String typeName = String.valueOf(value.getClass().getCanonicalName());
        throw new EncodingException(typeName.length() != 0 ? "Couldn't find encoder for type "
                .concat(typeName) : new String("Couldn't find encoder for type "));
    }
}
