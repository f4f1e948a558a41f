package app.encoding;

/**
 * Named metadata with an enabled flag and a version.
 */
public abstract class Metadata {

  /** Returns a builder with the given name, enabled and at version 1. */
  public static MetadataBuilder create(String name) {
    // setName is not on MetadataBuilder, so the name can only be set here.
    MetadataImpl builder = new MetadataImpl();
    builder.setName(name);
    builder.setEnabled(true);
    builder.setVersion(1);
    return builder;
  }

  /** Returns the name. */
  public abstract String getName();

  /** Returns enabled. */
  public abstract boolean isEnabled();

  /** Returns version. */
  public abstract int getVersion();
}
