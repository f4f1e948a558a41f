/*
 * Converts a string list to JSON text and back with Gson.
 */
package app.db.model

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

/**
 * Serialize List of Strings to json and vice-versa
 */
class GsonStringListConverter {
    fun getListOfStrings(jsonString: String): List<String> {
        // The literal text null yields an empty list.
        if (jsonString == "null") { return emptyList() }
        // TypeToken keeps the element type that generic erasure would drop.
        val listOfStringsType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(jsonString, listOfStringsType)
    }

    fun saveListOfStrings(listOfStrings: List<String>): String {
        return Gson().toJson(listOfStrings)
    }

}
