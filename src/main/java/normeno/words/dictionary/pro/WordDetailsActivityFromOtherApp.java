/*
 * Shows the other-app details layout after LocaleHelper applies the language settings in
 * attachBaseContext. That call runs before onCreate, so the layout's resources resolve in that
 * locale.
 */
package normeno.words.dictionary.pro;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.helpers.LocaleHelper;

import normeno.words.R;

public class WordDetailsActivityFromOtherApp extends FragmentActivity{
	
	@Override
	protected void attachBaseContext(Context base) {
        //reset locale as per settings
        if (base != null) {
			LocaleHelper.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(base);
		}
        super.attachBaseContext(base);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_details_other_app);
	}
}
