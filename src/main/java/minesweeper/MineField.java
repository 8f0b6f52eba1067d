/*
 * Holds a Minesweeper board as flat int arrays over a grid padded with WALL cells, so adding any
 * of the eight dkAdj offsets to an in-grid index lands inside the arrays with no bounds checks.
 * The constructor lays out the walls, places mines by selection sampling from the shared static
 * generator, and can reveal a mine-free start block. setMine, markMine and reveal keep the
 * neighbor counts and the minesLeft and revealsLeft counters in step. The erode methods turn
 * flagged or revealed cells back into unknown ones, writing into a fresh mark array so each pass
 * reads only the previous state.
 */
package minesweeper;

public class MineField {
    private static final MersenneTwister rng = new MersenneTwister();

    public int xSize;
    public int ySize;
    public int kSize; // dimensions and size of field
    public int mineQty;
    /**
     * Mines minus flags; markMine, erode and markAllMines move it as flags come and go.
     */
    public int minesLeft;
    /**
     * Safe cells not yet revealed; reveal declares a win when this reaches zero.
     */
    public int revealsLeft; // quality of life variables

    /**
     * Per index: EMPTY, MINE, or WALL for padding.
     */
    public int[] mines;
    /**
     * Number of adjacent mines, kept by setMine.
     */
    public int[] mineCounts;
    /**
     * Per index: UNKNOWN, MINE (a flag), REVEALED or BLOWNMINE; padding holds UNDECIDED.
     */
    public int[] mark;
    /**
     * Number of adjacent flags, kept by markMine and the erode methods.
     */
    public int[] markCounts;
    /**
     * Index offsets to the eight neighbors; they depend only on xSize.
     */
    public int[] dkAdj;

    public static final int EMPTY = 0;
    public static final int MINE = 1;
    public static final int WALL = -1;
    /**
     * UNKNOWN shares 0 with EMPTY, and UNDECIDED shares 2 with REVEALED, so padding cells look
     * revealed to markMine and to the erode neighbor tests.
     */
    public static final int UNKNOWN = 0;
    public static final int REVEALED = 2;
    public static final int UNDECIDED = 2;
    public static final int BLOWNMINE = 3;

    public boolean gameOver;
    public boolean gameWon;

    public MineField() {

    }

    public MineField(int w, int h, int maxMines, boolean safeStart) {
        xSize = w;
        ySize = h;
        // Row stride is w + 1 with one shared padding column, plus a padding row above and below.
        // For w=3, h=2, kSize = 4*4+1 = 17, and the last cell getK(2,1)=11 plus the down-right
        // offset 5 reaches 16, the last slot.
        kSize = (w + 1) * (h + 2) + 1;

        mineQty = 0;
        minesLeft = 0;
        // Starts at every cell; setMine subtracts one per mine, leaving the safe-cell count.
        revealsLeft = w * h;

        // Must run before placeMines, which needs dkAdj and the WALL layout.
        intMineField(w, h, kSize);

        placeMines(maxMines, safeStart);
        // Reveals a 2x2 block inside the 3x3 block placeMines kept mine-free; for xSize 9 mines
        // skip x 3..5 and x 3..4 is revealed. A zero cell floods further.
        if (safeStart) // ensures start area is clear
            revealStartRegion();
    }

    @Override
    public MineField clone() {
        MineField clone = new MineField();

        // primitive numeric values
        clone.xSize = xSize;
        clone.ySize = ySize;
        clone.kSize = kSize;
        clone.mineQty = mineQty;
        clone.minesLeft = minesLeft;
        clone.revealsLeft = revealsLeft;

        // primitive boolean values
        clone.gameOver = gameOver;
        clone.gameWon = gameWon;

        // int[] fields
        clone.dkAdj = dkAdj;
        clone.mines = new int[mines.length];
        for (int i = 0; i < mines.length; i++)
            clone.mines[i] = mines[i];
        clone.mineCounts = new int[mineCounts.length];
        for (int i = 0; i < mineCounts.length; i++)
            clone.mineCounts[i] = mineCounts[i];
        clone.mark = new int[mark.length];
        for (int i = 0; i < mark.length; i++)
            clone.mark[i] = mark[i];
        clone.markCounts = new int[markCounts.length];
        for (int i = 0; i < markCounts.length; i++)
            clone.markCounts[i] = markCounts[i];

        return clone;
    }

