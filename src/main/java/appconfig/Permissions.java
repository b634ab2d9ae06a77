/*
 * Builds push-messaging permission names by appending fixed suffixes to the application id, so
 * each name is a compile-time constant of the form id plus suffix.
 */
package appconfig;

public final class Permissions {
    public Permissions() {
    }

    public static final class PushPermissions {

        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

        public PushPermissions() {
        }
    }
}
