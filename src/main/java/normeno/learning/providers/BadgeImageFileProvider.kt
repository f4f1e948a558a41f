/*
 * Empty subclass of FileProvider; every behaviour is inherited unchanged.
 */
package normeno.learning.providers

import androidx.core.content.FileProvider

class BadgeImageFileProvider : FileProvider() {
    companion object
}
