/*
 * Encoder for ConfidenceThresholds values: one shared instance declares three named field
 * descriptors tagged 1, 2 and 3, and encode receives the value and an ObjectEncoderContext as
 * plain Objects.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ConfidenceThresholdEncoder implements ObjectEncoder {
    /**
     * The private constructor below keeps this the only instance.
     */
    static final ConfidenceThresholdEncoder INSTANCE = new ConfidenceThresholdEncoder();

    /**
     * Built once at class load; each descriptor pairs a field name with a TaggedProperty carrying
     * its tag and the default policy.
     */
    private static final FieldDescriptor identifyLanguageConfidenceThresholdDescriptor = FieldDescriptor.builder("identifyLanguageConfidenceThreshold").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();


    private static final FieldDescriptor identifyAllLanguagesConfidenceThresholdDescriptor = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    private static final FieldDescriptor confidenceThresholdDescriptor = FieldDescriptor.builder("confidenceThreshold").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments arrive untyped, so anything other than a ConfidenceThresholds fails this cast
        // with ClassCastException.
        ConfidenceThresholds confidenceThresholds = (ConfidenceThresholds) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ConfidenceThresholdEncoder() {
    }
}
