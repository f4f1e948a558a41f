/*
 * Restyles a list preference row every time it is bound to a view. The title gets the themed main
 * text colour, a bold default typeface and the primary text size. The summary gets the secondary
 * colour and the regular typeface. Every constructor stores the context, which onBindViewHolder
 * then uses for both the theme colour lookups and the dimension resource.
 */
package normeno.words.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import normeno.words.R;
import app.billing.ThemeUtils;

public class DictionaryListPreference extends ListPreference {
    public final static String TAG = DictionaryListPreference.class.getSimpleName();

    /**
     * Set by every constructor and read only in onBindViewHolder, so a row can be restyled on
     * every bind without being given a context.
     */
    private Context context;

    public DictionaryListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        int mainTextColor = ThemeUtils.INSTANCE.getThemedColor(context, R.attr.dictionaryMainTextColor);
        int secondaryTextColor = ThemeUtils.INSTANCE.getThemedColor(context, R.attr.dictionarySecondaryTextColor);

        Typeface fontRegular = Typeface.defaultFromStyle(Typeface.NORMAL);
        Typeface fontBold = Typeface.defaultFromStyle(Typeface.BOLD);

        // Both views are looked up by the platform ids and null-checked, so a row layout without a
        // title or summary is skipped rather than failing.
        TextView title = (TextView) viewHolder.findViewById(android.R.id.title);
        if (title != null) {
            title.setTextColor(mainTextColor);
            title.setTypeface(fontBold);
            // getDimension already returns the size in pixels for the current density, so the unit
            // is given as pixels to keep the value from being scaled a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_primary));
        }

        TextView summary = (TextView) viewHolder.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setTextColor(secondaryTextColor);
            summary.setTypeface(fontRegular);
        }
    }

    public DictionaryListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DictionaryListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public DictionaryListPreference(Context context) {
        super(context);
        this.context = context;
    }
}
