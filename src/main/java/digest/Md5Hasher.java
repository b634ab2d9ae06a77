/*
 * Turns a string into its MD5 digest and writes the digest's magnitude as a base-36 string.
 */
package digest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.ExceptionLogger;

/**
 * MD5报文摘要算法
 */
public class Md5Hasher implements Hasher {

    public static final String ALGORITHM = "MD5";
    public static final int RADIX = 36;

    @Override
    public String hash(String source) {
        // getBytes uses the platform default charset, so the same text can hash differently where
        // defaults differ.
        byte[] bytes = digest(source.getBytes());//获取字节数组
        // BigInteger reads the digest as a signed two's-complement number, abs drops the sign, and
        // leading zero bytes vanish, so output length varies: a two-byte array {0x00, 0x23} gives
        // 35, printed as "z".
        return new BigInteger(bytes).abs().toString(RADIX);//利用BigInteger转出36进制字符串
    }

    /**
     * A new MessageDigest is fetched on every call, so calls share no digest state; on
     * NoSuchAlgorithmException the exception goes to ExceptionLogger and null is returned.
     */
    private byte[] digest(byte[] bytes) {
        try {
            //获取MD5字节数组
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }
}
