package normeno.words;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "normeno.words";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dictionary";
  public static final String PACKAGE_NAME = "normeno.words";
  public static final int VERSION_CODE = 173;
  public static final String VERSION_NAME = "2.0.60";
  public static final Boolean IS_LEARNING_APP = false;
}
