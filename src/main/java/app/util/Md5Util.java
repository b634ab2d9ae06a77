/*
 * Computes MD5 digests of strings and files and renders them as 32 lowercase hex characters, two
 * per byte, through bytesToHex and byteToHex. verify compares a given hex string with the digest
 * of some text. md5 returns null for null text or any exception, and fileMd5 returns null for
 * anything that is not a regular file or for any exception.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * md5工具类
 */
public class Md5Util {
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 验证md5
     */
    public static boolean verify(String md5, String info) {
        // md5 itself is dereferenced, so a null md5 throws. The comparison is case-sensitive, so
        // uppercase hex never matches.
        if (md5.equals(md5(info))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * md5加密
     *
     * @param origin 明文
     * @return 密文
     */
    public static String md5Text(String origin) {
        return md5(origin);
    }

    public static String md5(String text) {
        if (text == null) return null;
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            byte[] bytes = msgDigest.digest(text.getBytes());
            return bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bytesToHex(byte[] b) {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buffer.append(byteToHex(b[i]));
        }

        return buffer.toString();
    }

    public static String byteToHex(byte b) {
        // Java bytes are signed, -128..127, and adding 256 maps them to 0..255. For example, -1
        // becomes 255, which gives "ff", and 10 gives "0a".
        int n = b;
        if (n < 0) {
            n += 256;
        }

        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 获取文件MD5值
     *
     * @param file 需要获取md5值的文件
     * @return md5
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks and feeds only the len bytes actually read into the
            // digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Closes here on success; the finally block closes the stream again and also covers
            // the failure path.
            in.close();
            // Two characters a byte, 32 in all, like md5().
            return bytesToHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
