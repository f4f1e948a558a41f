/*
 * Feeds a list with a flat view of word-detail sections, in which each non-empty section adds one
 * separator row titled from SECTION_TITLES, followed by its own rows. setData must run before the
 * list queries the adapter: it stores the sections, computes itemCount and notifies observers.
 * getItem and getItemViewType walk the sections with the same running offset to map a flat
 * position to a separator (type 1) or a content row (type 0). getView inflates the matching layout
 * and fills content rows with text, a number and one clickable view per synonym.
 */
package app.ui2;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import normeno.words.R;

import app.learn.model.WordDetailsRow;

public class DetailsAdapter extends BaseAdapter {

    /**
     * Attached to every synonym view, whose tag carries the integer id parsed from its entry.
     */
    View.OnClickListener itemClickListener;
    /**
     * Set only by setData and includes one separator position per non-empty section.
     */
    int itemCount;
    private LayoutInflater inflater;
    private List<List<WordDetailsRow>> sections;
    /**
     * Indexed by section position, so section 12 takes the last title.
     */
    private static final String[] SECTION_TITLES = {"ADDITIONAL MEANINGS", "NOUN", "PRONOUN", "VERB", "ADVERB", "ADJECTIVE", "PREPOSITION", "CONJUNCTION", "INTERJECTION", "AUXILIARY VERB", "PREFIX", "PHRASE", "ANTONYMS"};

    public static class ViewHolder{
        public TextView text;
        public TextView number;
        public ViewGroup syns;
    }

    public DetailsAdapter(Context context, View.OnClickListener itemClickListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = itemClickListener;
    }

    private Spanned underlined(String string) {
        return Html.fromHtml(String.format("<u>%s</u>", string));
    }


    @Override
    public int getCount() { return itemCount; }

    // Each non-empty section takes one separator row followed by its rows
    @Override
    public WordDetailsRow getItem(int i) {
        // Example with section sizes 2, 0 and 3: position 0 is section 0's separator and positions
        // 1 and 2 are its rows. The empty section adds nothing to past. Position 3 is section 2's
        // separator and positions 4 to 6 are its rows.
        int past = 0;
        for(int x=0; x < sections.size(); x++)
        {
            if(past == i && sections.get(x).size() != 0){
                // A separator is a fresh object whose sectionIndex selects its title.
                WordDetailsRow d = new WordDetailsRow();
                d.sectionIndex = x;
                return d;
            }else if(sections.get(x).size() != 0){
                past += sections.get(x).size()+1;
            }
            if(i < past){
                // past is the first position after this section, so past-i counts back from its
                // end; with size 2 and i=2, past is 3 and the element index is 1.
                WordDetailsRow d = sections.get(x).get(sections.get(x).size() - (past-i));
                // Overwrites the stored row's sectionIndex with its 1-based number within the
                // section, which getView prints as the row number.
                d.sectionIndex = sections.get(x).size() - (past-i) + 1;
                return d;
            }
        }
        // A position beyond all sections yields null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same walk as getItem: 1 at a section's first position, 0 for any row inside it.
        int past = 0;
        for(int x=0;x<sections.size(); x++)
        {
            if(past == position && sections.get(x).size() != 0)
                return 1;
            else
            if(sections.get(x).size() != 0)
                past += sections.get(x).size()+1;
            if(position < past){
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() { return 2; }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int holder_type = getItemViewType(i);
                ViewHolder viewHolder;
                // A recycled view always matches holder_type, because the list reuses a view only
                // for a position of the same view type.
                if (convertView == null) {
                    viewHolder = new ViewHolder();

                    if (holder_type == 0) {
                        convertView = inflater.inflate(R.layout.details_list_row, null);
                        viewHolder.text = (TextView) convertView.findViewById(R.id.text);
                        viewHolder.number = (TextView) convertView.findViewById(R.id.number);
                        viewHolder.syns = (ViewGroup) convertView.findViewById(R.id.syns);
                    } else if (holder_type == 1) {
                        convertView = inflater.inflate(R.layout.details_list_separator, null);
                        viewHolder.text = (TextView) convertView.findViewById(R.id.textSeparator);
                    }
                    convertView.setOnClickListener(null);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

        if(holder_type == 1){
            viewHolder.text.setText(SECTION_TITLES[getItem(i).sectionIndex]);
        }
        else{
            WordDetailsRow data = getItem(i);
            if(data.type == 668){// rows of this type show only their synonyms
                viewHolder.number.setVisibility(View.GONE);
                viewHolder.text.setVisibility(View.GONE);
            }else{
                viewHolder.number.setVisibility(View.VISIBLE);
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.text.setText(data.bangla);
                viewHolder.number.setText(data.sectionIndex + ".");
            }
            // Cleared first because a recycled row still holds the previous item's synonym views.
            viewHolder.syns.removeAllViews();
            // A content row needs non-null synonyms, or this loop throws.
            for(int j=0; j< data.synonyms.length; j++){
                TextView v = (TextView) inflater.inflate(R.layout.syn_text, null);
                v.setOnClickListener(itemClickListener);
                v.setPadding(0,10,0,0);
                // each entry is "<id>=#=<word>"
                String synonymArr[] = data.synonyms[j].split("=#=");
                // Example: the entry "12=#=Happy" tags the view with 12 and shows "happy"
                // underlined; an id that is not numeric throws NumberFormatException.
                v.setTag(Integer.parseInt(synonymArr[0]));
                v.setText(underlined(synonymArr[1].toLowerCase()));
                viewHolder.syns.addView(v);
                // A comma view follows every synonym except the last.
                if(j != data.synonyms.length-1){
                    TextView comma = (TextView) inflater.inflate(R.layout.syn_text, null);
                    comma.setText(",");
                    comma.setPadding(0,10,10,0);
                    viewHolder.syns.addView(comma);
                }
            }
        }
        return convertView;
    }

    public void setData(List<List<WordDetailsRow>> sections) { 
        this.sections = sections;
        int count = 0;
        for(int x=0; x < sections.size(); x++) 
             if(sections.get(x).size() != 0)
             	count += sections.get(x).size()+1;
        
        // This check needs at least 13 sections with a non-empty last one, or get throws. When the
        // first row there has no synonyms, the last two flat positions are dropped. If that
        // section has a single row, this hides both its separator and its row.
        if(sections.get(12).get(0).synonyms == null) count-=2;

        itemCount = count;
        notifyDataSetChanged();
    }
}
