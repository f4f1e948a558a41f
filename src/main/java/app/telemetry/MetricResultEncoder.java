/*
 * Describes a MetricMessage as metric under tag 1 and result under tag 2. The static descriptors
 * are built at class load and shared through one INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class MetricResultEncoder implements ObjectEncoder {
    static final MetricResultEncoder INSTANCE;
    private static final FieldDescriptor METRIC_DESCRIPTOR;
    private static final FieldDescriptor RESULT_DESCRIPTOR;

    private MetricResultEncoder() {
        super();
    }

    static {
        // Each tag is set on a fresh AppColors that is built into the descriptor's property.
        FieldDescriptor.Builder metricBuilder = FieldDescriptor.builder("metric");
        AppColors metricTag = new AppColors();
        metricTag.setTag(1);
        METRIC_DESCRIPTOR = metricBuilder.withProperty(metricTag.build()).build();
        FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
        AppColors resultTag = new AppColors();
        resultTag.setTag(2);
        RESULT_DESCRIPTOR = resultBuilder.withProperty(resultTag.build()).build();
        // INSTANCE is assigned after both descriptors.
        INSTANCE = new MetricResultEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a MetricMessage fails this cast with ClassCastException.
        MetricMessage message = ((MetricMessage)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
