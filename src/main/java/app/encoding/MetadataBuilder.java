package app.encoding;

/**
 * MetadataBuilder.
 *
 * <p>Instances come from {@link Metadata#create}, which sets the name and default values.
 */
public abstract class MetadataBuilder {

  /**
   * Sets enabled.
   * @param enabled whether enabled
   */
  public abstract MetadataBuilder setEnabled(boolean enabled);

  /**
   * Sets version.
   * @param version version
   */
  public abstract MetadataBuilder setVersion(int version);

  /** Builds. */
  public abstract Metadata build();
}
