/*
 * Describes an IdentifiedLanguage with one field, identifiedLanguage under tag 1. The descriptor
 * is static, built at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class IdentifiedLanguageEncoder implements ObjectEncoder {
    static final IdentifiedLanguageEncoder INSTANCE;
    private static final FieldDescriptor IDENTIFIED_LANGUAGE_DESCRIPTOR;

    private IdentifiedLanguageEncoder() {
        super();
    }

    static {
        // The tag rides on the descriptor as a property built from an AppColors set to 1.
        FieldDescriptor.Builder identifiedLanguageBuilder = FieldDescriptor.builder("identifiedLanguage");
        AppColors identifiedLanguageTag = new AppColors();
        identifiedLanguageTag.setTag(1);
        IDENTIFIED_LANGUAGE_DESCRIPTOR = identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build()).build();
        INSTANCE = new IdentifiedLanguageEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Any value that is not an IdentifiedLanguage fails this cast with ClassCastException.
        IdentifiedLanguage language = ((IdentifiedLanguage)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
