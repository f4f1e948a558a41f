/*
 * Shows the word-details layout; WordListFragment opens it with a "word_id" extra when no details
 * fragment shares its screen.
 */
package normeno.words.dictionary.pro;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import normeno.words.R;

public class WordDetailsActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_details);
	}
}
