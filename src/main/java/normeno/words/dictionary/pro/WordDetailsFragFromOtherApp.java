/*
 * Finds a word from the host intent, either by id or by its text, loads its details from
 * DictionaryDatabase in the background and shows the word, its meaning and a list of detail rows.
 * onCreateView reads the "word_id" and "word" extras and wires the adapter. onViewCreated then
 * starts OtherAppDetailsTask, which switches the ViewSwitcher to its second child while loading
 * and back to the first when data arrives. A click on a view whose tag holds an integer sets
 * wordId and reruns the task. The speak and favourite buttons are hidden, though a US English
 * TextToSpeech engine is still created and shut down in onDestroy.
 */
package normeno.words.dictionary.pro;

import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import app.dictionary.DictionaryDatabase;
import app.learn.model.WordDetailsRow;
import normeno.words.R;
import app.ui2.DetailsAdapter;

public class WordDetailsFragFromOtherApp extends Fragment implements AdapterView.OnItemClickListener, TextToSpeech.OnInitListener{

	ViewSwitcher detailsSwitcher;
	private ListView wordListView;
	private TextView wordText;
	private TextView meaningText;
	private DetailsAdapter detailsAdapter;
	private TextToSpeech textToSpeech;
	private Button speakButton;
	int wordId;
	private String searchWord;
	
	private void speakOut() {
	  	  String text = wordText.getText().toString();
	  	  textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textToSpeech = new TextToSpeech(getActivity(), this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_word_details_switcher, null);
		wordListView = (ListView) view.findViewById(R.id.the_list);
		wordText = (TextView) view.findViewById(R.id.the_word);
		meaningText = (TextView) view.findViewById(R.id.meaning);
		detailsSwitcher = (ViewSwitcher) view.findViewById(R.id.details_switcher);
		speakButton = (Button) view.findViewById(R.id.speak);
		speakButton.setVisibility(View.GONE);
		View shareButton = view.findViewById(R.id.favourite);
		shareButton.setVisibility(View.GONE);
		speakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {speakOut();
			}
		});
	  	// A missing "word_id" yields 0, which doInBackground treats as no id, so the "word" extra
	  	// is used to look the word up instead.
	  	wordId =  getActivity().getIntent().getIntExtra("word_id", 0);
	  	searchWord = getActivity().getIntent().getStringExtra("word");
		
		View.OnClickListener topOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wordId = (Integer) v.getTag();//the tag holds the id of the word to show
				new OtherAppDetailsTask().execute();
			}
		};//End of OnClickListener
		// The adapter gets the listener so its rows can open another word by putting that word's
		// id in their tag.
		detailsAdapter = new DetailsAdapter(getActivity(), topOnClickListener);
		wordListView.setAdapter(detailsAdapter);
		return view;
	}

	@Override
	public void onDestroy() {
		if(this.textToSpeech!=null){
	  		  textToSpeech.stop();
	  		  textToSpeech.shutdown();
	  	}
	  	super.onDestroy();
	}

	@Override
	public void onInit(int arg0) {
		  if (arg0 == TextToSpeech.SUCCESS) {
			  Locale loc= Locale.US;
			  textToSpeech.setLanguage(loc);
		  }
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		wordId = (Integer) arg1.getTag();
		new OtherAppDetailsTask().execute();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new OtherAppDetailsTask().execute();
	}
	/**
	 * onPreExecute and onPostExecute run on the main thread and drive the switcher. doInBackground
	 * runs on a worker thread and reads, and may overwrite, the fragment's wordId.
	 */
	private class OtherAppDetailsTask extends AsyncTask<String, String, List<List<WordDetailsRow>>>{
		@Override
		protected void onPreExecute() {
			if(detailsSwitcher.getDisplayedChild() == 0){
				detailsSwitcher.showNext();
			}
		}
		
		@Override
		protected List<List<WordDetailsRow>> doInBackground(String... arg0) {
			DictionaryDatabase dictionaryDatabase = DictionaryDatabase.getInstance(getActivity());
			// A zero id with a search text is resolved through getWordID. If it is still zero,
			// null is returned and onPostExecute leaves the view unchanged.
			if(wordId == 0 && searchWord!= null){
				wordId = dictionaryDatabase.getWordID(searchWord);
			}
			if(wordId == 0){
				return null;
			}
			// The second argument is always true here, whereas WordDetailsFragment passes its
			// searchInEnglish flag.
			return dictionaryDatabase.getWordDetails(wordId, true);
		}
		
		protected void onPostExecute(List<List<WordDetailsRow>> details) {
			// On a null result the switcher stays on its loading child.
			if (details != null ) {	
				//the header row holds the meaning and the word separated by "%^"
				WordDetailsRow wordDetailsRow = details.get(12).get(0);
				String theWordAndSupplement = wordDetailsRow.bangla;
				// split takes a regex, so the caret is escaped. For a header of "meaning%^Apple",
				// the meaning text gets "meaning" and the word text gets "apple".
				String[] theWordAndSupplementTokens = theWordAndSupplement.split("%\\^");
				wordText.setText(theWordAndSupplementTokens[1].toLowerCase());
				meaningText.setText(theWordAndSupplementTokens[0]);
				
				detailsAdapter.setData(details);
				detailsAdapter.notifyDataSetChanged();
				// The content child is shown again only if the loading child is still displayed,
				// so a second run does not flip the switcher the wrong way.
				if(detailsSwitcher.getDisplayedChild() == 1){
					detailsSwitcher.showPrevious();
				}
				// Scrolls the list back to its first row after new data.
				wordListView.setSelectionAfterHeaderView();
			} 
		}
	}
}
