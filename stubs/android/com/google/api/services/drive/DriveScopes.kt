// Stand-in for the Drive API's scope names.
package com.google.api.services.drive

object DriveScopes {
    const val DRIVE_FILE = "https://www.googleapis.com/auth/drive.file"
}
