/*
 * Adapts a javax.crypto Mac to the PseudoRandomFunction interface, so a derivation loop can key it
 * once and then hash many inputs. A constructor looks up the algorithm, optionally from a named
 * provider, and caches the output length. init must run before update or doFinal, since the Mac
 * rejects use before it is keyed. Checked lookup and key exceptions are rethrown as
 * RuntimeException.
 */
package app.crypto.pbkdf2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacPrf implements PseudoRandomFunction {
    protected String algorithm;
    protected Mac mac;
    protected int macLength;

    public HmacPrf(String algorithm) {
        this.algorithm = algorithm;
        try {
            Mac instance = Mac.getInstance(algorithm);
            this.mac = instance;
            // Cached once, so getHLen never queries the Mac again; for HmacSHA256 it is 32.
            this.macLength = instance.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] doFinal(byte[] data) {
        // Mac.doFinal resets the Mac to its just-keyed state, so repeated calls reuse the same key
        // without another init.
        return this.mac.doFinal(data);
    }

    public int getHLen() {
        return this.macLength;
    }

    public void init(byte[] key) {
        try {
            // The key bytes are wrapped under the same algorithm name that created the Mac.
            this.mac.init(new SecretKeySpec(key, this.algorithm));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public void update(byte[] data) {
        try {
            this.mac.update(data);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] doFinal() {
        return this.mac.doFinal();
    }

    public void update(byte[] data, int begin, int length) {
        try {
            this.mac.update(data, begin, length);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }

    public HmacPrf(String algorithm, String provider) {
        this.algorithm = algorithm;
        try {
            Mac instance = Mac.getInstance(algorithm, provider);
            this.mac = instance;
            this.macLength = instance.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchProviderException e) {
            throw new RuntimeException(e);
        }
    }
}
