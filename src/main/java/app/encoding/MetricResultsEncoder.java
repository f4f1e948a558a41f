/*
 * Encoder for MetricResults values, held as one shared instance with descriptors for "numSamples",
 * "errorCode" and "metricResults", tagged 1 to 3.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class MetricResultsEncoder implements ObjectEncoder {
    /**
     * The private constructor keeps this the only instance.
     */
    static final MetricResultsEncoder INSTANCE = new MetricResultsEncoder();

    /**
     * Each descriptor pairs a field name with a TaggedProperty carrying its tag and the default
     * policy.
     */
    private static final FieldDescriptor numSamplesDescriptor = FieldDescriptor.builder("numSamples").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

    private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    private static final FieldDescriptor metricResultsDescriptor = FieldDescriptor.builder("metricResults").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A different argument type fails this cast with ClassCastException.
        MetricResults metricResults = (MetricResults) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private MetricResultsEncoder() {
    }
}
