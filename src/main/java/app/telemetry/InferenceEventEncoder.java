/*
 * Singleton encoder for LanguageInferenceEvent that holds two field descriptors. The static block
 * numbers language as key 1 and inferenceCommonLogEvent as key 2, each through its own AppColors
 * property.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

final class InferenceEventEncoder implements ObjectEncoder<LanguageInferenceEvent> {
  /**
   * Shared instance; the private constructor allows no others.
   */
  static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  private static final FieldDescriptor LANGUAGE_DESCRIPTOR;

  private static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR;

  static {
    // The keys follow the order of the descriptors, and each field gets a new AppColors so no key
    // is reused.
    AppColors languageProperty = new AppColors();
    languageProperty.setKey(1);
    LANGUAGE_DESCRIPTOR =
        FieldDescriptor.builder("language")
            .withProperty(languageProperty.build())
            .build();
    AppColors inferenceCommonLogEventProperty = new AppColors();
    inferenceCommonLogEventProperty.setKey(2);
    INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR =
        FieldDescriptor.builder("inferenceCommonLogEvent")
            .withProperty(inferenceCommonLogEventProperty.build())
            .build();
  }

  private InferenceEventEncoder() {}

  @Override
  public void encode(LanguageInferenceEvent data, ObjectEncoderContext objectEncoder) throws IOException {
    throw null;
  }
}
