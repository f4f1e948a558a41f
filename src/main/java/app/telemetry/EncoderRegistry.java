/*
 * Collects ObjectEncoders per class and builds a MessageEncoder from copies of its two maps,
 * passing FallbackEncoder along as the fallback.
 */
package app.telemetry;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderConfig {
    public static final int VERSION;
    private static final ObjectEncoder FALLBACK_ENCODER;
    private final ObjectEncoder fallbackEncoder;
    private final Map objectEncoders;
    private final Map valueEncoders;

    public EncoderRegistry() {
        super();
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.fallbackEncoder = FALLBACK_ENCODER;
    }

    static {
        VERSION = 0;
        FALLBACK_ENCODER = FallbackEncoder.INSTANCE;
    }

    @Override
    public final EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
        // A type stored in objectEncoders is dropped from valueEncoders, so each class sits in one
        // map only. Returning this allows registrations to be chained.
        this.objectEncoders.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }

    public final MessageEncoder build() {
        // The maps are copied, so registering after build does not change a MessageEncoder that
        // was already built.
        return new MessageEncoder(new HashMap(this.objectEncoders), new HashMap(this.valueEncoders), 
                this.fallbackEncoder);
    }
}
