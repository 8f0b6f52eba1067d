/*
 * Contract for the keyed hash used in key derivation: init sets the key, and getHLen gives the
 * output size.
 */
package app.crypto.pbkdf2;

interface PseudoRandomFunction {
    byte[] doFinal(byte[] data);

    int getHLen();

    void init(byte[] key);
}
