package app.resources;

public final class StyleRes2 {
  /**
   * Assigned in the static block, so it is not a compile-time constant or valid case label.
   */
  public static final int slide_right;
  
  static {
    slide_right = 2132148224;
  }
}
