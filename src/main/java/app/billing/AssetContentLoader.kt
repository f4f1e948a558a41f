package app.billing

import android.content.Context

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Utility for loading and merging content from asset files.
 */
object AssetContentLoader {

    /**
     * Loads content from an asset file with error handling.
     *
     * This method reads text content from a file in the app's assets directory.
     * It closes the readers afterwards and returns a default value if the file
     * cannot be read.
     *
     * @param context The context needed to access assets
     * @param fileName The name of the asset file to load (with path if in subdirectory)
     * @param defaultValue The value to return if loading fails
     * @return The content of the file, or defaultValue if loading fails
     */
    @JvmStatic
    fun loadAssetFile(context: Context, fileName: String, defaultValue: String): String {
        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        // Any failure, such as a missing asset, returns defaultValue instead of throwing.
        return try {
            reader = InputStreamReader(context.assets.open(fileName))
            bufferedReader = BufferedReader(reader)

            val sb = StringBuilder()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                sb.append(line)
                // readLine strips line terminators, so "\r\n" becomes "\n", and every line gains a
                // trailing newline. For example, "a\r\nb" gives "a\nb\n", and an empty file gives
                // "".
                sb.append("\n")
                line = bufferedReader.readLine()
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        } finally {
            // Each close has its own try, so a failure in the first does not skip the second.
            try {
                reader!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                bufferedReader!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Merges in-app content with remote content by replacing a placeholder.
     *
     * @param inAppContent The template content with placeholder
     * @param remoteContent The content to insert into the placeholder
     * @return The merged content
     */
    fun mergeInAppContentWithRemoteContent(inAppContent: String, remoteContent: String): String {
        // Replaces every occurrence, case-sensitively. Content without the placeholder is returned
        // unchanged.
        return inAppContent.replace("###-body-###", remoteContent, false)
    }
}
