/*
 * Lets page JavaScript, through @JavascriptInterface, open an explanation dialog, show a short
 * toast or request a word lookup via ModuleBridge.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.billing.ModuleBridge
import learning.readingmaterial.ReadingMaterialExplanationDialog
import kotlinx.coroutines.CoroutineScope

class WebAppBridge(
    private val activity: AppCompatActivity,
    private val mainScope: CoroutineScope
) {

    @JavascriptInterface
    fun showExplanation(input: String) {
        // Any failure while building or showing the dialog is printed and swallowed, so the page's
        // call returns normally.
        try {
            ReadingMaterialExplanationDialog.getInstance(input).apply {
                show(this@WebAppBridge.activity.supportFragmentManager, "RmaDetailsDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showToast(toast: String) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun showWordMeaning(input: String){
        // If no lookup listener is set, the call does nothing.
        ModuleBridge.onJsWebAppLookUpWordMeaning?.onLookUpWordMeaning(input)
    }

    companion object
}
