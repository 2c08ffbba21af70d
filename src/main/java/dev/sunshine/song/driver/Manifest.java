package dev.sunshine.song.driver;

/**
 * @brief This class provides permission keys declared in AndroidManifest.xml.
 */
public final class Manifest {

    /**
     * @brief This class declare permission keys used in AndroidManifest.xml
     */
    public static final class permission {
        /* User defined Permission */
        /* >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

        public static final String MIPUSH_RECEIVE = "dev.sunshine.song.driver.permission.MIPUSH_RECEIVE";

        /**
         * These values start with APPLICATION_ID and must equal the permission names declared in
         * AndroidManifest.xml, so change them together.
         */
        public static final String JPUSH_MESSAGE = "dev.sunshine.song.driver.permission.JPUSH_MESSAGE";

        /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
    }
}
