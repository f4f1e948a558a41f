/*
 * Encoder for InferenceCommonLogEvent values: one shared instance holds descriptors for
 * "inferenceCommonLogEvent", "options" and "imageInfo", tagged 1 to 3 and set up in a static
 * block.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class InferenceEventEncoder implements ObjectEncoder {
    static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    private static final FieldDescriptor inferenceCommonLogEventDescriptor;

    static {
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    }
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any other argument type fails this cast with ClassCastException.
        InferenceCommonLogEvent event = (InferenceCommonLogEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private InferenceEventEncoder() {
    }
}
