// Stand-in for the Drive API client (Google Drive can't be reached here). Each account's Drive is a
// folder on this machine: <drive.stand_in.dir, default java.io.tmpdir/drive-stand-in>/<account>/,
// one sub-folder per file (named by its id) holding the file under its name and its MIME type.
// list (filtered by a mimeType='...' query; each file with its size and its time), create, get (the download)
// and delete do that work on the folder.
package com.google.api.services.drive

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.client.util.DateTime
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import java.io.IOException
import java.util.UUID

class Drive private constructor(private val folder: java.io.File) {

    class Builder(transport: HttpTransport, jsonFactory: JacksonFactory, private val credential: GoogleAccountCredential) {
        fun setApplicationName(name: String) = this

        fun build(): Drive {
            // Fails without a selected account, which the real builder does not check.
            val account = credential.selectedAccount?.name ?: throw IllegalStateException("no Google account selected")
            return Drive(java.io.File(rootFolder(), account))
        }
    }

    fun files() = Files()

    inner class Files {
        fun list() = ListRequest()
        fun create(metadata: File, content: FileContent) = CreateRequest(metadata, content)
        fun delete(fileId: String) = DeleteRequest(fileId)
        fun get(fileId: String) = GetRequest(fileId)
    }

    inner class GetRequest(private val fileId: String) {
        fun executeMediaAndDownloadTo(out: java.io.OutputStream) {
            val stored = java.io.File(folder, fileId).listFiles { f -> f.name != MIME_FILE }?.firstOrNull()
                ?: throw IOException("no file $fileId")
            stored.inputStream().use { it.copyTo(out) }
        }
    }

    inner class ListRequest {
        private var query: String? = null

        fun setQ(query: String) = apply { this.query = query }
        /**
         * Spaces and field masks are ignored here; every field is filled.
         */
        fun setSpaces(spaces: String) = this
        fun setFields(fields: String) = this

        fun execute(): FileList {
            // Only a mimeType='...' clause is honoured, unlike the real query language; with none,
            // every file is listed.
            val wantedType = query?.let { Regex("mimeType\\s*=\\s*'([^']*)'").find(it)?.groupValues?.get(1) }
            val files = (folder.listFiles() ?: emptyArray()).filter { it.isDirectory }.mapNotNull { entry ->
                val stored = entry.listFiles { f -> f.name != MIME_FILE }?.firstOrNull() ?: return@mapNotNull null
                File().apply {
                    id = entry.name
                    name = stored.name
                    mimeType = java.io.File(entry, MIME_FILE).takeIf { it.exists() }?.readText()
                    size = stored.length()
                    createdTime = DateTime(stored.lastModified())
                }
            }
            return FileList(files.filter { wantedType == null || it.mimeType == wantedType })
        }
    }

    inner class CreateRequest(private val metadata: File, private val content: FileContent) {
        fun execute(): File {
            val id = UUID.randomUUID().toString()
            val entry = java.io.File(folder, id)
            if (!entry.mkdirs()) throw IOException("can't create $entry")
            content.file.copyTo(java.io.File(entry, metadata.name ?: content.file.name))
            java.io.File(entry, MIME_FILE).writeText(metadata.mimeType ?: content.type)
            return File().apply { this.id = id; name = metadata.name; mimeType = metadata.mimeType ?: content.type }
        }
    }

    inner class DeleteRequest(private val fileId: String) {
        fun execute() {
            val entry = java.io.File(folder, fileId)
            if (!entry.deleteRecursively() || entry.exists()) throw IOException("can't delete $fileId")
        }
    }

    companion object {
        private const val MIME_FILE = ".mimeType"

        @JvmStatic
        fun rootFolder() = java.io.File(System.getProperty("drive.stand_in.dir") ?: java.io.File(System.getProperty("java.io.tmpdir"), "drive-stand-in").path)
    }
}
