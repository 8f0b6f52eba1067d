/*
 * Holds the gold gap and level gap at one timestamp, Serializable.
 */
package matchinfo;

import java.io.Serializable;

public class GapInfo implements Serializable {
    public long timestamp;
    public int goldGap;
    public int levelGap;
}
