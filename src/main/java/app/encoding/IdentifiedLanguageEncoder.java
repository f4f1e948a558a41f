/*
 * Singleton ObjectEncoder for IdentifiedLanguageResult values, with one field descriptor,
 * "identifiedLanguage" under tag 1, created once in the class initializer.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class IdentifiedLanguageEncoder implements ObjectEncoder {
    static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
    private static final FieldDescriptor identifiedLanguageDescriptor;

    private IdentifiedLanguageEncoder() {}

    static {
        // Name and tag are joined through FieldDescriptor's builder: the tagged property is built
        // first and then attached with withProperty before build().
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguage");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        identifiedLanguageDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        IdentifiedLanguageResult result = (IdentifiedLanguageResult) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
