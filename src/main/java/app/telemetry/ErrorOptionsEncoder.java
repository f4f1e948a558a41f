/*
 * Describes an ErrorOptions value as four tagged fields: errorCode 1, isColdCall 2, imageInfo 3
 * and options 4. The static descriptors are built once at class load and shared through a single
 * INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ErrorOptionsEncoder implements ObjectEncoder {
    static final ErrorOptionsEncoder INSTANCE;
    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    private static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;
    private static final FieldDescriptor IS_COLD_CALL_DESCRIPTOR;
    private static final FieldDescriptor OPTIONS_DESCRIPTOR;

    private ErrorOptionsEncoder() {
        super();
    }

    static {
        // Descriptors are built in tag order, which differs from the alphabetical order of the
        // field declarations above. Each tag is set on a fresh AppColors and carried as the
        // descriptor's property.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AppColors errorCodeTag = new AppColors();
        errorCodeTag.setTag(1);
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder coldCallBuilder = FieldDescriptor.builder("isColdCall");
        AppColors coldCallTag = new AppColors();
        coldCallTag.setTag(2);
        IS_COLD_CALL_DESCRIPTOR = coldCallBuilder.withProperty(coldCallTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AppColors imageInfoTag = new AppColors();
        imageInfoTag.setTag(3);
        IMAGE_INFO_DESCRIPTOR = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AppColors optionsTag = new AppColors();
        optionsTag.setTag(4);
        OPTIONS_DESCRIPTOR = optionsBuilder.withProperty(optionsTag.build()).build();
        // INSTANCE is assigned only after all four descriptors exist.
        INSTANCE = new ErrorOptionsEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Casting first means a value of another type fails with ClassCastException before
        // anything else happens.
        ErrorOptions options = ((ErrorOptions)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
