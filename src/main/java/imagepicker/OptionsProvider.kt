/*
 * Supplies the two sheet rows, camera first and then gallery, each pairing an icon, a label and
 * the ImageSource reported on tap; each call builds a new list.
 */
package imagepicker

import imageoptions.ImagePickerOption
import app.resources.StringResources

internal object OptionsProvider : () -> List<ImagePickerOption> {
    override operator fun invoke(): List<ImagePickerOption> {
        return listOf(
            ImagePickerOption(StringResources.learning_icon_camera, StringResources.learning_camera, ImageSource.CAMERA),
            ImagePickerOption(StringResources.learning_icon_gallery, StringResources.learning_gallery, ImageSource.GALLERY),
        )
    }
}
