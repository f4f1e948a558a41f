/*
 * Shows the dictionary layout and then, during every onCreate, starts AppMainActivity on top of
 * it, so this screen acts only as a launcher.
 */
package normeno.words.dictionary.pro;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import normeno.words.R;
import normeno.words.ui.AppMainActivity;

public class DictionaryActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary);
		this.startActivity(new Intent(this, AppMainActivity.class));
	}

}
