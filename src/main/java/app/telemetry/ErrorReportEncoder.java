/*
 * Describes an EventData report through three tagged fields: source as tag 1, errorCode as tag 2
 * and errorMessage as tag 3. The static descriptors are shared by one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ErrorReportEncoder implements ObjectEncoder {
    static final ErrorReportEncoder INSTANCE;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    private static final FieldDescriptor ERROR_MESSAGE_DESCRIPTOR;
    private static final FieldDescriptor SOURCE_DESCRIPTOR;

    private ErrorReportEncoder() {
        super();
    }

    static {
        // Build order sets the tags, so source comes first even though its descriptor is declared
        // last. Each tag is held by an AppColors that becomes the descriptor's property.
        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        AppColors sourceTag = new AppColors();
        sourceTag.setTag(1);
        SOURCE_DESCRIPTOR = sourceBuilder.withProperty(sourceTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AppColors errorCodeTag = new AppColors();
        errorCodeTag.setTag(2);
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder errorMessageBuilder = FieldDescriptor.builder("errorMessage");
        AppColors errorMessageTag = new AppColors();
        errorMessageTag.setTag(3);
        ERROR_MESSAGE_DESCRIPTOR = errorMessageBuilder.withProperty(errorMessageTag.build()).build();
        // Created after the three descriptors are assigned.
        INSTANCE = new ErrorReportEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The encoder accepts EventData here; any other value class fails this cast with
        // ClassCastException.
        EventData report = ((EventData)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
