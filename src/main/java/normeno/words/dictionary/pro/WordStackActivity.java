/*
 * Shows one dictionary word at a time in a ViewFlipper and lets the user move through words by
 * swiping sideways. Touch events go from onTouchEvent to the GestureDetector, which calls onFling.
 * A leftward or rightward fling picks a forward or reverse animation pair, flips the view and
 * reloads the word from the database. Each load hides the meaning, and tapping the word shows it
 * again with a vertical scale animation. onCreate must look up the views, animations and database
 * before the first load, because loadCurrentWord writes straight into those fields.
 */
package normeno.words.dictionary.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import app.dictionary.DictionaryDatabase;
import app.helpers.LocaleHelper;
import app.learn.model.WordRow;
import normeno.words.R;

public class WordStackActivity extends FragmentActivity implements OnGestureListener {
	ViewFlipper flipper;
	Animation inAnimation, outAnimation, inReverseAnimation, outReverseAnimation;
	DictionaryDatabase wordRepository;
	TextView wordView, meaningView;
	/**
	 * Built in onCreate with this activity as its listener, so the gesture callbacks below receive
	 * the touches that onTouchEvent forwards.
	 */
	private GestureDetector gestureDetector;
	

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * The in and out animations are set right before showNext because the flipper uses whichever
	 * pair is set at the moment it switches, and showPreviousWord replaces them with the reverse
	 * pair.
	 */
	private void showNextWord() {
		this.flipper.setInAnimation(this.inAnimation);
		this.flipper.setOutAnimation(this.outAnimation);
		this.flipper.showNext();
		loadCurrentWord();
	}

	private void showPreviousWord() {
		this.flipper.setInAnimation(this.inReverseAnimation);
		this.flipper.setOutAnimation(this.outReverseAnimation);
		this.flipper.showPrevious();
		loadCurrentWord();
	}

	/**
	 * The word comes from the same getSingleWord(1, 15000) call whatever the flipper position, so
	 * each flip fetches it again. On null the views keep the previous text. The meaning is hidden
	 * on every load, so the user must tap again to reveal it.
	 */
	private void loadCurrentWord() {
		WordRow w = this.wordRepository.getSingleWord(1, 15000);
		if (w != null) {
			this.wordView.setText(w.word);
			this.meaningView.setText(w.meaning);
			this.meaningView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		// The locale helper runs only when a base context exists, but super.attachBaseContext is
		// still called with base either way.
		if (base != null) {
			LocaleHelper.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(base);
		}
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stack);
		this.flipper = (ViewFlipper) findViewById(R.id.flipper);
		this.wordRepository = DictionaryDatabase.getInstance(this);
		this.inAnimation = AnimationUtils.loadAnimation(this, R.anim.flipin);
		this.outAnimation = AnimationUtils.loadAnimation(this, R.anim.flipout);
		this.inReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		this.outReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);
		this.wordView = (TextView) findViewById(R.id.stackWord);
		this.meaningView = (TextView) findViewById(R.id.stackMeaning);
		this.gestureDetector = new GestureDetector(WordStackActivity.this, this);
		this.wordView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// X stays at full size while Y grows from 0.0 to 1.0 over 300 ms.
				final Animation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
				anim.setDuration(300);
				WordStackActivity.this.meaningView.setAnimation(anim);
				WordStackActivity.this.meaningView.setVisibility(View.VISIBLE);
			}
		});
		this.loadCurrentWord();
	}
    
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Example: a fling from x=300 to x=200 gives 100 > 50 and shows the next word, while 200
		// to 300 shows the previous one. A drift of 50 px or less changes nothing, yet the method
		// still returns true.
		if (e1.getX() - e2.getX() > 50) {
			this.showNextWord();
		} else if (e2.getX() - e1.getX() > 50) {
			this.showPreviousWord();
		}
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return this.gestureDetector.onTouchEvent(me);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
