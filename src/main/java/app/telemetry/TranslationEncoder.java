/*
 * Describes a TranslationRequest as sourceLanguage under tag 1 and targetLanguage under tag 2. The
 * static descriptors are built once at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class TranslationEncoder implements ObjectEncoder {
    static final TranslationEncoder INSTANCE;
    private static final FieldDescriptor SOURCE_LANGUAGE_DESCRIPTOR;
    private static final FieldDescriptor TARGET_LANGUAGE_DESCRIPTOR;

    private TranslationEncoder() {
        super();
    }

    static {
        // Each tag is set on its own AppColors, whose built result becomes the descriptor's
        // property.
        FieldDescriptor.Builder sourceLanguageBuilder = FieldDescriptor.builder("sourceLanguage");
        AppColors sourceLanguageTag = new AppColors();
        sourceLanguageTag.setTag(1);
        SOURCE_LANGUAGE_DESCRIPTOR = sourceLanguageBuilder.withProperty(sourceLanguageTag.build()).build();
        FieldDescriptor.Builder targetLanguageBuilder = FieldDescriptor.builder("targetLanguage");
        AppColors targetLanguageTag = new AppColors();
        targetLanguageTag.setTag(2);
        TARGET_LANGUAGE_DESCRIPTOR = targetLanguageBuilder.withProperty(targetLanguageTag.build()).build();
        // INSTANCE is created only after both descriptors are assigned.
        INSTANCE = new TranslationEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a TranslationRequest fails this cast with ClassCastException.
        TranslationRequest request = ((TranslationRequest)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
