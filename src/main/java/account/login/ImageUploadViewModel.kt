/*
 * Holds image-upload screen state and passes the camera-image flag through to a privately owned
 * CameraImageState.
 */
package account.login

import accountstate.CameraImageState
import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ImageUploadViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    var imageUploadEndBits = 0

    private val cameraRepo: CameraImageState = CameraImageState()

    /**
     * Reads and writes go straight to cameraRepo, and null is passed through unchanged.
     */
    var isUsingCameraImage: Boolean?
        get() = cameraRepo.isUsingCameraImage
        set(value) {
            cameraRepo.isUsingCameraImage = value
        }
}
