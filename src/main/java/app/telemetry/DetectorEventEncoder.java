/*
 * Singleton encoder for DetectorEvent that holds three field descriptors: detectorOptions,
 * eventType and errorCode. The static block gives them keys 1, 2 and 3, in that order.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Encoder implementation for {@link DetectorEvent}.
 *
 */
final class DetectorEventEncoder implements ObjectEncoder<DetectorEvent> {

  /**
   * Shared instance, so callers never need to build their own encoder.
   */
  static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  private static final FieldDescriptor DETECTOR_OPTIONS_DESCRIPTOR;

  private static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;

  private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

  static {
    // Each key is set on a new AppColors, and its build() result becomes the descriptor's
    // property. The key is the number tied to the field name.
    AppColors detectorOptionsProperty = new AppColors();
    detectorOptionsProperty.setKey(1);
    DETECTOR_OPTIONS_DESCRIPTOR =
        FieldDescriptor.builder("detectorOptions")
            .withProperty(detectorOptionsProperty.build())
            .build();
    AppColors eventTypeProperty = new AppColors();
    eventTypeProperty.setKey(2);
    EVENT_TYPE_DESCRIPTOR =
        FieldDescriptor.builder("eventType")
            .withProperty(eventTypeProperty.build())
            .build();
    AppColors errorCodeProperty = new AppColors();
    errorCodeProperty.setKey(3);
    ERROR_CODE_DESCRIPTOR =
        FieldDescriptor.builder("errorCode")
            .withProperty(errorCodeProperty.build())
            .build();
  }


  /**
   * The private constructor keeps INSTANCE as the only object.
   */
  private DetectorEventEncoder() {}

  @Override
  public void encode(DetectorEvent data, ObjectEncoderContext objectEncoder) throws IOException {
    throw null;
  }
}
