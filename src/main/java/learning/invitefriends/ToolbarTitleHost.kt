/*
 * Implemented by an activity that owns the toolbar and retitles it when the invite fragment is
 * destroyed.
 */
package learning.invitefriends

interface ToolbarTitleHost {

    fun onDestroyChangeTitle()
}
