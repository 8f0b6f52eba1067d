/*
 * Drives the minesweeper activity under Robolectric the way the leaderboard opens it: open()
 * builds the activity from an intent with a score and a game key, and keeps both the activity and
 * its controller. The helpers reach the MineField through a cell's click listener and turn the
 * field's flat indexes into cell views. Tests choose cells from the field's arrays: mines, mark
 * and mineCounts. Every tap or long press goes through the views and then idles the main looper,
 * so posted updates land before the asserts. The clock ticks outside the looper, so timer checks
 * sleep for real time and then idle to let its display update run.
 */
package kr.lorvelor.ppgames.minesweeper;

import static kr.lorvelor.helperoflol.ServerTestBase.waitFor;
import static kr.lorvelor.ppgames.GameMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppgames.GameMainActivity;
import kr.lorvelor.ppgames.GameMainActivityTest;
import kr.lorvelor.ppgames.minesweeper.game.ButtonDisplayPanel;
import kr.lorvelor.ppgames.minesweeper.game.ScoreStorage;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.util.SoundManager;
import minesweeper.MineField;

/** Minesweeper as the leaderboard's start button opens it (easy board, no record yet). */
@RunWith(RobolectricTestRunner.class)
public class MineSweeperActivityTest extends ServerTestBase {
    /**
     * The activity from the latest open(). Each call replaces it, and every helper reads from it.
     */
    private MineSweeperActivity game;

    /**
     * The controller from the latest open(). It is kept so a test can pause and resume the same
     * screen.
     */
    private ActivityController<MineSweeperActivity> screen;

    private MineSweeperActivity open() {
        // Game key 1 is the easy board. Its counter starts at 15, as later asserts show.
        return open(1);
    }

