package app.encoding;

/**
 * A {@link JsonValue} of null type.
 *
 * <p>This class also provides static access to a singleton null instance.
 *
 */

public final class NullValue extends JsonValue {

  /** Singleton instance of {@code NullValue}. */
  public static final NullValue INSTANCE = new NullValue();

  @Deprecated
  public NullValue() {

  }

  @Override
  public boolean equals(Object obj) {
    // Every NullValue equals every other, not just INSTANCE.
    return (this == obj) || (obj instanceof NullValue);
  }

  @Override
  public int hashCode() {
    // A class-based hash stays consistent with that equality.
    return NullValue.class.hashCode();
  }
}
