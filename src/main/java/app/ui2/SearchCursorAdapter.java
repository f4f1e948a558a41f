/*
 * Binds cursor rows with _id and en columns to search_item views and shows the en value
 * lowercased. The root view and its text view are both tagged with the row's _id as an Integer.
 * convertToString returns the same lowercase text, which is the text a filtering text view takes
 * when a row is chosen.
 */
package app.ui2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import normeno.words.R;

public class SearchCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {

    private List words;
    private TextView searchText;

    public SearchCursorAdapter(Context context, Cursor cursor, List words) {
        // false turns off auto-requery, so the cursor is not re-queried when its content changes.
        super(context, cursor, false);
        this.words = words;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // searchText is reassigned on every bind and in newView, so it refers only to the last
        // view handled.
        searchText = (TextView) view.findViewById(R.id.search_text);
        view.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        searchText.setTag(cursor.getInt(cursor.getColumnIndex("_id")));

        searchText.setText(cursor.getString(cursor.getColumnIndex("en")).toLowerCase());
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("en")).toLowerCase();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_item, parent, false);
        searchText = (TextView) view.findViewById(R.id.search_text);
        return view;
    }
}
