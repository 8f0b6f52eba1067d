/*
 * Derives a key from a password in the PBKDF2 style. The password bytes key the PRF, and each
 * hLen-byte block is the XOR of iterationCount chained PRF outputs, starting from the salt
 * followed by a 4-byte big-endian block index. deriveKey keys the PRF, creating an HmacPrf from
 * the parameters' hash algorithm if none was set, then computeT builds the blocks and trims them.
 * verifyKey rederives a key of the stored length and compares it. Parameters must be set before
 * any derivation.
 */
package app.crypto.pbkdf2;

import java.util.Objects;

import app.util.ByteConversion;

public class Pbkdf2Generator {
    protected Pbkdf2Parameters parameters = null;
    protected PseudoRandomFunction prf = null;

    public Pbkdf2Generator() {
    }

    public Pbkdf2Generator(Pbkdf2Parameters parameters) {
        this.parameters = parameters;
        this.prf = null;
    }

    public Pbkdf2Generator(Pbkdf2Parameters parameters, PseudoRandomFunction prf) {
        this.parameters = parameters;
        this.prf = prf;
    }

    protected int blockCount(int length, int hLen) {
        // This is ceiling division: length 40 with hLen 32 gives 1 + 1 = 2 blocks, and length 64
        // gives 2 + 0 = 2.
        return (length / hLen) + (length % hLen > 0 ? 1 : 0);
    }

    protected void computeBlock(byte[] result, int offset, PseudoRandomFunction prf, byte[] salt, int iterationCount, int index) {
        int hLen = prf.getHLen();
        byte[] u = new byte[hLen];
        byte[] uPrecursor = new byte[(salt.length + 4)];
        System.arraycopy(salt, 0, uPrecursor, 0, salt.length);
        // The block index follows the salt, so a 16-byte salt gives a 20-byte first input ending
        // 0,0,0,1 for block 1.
        writeInt(uPrecursor, salt.length, index);
        for (int i = 0; i < iterationCount; i++) {
            // Each round's output becomes the next round's input. This relies on doFinal leaving
            // the PRF keyed with the password.
            uPrecursor = prf.doFinal(uPrecursor);
            xorInto(u, uPrecursor);
        }
        System.arraycopy(u, 0, result, offset, hLen);
    }

    protected byte[] computeT(PseudoRandomFunction prf, byte[] salt, int iterationCount, int dkLen) {
        // A null salt is treated as empty, so the first input is just the 4-byte index.
        if (salt == null) {
            salt = new byte[0];
        }
        int hLen = prf.getHLen();
        int blockCount = blockCount(dkLen, hLen);
        // With dkLen 40 and hLen 32 this is 40 - 32 = 8 bytes.
        int lastBlockLength = dkLen - ((blockCount - 1) * hLen);
        // The buffer is rounded up to whole blocks so computeBlock can always write a full hLen.
        byte[] dk = new byte[(blockCount * hLen)];
        int offset = 0;
        for (int index = 1; index <= blockCount; index++) {
            computeBlock(dk, offset, prf, salt, iterationCount, index);
            offset += hLen;
        }
        // The buffer is trimmed when dkLen is not a multiple of hLen, e.g. the 64-byte buffer is
        // copied down to 40 bytes.
        if (lastBlockLength < hLen) {
            byte[] tmp = new byte[dkLen];
            System.arraycopy(dk, 0, tmp, 0, dkLen);
            return tmp;
        }
        return dk;
    }

    public byte[] deriveKey(char[] password) {
        return deriveKey(password, 0);
    }

    public byte[] deriveKey(char[] password, int dkLen) {
        Objects.requireNonNull(password);
        byte[] passwordAsByteArray = ByteConversion.convertCharArrayToByteArray(password);
        // This must run before getHLen below, because initPrf may be what creates the PRF.
        initPrf(passwordAsByteArray);
        // A dkLen of 0 means exactly one full block, e.g. 32 bytes for a SHA-256 HMAC.
        if (dkLen == 0) {
            dkLen = this.prf.getHLen();
        }
        return computeT(this.prf, this.parameters.getSalt(), this.parameters.getIterationCount(), dkLen);
    }

    public Pbkdf2Parameters getParameters() {
        return this.parameters;
    }

    public PseudoRandomFunction getPseudoRandomFunction() {
        return this.prf;
    }

    protected void initPrf(byte[] passwordAsByteArray) {
        if (this.prf == null) {
            // The default PRF is created lazily from the parameters' hash algorithm name and kept
            // for later calls.
            this.prf = new HmacPrf(this.parameters.getHashAlgorithm());
        }
        // The PRF is rekeyed on every call, so a reused generator derives from the current
        // password.
        this.prf.init(passwordAsByteArray);
    }

    public void setParameters(Pbkdf2Parameters parameters) {
        this.parameters = parameters;
    }

    public void setPseudoRandomFunction(PseudoRandomFunction prf) {
        this.prf = prf;
    }

    public boolean verifyKey(char[] password) {
        byte[] key = getParameters().getDerivedKey();
        // A missing or empty stored key counts as a mismatch, and nothing is derived.
        if (key == null || key.length == 0) {
            return false;
        }
        // The key is derived at the stored key's length, so a trimmed stored key is compared like
        // for like.
        byte[] derivedKey = deriveKey(password, key.length);
        if (derivedKey == null || derivedKey.length != key.length) {
            return false;
        }
        for (int i = 0; i < derivedKey.length; i++) {
            if (derivedKey[i] != key[i]) {
                return false;
            }
        }
        return true;
    }

    protected void writeInt(byte[] buffer, int off, int i) {
        // Writes big-endian through division, with each byte cast keeping the low 8 bits: 258
        // gives 0, 0, 1, 2.
        buffer[off + 0] = (byte) (i / 16777216);
        buffer[off + 1] = (byte) (i / 65536);
        buffer[off + 2] = (byte) (i / 256);
        buffer[off + 3] = (byte) i;
    }

    /**
     * Only u.length bytes are combined, so uPrecursor must be at least hLen long; PRF outputs are.
     */
    protected void xorInto(byte[] u, byte[] uPrecursor) {
        for (int i = 0; i < u.length; i++) {
            u[i] = (byte) (u[i] ^ uPrecursor[i]);
        }
    }
}
