/*
 * Encoder for InferenceImageEvent values, held as one instance whose three descriptors use the
 * same names and tags 1 to 3 as InferenceEventEncoder but serve a different event type.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class InferenceImageEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the descriptors below are initialized, which works because the
     * constructor reads none of them.
     */
    static final InferenceImageEncoder INSTANCE = new InferenceImageEncoder();

    private static final FieldDescriptor inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

    private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    private static final FieldDescriptor imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        InferenceImageEvent inferenceImageEvent = (InferenceImageEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private InferenceImageEncoder() {
    }
}
