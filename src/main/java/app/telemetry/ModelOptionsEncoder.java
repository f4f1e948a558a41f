/*
 * Describes a ModelOptions value as maxResults under tag 1 and modelType under tag 2. The static
 * descriptors are built at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ModelOptionsEncoder implements ObjectEncoder {
    static final ModelOptionsEncoder INSTANCE;
    private static final FieldDescriptor MAX_RESULTS_DESCRIPTOR;
    private static final FieldDescriptor MODEL_TYPE_DESCRIPTOR;

    private ModelOptionsEncoder() {
        super();
    }

    static {
        // Each descriptor takes its tag from an AppColors that is set before build and attached as
        // a property.
        FieldDescriptor.Builder maxResultsBuilder = FieldDescriptor.builder("maxResults");
        AppColors maxResultsTag = new AppColors();
        maxResultsTag.setTag(1);
        MAX_RESULTS_DESCRIPTOR = maxResultsBuilder.withProperty(maxResultsTag.build()).build();
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        AppColors modelTypeTag = new AppColors();
        modelTypeTag.setTag(2);
        MODEL_TYPE_DESCRIPTOR = modelTypeBuilder.withProperty(modelTypeTag.build()).build();
        // Assigned after both descriptors exist.
        INSTANCE = new ModelOptionsEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Any value other than ModelOptions fails this cast with ClassCastException.
        ModelOptions options = ((ModelOptions)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
