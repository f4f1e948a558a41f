/*
 * Caches the word TextView of a wordlistview_row for reuse by WordListAdapter.
 */
package app.ui2;

import android.widget.TextView;

class WordViewHolder {
    TextView word;
}
