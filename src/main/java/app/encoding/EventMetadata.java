/*
 * Abstract value describing a model event (count, model kind, error code, status, model id and two
 * flags) with a factory returning a builder that already holds neutral defaults.
 */
package app.encoding;

import model.ModelKind;

public abstract class EventMetadata {

    public abstract int getCount();

    public abstract ModelKind getModelType();

    public abstract ErrorCode getErrorCode();

    public abstract Status getStatus();

    public abstract String getModelId();

    public abstract boolean isAcceleratorUsed();

    public abstract boolean isCached();

    /**
     * Defaults are id "NA", both flags false, unknown model kind and status, no error and count 0;
     * callers can override any of them.
     */
    public static EventMetadataBuilder createDefault() {
        ModelEventInfoBuilder builder = new ModelEventInfoBuilder();
        builder.setModelId("NA");
        builder.setAcceleratorUsed(false);
        builder.setCached(false);
        builder.setModelType(ModelKind.UNKNOWN);
        builder.setErrorCode(ErrorCode.NO_ERROR);
        builder.setStatus(Status.UNKNOWN_STATUS);
        builder.setCount(0);
        return builder;
    }


}
