/*
 * Serves read-only dictionary queries from a prebuilt SQLite file. Three URI paths map to codes
 * 100–102. Each code runs a raw SQL query read from a string resource, bound with the caller's
 * selectionArgs, while projection, selection and sortOrder are ignored. onCreate resolves the
 * database path before it builds the helper. Insert, update, delete and getType do nothing and
 * return null or 0.
 */
package normeno.words.dictionary.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.util.CommonUtilsKt;

import normeno.words.R;

public class DictContentProvider extends ContentProvider {

    private static String authority = "com.example.dictionary.bn.providers";
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DictionaryDatabaseHelper dbHelper;
    /**
     * This path is static and assigned in onCreate, and the helper constructor reads it, so it
     * must be set before any helper is created.
     */
    private static String databasePath;
    static {
        uriMatcher.addURI(authority, "Word", 100);
        uriMatcher.addURI(authority, "Meaning", 101);
        uriMatcher.addURI(authority, "Details", 102);
    }

    private class DictionaryDatabaseHelper extends SQLiteOpenHelper {
        DictionaryDatabaseHelper(Context context) {
            // The database is opened at version 2 with empty onCreate and onUpgrade, so the helper
            // opens the existing file as it is, without creating or migrating tables.
            super(context, databasePath, null, 2);

        }

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

		}
    }

    private String getStringResource(int id) {
        return getContext().getResources().getString(id);
    }
    @Override
    public boolean onCreate() {
        this.databasePath = CommonUtilsKt.getDictionaryDatabasePath(getContext(), "dictionary.db").getAbsolutePath();
        this.dbHelper = new DictionaryDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        // A URI with none of the three paths gives NO_MATCH and falls to the default case, so no
        // query runs and null is returned.
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
            switch (match) {
                case 100:
                    c = db.rawQuery(getStringResource(R.string.query_word_id), selectionArgs);
                    break;
                case 101:
                    c = db.rawQuery(getStringResource(R.string.query_word_meaning), selectionArgs);
                    break;
                case 102:
                    c = db.rawQuery(getStringResource(R.string.query_word_details), selectionArgs);
                    break;
                default:
                    break;
            }
            if (c != null) {
                // Registers the cursor under the requested URI so that change notifications for
                // that URI reach anyone watching it.
                c.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {return 0;}

}
