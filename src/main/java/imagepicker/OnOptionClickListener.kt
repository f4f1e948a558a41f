/*
 * Callback that receives the ImageSource of the option row the user chose.
 */
package imagepicker

interface OnOptionClickListener {
    fun onOptionClick(type: ImageSource)
}
