/*
 * Describes a ConfidenceResult as two tagged fields, confidence as tag 1 and languageCode as tag
 * 2. The descriptors are static, built at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ConfidenceEncoder implements ObjectEncoder {
    static final ConfidenceEncoder INSTANCE;
    private static final FieldDescriptor CONFIDENCE_DESCRIPTOR;
    private static final FieldDescriptor LANGUAGE_CODE_DESCRIPTOR;

    private ConfidenceEncoder() {
        super();
    }

    static {
        // Each descriptor pairs a field name with a property built from an AppColors whose tag is
        // set before build is called.
        FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
        AppColors confidenceTag = new AppColors();
        confidenceTag.setTag(1);
        CONFIDENCE_DESCRIPTOR = confidenceBuilder.withProperty(confidenceTag.build()).build();
        FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
        AppColors languageCodeTag = new AppColors();
        languageCodeTag.setTag(2);
        LANGUAGE_CODE_DESCRIPTOR = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
        INSTANCE = new ConfidenceEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a ConfidenceResult fails with ClassCastException at this cast,
        // before anything else runs.
        ConfidenceResult result = ((ConfidenceResult)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
