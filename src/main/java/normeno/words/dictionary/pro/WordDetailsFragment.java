/*
 * Shows one word's details and, when no word list shares the screen, provides its own search box
 * with suggestions. onCreate looks for WordListFragment. If none is found, it enables a menu whose
 * auto-complete box is fed by loader 101, restarted on every text change. Picking a suggestion,
 * clicking a tagged view in the details list, or a call to updateContent from the list sets wordId
 * and runs DetailsTask. That task loads rows from DictionaryDatabase in the background and fills
 * the word, meaning and adapter on the main thread. searchWord is shared by onTextChanged,
 * onCreateLoader and onLoadFinished, and wordId and searchInEnglish by every path that starts
 * DetailsTask.
 */
package normeno.words.dictionary.pro;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;
import java.util.Locale;

import app.dictionary.DictionaryDatabase;
import app.learn.model.WordDetailsRow;
import normeno.words.R;
import app.ui2.DetailsAdapter;
import app.ui2.SearchCursorAdapter;
import app.ui2.WordDetailsLoader;

public class WordDetailsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,TextWatcher,AdapterView.OnItemClickListener, TextToSpeech.OnInitListener{

	private AutoCompleteTextView autoCompleteView;
	private SearchCursorAdapter suggestionAdapter;
	/**
	 * Decides whether this fragment owns the search menu and loader 101; it is false only when
	 * onCreate finds no list fragment.
	 */
	boolean hasListFragment=true;
	ViewSwitcher detailsSwitcher;
	private ListView wordListView;
	private TextView wordText;
	private TextView meaningText;
	private DetailsAdapter detailsAdapter;
	private DictionaryDatabase dictionaryDatabase;
	private TextToSpeech textToSpeech;
	private Button speakButton;
	
	int wordId;
	private String searchWord;
	/**
	 * Passed to getWordDetails. Only updateContent changes it, so the other paths reuse the last
	 * value.
	 */
	private boolean searchInEnglish = true;
	
	private void speakOut() {
		String text = wordText.getText().toString();
	  	textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs in onCreate so hasListFragment is set before onCreateOptionsMenu and
		// onViewCreated read it.
		WordListFragment wordListFrag = (WordListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.list_fragment);
		if(wordListFrag == null){//if there is no list in a same view.
			setHasOptionsMenu(true);//we need the search menu
			hasListFragment = false;
		}
		textToSpeech = new TextToSpeech(getActivity(), this);
	}
	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		// A null or empty search text gives a loader with a null query.
		if(this.searchWord != null && !this.searchWord.equals("")){
			return new WordDetailsLoader(getActivity(), this.searchWord);
		}
		return new WordDetailsLoader(getActivity(), null);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.details, menu);
		
		// The menu's search action view must contain the auto_com_sugg AutoCompleteTextView. Its
		// adapter starts without a cursor and gets one in onLoadFinished. This fragment listens
		// both to typing and to suggestion picks.
		View searchView = menu.findItem(R.id.menu_search).getActionView();
		this.autoCompleteView = (AutoCompleteTextView) searchView.findViewById(R.id.auto_com_sugg);
		suggestionAdapter = new SearchCursorAdapter(getActivity(), null, null);
        autoCompleteView.setAdapter(suggestionAdapter);
        autoCompleteView.addTextChangedListener(this);
        autoCompleteView.setOnItemClickListener(this);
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
		View.OnClickListener detailsOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wordId = (Integer) v.getTag();//the tag holds the id of the word to show
				new DetailsTask().execute();
			}
		};//End of OnClickListener
		
		speakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speakOut();
		  	}
		});
	  	// Without a "word_id" extra, wordId falls back to 40. That is nonzero, so onViewCreated
	  	// always loads details in that case; an explicit 0 skips the load.
	  	wordId =  getActivity().getIntent().getIntExtra("word_id", 40);
		detailsAdapter = new DetailsAdapter(getActivity(), detailsOnClickListener);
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
		// The picked suggestion's view carries the word id in its tag; the keyboard is then closed
		// using the search box's window token.
		wordId = (Integer) arg1.getTag();
		new DetailsTask().execute(); 
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(autoCompleteView.getWindowToken(), 0);//hides the keyboard
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchWord = s.toString();
		// restartLoader drops the previous loader 101 and builds a new one through onCreateLoader
		// with the updated searchWord. This listener exists only when the menu was created.
		getActivity().getSupportLoaderManager().restartLoader(101,null,this);//calls onLoadFinished
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	//It get called just after fragment's layout view is created. which occurs just before onActivityCreated called
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A zero id skips the first load and leaves the switcher on its first child.
		if(wordId!=0){
			new DetailsTask().execute();
		}
		if(this.hasListFragment == false)//the search loader is only needed when no list is shown alongside
			getActivity().getSupportLoaderManager().initLoader(101,null,this);
	}
	//this is called at wordlist. displays word and meaning of clicked word
	public void updateContent(int id, String searchWord) {	
		wordId = id;
		// A word made only of characters in this range loads with searchInEnglish false. Any other
		// character, or an empty string, sets it to true.
		searchInEnglish = !searchWord.matches("[\u0980-\u09ff]+");			
		new DetailsTask().execute();	
	}
	
	//this gets called from search query. and it gets the cursor of the matched words.
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		// For empty text the suggestion cursor is left as it was. Setting the adapter again makes
		// the box take the swapped cursor.
		if(this.searchWord != null && !this.searchWord.equals("")){
			suggestionAdapter.swapCursor(c);
			autoCompleteView.setAdapter(suggestionAdapter);
		}
	}
	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
	}
	/**
	 * Shared by every path that changes wordId. Each run uses wordId and searchInEnglish as they
	 * stand when doInBackground runs.
	 */
	private class DetailsTask extends AsyncTask<String, String, List<List<WordDetailsRow>>>{
		 
		@Override
		protected void onPreExecute() {
			if(detailsSwitcher.getDisplayedChild() == 0){
				detailsSwitcher.showNext();
			}
		}
		
		@Override
		protected List<List<WordDetailsRow>> doInBackground(String... arg0) {
			// The singleton is fetched on the worker thread on each run and kept in the field.
			dictionaryDatabase = DictionaryDatabase.getInstance(getActivity());
			return dictionaryDatabase.getWordDetails(wordId, searchInEnglish);
		}
		
	    protected void onPostExecute(List<List<WordDetailsRow>> details) {
	      super.onPostExecute(details);
	      
		  //the header row holds the meaning and the word separated by "%^"
		  WordDetailsRow wordDetailsRow = details.get(12).get(0);
		  String theWordAndSupplement = wordDetailsRow.bangla;
		  String[] theWordAndSupplementTokens = theWordAndSupplement.split("%\\^");
		  wordText.setText(theWordAndSupplementTokens[1].toLowerCase());
		  meaningText.setText(theWordAndSupplementTokens[0]);
		  detailsAdapter.setData(details);
		  detailsAdapter.notifyDataSetChanged();
		  // The content child is shown again only if the loading child is still displayed.
		  if(detailsSwitcher.getDisplayedChild() == 1){
			  detailsSwitcher.showPrevious();
		  }
		  wordListView.setSelectionAfterHeaderView();
	    }
	  }
}//END OF FRAGMENT
