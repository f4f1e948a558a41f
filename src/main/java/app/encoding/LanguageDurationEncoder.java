/*
 * Singleton ObjectEncoder for LanguageDurationInfo values. Its class initializer fixes three field
 * descriptors: "language" with tag 1, "durationMs" with tag 2 and "errorCode" with tag 3, each
 * built once when the class loads.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class LanguageDurationEncoder implements ObjectEncoder {
    /**
     * The private constructor makes this the shared instance; the descriptors are assigned by the
     * static block after it.
     */
    static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();
    private static final FieldDescriptor languageDescriptor;
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    private LanguageDurationEncoder() {}

    static {
        // Every field gets a fresh TaggedPropertyBuilder whose tag is set before build(); the
        // resulting property is attached to the descriptor through withProperty.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("language");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        languageDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("durationMs");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        durationMsDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorCode");
        TaggedPropertyBuilder taggedPropertyBuilder3 = new TaggedPropertyBuilder();
        taggedPropertyBuilder3.setTag(3);
        errorCodeDescriptor = builder3.withProperty(taggedPropertyBuilder3.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The arguments are cast to LanguageDurationInfo and ObjectEncoderContext; any other type
        // fails here with ClassCastException.
        LanguageDurationInfo durationInfo = (LanguageDurationInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
