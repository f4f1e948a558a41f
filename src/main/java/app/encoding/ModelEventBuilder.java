/*
 * Fluent builder that collects a name, a version, ModelType options and a ModelStatus model, then
 * passes itself to ModelInfo in build(). Its static getters let code in the same package read the
 * collected fields.
 */
package app.encoding;

public final class ModelEventBuilder {
    private String name;
    private ModelType options;
    private String version;
    private ModelStatus model;

    /**
     * Static readers take the builder as an argument and return whatever was set, or null for a
     * field that was never set.
     */
    static ModelStatus getModel(ModelEventBuilder modelEventBuilder) {
        return modelEventBuilder.model;
    }

    static ModelType getOptions(ModelEventBuilder modelEventBuilder) {
        return modelEventBuilder.options;
    }

    static String getVersion(ModelEventBuilder modelEventBuilder) {
        return modelEventBuilder.version;
    }

    static String getName(ModelEventBuilder modelEventBuilder) {
        return modelEventBuilder.name;
    }

    public final ModelEventBuilder setVersion(String str) {
        this.version = str;
        return this;
    }

    public final ModelEventBuilder setModel(ModelStatus modelStatus) {
        this.model = modelStatus;
        return this;
    }

    public final ModelEventBuilder setName(String str) {
        this.name = str;
        return this;
    }

    public final ModelEventBuilder setOptions(ModelType modelType) {
        this.options = modelType;
        return this;
    }

    public final ModelInfo build() {
        // build() does no checks of its own, so any unset field is still null when the builder is
        // passed on.
        return new ModelInfo(this, null);
    }
}
