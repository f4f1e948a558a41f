/*
 * Builds an EventRecord for a remote model. A model event, made from the backend name, the CLOUD
 * option, a hashed version and a status mapped from the metadata's model kind, is wrapped in a
 * payload and combined with the metadata's error code, status and count. For cached models it also
 * records the span from download start to first use, reading and possibly writing timings in the
 * shared preference store.
 */
package app.encoding;

import android.os.SystemClock;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class RemoteModelUtils {
    private static final GmsLogger logger = new GmsLogger("RemoteModelUtils", "");

    public static EventRecord createRemoteModelEvent(RemoteModel remoteModel, SharedPrefManager modelTimingStore, EventMetadata eventMetadata) {
        app.encoding.ModelType modelKind = eventMetadata.getModelType();
        String modelHash = remoteModel.getModelHash();
        ModelEventPayloadBuilder payloadBuilder = new ModelEventPayloadBuilder();
        ModelEventBuilder modelEventBuilder = new ModelEventBuilder();
        modelEventBuilder.setName(remoteModel.getModelNameForBackend());
        modelEventBuilder.setOptions(ModelType.CLOUD);
        modelEventBuilder.setVersion(ModelVersionHelper.hashOf(modelHash));
        ModelStatus modelStatus;
        // TRANSLATE, DIGITAL_INK and CUSTOM map to their own statuses, and every other kind falls
        // to TYPE_UNKNOWN; a null kind throws NullPointerException at the switch.
        switch (modelKind) {
            case TRANSLATE:
                modelStatus = ModelStatus.BASE_TRANSLATE;
                break;
            case DIGITAL_INK:
                modelStatus = ModelStatus.BASE_DIGITAL_INK;
                break;
            case CUSTOM:
                modelStatus = ModelStatus.CUSTOM;
                break;
            default:
                modelStatus = ModelStatus.TYPE_UNKNOWN;
                break;
        }
        modelEventBuilder.setModel(modelStatus);
        payloadBuilder.setPayload(modelEventBuilder.build());
        ModelEventPayload payload = payloadBuilder.build();
        EventRecordBuilder recordBuilder = new EventRecordBuilder();
        recordBuilder.setErrorCode(eventMetadata.getErrorCode());
        recordBuilder.setStatus(eventMetadata.getStatus());
        recordBuilder.setCount((long) eventMetadata.getCount());
        recordBuilder.setPayload(payload);
        if (eventMetadata.isCached()) {
            long modelDownloadBeginTimeMs = modelTimingStore.getModelDownloadBeginTimeMs(remoteModel);
            // A zero start time means none was stored, so a warning is logged and the record is
            // built without a duration.
            if (modelDownloadBeginTimeMs == 0) {
                logger.w("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
            } else {
                long modelFirstUseTimeMs = modelTimingStore.getModelFirstUseTimeMs(remoteModel);
                // With no first use stored, it is stamped with the current elapsedRealtime and
                // saved, so later events reuse it; for example, start 5000 and first use 12000
                // give 7000 ms.
                if (modelFirstUseTimeMs == 0) {
                    modelFirstUseTimeMs = SystemClock.elapsedRealtime();
                    modelTimingStore.setModelFirstUseTimeMs(remoteModel, modelFirstUseTimeMs);
                }
                recordBuilder.setDurationMs(modelFirstUseTimeMs - modelDownloadBeginTimeMs);
            }
        }
        return recordBuilder.build();
    }
}
