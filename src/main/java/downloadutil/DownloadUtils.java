package downloadutil;

import java.security.MessageDigest;

/**
 * The id of a download: the same url saved to the same path always has the same id.
 */
public class DownloadUtils {

    private DownloadUtils() {
    }

    public static int generateId(String url, String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((url + "|" + path).getBytes("UTF-8"));
            return ((digest[0] & 0xff) << 24) | ((digest[1] & 0xff) << 16) | ((digest[2] & 0xff) << 8) | (digest[3] & 0xff);
        } catch (Exception e) {
            return (url + "|" + path).hashCode();
        }
    }
}
