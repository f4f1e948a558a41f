/*
 * Singleton ObjectEncoder for ErrorSpaceInfo that declares two field descriptors, errorSpace with
 * tag 1 and errorCode with tag 2, each given one property built by TaggedPropertyBuilder; the
 * private constructor keeps INSTANCE the only instance.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ErrorSpaceEncoder implements ObjectEncoder<ErrorSpaceInfo> {

  static final ErrorSpaceEncoder INSTANCE = new ErrorSpaceEncoder();

  private ErrorSpaceEncoder() {}

  private static final FieldDescriptor errorSpaceDescriptor =
      FieldDescriptor.builder("errorSpace")
          .withProperty(new TaggedPropertyBuilder().setTag(1).build())
          .build();

  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new TaggedPropertyBuilder().setTag(2).build())
          .build();

  @Override
  public void encode(ErrorSpaceInfo message, ObjectEncoderContext dataEncoderContext) {

    throw null;
  }
}
