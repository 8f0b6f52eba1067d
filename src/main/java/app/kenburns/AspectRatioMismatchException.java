/*
 * An unchecked exception for rects whose aspect ratios differ, with a fixed message.
 */
package app.kenburns;

public class AspectRatioMismatchException extends RuntimeException {

    public AspectRatioMismatchException() {
        super("Can't perform Ken Burns effect on rects with distinct aspect ratios!");
    }
}
