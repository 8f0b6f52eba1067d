package app.crypto.pbkdf2;

/**
 * What Pbkdf2Generator derives and checks keys with.
 */
public interface Pbkdf2Parameters {
    byte[] getSalt();

    int getIterationCount();

    String getHashAlgorithm();

    byte[] getDerivedKey();
}
