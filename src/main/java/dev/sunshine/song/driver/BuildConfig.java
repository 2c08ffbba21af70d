package dev.sunshine.song.driver;

/**
 * The build configurations.
 */
public final class BuildConfig {
    /**
     * Whether it is a debug build.
     */
    public static final boolean DEBUG = false;

    public static final boolean LOG_ENABLE = false;

    public static final boolean DEBUG_ENABLE = false;

    public static final boolean TEST_ENABLE = false;

    /**
     * The application id
     */
    public static final String APPLICATION_ID = "dev.sunshine.song.driver";

    /**
     * The build type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The build flavor
     */
    public static final String FLAVOR = "authority";

    /**
     * The version code.
     */
    public static final int VERSION_CODE = 17;

    /**
     * The version name.
     */
    public static final String VERSION_NAME = "2.06";

    /**
     * The build date
     */
    public static final String BUILD_DATE = "2016-08-26 18:21:48";

    public static final Integer PROBATION = 9999;
}
