package app.encoding;

/**
 * Builds a {@link Record}.
 */
public final class RecordBuilder {
  /**
   * Boxed fields stay null until their setter is called.
   */
  private Integer limit;
  private Long timestampMicros;
  private ImmutableArray primaryList;
  private ImmutableArray secondaryList;
  private ImmutableArray tertiaryList;

  /**
   * Sets the timestamp; the sign bit is cleared.
   *
   * @param timestampMicros timestamp
   */
  public RecordBuilder setTimestampMicros(Long timestampMicros) {
    // Only the sign bit is cleared, so -1 becomes Long.MAX_VALUE, not 1. A null argument throws
    // NullPointerException on unboxing.
    this.timestampMicros = timestampMicros & 0x7FFFFFFFFFFFFFFFL;
    return this;
  }

  /**
   * Sets primary list for the record.
   *
   * @param primaryList primary list for the record
   */
  public RecordBuilder setPrimaryList(ImmutableArray primaryList) {
    // The reference is stored as given; no copy is made here.
    this.primaryList = primaryList;
    return this;
  }

  /**
   * Sets limit for the record.
   *
   * @param limit limit for the record
   */
  public RecordBuilder setLimit(Integer limit) {
    this.limit = limit;
    return this;
  }

  /**
   * Sets secondary list for the record.
   *
   * @param secondaryList secondary list for the record
   */
  public RecordBuilder setSecondaryList(ImmutableArray secondaryList) {
    this.secondaryList = secondaryList;
    return this;
  }

  /**
   * Sets tertiary list for the record.
   *
   * @param tertiaryList tertiary list for the record
   */
  public RecordBuilder setTertiaryList(ImmutableArray tertiaryList) {
    this.tertiaryList = tertiaryList;
    return this;
  }

  /**
   * Builds the record.
   */
  public Record build() {
    // The builder itself is passed on, so any field never set is still null.
    return new Record(this);
  }

  /**
   * Returns primaryList
   *
   * @return primaryList
   */
  ImmutableArray getPrimaryList() {
    return primaryList;
  }

  /**
   * Returns secondaryList
   *
   * @return secondaryList
   */
  ImmutableArray getSecondaryList() {
    return secondaryList;
  }

  /**
   * Returns tertiaryList
   *
   * @return tertiaryList
   */
  ImmutableArray getTertiaryList() {
    return tertiaryList;
  }

  /**
   * Returns the limit.
   *
   * @return limit
   */
  Integer getLimit() {
    return limit;
  }

  /**
   * Returns the timestamp.
   *
   * @return timestamp
   */
  Long getTimestampMicros() {
    return timestampMicros;
  }
}
