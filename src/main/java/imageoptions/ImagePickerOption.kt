package imageoptions

import imagepicker.ImageSource

/** One row of the image picker sheet: an icon glyph, a label (both string resources) and the source it opens. */
data class ImagePickerOption(val iconRes: Int, val titleRes: Int, val source: ImageSource)
