/*
 * Sets a typeface from a font file when the view's XML attributes name one.
 */
package normeno.words.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.notify.FontStyleables;

public class FTextView extends AppCompatTextView {

	public FTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(attrs);
	}

	private void applyCustomFont(AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, FontStyleables.FTextView);
			// The font name is the first entry of the attribute array, and a null name leaves the
			// default typeface.
			final String fontName = typedArray.getString(0);
	
			if (fontName != null) {
				// For example, a name of "x.ttf" loads assets/fonts/x.ttf.
				final Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
				setTypeface(typeFace);
			}
	
			// The array is recycled whether or not a font name was found.
			typedArray.recycle();
		}
	}
}
