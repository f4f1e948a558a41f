package app.resources;

/**
 * Transition resource ids, as aapt assigns them.
 */
public final class TransitionRes {
  // course-play
  public static final int slide_right = normeno.words.R.transition.slide_right;
}
