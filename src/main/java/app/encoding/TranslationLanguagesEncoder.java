/*
 * Singleton ObjectEncoder that writes a ModelNameVersion as two fields through the given
 * ObjectEncoderContext: the source language under "sourceLanguage" (tag 1) and the target language
 * under "targetLanguage" (tag 2).
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class TranslationLanguagesEncoder implements ObjectEncoder {
    static final TranslationLanguagesEncoder INSTANCE = new TranslationLanguagesEncoder();
    private static final FieldDescriptor sourceLanguageDescriptor;
    private static final FieldDescriptor targetLanguageDescriptor;

    private TranslationLanguagesEncoder() {}

    static {
        // The descriptors are built once, when the class initializes, so each encode call only
        // reads them.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("sourceLanguage");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        sourceLanguageDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("targetLanguage");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        targetLanguageDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Casting first means a value of any other type throws ClassCastException before any field
        // is added.
        ModelNameVersion modelNameVersion = (ModelNameVersion) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // The source language is added before the target, following tag order 1 and then 2.
        context.add(sourceLanguageDescriptor, modelNameVersion.getSourceLanguage());
        context.add(targetLanguageDescriptor, modelNameVersion.getTargetLanguage());
    }
}
