/*
 * Singleton ObjectEncoder for IdentifiedLanguage values paired with an ObjectEncoderContext. Its
 * class initializer builds two field descriptors once: "confidence" with tag 1 and "languageCode"
 * with tag 2.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ConfidenceEncoder implements ObjectEncoder {
    /**
     * The private constructor keeps this the only instance created here; the descriptors are
     * assigned just after it, in the static block.
     */
    static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();
    private static final FieldDescriptor confidenceDescriptor;
    private static final FieldDescriptor languageCodeDescriptor;

    private ConfidenceEncoder() {
    }

    static {
        // Each descriptor joins a field name to the property of a fresh TaggedPropertyBuilder,
        // whose tag is set before build() and then attached with withProperty.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        confidenceDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("languageCode");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        languageCodeDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        IdentifiedLanguage identifiedLanguage = (IdentifiedLanguage) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
