/*
 * Keeps running counts of requests and responses in two long fields that callers bump one at a
 * time, and holds the request and response metric sinks passed in at construction.
 */
package app.metrics;

import telemetry.MetricSink;

public class MetricsTracker {

    private final MetricSink requestSink;
    private final MetricSink responseSink;

    private long responseCount = 0;
    private long requestCount = 0;


    public MetricsTracker(MetricSink requestSink, MetricSink responseSink) {
        this.requestSink = requestSink;
        this.responseSink = responseSink;
    }

    public void incrementRequestCount() {
        requestCount++;
    }

    public void incrementResponseCount() {
        responseCount++;
    }

}
