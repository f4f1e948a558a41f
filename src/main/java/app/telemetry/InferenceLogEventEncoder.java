/*
 * Describes an InferenceCommonLogEvent as three tagged fields: inferenceCommonLogEvent 1, options
 * 2 and imageInfo 3. The static descriptors are built once and shared by a single INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceLogEventEncoder implements ObjectEncoder {
    static final InferenceLogEventEncoder INSTANCE;
    private static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;
    private static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR;
    private static final FieldDescriptor OPTIONS_DESCRIPTOR;

    private InferenceLogEventEncoder() {
        super();
    }

    static {
        // Tags follow build order, not declaration order, so inferenceCommonLogEvent is tag 1
        // although its descriptor is declared second.
        FieldDescriptor.Builder commonEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // Each tag is set on a fresh AppColors, and the result of its build becomes the
        // descriptor's property.
        AppColors commonEventTag = new AppColors();
        commonEventTag.setTag(1);
        INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR = commonEventBuilder.withProperty(commonEventTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AppColors optionsTag = new AppColors();
        optionsTag.setTag(2);
        OPTIONS_DESCRIPTOR = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AppColors imageInfoTag = new AppColors();
        imageInfoTag.setTag(3);
        IMAGE_INFO_DESCRIPTOR = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        // Assigned last, after all three descriptors are in place.
        INSTANCE = new InferenceLogEventEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of another class fails this cast with ClassCastException.
        InferenceCommonLogEvent event = ((InferenceCommonLogEvent)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
