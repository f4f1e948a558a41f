// Stand-in for ML Kit's on-device translation (ML Kit translate is not served): translates English
// and Bangla word by word from the app's dictionary database (dictionary.db, tables english,
// bangla and types; typex 0 is a word's main meaning). The "model" counts as downloaded once that
// file is in place. Words it does not know stay as they are. As in the library, the work runs on a
// background thread and the Task completes later; listeners without an executor run on the main thread.
package com.google.mlkit.nl.translate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Translation {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}']+");
    private static final String ENGLISH_TO_BANGLA =
            "SELECT b.bn FROM english e JOIN types t ON t.eid = e.id AND t.typex = 0 "
                    + "JOIN bangla b ON b.id = t.bid WHERE e.en = ? COLLATE NOCASE LIMIT 1";
    private static final String BANGLA_TO_ENGLISH =
            "SELECT e.en FROM bangla b JOIN types t ON t.bid = b.id "
                    + "JOIN english e ON e.id = t.eid WHERE b.bn = ? ORDER BY t.typex LIMIT 1";

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "translate-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new DictionaryTranslator(options);
    }

    private static final class DictionaryTranslator implements Translator {
        private final TranslatorOptions options;
        private SQLiteDatabase database;

        DictionaryTranslator(TranslatorOptions options) {
            this.options = options;
        }

        private File dictionaryFile() {
            Context context = MlKitContext.getInstance().getApplicationContext();
            return context.getDatabasePath("dictionary.db");
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            return Tasks.call(BACKGROUND, () -> {
                if (!dictionaryFile().exists()) throw new IllegalStateException("The dictionary data is not installed");
                return null;
            });
        }

        @Override
        public Task<String> translate(String text) {
            return Tasks.call(BACKGROUND, () -> translateNow(text));
        }

        private synchronized String translateNow(String text) {
            if (database == null) {
                database = SQLiteDatabase.openDatabase(dictionaryFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
            }
            boolean fromEnglish = TranslateLanguage.ENGLISH.equals(options.getSourceLanguage());
            String sql = fromEnglish ? ENGLISH_TO_BANGLA : BANGLA_TO_ENGLISH;
            StringBuffer result = new StringBuffer();
            Matcher matcher = WORD.matcher(text);
            while (matcher.find()) {
                String word = matcher.group();
                String lookup = fromEnglish ? word.toLowerCase(Locale.ROOT) : word;
                try (Cursor cursor = database.rawQuery(sql, new String[]{lookup})) {
                    String translated = cursor.moveToFirst() ? cursor.getString(0) : word;
                    matcher.appendReplacement(result, Matcher.quoteReplacement(translated));
                }
            }
            matcher.appendTail(result);
            return result.toString();
        }

        @Override
        public synchronized void close() {
            if (database != null) {
                database.close();
                database = null;
            }
        }
    }
}
