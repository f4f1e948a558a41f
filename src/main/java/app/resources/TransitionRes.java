package app.resources;

/**
 * Transition resource ids, as aapt assigns them.
 */
public final class TransitionRes {
  // all episodes screen
  public static final int slide_right = normeno.words.R.transition.slide_right;
}
