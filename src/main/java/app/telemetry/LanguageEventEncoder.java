/*
 * Describes a LanguageEvent as language under tag 1, durationMs under tag 2 and errorCode under
 * tag 3. The static descriptors are built at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LanguageEventEncoder implements ObjectEncoder {
    static final LanguageEventEncoder INSTANCE;
    private static final FieldDescriptor DURATION_MS_DESCRIPTOR;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    private static final FieldDescriptor LANGUAGE_DESCRIPTOR;

    private LanguageEventEncoder() {
        super();
    }

    static {
        // Build order sets the tags, so language is 1 though it is declared last among the
        // descriptors. Each tag lives on an AppColors that is built into the descriptor's
        // property.
        FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
        AppColors languageTag = new AppColors();
        languageTag.setTag(1);
        LANGUAGE_DESCRIPTOR = languageBuilder.withProperty(languageTag.build()).build();
        FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
        AppColors durationTag = new AppColors();
        durationTag.setTag(2);
        DURATION_MS_DESCRIPTOR = durationBuilder.withProperty(durationTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AppColors errorCodeTag = new AppColors();
        errorCodeTag.setTag(3);
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        // Created only after every descriptor is assigned.
        INSTANCE = new LanguageEventEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a LanguageEvent fails this cast with ClassCastException.
        LanguageEvent event = ((LanguageEvent)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
