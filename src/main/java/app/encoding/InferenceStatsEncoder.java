/*
 * Singleton ObjectEncoder for InferenceStats values. Its class initializer fixes three field
 * descriptors: "logEventKey" with tag 1, "eventCount" with tag 2 and "inferenceDurationStats" with
 * tag 3, each built once.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class InferenceStatsEncoder implements ObjectEncoder {
    static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
    /**
     * Carries the descriptor whose field name is "logEventKey".
     */
    private static final FieldDescriptor logEventDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    private InferenceStatsEncoder() {}

    static {
        // Each field uses a new TaggedPropertyBuilder; its tag is set before build(), and the
        // resulting property is attached to the descriptor with withProperty.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        logEventDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        eventCountDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        TaggedPropertyBuilder taggedPropertyBuilder3 = new TaggedPropertyBuilder();
        taggedPropertyBuilder3.setTag(3);
        inferenceDurationStatsDescriptor = builder3.withProperty(taggedPropertyBuilder3.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The arguments are cast to InferenceStats and ObjectEncoderContext, so a value of the
        // wrong type raises ClassCastException first.
        InferenceStats stats = (InferenceStats) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
