/*
 * Encoder for LogEventStats values, held as one shared instance with descriptors for
 * "logEventKey", "eventCount" and "inferenceDurationStats", tagged 1, 2 and 3 through
 * TaggedPropertyBuilder.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class LogEventStatsEncoder implements ObjectEncoder {
    static final LogEventStatsEncoder INSTANCE = new LogEventStatsEncoder();

    /**
     * Each descriptor is built once when the class initializes and shared by all encode calls.
     */
    private static final FieldDescriptor logEventKeyDescriptor = FieldDescriptor.builder("logEventKey").withProperty(new TaggedPropertyBuilder().setTag(1).build()).build();

    private static final FieldDescriptor eventCountDescriptor = FieldDescriptor.builder("eventCount").withProperty(new TaggedPropertyBuilder().setTag(2).build()).build();

    private static final FieldDescriptor inferenceDurationStatsDescriptor = FieldDescriptor.builder("inferenceDurationStats").withProperty(new TaggedPropertyBuilder().setTag(3).build()).build();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Passing any other object type fails this cast with ClassCastException.
        LogEventStats logEventStats = (LogEventStats) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private LogEventStatsEncoder() {
    }
}
