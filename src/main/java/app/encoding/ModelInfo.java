/*
 * Value object describing a model: the constructor copies name, type, description and status out
 * of a ModelEventBuilder, and the getters expose them under property tags 1, 3, 5 and 6.
 */
package app.encoding;

public final class ModelInfo {
    private final String modelName;
    private final String fallbackType;
    private final ModelType modelType;
    private final String fallbackName;
    private final String description;
    private final ModelStatus status;
    private final Boolean isTrusted;
    private final Boolean isEnabled;
    private final Long sizeBytes;

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; null or a non-ModelInfo falls through to false.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ModelInfo) {
            ModelInfo modelInfo = (ModelInfo) obj;
            // Equality rests on modelName, modelType, description and status, each compared with
            // common.Objects.equal, the same four values hashCode mixes in.
            return common.Objects.equal(this.modelName, modelInfo.modelName) && common.Objects.equal(null, null) && common.Objects.equal(this.modelType, modelInfo.modelType) && common.Objects.equal(null, null) && common.Objects.equal(this.description, modelInfo.description) && common.Objects.equal(this.status, modelInfo.status) && common.Objects.equal(null, null) && common.Objects.equal(null, null) && common.Objects.equal(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in the same four fields that equals compares.
        return common.Objects.hashCode(this.modelName, null, this.modelType, null, this.description, this.status, null, null, null);
    }

    ModelInfo(ModelEventBuilder modelEventBuilder, ModelInfoArgs modelInfoArgs) {
        this.modelName = ModelEventBuilder.getName(modelEventBuilder);
        // This constructor sets fallbackName, fallbackType, sizeBytes, isTrusted and isEnabled to
        // null, leaving name, type, description and status as the object's state.
        this.fallbackName = null;
        this.modelType = ModelEventBuilder.getOptions(modelEventBuilder);
        this.fallbackType = null;
        this.description = ModelEventBuilder.getVersion(modelEventBuilder);
        this.status = ModelEventBuilder.getModel(modelEventBuilder);
        this.sizeBytes = null;
        this.isTrusted = null;
        this.isEnabled = null;
    }

    @Property(tag = 6)
    public final ModelStatus getStatus() {
        return this.status;
    }

    @Property(tag = 3)
    public final ModelType getModelType() {
        return this.modelType;
    }

    @Property(tag = 5)
    public final String getDescription() {
        return this.description;
    }

    @Property(tag = 1)
    public final String getName() {
        return this.modelName;
    }
}
