/*
 * Singleton ObjectEncoder, reached through INSTANCE behind a private constructor, whose static
 * initializer builds three field descriptors: languageOption, isUsingLegacyApi and sdkVersion.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LanguageOptionEncoder implements ObjectEncoder {

    static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();

    /**
     * These descriptors are static final, so each exists once per class and is set only in the
     * initializer.
     */
    private static final FieldDescriptor LANGUAGE_OPTION_DESCRIPTOR;

    private static final FieldDescriptor IS_USING_LEGACY_API_DESCRIPTOR;

    private static final FieldDescriptor SDK_VERSION_DESCRIPTOR;

    static {
        // Tags here run 3, 4 and 5 instead of starting at 1. Each descriptor follows the same
        // pattern: a named builder, a TaggedPropertyBuilder given the tag, then the built property
        // attached before the descriptor is built.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("languageOption");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(3);
        LANGUAGE_OPTION_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("isUsingLegacyApi");
        TaggedPropertyBuilder tagBuilder2 = new TaggedPropertyBuilder();
        tagBuilder2.setTag(4);
        IS_USING_LEGACY_API_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("sdkVersion");
        TaggedPropertyBuilder tagBuilder3 = new TaggedPropertyBuilder();
        tagBuilder3.setTag(5);
        SDK_VERSION_DESCRIPTOR = builder3.withProperty(tagBuilder3.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        LanguageOption languageOption = (LanguageOption) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

    private LanguageOptionEncoder() {
    }
}
