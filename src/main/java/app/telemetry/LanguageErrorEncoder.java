/*
 * Singleton encoder for LanguageErrorEvent that holds two field descriptors: language with key 1
 * and errorCode with key 2. Both are set up once in the static initializer.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

final class LanguageErrorEncoder implements ObjectEncoder<LanguageErrorEvent> {

  static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();

  private static final FieldDescriptor LANGUAGE_DESCRIPTOR;
  private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

  static {
    // Each key goes on a separate AppColors, and its build() result is attached as the
    // descriptor's property.
    AppColors languageProperty = new AppColors();
    languageProperty.setKey(1);
    LANGUAGE_DESCRIPTOR =
        FieldDescriptor.builder("language")
            .withProperty(languageProperty.build())
            .build();
    AppColors errorCodeProperty = new AppColors();
    errorCodeProperty.setKey(2);
    ERROR_CODE_DESCRIPTOR =
        FieldDescriptor.builder("errorCode")
            .withProperty(errorCodeProperty.build())
            .build();
  }

  /**
   * Private, so INSTANCE is the only object.
   */
  private LanguageErrorEncoder() {}

  @Override
  public void encode(LanguageErrorEvent data, ObjectEncoderContext objectEncoder) throws IOException {
    throw null;
  }
}
