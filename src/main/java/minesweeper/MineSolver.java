package minesweeper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class implements a few Minesweeper solvers.
 */
public class MineSolver {
    private int[] cellStates;
    private MineField board;
    private int score;
    private boolean illogical;

    /**
     * Creates a Constraint from a tile that is not flagged.
     * Creates a CellSet of all unknown neighbors to the tile.
     * Both min and max mines are the number shown in the tile, minus the
     * number of neighboring flags.
     * @param k the index of the tile
     * @return
     */
    private Constraint buildConstraint(int k) {
        Constraint con = new Constraint();
        for (int b = 0; b < board.dkAdj.length; b++) {
            // Neighbour indexes are k plus each offset in dkAdj; no bounds check is made here.
            int nk = board.dkAdj[b] + k;
            if (board.mark[nk] == 0) {
                con.squares.add(nk);
            }
        }
        // Flags are subtracted because flagged neighbours are left out of the cell set. Min equals
        // max since the tile gives an exact count.
        con.minMines = board.mineCounts[k] - board.markCounts[k];
        con.maxMines = board.mineCounts[k] - board.markCounts[k];
        return con;
    }

    /**
     * Ensures that a Constraint does not contain impossible values.
     * @param con
     */
    private void clampConstraint(Constraint con) {
        if (con.maxMines < 0) {
            con.maxMines = 0;
        }
        if (con.minMines < 0) {
            con.minMines = 0;
        }
        if (con.maxMines > con.squares.size) {
            con.maxMines = con.squares.size;
        }
        if (con.minMines > con.squares.size) {
            con.minMines = con.squares.size;
        }
    }

    /**
     * Return a derived constraint from two constraints.
     * @param cona First Constraint.
     * @param conb Second Constraint.
     * @return
     */
    private Constraint deriveConstraint(Constraint cona, Constraint conb) {
        CellSet setDifference = CellSet.getSubtract(cona.squares, conb.squares);
        // Size of the overlap of A and B: all of A minus the part of A outside B.
        int aIntersectSize = cona.squares.size - setDifference.size;
        // Count of B's cells that lie outside A.
        int aMinusBsize = conb.squares.size - aIntersectSize;
        // B must put at least its minMines minus its outside cells into the overlap, so A's
        // leftover cells can hold at most A.max less that. Example: A = {1,2,3} with exactly 1
        // mine and B = {2,3} with exactly 1 gives 1 - max(1 - 0, 0) = 0, so cell 1 is safe.
        int dmaxMines = cona.maxMines - Math.max(conb.minMines - aMinusBsize, 0);
        // The overlap holds at most min(B.max, overlap size) mines, so A's leftover cells need at
        // least A.min minus that. In the example this is 1 - min(1, 2) = 0.
        int dminMines = cona.minMines - Math.min(conb.maxMines, aIntersectSize);
        Constraint derived = new Constraint(setDifference, dminMines, dmaxMines);
        // Both bounds can fall below 0 or exceed the cell count, so they are pulled back into that
        // range.
        clampConstraint(derived);
        return derived;
    }

    /**
     * Calls basicStep until it makes no more changes.
     */
    public void basicSolve() {
        while (true) {
            boolean b = basicStep();
            if (!b) {
                break;
            }
        }
    }

