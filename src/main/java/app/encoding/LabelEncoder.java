/*
 * Singleton ObjectEncoder, reached through INSTANCE behind a private constructor, whose static
 * initializer builds four field descriptors: category, classificationConfidence, trackingId and
 * labelCount, tagged 1 through 4 in that order.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LabelEncoder implements ObjectEncoder {

    static final LabelEncoder INSTANCE = new LabelEncoder();

    /**
     * Assigned once in the static initializer below; like the other descriptors, it is shared by
     * every use of INSTANCE.
     */
    private static final FieldDescriptor CATEGORY_DESCRIPTOR;

    private static final FieldDescriptor CLASSIFICATION_CONFIDENCE_DESCRIPTOR;

    private static final FieldDescriptor TRACKING_ID_DESCRIPTOR;

    private static final FieldDescriptor LABEL_COUNT_DESCRIPTOR;

    static {
        // Every descriptor follows one pattern: a builder named after the field, a fresh
        // TaggedPropertyBuilder given that field's tag, then the built property attached before
        // the descriptor is built.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("category");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(1);
        CATEGORY_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("classificationConfidence");
        TaggedPropertyBuilder tagBuilder2 = new TaggedPropertyBuilder();
        tagBuilder2.setTag(2);
        CLASSIFICATION_CONFIDENCE_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("trackingId");
        TaggedPropertyBuilder tagBuilder3 = new TaggedPropertyBuilder();
        tagBuilder3.setTag(3);
        TRACKING_ID_DESCRIPTOR = builder3.withProperty(tagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("labelCount");
        TaggedPropertyBuilder tagBuilder4 = new TaggedPropertyBuilder();
        tagBuilder4.setTag(4);
        LABEL_COUNT_DESCRIPTOR = builder4.withProperty(tagBuilder4.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        Label label = (Label) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

    private LabelEncoder() {
    }
}
