/*
 * Hashes a string with MD5 and returns it as hex. Encoding with UTF-8 makes the input bytes the
 * same whatever the platform charset is.
 */
package cn.branotia.u9kt.net;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordHasher {

    /**
     * MD5，32位小写十六进制
     */
    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // A positive BigInteger formatted with %032x keeps leading zeros, so a digest that
            // starts with a zero byte still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
