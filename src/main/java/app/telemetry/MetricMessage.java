/*
 * Carries no state; MetricResultEncoder casts the values it encodes to this type.
 */
package app.telemetry;

public final class MetricMessage {
    public MetricMessage() {
        super();
    }
}
