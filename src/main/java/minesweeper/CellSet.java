/*
 * Sorted fixed-capacity integer sets with subtract and intersect; equality and hashing look only
 * at the live prefix, so sets with equal contents but different capacities compare and hash alike.
 */
package minesweeper;

/**
 * A set of cell indexes kept in ascending order in values[0..size-1], with room for a fixed
 * number of cells.
 */
public class CellSet {
    public int size;
    public int[] values;

    public CellSet(int capacity) {
        values = new int[capacity];
    }

    /**
     * A linear scan finds the first slot not below k; an equal value there makes the call a no-op,
     * otherwise the tail shifts right one slot. With size already at capacity, arraycopy throws
     * IndexOutOfBoundsException.
     */
    public void add(int k) {
        int i = 0;
        while (i < size && values[i] < k) i++;
        if (i < size && values[i] == k) return;
        System.arraycopy(values, i, values, i + 1, size - i);
        values[i] = k;
        size++;
    }

    /**
     * Binary search holds because add keeps values[0..size-1] ascending; slots past size are never
     * searched.
     */
    private boolean contains(int k) {
        return java.util.Arrays.binarySearch(values, 0, size, k) >= 0;
    }

    /** The cells of a that are not in b. */
    public static CellSet getSubtract(CellSet a, CellSet b) {
        // Sized to a, which is enough since the result is a subset of a: {1,3,5} minus {3} gives
        // {1,5}.
        CellSet out = new CellSet(a.size);
        for (int i = 0; i < a.size; i++) if (!b.contains(a.values[i])) out.add(a.values[i]);
        return out;
    }

    public static CellSet getIntersect(CellSet a, CellSet b) {
        CellSet out = new CellSet(a.size);
        for (int i = 0; i < a.size; i++) if (b.contains(a.values[i])) out.add(a.values[i]);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellSet) || ((CellSet) o).size != size) return false;
        for (int i = 0; i < size; i++) if (((CellSet) o).values[i] != values[i]) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int h = size;
        for (int i = 0; i < size; i++) h = 31 * h + values[i];
        return h;
    }
}
