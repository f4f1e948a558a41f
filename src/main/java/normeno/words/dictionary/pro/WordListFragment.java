/*
 * Shows a paged word list with search and sends clicks to a details screen. onViewCreated prepares
 * the adapter and footer and runs DatabaseSetupTask, whose onPostExecute starts loader 0 in
 * INITIAL mode. From then on, the shared loadMode field tells onCreateLoader which WordListLoader
 * to build: the search box sets SEARCH and scrolling to the end sets MORE. onLoadFinished replaces
 * the adapter contents for INITIAL and SEARCH and appends rows for MORE. A click goes to a
 * WordDetailsFragment in the same activity when one exists, and otherwise opens
 * WordDetailsActivity with the "word_id" extra.
 */
package normeno.words.dictionary.pro;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.List;

import app.learn.model.WordRow;

import normeno.words.R;

import app.ui2.WordListAdapter;
import app.ui2.WordListLoader;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WordListFragment extends Fragment implements AbsListView.OnScrollListener, LoaderManager.LoaderCallbacks<List<WordRow>>,
																					AdapterView.OnItemClickListener{

	private ListView wordListView;
	private WordListAdapter wordAdapter;
	private View loadingFooter;
	/**
	 * Set when a MORE load starts and cleared in onLoadFinished, so repeated scroll callbacks at
	 * the bottom start only one load.
	 */
	private boolean isLoadingMore = false;
	ViewSwitcher switcher;
	String searchQuery;
	boolean initialLoadPending = true;
	boolean moreItemsAvailable = true;
	/**
	 * This must be set before initLoader or restartLoader, because onCreateLoader reads it to
	 * choose the query.
	 */
	LoadMode loadMode = LoadMode.INITIAL;
	
	enum LoadMode{INITIAL, MORE, SEARCH};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public Loader<List<WordRow>> onCreateLoader(int arg0, Bundle arg1) {
		// Initial and search loads switch to the loading child. Paging keeps the list visible and
		// shows the footer instead.
		if(switcher.getDisplayedChild() == 0){
			if(loadMode != LoadMode.MORE)
				switcher.showNext();
		}
		// INITIAL asks for 50 rows. SEARCH and MORE ask for 20. MORE passes the rowId of the
		// adapter's last item.
		switch(loadMode){
		case INITIAL:
			return new WordListLoader(getActivity(),1, 50, null);
		case SEARCH:
			return new WordListLoader(getActivity(), 0, 20, this.searchQuery);
		case MORE:
			// onScroll starts MORE only when the list's adapter is not empty, so getCount() - 1
			// refers to an existing item.
			int significantId = ((WordRow) wordAdapter.getItem(wordAdapter.getCount()-1)).rowId;//last item
			return new WordListLoader(getActivity(),significantId, 20, null);
		default: return new WordListLoader(getActivity(), 0, 30, null);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
		
		SearchView searches = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		searches.setQueryHint("Search");
		searches.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String query) {
				// Clearing the box starts no loader, so the last results stay on screen. Returning
				// false lets SearchView apply its default handling.
				if(query.length() > 0){
					searchQuery = query;//gets assigned first and then used in onCreateLoader.
					loadMode = LoadMode.SEARCH;//tells onCreateLoader to create a search loader.
					getActivity().getSupportLoaderManager().restartLoader(0,null,WordListFragment.this);
				}
				return false;
			}
		});
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_wordlist, null);
		wordListView = (ListView) view.findViewById(R.id.wordlistview);
		switcher = (ViewSwitcher) view.findViewById(R.id.switcher);
		return view;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Adapter adapter = arg0.getAdapter();
		WordRow clickedItem = (WordRow) adapter.getItem(arg2);
		
		// The details fragment is looked up by R.id.details_frag. If it is absent, a single-pane
		// layout is assumed and a new activity is opened.
		WordDetailsFragment wordDetailsFragment = ((WordDetailsFragment) getActivity().getSupportFragmentManager().
				findFragmentById(R.id.details_frag));
		if(wordDetailsFragment == null){
			Intent intent = new Intent(getActivity(), WordDetailsActivity.class);
			intent.putExtra("word_id", clickedItem.rowId);
			startActivity(intent);
		}
		else
			wordDetailsFragment.updateContent(clickedItem.rowId, clickedItem.word);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if(itemId == R.id.action_stack)
			startActivity(new Intent(getActivity(), WordStackActivity.class));
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(wordListView.getAdapter() == null)
			return;
		if(wordListView.getAdapter().getCount() == 0)
			return;
		int lastInScreen = firstVisibleItem + visibleItemCount;
		// Example: first visible 40 with 10 visible out of 50 gives 50 >= 50, which starts a page
		// load.
		if(lastInScreen >= totalItemCount){
			if(isLoadingMore == false){
				// A search made only of characters in this range stops paging, so those results
				// are never extended.
				if(this.searchQuery!=null && this.searchQuery.matches("[\u0980-\u09ff]+"))//no more loading for a Bangla search
					return;
				// The footer stays visible during paging and is removed again in onLoadFinished.
				wordListView.addFooterView(loadingFooter);
				isLoadingMore = true;
				loadMode = LoadMode.MORE;
				getActivity().getSupportLoaderManager().restartLoader(0,null,this);
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	public void setLoadingView(){
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once here and reused each time paging adds it.
		loadingFooter = inflater.inflate(R.layout.loading_layout, null);
		wordListView.addFooterView(loadingFooter);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		wordAdapter = new WordListAdapter(getActivity());
		// The footer is added before setAdapter so the list wraps its adapter for footers, which
		// older platform versions require before later addFooterView calls. It is removed right
		// away so it appears only while paging.
		setLoadingView();
		wordListView.setOnItemClickListener(this);
		wordListView.setAdapter(wordAdapter);
		wordListView.removeFooterView(loadingFooter);
		wordListView.setOnScrollListener(this);
		new DatabaseSetupTask(WordListFragment.this).execute();//the thread is started here
	}
	
	/**
	 * The task is static and reaches the fragment only through a weak reference. Its progress
	 * dialog shows from onPreExecute until onPostExecute starts the initial loader.
	 */
	private static class DatabaseSetupTask extends AsyncTask<String, String, String>{
		ProgressDialog progressDialog;
		WeakReference<WordListFragment> fragmentRef;
		public DatabaseSetupTask(WordListFragment frag) {
			this.fragmentRef = new WeakReference<WordListFragment>(frag);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is indeterminate and cannot be cancelled by the user. The fragment is
			// present here because the task is started from onViewCreated.
			progressDialog = ProgressDialog.show(fragmentRef.get().getActivity(), 
					"", "Creating Database\nPlease wait...", true,false);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The fragment is checked to still exist and be attached before its activity and
			// loader manager are used.
			if(fragmentRef.get() != null && fragmentRef.get().isAdded()){
				fragmentRef.get().loadMode = LoadMode.INITIAL;
				fragmentRef.get().getActivity().getSupportLoaderManager().initLoader(0, null,fragmentRef.get());
				if(progressDialog!=null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		}
		@Override
		protected String doInBackground(String... arg0) {
			return null;
		}
	}


	@Override
	public void onLoadFinished(Loader<List<WordRow>> arg0, List<WordRow> list) {
		isLoadingMore = false;
		if(switcher.getDisplayedChild() == 1){
			if(loadMode != LoadMode.MORE)
				switcher.showPrevious();
		}
		if(loadMode != LoadMode.MORE)//word adapter should be cleared only if it is loading initially or after search
			wordAdapter.clear();
		// Rows are appended after the clear above, so MORE extends the list and the other modes
		// replace it.
		wordAdapter.addAll(list);
		wordAdapter.notifyDataSetChanged();
		wordListView.removeFooterView(loadingFooter);
	}
	@Override
	public void onLoaderReset(Loader<List<WordRow>> arg0) {
	}
}
