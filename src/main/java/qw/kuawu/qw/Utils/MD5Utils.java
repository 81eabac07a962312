/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the digest as lower-case hex.
 */
package qw.kuawu.qw.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5Password(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so byte -1 prints as ff and
                // every byte gives exactly two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
