// Stand-in for the Drive API's file listing.
package com.google.api.services.drive.model

class FileList(val files: List<File>)
