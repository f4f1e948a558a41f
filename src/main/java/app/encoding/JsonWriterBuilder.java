/*
 * Fluent builder: each setter returns the builder; build gives a String and toBytes a byte array.
 */
package app.encoding;

public interface JsonWriterBuilder {
    JsonWriterBuilder setFormat(EventType eventType);

    JsonWriterBuilder setOptions(EventRecord eventRecord);

    JsonWriterBuilder setSource(EventSource eventSource);

    String build();

    byte[] toBytes(int i, boolean z);
}
