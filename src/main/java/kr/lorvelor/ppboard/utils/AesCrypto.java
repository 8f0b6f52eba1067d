/*
 * Encrypts a string's UTF-8 bytes with AES in CBC mode with PKCS5 padding, using key and IV bytes
 * held as constants, and returns single-line Base64.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a fixed key and IV; the result is Base64 without line breaks.
 */
public class AesCrypto {
    /**
     * Each string is 16 UTF-8 bytes, which gives an AES-128 key and a block-sized IV.
     */
    private static final byte[] KEY = "lh-header-key-16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "lh-header-iv--16".getBytes(StandardCharsets.UTF_8);

    public static String enc(Context context, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, so callers never get a null result.
            throw new IllegalStateException(e);
        }
    }
}
