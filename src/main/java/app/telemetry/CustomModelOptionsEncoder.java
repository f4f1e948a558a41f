/*
 * Singleton encoder for LabelerOptions that holds three field descriptors: maxLabels,
 * confidenceThreshold and customLocalModelOptions. A static block builds them in order with keys
 * 1, 2 and 3. Each key is set on its own AppColors, and that object's build() result is attached
 * with withProperty.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

final class CustomModelOptionsEncoder implements ObjectEncoder<LabelerOptions> {

  /**
   * Callers share this single instance, because the constructor is private.
   */
  static final CustomModelOptionsEncoder INSTANCE = new CustomModelOptionsEncoder();

  private static final FieldDescriptor MAX_LABELS_DESCRIPTOR;

  private static final FieldDescriptor CONFIDENCE_THRESHOLD_DESCRIPTOR;

  private static final FieldDescriptor CUSTOM_LOCAL_MODEL_OPTIONS_DESCRIPTOR;

  static {
    // Each descriptor gets a fresh AppColors, so keys are never carried over from one field to the
    // next.
    AppColors maxLabelsProperty = new AppColors();
    maxLabelsProperty.setKey(1);
    MAX_LABELS_DESCRIPTOR =
        FieldDescriptor.builder("maxLabels")
            .withProperty(maxLabelsProperty.build())
            .build();
    AppColors confidenceThresholdProperty = new AppColors();
    confidenceThresholdProperty.setKey(2);
    CONFIDENCE_THRESHOLD_DESCRIPTOR =
        FieldDescriptor.builder("confidenceThreshold")
            .withProperty(confidenceThresholdProperty.build())
            .build();
    AppColors customLocalModelOptionsProperty = new AppColors();
    customLocalModelOptionsProperty.setKey(3);
    CUSTOM_LOCAL_MODEL_OPTIONS_DESCRIPTOR =
        FieldDescriptor.builder("customLocalModelOptions")
            .withProperty(customLocalModelOptionsProperty.build())
            .build();
  }

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private CustomModelOptionsEncoder() {}

  @Override
  public void encode(LabelerOptions data, ObjectEncoderContext objectEncoder) throws IOException {
    throw null;
  }
}