    private void computeNeighborOffsets() {
        dkAdj = new int[8];
        int[] no = dkAdj;

        // Offsets from the center index; for xSize 3 (stride 4) they come out -5, -1, 3, 4, 5, 1,
        // -3, -4.
        int center = getK(0, 0);
        no[0] = getK(-1, -1) - center;
        no[1] = getK(-1, 0) - center;
        no[2] = getK(-1, 1) - center;
        no[3] = getK(0, 1) - center;
        no[4] = getK(1, 1) - center;
        no[5] = getK(1, 0) - center;
        no[6] = getK(1, -1) - center;
        no[7] = getK(0, -1) - center;
    }

    public boolean isInBounds(int x, int y) {
        return (x >= 0 && x < xSize && y >= 0 && y < ySize);
    }

    public int getK(int x, int y) {
        return (x + 1) + (xSize + 1) * (y + 1);
    }

    public int getX(int k) {
        // The padding column gives x = -1, which isInBounds rejects.
        return (k % (xSize + 1)) - 1;
    }

    public int getY(int k) {
        return (k / (xSize + 1)) - 1;
    }

    public void intMineField(int xs, int ys, int ks) {
        kSize = ks;
        mines = new int[kSize];
        mineCounts = new int[kSize];
        mark = new int[kSize];
        markCounts = new int[kSize];

        computeNeighborOffsets();

        // Everything starts as wall, then the loop below opens the w by h cells.
        for (int i = 0; i < mines.length; i++) {
            mines[i] = WALL;
            mark[i] = UNDECIDED;
            mineCounts[i] = 0;
        }

        for (int x = 0; x < xs; x++) {
            for (int y = 0; y < ys; y++) {
                mines[getK(x, y)] = EMPTY;
                mark[getK(x, y)] = UNKNOWN;
            }
        }
    }

    private void setMine(int k, boolean isMine) {
        // No-op on walls or when the cell already has the wanted state, so counters move only on
        // real changes.
        if (mines[k] == WALL || (mines[k] == MINE) == isMine)
            return;

        if (isMine) {
            mines[k] = MINE;

            revealsLeft--;
            minesLeft++;
            mineQty++;

            for (int i = 0; i < dkAdj.length; i++)
                mineCounts[k + dkAdj[i]]++;
        } else {
            mines[k] = EMPTY;

            revealsLeft++;
            minesLeft--;
            mineQty--;

            for (int i = 0; i < dkAdj.length; i++)
                mineCounts[k + dkAdj[i]]--;
        }
    }

    /**
     * Selection sampling: each cell becomes a mine with probability mines remaining over cells
     * remaining, which yields exactly num mines when num <= tilesLeft. Once num equals tilesLeft
     * the probability is 1, and at num 0 it is 0.
     */
    private void placeMines(int maxMines, boolean safeStart) { // maxMines is the number of mines to set
        int tilesLeft = xSize * ySize;
        int num = maxMines;
        if (safeStart) {
            // Takes away the 9 excluded cells and caps num to what is left. Without safeStart
            // there is no cap, and a probability of 1 or more makes every cell a mine.
            tilesLeft -= 9;
            if (num > tilesLeft)
                num = tilesLeft;
        }

        for (int x = 0; x < xSize; x++) {
            for (int y = 0; y < ySize; y++) {
                if (safeStart && x >= xSize / 2 - 1 && x <= xSize / 2 + 1 && y >= ySize / 2 - 1 && y <= ySize / 2 + 1)
                    continue; // skips the region at start

                if (rng.nextBoolean(((double) num) / tilesLeft)) {
                    setMine(getK(x, y), true);
                    num--;
                }
                tilesLeft--;
            }
        }
    }

