/*
 * A checked exception that can carry an integer code alongside the usual message and cause.
 */
package app.error;

public class CodedException extends Exception {

    /**
     * Stays -1 for every constructor that takes no code, so -1 means no code was given unless a
     * caller passes it explicitly.
     */
    private int code            = -1;
    public int getCode() {
        return this.code;
    }
    public CodedException() {
        super();
    }
    public CodedException(String message) {
        super(message);
    }
    public CodedException(String message, Throwable cause) {
        super(message, cause);
    }
    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
    public CodedException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
    public CodedException(Throwable cause) {
        super(cause);
    }
    public CodedException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
