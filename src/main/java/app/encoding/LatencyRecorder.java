/*
 * Times an operation and gathers latency samples: markStart and markEnd stamp
 * SystemClock.elapsedRealtime, samples go into three lists, and build turns the duration, lists
 * and attempt count into a RecordBuilder.
 */
package app.encoding;

import android.os.SystemClock;

public final class LatencyRecorder {
    /**
     * record writes here until enableSecondary is called; after that it routes to secondaryStats.
     */
    private final ListBuilder primaryStats = new ListBuilder();
    private final ListBuilder secondaryStats = new ListBuilder();
    private final ListBuilder tertiaryStats = new ListBuilder();
    private int attemptCount;
    private long endMillis;
    boolean useSecondary;
    private long startMillis;

    public final RecordBuilder build() {
        // Zero means a mark was never taken, so markStart and markEnd must both run before build.
        Preconditions.checkState(this.startMillis != 0);
        Preconditions.checkState(this.endMillis != 0);
        long j = this.endMillis - this.startMillis;
        RecordBuilder builder = new RecordBuilder();
        // Milliseconds become microseconds: start 1000 and end 1250 give 250 ms, stored as 250000.
        builder.setTimestampMicros(j * 1000L);
        builder.setTertiaryList(this.tertiaryStats.build());
        builder.setSecondaryList(this.secondaryStats.build());
        builder.setPrimaryList(this.primaryStats.build());
        int i = this.attemptCount;
        // Zero counts as unset, so setLimit is called only after a nonzero setAttemptCount.
        if (i != 0) {
            builder.setLimit(i);
        }
        return builder;
    }

    public final void recordTertiary(LatencySample latencySample) {
        this.tertiaryStats.add(latencySample);
    }

    public final void recordSecondary(LatencySample latencySample) {
        this.secondaryStats.add(latencySample);
    }

    public final void record(LatencySample latencySample) {
        // No method here clears this flag, so once enableSecondary runs, later record calls keep
        // going to the secondary list.
        if (useSecondary) {
            this.secondaryStats.add(latencySample);
        } else {
            this.primaryStats.add(latencySample);
        }
    }

    public final void markEnd() {
        this.endMillis = SystemClock.elapsedRealtime();
    }

    public final void markStart() {
        this.startMillis = SystemClock.elapsedRealtime();
    }

    public final void setAttemptCount(int i) {
        this.attemptCount = i;
    }

    public final void enableSecondary() {
        this.useSecondary = true;
    }
}