    private MineSweeperActivity open(int gameKey) {
        // Any media source gets empty info, so the player accepts the game's music without a real
        // file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the music plays silently
        // The extras are the ones the leaderboard's start button passes: a stored score and which
        // board to play.
        screen = Robolectric.buildActivity(MineSweeperActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSweeperActivity.class)
                .putExtra("MYSCORE_KEY", 9999999L).putExtra("GAME_KEY", gameKey));
        // setup() runs create, start and resume, so the board is laid out before any helper looks
        // for cells.
        return game = screen.setup().get();
    }

    /** The board's cell at column x, row y. */
    private ImageView cell(int x, int y) {
        // The panel's first child holds one row group per y, and each row holds one ImageView per
        // x.
        ViewGroup rows = (ViewGroup) ((ViewGroup) game.findViewById(R.id.panelButtonDisplay)).getChildAt(0);
        return (ImageView) ((ViewGroup) rows.getChildAt(y)).getChildAt(x);
    }

    private MineField field() {
        // The cells' click listener is the ButtonDisplayPanel itself, and it hands out the field
        // it plays.
        return ((ButtonDisplayPanel) shadowOf(cell(0, 0)).getOnClickListener()).getField();
    }

    private View tile(int k) {
        // k is a flat field index. getX and getY map it back to a column and a row, for example to
        // pick the view for a mine found in field().mines.
        return cell(field().getX(k), field().getY(k));
    }

    private void tap(int k) {
        tile(k).performClick();
        // Idling runs whatever the click posted, such as counter or flood fill updates, before the
        // caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** A long press; the tap that ends it is not a reveal. */
    private void press(int k) {
        tile(k).performLongClick();
        // Going through tap() also idles the looper after the long press.
        tap(k);
    }

    private String shown(int id) {
        return text(game.getWindow().getDecorView(), id);
    }

    private int smiley() {
        // The drawable's source resource id is compared with the R.drawable smiley images.
        return shadowOf(((ImageButton) game.findViewById(R.id.newgamebutton)).getDrawable()).getCreatedFromResId();
    }

    /** Field indexes of the board's cells that hold mines (wanted true) or not. */
    private ArrayList<Integer> cells(boolean mines) {
        ArrayList<Integer> found = new ArrayList<>();
        MineField f = field();
        // mines[k] == 1 marks a mine. Comparing that with the wanted flag returns either the mine
        // cells or the free ones from the same walk.
        for (int y = 0; y < f.ySize; y++) for (int x = 0; x < f.xSize; x++) if ((f.mines[f.getK(x, y)] == 1) == mines) found.add(f.getK(x, y));
        return found;
    }

    private int revealed() {
        int n = 0;
        // In these tests mark 2 means opened and 1 means flagged. Only free cells are counted, so
        // a mine opened on a loss is not included.
        for (int k : cells(false)) if (field().mark[k] == 2) n++;
        return n;
    }

    @Test
    public void floodFillFlagsChordingALossAndANewBoard() throws Exception {
        open();
        MineField f = field();
        int zero = 0;
        // Keeps the last free cell with no neighbouring mines. If none exists, zero stays at index
        // 0.
        for (int k : cells(false)) if (f.mineCounts[k] == 0) zero = k;
        tap(zero);
        // A cell with no adjacent mines opens its neighbours too, so more than the tapped cell
        // ends up revealed.
        assertTrue(revealed() > 1); // the empty region opens at once

        ArrayList<Integer> mines = cells(true);
        press(mines.get(0));
        // A long press flags the mine, taking the easy board's counter from 15 to 14.
        assertEquals("14", shown(R.id.mcounter));
        game.findViewById(R.id.bottom_flat_button).performClick(); // flag mode: a tap flags
        tap(mines.get(1));
        assertEquals(1, f.mark[mines.get(1)]);
        assertEquals("13", shown(R.id.mcounter));
        // A second click turns flag mode off, so later taps reveal again.
        game.findViewById(R.id.bottom_flat_button).performClick();

        // chording: a number whose mines are all flagged opens its other neighbours
        int number = 0;
        // Picks the last unopened free cell that shows a number. Its neighbours are reached
        // through the field's dkAdj index offsets.
        for (int k : cells(false)) if (f.mark[k] == 0 && f.mineCounts[k] > 0) number = k;
        // Flags every mine around it that is not flagged yet, so its flag count matches its
        // number.
        for (int d : f.dkAdj) if (f.mines[number + d] == 1 && f.mark[number + d] != 1) press(number + d);
        // The first tap opens the number. The second tap, on an open number, is the chord.
        tap(number);
        tap(number);
        // Only free neighbours are checked, since the flagged mines stay marked 1.
        for (int d : f.dkAdj) if (cells(false).contains(number + d)) assertEquals(2, f.mark[number + d]);

        // Real time must pass for the clock to advance. Idling afterwards lets its posted text
        // update reach the screen.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(!"000.0".equals(shown(R.id.timecounter)));
        // Taps the first unflagged mine to lose the game.
        for (int k : cells(true)) if (f.mark[k] == 0) { tap(k); break; }
        assertTrue(f.gameOver);
        assertEquals(R.drawable.deadsmiley, smiley());
        Thread.sleep(50); // the last tick under way lands
        ShadowLooper.idleMainLooper();
        String stopped = shown(R.id.timecounter);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Once the game is lost, the time text no longer changes.
        assertEquals(stopped, shown(R.id.timecounter));

        // A new board restores the smiley, the full mine counter, a zero clock and no opened
        // cells.
        game.findViewById(R.id.newgamebutton).performClick();
        assertEquals(R.drawable.smiley, smiley());
        assertEquals("15", shown(R.id.mcounter));
        assertEquals("000.0", shown(R.id.timecounter));
        assertEquals(0, revealed());
    }

    @Test
    public void aWinIsKeptInScoresDatSentAndShownOnTheLeaderboard() throws Exception {
        GameMainActivityTest.signIn();
        open();
        // Tapping every free cell that is still unopened wins. Cells that a flood fill already
        // opened are skipped because their mark is no longer 0.
        for (int k : cells(false)) if (field().mark[k] == 0) tap(k);
        assertEquals(R.drawable.coolsmiley, smiley());
        // Dropping the dot turns the shown time into tenths of a second, for example "012.3"
        // becomes 123. That is the value expected to be stored.
        int time = Integer.parseInt(shown(R.id.timecounter).replace(".", ""));
        AlertDialog won = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("축하합니다!", shadowOf(won).getTitle().toString());
        // The name field is the first child of the win dialog's custom view.
        EditText name = (EditText) ((ViewGroup) won.findViewById(android.R.id.custom)).getChildAt(0);
        name.setText("첫 승리");
        won.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the name closes the game.
        assertTrue(game.isFinishing());

        // A newly opened activity, wrapped in a WindowFrame, lets ScoreStorage read back what the
        // win wrote. Slot 0 holds the new time and name.
        ScoreStorage kept = new ScoreStorage(new WindowFrame(open())); // read back from scores.dat
        assertEquals(time, kept.getScores()[0]);
        assertEquals("첫 승리", kept.getScoreName()[0]);

        GameMainActivity board = GameMainActivityTest.open(1);
        // waitFor polls until the server's answer hides the no-record layout.
        waitFor(() -> board.findViewById(R.id.no_record_layout).getVisibility() == View.GONE);
        assertEquals("1위", text(board.getWindow().getDecorView(), R.id.txtRank1));
        // getScoreString formats the stored tenths back into the text the board shows.
        assertEquals(ScoreStorage.getScoreString(time) + " 초", text(board.getWindow().getDecorView(), R.id.txtMyScore));
        ListView list = board.findViewById(R.id.listSNS);
        assertEquals("첫 승리", text(list.getAdapter().getView(0, null, list), R.id.txtComment1));
    }

    @Test
    public void emptyScoreSlotsStayWithoutARecordOnceAWinIsKept() throws Exception {
        GameMainActivityTest.signIn();
        open();
        for (int k : cells(false)) if (field().mark[k] == 0) tap(k);
        // The win is kept under whatever name the dialog holds by default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ScoreStorage kept = new ScoreStorage(new WindowFrame(open())); // read back from scores.dat
        // Only one win was kept, so slot 1 still reads NoRecord.
        assertEquals("NoRecord", kept.getScoreStrings()[1]);
    }

    @Test
    public void aLongPressAfterALossKeepsTheNextBoardsFirstTap() throws Exception {
        open();
        // Opening a region first lays out the board before a mine is hit.
        for (int k : cells(false)) if (field().mineCounts[k] == 0) { tap(k); break; }
        tap(cells(true).get(0));
        assertTrue(field().gameOver);
        // A long press on the finished board must not consume the next board's first tap.
        press(cells(false).get(0));
        game.findViewById(R.id.newgamebutton).performClick();
        tap(cells(false).get(0));
        // The first tap on the new board still opens at least one cell.
        assertTrue(revealed() > 0);
    }

    @Test
    public void threeSizesPauseAndResumeZoomAndSettings() throws Exception {
        open(3);
        // Game key 3 gives 18 columns.
        assertEquals(18, field().xSize);
        open(2);
        assertEquals(14, field().xSize);
        // Game key 2 gives 14 columns and 16 rows of cells in the panel.
        assertEquals(16, ((ViewGroup) ((ViewGroup) game.findViewById(R.id.panelButtonDisplay)).getChildAt(0)).getChildCount());

        open(1);
        // The first tap starts the clock.
        tap(cells(false).get(0));
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // pause() is driven through the kept controller, so it is the same activity that later
        // resumes.
        screen.pause(); // the board and its time go to save.dat, the clock stops
        Thread.sleep(50); // after the tick the clock's thread may still have had under way
        ShadowLooper.idleMainLooper();
        String paused = shown(R.id.timecounter);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(paused, shown(R.id.timecounter));
        screen.resume(); // and goes on from there
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The time is zero padded, so a text comparison orders it the same way as the number does
        // while the width stays the same.
        assertTrue(shown(R.id.timecounter).compareTo(paused) > 0);
        game.findViewById(R.id.newgamebutton).performClick();
        screen.pause();
        screen.resume(); // a new board has nothing to go on with
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // After a new board, the resume leaves the clock at zero instead of restarting it.
        assertEquals("000.0", shown(R.id.timecounter));

        // The drawable's intrinsic width measures the cell size before zooming.
        int size = cell(0, 0).getDrawable().getIntrinsicWidth();
        game.findViewById(R.id.bottom_scale_plus_button).performClick();
        assertTrue(cell(0, 0).getDrawable().getIntrinsicWidth() > size);
        // After a single step, the plus button is disabled.
        assertFalse(game.findViewById(R.id.bottom_scale_plus_button).isEnabled());

        game.findViewById(R.id.bottom_popup_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("설정", shadowOf(settings).getTitle().toString());
        shadowOf(settings).clickOnItem(1); // vibrate off
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The setting is read back from the SoundManager instance for this activity.
        assertFalse(SoundManager.getInstance(game).isVibrate());
    }
}
