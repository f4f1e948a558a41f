/*
 * Base activity that sets the OuterTranslate theme before super.onCreate, so it is in place before
 * views inflate, and calls the subclass's onDismissActivity on every resume, including the first.
 */
package translate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import normeno.words.R

abstract class DismissibleActivity : AppCompatActivity() {

    abstract fun onDismissActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_OuterTranslate)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onDismissActivity()
    }
}
