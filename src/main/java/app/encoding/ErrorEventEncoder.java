/*
 * Encoder for ErrorEvent values, held as one shared instance with three field descriptors:
 * "options" tagged 1, "eventType" tagged 2 and "errorCode" tagged 3.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ErrorEventEncoder implements ObjectEncoder {
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    /**
     * Tags within this encoder run 1 through 3 with no repeats, each built through
     * TaggedPropertyBuilder with the default policy.
     */
    private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

    private static final FieldDescriptor eventTypeDescriptor = FieldDescriptor.builder("eventType").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // The event and context come in as Objects, so a mismatched type fails these casts with
        // ClassCastException.
        ErrorEvent errorEvent = (ErrorEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ErrorEventEncoder() {
    }
}
