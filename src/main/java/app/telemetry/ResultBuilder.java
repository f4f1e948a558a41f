/*
 * Abstract fluent setter contract for DetectionResult; each setter returns the builder, so calls
 * can be chained before build().
 */
package app.telemetry;

import common.ResultType;

public abstract class ResultBuilder {
  public abstract ResultBuilder setStatus(ResultStatus status);

  public abstract ResultBuilder setError(ErrorCode error);

  public abstract ResultBuilder setCount(int count);

  public abstract ResultBuilder setType(ResultType type);

  public abstract ResultBuilder setValid(boolean valid);

  public abstract ResultBuilder setVerified(boolean verified);

  /**
   * DetectionResult.builder() presets every field, so build() can be called without any setter.
   */
  public abstract DetectionResult build();
}
