/*
 * Sends latency events: sendEvent wraps a LatencyRecorder's record in a new event, encodes it and
 * hands the result to its Transport with an event type.
 */
package app.encoding;

public class EventSender {
    private final Transport transport;

    protected EventSender(Transport transport) {
        this.transport = transport;
    }

    public EventSender() {
        this(TransportFactory.create("shared-installation-id"));
    }

    protected final void sendEvent(EventType eventType, LatencyRecorder latencyRecorder) {
        EventBuilder2 event = new EventBuilder2();
        // build needs markStart and markEnd called first, so an unmarked recorder fails here
        // before anything is sent.
        event.setLatency(latencyRecorder.build().build());
        this.transport.send(EventEncoder.encode(event), eventType, "o:a:mlkit:1.0.0");
    }
}
