/*
 * Mutable holder whose setters return this, so calls can be chained. build() passes the builder to
 * ModelEvent. The package-level static getters read its four fields, which stay null until they
 * are set.
 */
package app.telemetry;

/**
 * Collects the values for a {@link ModelEvent}.
 */
public final class ModelEventBuilder {

  private EventKind kind;
  private EventSource source;
  private String modelName;
  private String details;

  /**
   * The getters are static and take the builder as an argument, so same-package code can read the
   * fields without public accessors.
   */
  static EventSource getSource(ModelEventBuilder builder) {
    return builder.source;
  }

  static EventKind getKind(ModelEventBuilder builder) {
    return builder.kind;
  }

  static String getDetails(ModelEventBuilder builder) {
    return builder.details;
  }

  static String getModelName(ModelEventBuilder builder) {
    return builder.modelName;
  }

  public final ModelEventBuilder setDetails(String details) {
    this.details = details;
    return this;
  }

  public final ModelEventBuilder setSource(EventSource source) {
    this.source = source;
    return this;
  }

  public final ModelEventBuilder setModelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

  public final ModelEventBuilder setKind(EventKind kind) {
    this.kind = kind;
    return this;
  }

  /**
   * Passes this builder and a null second argument. Each call creates a new ModelEvent.
   */
  public final ModelEvent build() {
    return new ModelEvent(this, null);
  }
}
