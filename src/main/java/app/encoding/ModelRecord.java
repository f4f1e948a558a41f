/*
 * Immutable record of one model event: the constructor copies seven values out of a
 * ModelRecordBuilder through its static getters, and each getter carries a FieldNumber from 1 to
 * 7.
 */
package app.encoding;

public final class ModelRecord {
    private final ModelEventType modelType;
    private final ModelNameVersion source;
    private final Integer count;
    private final Integer durationMs;
    private final Integer errorCode;
    private final Integer status;
    private final ModelRunOptions options;

    /**
     * Each field takes exactly what the builder's matching static getter returns; the four Integer
     * fields are boxed, so they may hold null.
     */
    ModelRecord(ModelRecordBuilder modelRecordBuilder, ModelRecordArgs modelRecordArgs) {
        this.modelType = ModelRecordBuilder.getModelType(modelRecordBuilder);
        this.source = ModelRecordBuilder.getSource(modelRecordBuilder);
        this.count = ModelRecordBuilder.getCount(modelRecordBuilder);
        this.durationMs = ModelRecordBuilder.getDurationMs(modelRecordBuilder);
        this.errorCode = ModelRecordBuilder.getErrorCode(modelRecordBuilder);
        this.status = ModelRecordBuilder.getStatus(modelRecordBuilder);
        this.options = ModelRecordBuilder.getOptions(modelRecordBuilder);
    }

    @FieldNumber(value = 1)
    public final ModelEventType getModelType() {
        return this.modelType;
    }

    /**
     * Field numbers differ from declaration order: options is 7, source 2, count 3, durationMs 4,
     * errorCode 5 and status 6.
     */
    @FieldNumber(value = 7)
    public final ModelRunOptions getOptions() {
        return this.options;
    }

    @FieldNumber(value = 2)
    public final ModelNameVersion getSource() {
        return this.source;
    }

    @FieldNumber(value = 3)
    public final Integer getCount() {
        return this.count;
    }

    @FieldNumber(value = 5)
    public final Integer getErrorCode() {
        return this.errorCode;
    }

    @FieldNumber(value = 4)
    public final Integer getDurationMs() {
        return this.durationMs;
    }

    @FieldNumber(value = 6)
    public final Integer getStatus() {
        return this.status;
    }
}
