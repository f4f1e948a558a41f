/*
 * Holds a model name and version string, read once at construction and exposed through getters
 * tagged 1 and 2.
 */
package app.encoding;

public final class ModelNameVersion {
    private final String name;
    private final String version;

    ModelNameVersion(ModelNameSource modelName, ModelVersionSource modelVersion) {
        name = ModelNameSource.getName(modelName);
        version = ModelNameSource.getVersion(modelName);
    }

    @Property(tag = 1)
    public final String getName() {
        return this.name;
    }

    @Property(tag = 2)
    public final String getVersion() {
        return this.version;
    }
}
