/*
 * Checks MineField's reveal, flag, loss and win rules and MineSolver's moves on boards the
 * constructor deals, whose layout no test fixes. cells picks in-board indices by kind, cell takes
 * the first or -1, and opened uses cell to redeal until a zero-count safe cell exists, then opens
 * it. Each test builds its own board, so no state is shared and each assertion must hold for any
 * deal.
 */
package minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Minesweeper rules on the beginner board (10 x 11, 15 mines), as the game deals it. */
public class MineFieldTest {

    /** The mines, or the safe cells with the given count (-1: any count). */
    private static List<Integer> cells(MineField f, boolean mine, int count) {
        List<Integer> out = new ArrayList<>();
        for (int k = 0; k < f.kSize; k++) {
            // Indices that isInBounds rejects are skipped, so only the 110 playable cells are ever
            // picked.
            if (!f.isInBounds(f.getX(k), f.getY(k))) continue;
            // && binds tighter than ?:, so the count filter applies only to safe cells and mines
            // are taken whatever count is passed.
            if (mine ? f.mines[k] == MineField.MINE : f.mines[k] == MineField.EMPTY && (count < 0 || f.mineCounts[k] == count)) out.add(k);
        }
        return out;
    }

    private static int cell(MineField f, boolean mine, int count) {
        List<Integer> all = cells(f, mine, count);
        // -1 tells the caller that nothing matched, such as a deal with no zero-count safe cell.
        return all.isEmpty() ? -1 : all.get(0);
    }

    /** A board with a cell touching no mine, that cell opened. */
    private static MineField opened() {
        MineField f;
        // The loop has no cap on tries; it stops at the first deal with a safe cell touching no
        // mine.
        do f = new MineField(10, 11, 15, false); while (cell(f, false, 0) < 0);
        f.reveal(cell(f, false, 0));
        return f;
    }

    @Test
    public void revealOpensTheEmptyRegionAndItsBorder() {
        MineField f = opened();
        int open = 0;
        for (int k = 0; k < f.kSize; k++) {
            if (!f.isInBounds(f.getX(k), f.getY(k)) || f.mark[k] != MineField.REVEALED) continue;
            open++;
            assertEquals(MineField.EMPTY, f.mines[k]);
            // Every neighbour of an opened zero-count cell must also be open or be a WALL cell.
            if (f.mineCounts[k] == 0) for (int d : f.dkAdj) assertTrue(f.mines[k + d] == MineField.WALL || f.mark[k + d] == MineField.REVEALED);
        }
        assertTrue(open > 1);
        // Each opened safe cell lowers revealsLeft from 95 (110 cells less 15 mines); for example,
        // 20 opened cells leave 75.
        assertEquals(110 - 15 - open, f.revealsLeft);
        // One cascade can clear the whole board, so a win is allowed here, but the game must be
        // over only when it is won.
        assertEquals(f.gameWon, f.gameOver);
    }

    @Test
    public void aFlagCountsDownAndKeepsItsCellShut() {
        MineField f = new MineField(10, 11, 15, false);
        int k = cell(f, false, -1);
        f.markMine(k);
        assertEquals(14, f.minesLeft);
        // Revealing a flagged cell must leave it flagged and leave revealsLeft at its starting 95.
        f.reveal(k);
        assertEquals(MineField.MINE, f.mark[k]);
        assertEquals(95, f.revealsLeft);
        // A second markMine on the same cell clears the flag and brings the count back to 15.
        f.markMine(k);
        assertEquals(15, f.minesLeft);
        assertEquals(MineField.UNKNOWN, f.mark[k]);
    }

    @Test
    public void openingAMineLosesAndEndsPlay() {
        MineField f = new MineField(10, 11, 15, false);
        int mine = cell(f, true, -1), safe = cell(f, false, -1);
        f.reveal(mine);
        assertTrue(f.gameOver);
        assertFalse(f.gameWon);
        assertEquals(MineField.BLOWNMINE, f.mark[mine]);
        f.reveal(safe);
        assertEquals(MineField.UNKNOWN, f.mark[safe]);
    }

    @Test
    public void openingEverySafeCellWinsAndFlagsTheMines() {
        MineField f = new MineField(10, 11, 15, false);
        // Later cells may already be open from an earlier cascade when reveal reaches them.
        for (int k : cells(f, false, -1)) f.reveal(k);
        assertTrue(f.gameWon && f.gameOver);
        // Winning flags every mine, so minesLeft reaches 0 without any markMine call.
        assertEquals(0, f.minesLeft);
        for (int k : cells(f, true, -1)) assertEquals(MineField.MINE, f.mark[k]);
    }

    @Test
    public void solverOnlyOpensSafeCellsAndFlagsMines() {
        int score = 0;
        for (int i = 0; i < 20; i++) {
            MineField f = opened();
            MineSolver solver = new MineSolver();
            solver.setField(f);
            solver.nLabelSolve();
            assertFalse(solver.getIllogical());
            assertEquals(f.gameWon, f.gameOver);
            // Each solver flag must lie on a real mine, and an opened mine would fail the gameWon
            // == gameOver check above.
            for (int k = 0; k < f.kSize; k++) if (f.mark[k] == MineField.MINE) assertEquals(MineField.MINE, f.mines[k]);
            score += solver.getScore();
        }
        // The sum over 20 deals must be positive, so at least one deal has to give a nonzero
        // score.
        assertTrue(score > 0);
    }
}
