/*
 * Singleton encoder for ImageInferenceEvent that holds three field descriptors:
 * inferenceCommonLogEvent, options and imageInfo. The static block numbers them 1 to 3 in that
 * order, using one AppColors property per field.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

final  class ImageInferenceEncoder implements ObjectEncoder<ImageInferenceEvent> {

  /**
   * Single shared instance, since the constructor below is private.
   */
  static final ImageInferenceEncoder INSTANCE = new ImageInferenceEncoder();

  private static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR;

  private static final FieldDescriptor OPTIONS_DESCRIPTOR;

  private static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;

  static {
    // Key 1 is tied to inferenceCommonLogEvent here. InferenceEventEncoder gives that same name
    // key 2, so the keys hold per encoder, not across encoders.
    AppColors inferenceCommonLogEventProperty = new AppColors();
    inferenceCommonLogEventProperty.setKey(1);
    INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR =
        FieldDescriptor.builder("inferenceCommonLogEvent")
            .withProperty(inferenceCommonLogEventProperty.build())
            .build();
    AppColors optionsProperty = new AppColors();
    optionsProperty.setKey(2);
    OPTIONS_DESCRIPTOR =
        FieldDescriptor.builder("options")
            .withProperty(optionsProperty.build())
            .build();
    AppColors imageInfoProperty = new AppColors();
    imageInfoProperty.setKey(3);
    IMAGE_INFO_DESCRIPTOR =
        FieldDescriptor.builder("imageInfo")
            .withProperty(imageInfoProperty.build())
            .build();
  }

  /**
   * No other instances can be made, so INSTANCE is the sole encoder object.
   */
  private ImageInferenceEncoder() {}

  @Override
  public void encode(ImageInferenceEvent data, ObjectEncoderContext objectEncoder) throws IOException {
    throw null;
  }
}