    /**
     * Examine entire board, and reveal all adjacent tiles
     * to each numbered tile for which all adjacent mines
     * have been flagged. Or, flag all unknown adjacent tiles as
     * mines if they are needed to reach the tile's number.
     * @return returns true if a change was made to the field.
     */
    public boolean basicStep() {
        if (board.gameOver) {
            return false;
        }
        // Decisions are only recorded in cellStates during the scan and applied after it, so every
        // tile is judged against the same board.
        for (int i = 0; i < board.xSize; i++) {
            for (int j = 0; j < board.ySize; j++) {
                int k = board.getK(i, j);
                // Only numbered tiles are examined.
                if (board.mark[k] != 2) {
                    continue;
                }
                // If all adjacent mines are already flagged...
                if (board.markCounts[k] == board.mineCounts[k]) {
                    // ...then every unknown adjacent square is not a mine.
                    for (int b = 0; b < board.dkAdj.length; b++) {
                        int nk = board.dkAdj[b] + k;
                        if (board.mark[nk] == 0) {
                            // A cell that was already to be marked as a mine
                            // is a contradiction.
                            if (cellStates[nk] == 2) {
                                // Returns at once without applying anything. Callers see false and
                                // must check getIllogical to tell a contradiction from no
                                // progress.
                                illogical = true;
                                return false;
                            }
                            // This square will hold a 1 if a tile can be revealed.
                            cellStates[nk] = 1;
                        }
                    }
                } else
                // If the count of flagged tiles + the count of unknown tiles
                // equal the total count of mines, then each unknown tile
                // must be a mine.
                if (countUnknown(k) + board.markCounts[k] == board.mineCounts[k]) {
                    for (int b = 0; b < board.dkAdj.length; b++) {
                        int nk = board.dkAdj[b] + k;
                        if (board.mark[nk] == 0) {
                            if (cellStates[nk] == 1) {
                                illogical = true;
                                return false;
                            }
                            // This square will hold a 2 if it is to be
                            // marked as a mine.
                            cellStates[nk] = 2;
                        }
                    }
                }
            }
        }
        boolean modified = false;
        // Reveal and flag all changes detected by this solver.
        for (int i = 0; i < cellStates.length; i++) {
            // After making the change, clear it and gather a point.
            if (cellStates[i] == 1) {
                board.reveal(i);
                cellStates[i] = 0;
                // Basic moves earn 1 point each, against 10 for two label and 200 for n label.
                score++;
                modified = true;
            } else if (cellStates[i] == 2) {
                board.markMine(i);
                cellStates[i] = 0;
                score++;
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Count how many neighbors to a tile at index k have not yet been flagged
     * or revealed.
     * @param k the index of the tile
     * @return
     */
    public int countUnknown(int k) {
        int unknowns = 0;
        for (int b = 0; b < board.dkAdj.length; b++) {
            int nk = board.dkAdj[b] + k;
            if (board.mark[nk] == 0) {
                unknowns++;
            }
        }
        return unknowns;
    }

    /**
     * Return whether or not a solver found a contradiction, such as a cell
     * that would have to be both revealed and flagged.
     * @return
     */
    public boolean getIllogical() {
        return illogical;
    }

    /**
     * This score is how we measure the performance of this
     * Minesweeper solver. Each change made by a solver adds to it;
     * higher level solvers add more per change.
     * @return
     */
    public int getScore() {
        return score;
    }

    /**
     * Same as nLabelStep but only uses the n label inference.
     * @return
     */
    public boolean nLabelOnlyStep() {
        if (board.gameOver) {
            return false;
        }

        // for each numbered tile, create a constraint.
        ArrayList<Constraint> con = new ArrayList<Constraint>();
        // con holds the working constraints. infer collects one round's derived constraints and is
        // cleared after each round.
        ArrayList<Constraint> infer = new ArrayList<Constraint>();
        for (int i = 0; i < board.xSize; i++) {
            for (int j = 0; j < board.ySize; j++) {
                int k = board.getK(i, j);
                if (board.mark[k] != 2) {
                    continue;
                }
                // Tiles with a negative mine count or a cellStates value of 3 add no constraint.
                // Tiles with no unknown neighbours are dropped below.
                if (cellStates[k] != 3 && board.mineCounts[k] >= 0) {
                    Constraint newcon = buildConstraint(k);
                    if (newcon.squares.size != 0) {
                        con.add(newcon);
                    }
                }
            }
        }

        CellSet intersect;
        // true while new constraints keep being found
        boolean found = true;
        // true once some cells are known to be safe or mines
        boolean determined = false;
        // Each round derives from every ordered pair of overlapping constraints, including those
        // added in earlier rounds. It stops once a round adds nothing new. The board is not
        // changed inside the loop, so all constraints stay valid.
        while (found) {
            for (int i = 0; i < con.size(); i++) {
                for (int j = 0; j < con.size(); j++) {

                    if (i == j) {
                        continue;
                    }
                    intersect = CellSet.getIntersect(con.get(i).squares,
                           con.get(j).squares);
                    if (intersect.size > 0) {
                        Constraint newcon = deriveConstraint(con.get(i),
                            con.get(j));
                        infer.add(newcon);
                    }
                }
            }
            // record constraint if not already found
            found = false;
            for (int i = 0; i < infer.size(); i++) {
                Constraint newcon = infer.get(i);
                if (newcon.squares.size == 0) {
                    continue;
                }
                // Duplicates are found with Constraint.equals, so the same cells with different
                // bounds count as a new constraint.
                if (!con.contains(newcon)) {
                    con.add(newcon);
                    found = true;
                }
                // Cells are only recorded here and applied after the whole list is checked, so two
                // results in the same round that conflict are caught.
                if (newcon.maxMines == 0) {
                    // if no mines to be found, then reveal all unknown cells.
                    for (int c = 0; c < newcon.squares.size; c++) {
                        if (cellStates[newcon.squares.values[c]] == 2) {
                            // cell was already to be marked as a mine,
                            // which is a contradiction.
                            illogical = true;
                            return false;
                        }
                        cellStates[newcon.squares.values[c]] = 1;
                    }
                } else
                if (newcon.minMines == newcon.squares.size) {
                    // if all are mines, then mark all unknown cells.
                    for (int c = 0; c < newcon.squares.size; c++) {
                        if (cellStates[newcon.squares.values[c]] == 1) {
                            illogical = true;
                            return false;
                        }
                        cellStates[newcon.squares.values[c]] = 2;
                    }
                } else {
                    continue;
                }
                determined = true;
            }
            // Returns after the first round that fixes any cell, so the cheaper solvers in
            // nLabelStep get another turn on the updated board.
            if (determined) {
                for (int i = 0; i < cellStates.length; i++) {
                    if (cellStates[i] == 1) {
                        board.reveal(i);
                        score += 200;
                        cellStates[i] = 0;
                    } else
                    if (cellStates[i] == 2) {
                        board.markMine(i);
                        score += 200;
                        cellStates[i] = 0;
                    }
                }
                return true;
            }
            infer.clear();
        }

        return false;
    }

    /**
     * Try to solve the field by using basic rules, two label, and
     * n label inference.
     */
    public void nLabelSolve() {
        // Stops when no level makes progress or when a contradiction makes a step return false.
        while (true) {
            boolean b = nLabelStep();
            if (!b) {
                break;
            }
        }
    }

    /**
     * Same as nLabelOnlyStep, but ensures that more basic algorithms
     * have been exhausted before attempting to rely on the n label
     * algorithm.
     * @return
     */
    public boolean nLabelStep() {
        if (board.gameOver) {
            return false;
        }
        // Basic and two label inference are tried first. The n label search only runs when both
        // find nothing and no contradiction was found.
        if (twoLabelStep()) {
            return true;
        }
        if (illogical) {
            return false;
        }
        return nLabelOnlyStep();
    }

    /**
     * Resets and sets field. Must always be called before using any
     * solvers.
     * @param src The field to be solved.
     */
    public void setField(MineField src) {
        score = 0;
        illogical = false;
        board = src;
        // A fresh all-zero array, so no pending reveal or flag carries over from a previous field.
        cellStates = new int[src.kSize];
    }

    /**
     * Try to infer some information given two known square labels.
     * Returns true if any squares were found to be safe or mines.
     * @return
     */
    public boolean tryTwoLabel(int a, int b) {
        // One call only decides the cells of a that lie outside b.
        Constraint cona = buildConstraint(a);
        Constraint conb = buildConstraint(b);
        // A tile without unknown neighbours gives nothing to derive.
        if (cona.squares.size == 0 || conb.squares.size == 0) {
            return false;
        }
        Constraint derived = deriveConstraint(cona, conb);
        if (derived.squares.size == 0) {
            return false;
        }
        if (derived.maxMines == 0) {
            for (int c = 0; c < derived.squares.size; c++) {
                if (cellStates[derived.squares.values[c]] == 2) {
                    // cell was already to be marked as a mine,
                    // which is a contradiction.
                    illogical = true;
                    return false;
                }
                cellStates[derived.squares.values[c]] = 1;
            }
            // True means cells were recorded in cellStates, not that the board changed.
            return true;
        }
        if (derived.minMines == derived.squares.size) {
            for (int c = 0; c < derived.squares.size; c++) {
                if (cellStates[derived.squares.values[c]] == 1) {
                    illogical = true;
                    return false;
                }
                cellStates[derived.squares.values[c]] = 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Makes logical inferences by checking each pair of adjacent
     * numbered tiles against each other.
     * @return
     */
    public boolean twoLabelOnlyStep() {
        if (board.gameOver) {
            return false;
        }
        for (int i = 0; i < board.xSize; i++) {
            for (int j = 0; j < board.ySize; j++) {
                int ka = board.getK(i, j);
                if  (board.mark[ka] != 2) {
                    continue;
                }
                // if this numbered square has a numbered neighbor
                for (int na = 0; na < board.dkAdj.length; na++) {
                    int kb = ka + board.dkAdj[na];
                    if  (board.mark[kb] != 2) {
                        continue;
                    }
                    // make sure the neighbor lies on the board
                    if (!board.isInBounds(board.getX(kb), board.getY(kb))) {
                        continue;
                    }
                    // Tiles with a negative mine count are not used as labels.
                    if (board.mineCounts[ka] < 0 || board.mineCounts[kb] < 0) {
                        continue;
                    }
                    // Results are read from cellStates below. A contradiction drops them all.
                    if (!tryTwoLabel(ka, kb) && illogical) {
                        Arrays.fill(cellStates, 0);
                        return false;
                    }
                }
            }
        }
        // whether any minefield changes were made.
        boolean revealed = false;
        // Reveal and flag all changes detected by this solver.
        for (int i = 0; i < cellStates.length; i++) {
            // After making the change, clear it and gather some points.
            if ((cellStates[i] == 1)&&((board.mark[i] != 2))) {
                score += 10;
                board.reveal(i);
                revealed = true;
            } else if ((cellStates[i] == 2 && board.mark[i] != 1)) {
                board.markMine(i);
                score += 10;
                revealed = true;
            }
            // Every entry is cleared, including skipped ones, so nothing carries into the next
            // step.
            cellStates[i] = 0;
        }
        return revealed;
    }

    /**
     * Ensures that two label logic is only used after
     * the basic method has been exhausted.
     * @return
     */
    public boolean twoLabelStep() {
        if (board.gameOver) {
            return false;
        }
        // Two label logic only runs when a basic step changed nothing.
        if (basicStep()) {
            return true;
        }
        if (illogical) {
            return false;
        }
        return twoLabelOnlyStep();
    }

    /**
     * A constraint is a set of unknown tiles with a valid range of how many
     * of those tiles have a mine.
     */
    private class Constraint {

        public CellSet squares;
        public int minMines;
        public int maxMines;

        /**
         * Returns true if this object equals a Constraint object.
         * @param o
         * @return
         */
        @Override
        public boolean equals(Object o) {
            // Equal when both bounds and the cell set match. ArrayList.contains relies on this to
            // drop repeated derivations.
            if (o instanceof Constraint) {
                Constraint other = (Constraint)o;
                if ((other.minMines == minMines) &&
                    (other.maxMines == maxMines) &&
                    (other.squares.equals(squares))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Creates an empty constraint with room for the surrounding cells.
         */
        public Constraint() {
            squares = new CellSet(8); // 8 adjacent squares
        }

        /**
         *
         * @param squares
         * @param min
         * @param max
         */
        public Constraint(CellSet squares, int min, int max) {
            this.squares = squares;
            minMines = min;
            maxMines = max;
        }
    }
}
