/*
 * Holds one nullable flag, starting as null until something assigns it.
 */
package accountstate

class CameraImageState {
    companion object

    var isUsingCameraImage: Boolean? = null
}
