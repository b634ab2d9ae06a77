package appconfig;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torroren.business";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 98;
    public static final String VERSION_NAME = "4.0.6";
    public static final String FLAVOR = "";
    public static final boolean LOG_ENABLED = false;

    public BuildConfig() {
    }
}
