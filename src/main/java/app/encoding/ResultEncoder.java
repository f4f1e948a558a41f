/*
 * Encoder whose single instance declares "result" tagged 1 and "ok" tagged 2, with an encode that
 * takes a Constants value and an ObjectEncoderContext.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ResultEncoder implements ObjectEncoder {
    /**
     * The private constructor keeps this the only instance, and the descriptors below are built
     * once at class load.
     */
    static final ResultEncoder INSTANCE = new ResultEncoder();

    private static final FieldDescriptor resultDescriptor = FieldDescriptor.builder("result").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

    private static final FieldDescriptor okDescriptor = FieldDescriptor.builder("ok").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any other argument type fails this cast with ClassCastException.
        Constants constants = (Constants) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ResultEncoder() {
    }
}
