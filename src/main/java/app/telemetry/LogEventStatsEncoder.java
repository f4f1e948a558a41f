/*
 * Describes a JsonValue input as three tagged fields: logEventKey 1, eventCount 2 and
 * inferenceDurationStats 3. The static descriptors are built at class load and shared through one
 * INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LogEventStatsEncoder implements ObjectEncoder {
    static final LogEventStatsEncoder INSTANCE;
    private static final FieldDescriptor EVENT_COUNT_DESCRIPTOR;
    private static final FieldDescriptor INFERENCE_DURATION_STATS_DESCRIPTOR;
    private static final FieldDescriptor LOG_EVENT_KEY_DESCRIPTOR;

    private LogEventStatsEncoder() {
        super();
    }

    static {
        // Tags follow build order rather than the alphabetical declarations above, so logEventKey,
        // declared last, is tag 1.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        // Each tag sits on its own AppColors, and the result of its build is the descriptor's
        // property.
        AppColors logEventKeyTag = new AppColors();
        logEventKeyTag.setTag(1);
        LOG_EVENT_KEY_DESCRIPTOR = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AppColors eventCountTag = new AppColors();
        eventCountTag.setTag(2);
        EVENT_COUNT_DESCRIPTOR = eventCountBuilder.withProperty(eventCountTag.build()).build();
        FieldDescriptor.Builder durationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AppColors durationStatsTag = new AppColors();
        durationStatsTag.setTag(3);
        INFERENCE_DURATION_STATS_DESCRIPTOR = durationStatsBuilder.withProperty(durationStatsTag
                .build()).build();
        // INSTANCE is created after the three descriptors.
        INSTANCE = new LogEventStatsEncoder();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The input is cast to JsonValue, so a value of any other class fails here with
        // ClassCastException.
        JsonValue stats = ((JsonValue)value);
        ObjectEncoderContext encoderContext = ((ObjectEncoderContext)context);
        // Writes no fields; always fails with a NullPointerException.
        throw null;
    }
}
