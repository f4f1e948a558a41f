package normeno.words.offline_translation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "normeno.words";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dictionary";
}
