/*
 * Singleton ObjectEncoder for EventData declaring descriptors options, eventType and errorCode
 * with tags 1 to 3; its private constructor keeps INSTANCE unique.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class EventEncoder2 implements ObjectEncoder<EventData> {

  static final EventEncoder2 INSTANCE = new EventEncoder2();

  private EventEncoder2() {}

  private static final FieldDescriptor optionsDescriptor =
      FieldDescriptor.builder("options")
          .withProperty(new TaggedPropertyBuilder().setTag(1).build())
          .build();

  private static final FieldDescriptor eventTypeDescriptor =
      FieldDescriptor.builder("eventType")
          .withProperty(new TaggedPropertyBuilder().setTag(2).build())
          .build();

  /**
   * errorCode has tag 3 here but tag 1 in ErrorCodeEncoder2 and tag 2 in ErrorSpaceEncoder, so the
   * number depends on the encoder, not the name.
   */
  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new TaggedPropertyBuilder().setTag(3).build())
          .build();

  @Override
  public void encode(EventData message, ObjectEncoderContext dataEncoderContext) {

    throw null;
  }
}
