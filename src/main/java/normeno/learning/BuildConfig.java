package normeno.learning;

/**
 * Build constants of the learning part; the flavor is the app's (normeno.words.BuildConfig).
 */
public final class BuildConfig {
  public static final Boolean IS_LEARNING_APP = normeno.words.BuildConfig.IS_LEARNING_APP;
}