    public void reRandomizeMines() {
        // Equals the count of UNKNOWN cells: revealed cells are all safe, so (safe minus revealed)
        // plus (mines minus flags) is the total minus revealed minus flagged.
        int tilesLeft = minesLeft + revealsLeft;
        int minesToPlace = minesLeft;

        for (int x = 0; x < xSize; x++) {
            for (int y = 0; y < ySize; y++) {
                int k = getK(x, y);
                // setMine(false) clears old mines in the pool, so after the loop the pool holds
                // exactly minesLeft mines, sampled as in placeMines.
                if (mark[k] == 0) { // only randomize non-revealed, non-flagged tiles
                    if (rng.nextBoolean(((double) minesToPlace) / tilesLeft)) {
                        setMine(k, true);
                        minesToPlace--;
                    } else {
                        setMine(k, false);
                    }
                    tilesLeft--;
                }
            }
        }
    }

    public void markAllMines() {
        for (int x = 0; x < xSize; x++) {
            for (int y = 0; y < ySize; y++) {
                int k = getK(x, y);
                // Flags each unflagged mine on a win.
                if (mines[k] == MINE && mark[k] != MINE) {
                    mark[k] = MINE;
                    minesLeft--;
                }
            }
        }
    }

    /**
     * Toggles a flag between UNKNOWN and MINE; revealed or blown cells are left alone.
     */
    public void markMine(int k) {
        if (gameOver)
            return;

        if (mark[k] == UNKNOWN) {
            minesLeft--;

            mark[k] = MINE;
            for (int i = 0; i < dkAdj.length; i++)
                markCounts[k + dkAdj[i]]++;
        } else if (mark[k] == MINE) {
            minesLeft++;

            mark[k] = UNKNOWN;
            for (int i = 0; i < dkAdj.length; i++)
                markCounts[k + dkAdj[i]]--;
        }
    }

    public void markMine(int x, int y) { // convenience
        markMine(getK(x, y));
    }

    public void revealStartRegion() {
        for (int x = xSize / 2 - 1; x < xSize / 2 + 1; x++)
            for (int y = ySize / 2 - 1; y < ySize / 2 + 1; y++)
                reveal(x, y);
    }

    /**
     * Reveals the same four cells with no flood fill.
     */
    public void revealStartRegionStupid() {
        for (int x = xSize / 2 - 1; x < xSize / 2 + 1; x++)
            for (int y = ySize / 2 - 1; y < ySize / 2 + 1; y++)
                reveal(x, y, true);
    }

    public void reveal(int k) { // k is the index
        reveal(k, false);
    }

    public void reveal(int x, int y, boolean stupid) { // x,y are coords
        reveal(getK(x, y), stupid);
    }

    public void reveal(int x, int y) { // x,y are coords
        reveal(getK(x, y), false);
    }

    /**
     * When stupid is true, zero cells do not spread to their neighbors.
     */
    public void reveal(int k, boolean stupid) {
        if (gameOver || mines[k] == WALL)
            return;

        // Flags, revealed and blown cells are never revealed again.
        if (mark[k] != UNKNOWN)
            return;

        // Losing leaves revealsLeft unchanged.
        if (mines[k] == MINE) { // lose condition
            gameOver = true;
            mark[k] = BLOWNMINE;
            return;
        }

        mark[k] = REVEALED;
        revealsLeft--;

        // Runs before the flood; any further recursive calls then stop at the gameOver check.
        if (revealsLeft == 0) { // win condition
            markAllMines();
            gameWon = true;
            gameOver = true;
        }

        // Neighbors that are walls or already revealed return at once, which ends the recursion.
        if (mineCounts[k] == 0 && !stupid)
            for (int i = 0; i < dkAdj.length; i++)
                reveal(k + dkAdj[i], stupid);
    }

    /**
     * Keeps the mine layout and rebuilds the counters from mineQty.
     */
    public void unrevealAll() {
        for (int x = 0; x < xSize; x++)
            for (int y = 0; y < ySize; y++) {
                mark[getK(x, y)] = UNKNOWN;
                markCounts[getK(x, y)] = 0;
            }

        minesLeft = mineQty;
        revealsLeft = xSize * ySize - mineQty;

        gameWon = false;
        gameOver = false;
    }

