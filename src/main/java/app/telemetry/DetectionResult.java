/*
 * Abstract read-only view of one detection result, plus a factory that returns a builder with
 * every field preset.
 */
package app.telemetry;

import common.ResultType;

public abstract class DetectionResult {

	/**
	 * Returns a builder preset with default values.
	 */
	public static ResultBuilder builder() {
		// The local is typed as ResultBuilderImpl because setLabel is not declared on
		// ResultBuilder. The caller only receives the narrower type.
		ResultBuilderImpl builder = new ResultBuilderImpl();
		builder.setLabel("NA");
		builder.setVerified(false);
		builder.setValid(false);
		builder.setType(ResultType.UNKNOWN);
		builder.setError(ErrorCode.NO_ERROR);
		builder.setStatus(ResultStatus.UNKNOWN_STATUS);
		builder.setCount(0);
		return builder;
	}

	public abstract int getCount();

	public abstract ResultType getType();

	public abstract ErrorCode getError();

	public abstract ResultStatus getStatus();

	public abstract String getLabel();
	public abstract boolean isVerified();
	public abstract boolean isValid();

}
