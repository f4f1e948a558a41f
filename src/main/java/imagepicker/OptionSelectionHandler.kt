/*
 * Turns a tapped option into a permission request on the sheet. Camera taps go to
 * permissionLauncher and gallery taps go to galleryPermissionLauncher, whose callbacks decide
 * whether to continue. From API 29 on, the camera asks only for CAMERA and the gallery asks for
 * nothing; older versions also ask for storage read and write.
 */
package imagepicker

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import android.os.Build.VERSION.SDK_INT

internal class OptionSelectionHandler(private val imagePicker: ImagePickerBottomSheet) : OnOptionClickListener {
    override fun onOptionClick(type: ImageSource) {
        when (type) {
            ImageSource.CAMERA -> {
                val permissions = if (SDK_INT >= Build.VERSION_CODES.Q) {
                    arrayOf(CAMERA)
                } else {
                    arrayOf(
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,
                        CAMERA,
                    )
                }

                imagePicker.permissionLauncher.launch(permissions)
            }

            ImageSource.GALLERY -> {
                val permissions = if (SDK_INT >= Build.VERSION_CODES.Q) {
                    // An empty request yields an empty result map, which the sheet treats as fully
                    // granted.
                    emptyArray<String>()
                } else {
                    arrayOf(
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,
                    )
                }

                imagePicker.galleryPermissionLauncher.launch(permissions)
            }
        }
    }
}
