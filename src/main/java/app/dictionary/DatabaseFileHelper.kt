package app.dictionary

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.util.getDictionaryDatabasePath
import java.io.InputStream

/**
 * Puts the prebuilt dictionary file (the raw resource "dictionary" of the dictionary_data module)
 * where DictionaryDatabase opens it, and checks that the copy opens with its tables.
 */
class DatabaseFileHelper(private val context: Context, private val dataFile: InputStream? = null) {

    fun createDataBase() {
        val target = getDictionaryDatabasePath(context)
        target.parentFile?.mkdirs()
        target.outputStream().use { output -> dataFile!!.copyTo(output) }
    }

    fun checkDatabaseAvailable(): Boolean {
        val file = getDictionaryDatabasePath(context)
        if (!file.exists()) return false
        return try {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT COUNT(*) FROM english", null).use { it.moveToFirst() && it.getInt(0) > 0 }
            }
        } catch (e: SQLiteException) {
            false
        }
    }
}
