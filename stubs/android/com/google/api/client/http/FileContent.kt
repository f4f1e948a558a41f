// Stand-in for the Google API client's file upload content (the Drive stand-in copies the file).
package com.google.api.client.http

class FileContent(val type: String, val file: java.io.File)
