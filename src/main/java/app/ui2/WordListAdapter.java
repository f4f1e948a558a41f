/*
 * Shows WordRow items in a list, one wordlistview_row per item, with the word in lowercase. The
 * backing list starts empty and is filled through ArrayAdapter's add methods. Each newly inflated
 * row stores a WordViewHolder in its tag, so recycled rows skip findViewById.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import normeno.words.R;

import app.learn.model.WordRow;

public class WordListAdapter extends ArrayAdapter<WordRow> {
    Context context;

    public WordListAdapter(Context context) {
        super(context, R.layout.wordlistview_row, new ArrayList<WordRow>());
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        WordViewHolder holder;
        if(row == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(R.layout.wordlistview_row, null);

            holder = new WordViewHolder();
            holder.word = (TextView)row.findViewById(R.id.word);

            row.setTag(holder);
        }
        WordRow w = getItem(position);
        // Read back from the tag for both new and recycled rows.
        holder = (WordViewHolder)row.getTag();

        holder.word.setText(w.word.toLowerCase());

        return row;
    }

}
