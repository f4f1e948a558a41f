/*
 * Singleton ObjectEncoder for BenchmarkConfig that declares three field descriptors, name, stages
 * and runMiniBenchmark, carrying tags 1, 2 and 3 built through TaggedPropertyBuilder.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class BenchmarkConfigEncoder implements ObjectEncoder<BenchmarkConfig> {

  static final BenchmarkConfigEncoder INSTANCE = new BenchmarkConfigEncoder();

  /**
   * Private so INSTANCE stays the only instance; callers share it.
   */
  private BenchmarkConfigEncoder() {}

  /**
   * Each descriptor pairs the field name string with a single tagged property holding its number.
   */
  private static final FieldDescriptor nameDescriptor =
      FieldDescriptor.builder("name")
          .withProperty(new TaggedPropertyBuilder().setTag(1).build())
          .build();

  private static final FieldDescriptor stagesDescriptor =
      FieldDescriptor.builder("stages")
          .withProperty(new TaggedPropertyBuilder().setTag(2).build())
          .build();

  private static final FieldDescriptor runMiniBenchmarkDescriptor =
      FieldDescriptor.builder("runMiniBenchmark")
          .withProperty(new TaggedPropertyBuilder().setTag(3).build())
          .build();

  @Override
  public void encode(BenchmarkConfig message, ObjectEncoderContext dataEncoderContext) {

    throw null;
  }
}
