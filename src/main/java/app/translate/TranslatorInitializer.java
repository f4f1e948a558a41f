/*
 * Holds a translator together with the migration task fetched from the ModelManager, plus a logger
 * obtained with the "translate" name.
 */
package app.translate;

import app.encoding.ne_2;
import app.encoding.zd_2;

import com.google.mlkit.nl.translate.internal.y_2;

public final class TranslatorInitializer {

    private final zd_2 logger = ne_2.zzb("translate");
    private final y_2 translator;
    private final kb.l_2 migrationTask;

    public TranslatorInitializer(y_2 translator, ModelManager modelManager) {
        this.translator = translator;
        // The migration task is taken once here, so later changes on the ModelManager are not
        // seen.
        this.migrationTask = modelManager.getMigrationTask();
    }


}
