/*
 * Singleton ObjectEncoder, reached through INSTANCE behind a private constructor, whose static
 * initializer builds three field descriptors: logEventKey, eventCount and inferenceDurationStats,
 * tagged 1, 2 and 3 in that order.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceEventEncoder2 implements ObjectEncoder {

    static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();

    private static final FieldDescriptor LOG_EVENT_KEY_DESCRIPTOR;

    private static final FieldDescriptor EVENT_COUNT_DESCRIPTOR;

    private static final FieldDescriptor INFERENCE_DURATION_STATS_DESCRIPTOR;

    static {
        // Each descriptor follows one pattern: a builder named after the field, a fresh
        // TaggedPropertyBuilder given that field's tag, then the built property attached before
        // the descriptor is built. The descriptors are final and are set only here, once, when the
        // class initializes.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(1);
        LOG_EVENT_KEY_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        TaggedPropertyBuilder tagBuilder2 = new TaggedPropertyBuilder();
        tagBuilder2.setTag(2);
        EVENT_COUNT_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        TaggedPropertyBuilder tagBuilder3 = new TaggedPropertyBuilder();
        tagBuilder3.setTag(3);
        INFERENCE_DURATION_STATS_DESCRIPTOR = builder3.withProperty(tagBuilder3.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        InferenceEvent event = (InferenceEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

    private InferenceEventEncoder2() {
    }
}
