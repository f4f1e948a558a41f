/*
 * Singleton ObjectEncoder for ErrorCodeData declaring one field descriptor, errorCode, carrying
 * tag 1 built through TaggedPropertyBuilder; the private constructor keeps INSTANCE the only
 * instance.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ErrorCodeEncoder2 implements ObjectEncoder<ErrorCodeData> {

  static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

  private ErrorCodeEncoder2() {}

  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new TaggedPropertyBuilder().setTag(1).build())
          .build();

  @Override
  public void encode(ErrorCodeData message, ObjectEncoderContext dataEncoderContext) {

    throw null;
  }
}