    public void erode() { // converts into holes
        // Reads the old mark and writes newMark, so each call moves the frontier by one ring
        // instead of cascading.
        int[] newMark = new int[mark.length];
        boolean noise;
        for (int k = 0; k < kSize; k++) {
            noise = false;
            if (isInBounds(getX(k), getY(k))) {
                if (mark[k] != UNKNOWN) {
                    for (int i = 0; i < dkAdj.length; i++) {
                        if (mark[k + dkAdj[i]] == UNKNOWN) {
                            noise = true;

                            // A flag hands its mine back to minesLeft. A blown mine becomes
                            // unknown with no counter change.
                            if (mark[k] == MINE) {
                                minesLeft++;
                                for (int j = 0; j < dkAdj.length; j++)
                                    markCounts[k + dkAdj[j]]--;
                            } else if (mark[k] == REVEALED)
                                revealsLeft++;

                            break;
                        }
                    }
                    if (noise)
                        newMark[k] = UNKNOWN;
                    else
                        newMark[k] = mark[k];
                } else {
                    newMark[k] = mark[k];
                }
            } else
                newMark[k] = REVEALED;
        }

        mark = newMark;
    }

    /**
     * Hides every revealed safe cell with no adjacent mines; flags and unknown cells stay.
     */
    public void erodeAllZeros() { // converts into holes
        int[] newMark = new int[mark.length];
        for (int k = 0; k < kSize; k++) {
            if (isInBounds(getX(k), getY(k))) {
                if (mark[k] == UNKNOWN || mark[k] == MINE) {
                    newMark[k] = mark[k];
                    continue;
                }
                // The mines check keeps a blown mine visible.
                if (mineCounts[k] == 0 && mines[k] != MINE) {
                    revealsLeft++;
                    newMark[k] = UNKNOWN;
                } else {
                    newMark[k] = mark[k];
                }
            } else
                newMark[k] = REVEALED;
        }

        mark = newMark;
    }

    public void erodeMinePoorRegions() { // converts into holes
        // The thresholds L/2 give 1, 1, 0, 0. The first two passes erode cells with at most one
        // adjacent mine, the last two only zero cells, each pass by at most one ring.
        for (int L = 3; L >= 0; L--) {
            boolean noNoise;
            int[] newMark = new int[mark.length];
            for (int k = 0; k < kSize; k++) {
                noNoise = true;
                if (isInBounds(getX(k), getY(k))) {
                    if (mark[k] == UNKNOWN) {
                        newMark[k] = UNKNOWN;
                    } else {
                        newMark[k] = mark[k];
                        // The 25% draw is made first, so it runs for every candidate. A cell
                        // sitting on a mine, flagged or blown, erodes in a pass only on that draw.
                        if (mineCounts[k] <= L / 2 && (rng.nextBoolean(0.25) || mines[k] != MINE)) {
                            for (int i = 0; i < dkAdj.length; i++) {
                                // Erosion step
                                if (mark[k + dkAdj[i]] == UNKNOWN) {
                                    noNoise = false;

                                    // unmark the flag
                                    if (mark[k] == 1) {
                                        minesLeft++;
                                        for (int j = 0; j < dkAdj.length; j++)
                                            markCounts[k + dkAdj[j]]--;
                                    } else if (mark[k] == REVEALED)
                                        revealsLeft++;

                                    break;
                                }
                            }
                            if (!noNoise)
                                newMark[k] = UNKNOWN;
                        }
                    }
                } else
                    newMark[k] = REVEALED;
            }
            mark = newMark;
        }
    }

    @Override
    public String toString() {
        String out = "";
        for (int j = 0; j < ySize; j++) {
            for (int i = 0; i < xSize; i++) {
                int k = getK(i, j);
                if (mark[k] == 0) {
                    if (mines[k] == 1)
                        out += "M";
                    else
                        out += ".";
                } else if (mark[k] == 1)
                    out += "F";
                else if (mark[k] == 2)
                    out += (mineCounts[k] == WALL) ? "R" : mineCounts[k];
                else if (mark[k] == 3)
                    out += "B";
            }
            out += "\n";
        }
        return out;
    }
}
