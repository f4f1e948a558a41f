/*
 * Event sender bound to a "shared-remote-config" transport; its activate, fetch and frc-fetch
 * methods each pass the recorder to sendEvent with their own event type.
 */
package app.encoding;

public final class RemoteConfigEventSender extends EventSender {
    public RemoteConfigEventSender() {
        super(TransportFactory.create("shared-remote-config"));
    }

    /**
     * The recorder needs both start and end marked, or building its record fails before sending.
     */
    public final void logActivate(LatencyRecorder latencyRecorder) {
        sendEvent(EventType.REMOTE_CONFIG_ACTIVATE, latencyRecorder);
    }

    public final void logFetch(LatencyRecorder latencyRecorder) {
        sendEvent(EventType.REMOTE_CONFIG_FETCH, latencyRecorder);
    }

    public final void logFrcFetch(LatencyRecorder latencyRecorder) {
        sendEvent(EventType.REMOTE_CONFIG_FRC_FETCH, latencyRecorder);
    }
}
