/*
 * Encoder for DetectorOptions values, exposed as one shared instance that declares two field
 * descriptors, "detectorOptions" tagged 1 and "errorCode" tagged 2.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class DetectorOptionsEncoder implements ObjectEncoder {
    static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    /**
     * Descriptors are created once during class initialization and reused by every call on
     * INSTANCE.
     */
    private static final FieldDescriptor detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();


    private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A value of any other type fails this cast with ClassCastException.
        DetectorOptions detectorOptions = (DetectorOptions) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private DetectorOptionsEncoder() {
    }
}
