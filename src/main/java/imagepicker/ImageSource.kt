/*
 * Identifies which sheet option was chosen: camera capture or gallery pick.
 */
package imagepicker

enum class ImageSource(private val code: Int) {
    CAMERA(0),
    GALLERY(1),
}
