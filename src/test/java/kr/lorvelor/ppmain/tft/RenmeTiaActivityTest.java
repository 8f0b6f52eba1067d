/*
 * Drives the TFT team builder RenmeTiaActivity through the dialogs its buttons open. The first
 * test resets the board, picks champions from a grid dialog, and checks board child counts and the
 * one active synergy. It then gives a champion items, places champions on row-0 slots, saves the
 * board under a name, reloads it after a reset and deletes the file. The second test checks that a
 * board survives leaving and reopening the screen, and that a board string passed in comes back in
 * the result. The screen field holds the open activity, and every helper reads it.
 */
package kr.lorvelor.ppmain.tft;

import static kr.lorvelor.ppmain.tft.TFTTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.tft.builder.RenmeTiaActivity;

@RunWith(RobolectricTestRunner.class)
public class RenmeTiaActivityTest {
    /**
     * Reassigned on each open. The helpers below read whichever activity was opened last, so they
     * may only be called after open.
     */
    private Activity screen;

    /**
     * The custom view of the latest dialog, in which dialogGrid looks up its grid.
     */
    private View dialogView() {
        return shadowOf(dialog()).getView();
    }

    private GridView dialogGrid() {
        return dialogView().findViewById(R.id.grid_view);
    }

    private LinearLayout board() {
        return screen.findViewById(R.id.board);
    }

    /**
     * Child at the given index of the first board row, with no bounds check.
     */
    private View slot(int index) {
        return ((LinearLayout) screen.findViewById(R.id.board_row0)).getChildAt(index);
    }

    /**
     * Idling after the click lets the dialog or board update that the click posted happen before
     * the next step.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buildSaveLoadAndDeleteATeam() {
        screen = open(RenmeTiaActivity.class, new Intent());
        click(R.id.panel_btn1); // reset: no board kept from before
        click(R.id.panel_btn0);
        for (int i = 0; i < 12; i++) tap(dialogGrid(), i); // only the first ten are taken
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(20, board().getChildCount()); // ten champions, each after a spacer
        click(R.id.panel_btn0);
        // Tapping an already picked champion unpicks it. Taking these seven from the ten picked
        // leaves 10 − 7 = 3, which are positions 0, 1 and 8.
        for (int i : new int[] {2, 3, 4, 5, 6, 7, 9}) tap(dialogGrid(), i);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(6, board().getChildCount()); // 가렌, 니달리, 바이
        LinearLayout synergies = screen.findViewById(R.id.board_row_synergies);
        assertEquals(1, synergies.getChildCount());
        assertEquals("군주", text(synergies.getChildAt(0), R.id.title));
        assertEquals("체력 +250, 주문력 +25", text(synergies.getChildAt(0), R.id.synergy_team_info));

        // Child 1 is the first champion, since a spacer comes before each champion at child 0.
        board().getChildAt(1).performClick(); // 가렌's items
        // Item 9 is refused with a toast and not placed, so the loop that follows still starts
        // with no items on 가렌.
        tap(dialogGrid(), 9);
        assertEquals("이미 가진 시너지의 아이템입니다.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) tap(dialogGrid(), i); // the fourth is refused
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, ((LinearLayout) board().getChildAt(1).findViewById(R.id.placed_items)).getChildCount());

        // The slot picker lists only the three champions on the board, and tapping 0 places 가렌 on
        // slot 3.
        slot(3).performClick();
        assertEquals(3, dialogGrid().getAdapter().getCount());
        tap(dialogGrid(), 0);
        slot(4).performClick();
        assertEquals(2, dialogGrid().getAdapter().getCount()); // 가렌 stands on slot 3
        press(DialogInterface.BUTTON_NEGATIVE);
        // A long press clears slot 3, so slot 4's picker again offers all three champions.
        slot(3).performLongClick();
        slot(4).performClick();
        assertEquals(3, dialogGrid().getAdapter().getCount());
        // 가렌 now stands on slot 4, which is where the reloaded board is checked for its three
        // items.
        tap(dialogGrid(), 0);

        click(R.id.share_button);
        // The typed name becomes the file name under FileUtils.getRenmeTiaPath.
        inDialog(EditText.class).setText("워로드");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("저장했습니다.", ShadowToast.getTextOfLatestToast());
        File saved = new File(FileUtils.getRenmeTiaPath(screen), "워로드");
        assertTrue(saved.isFile());

        click(R.id.panel_btn1); // reset
        // After the reset, only one child is left on the board.
        assertEquals(1, board().getChildCount());
        click(R.id.load_button);
        ListView files = inDialog(ListView.class);
        tap(files, 0);
        // Loading the saved file brings back the three champions (six children) and 가렌's three
        // items on slot 4.
        assertEquals(6, board().getChildCount());
        assertEquals(3, ((LinearLayout) slot(4).findViewById(R.id.placed_items)).getChildCount());

        click(R.id.load_button);
        // A long tap on the first file asks for confirmation, and the file is removed after the
        // positive button.
        longTap(inDialog(ListView.class), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("파일을 지웠습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
    }

    @Test
    public void boardIsKeptOnBackAndABoardStringComesBackAsResult() {
        screen = open(RenmeTiaActivity.class, new Intent());
        click(R.id.panel_btn1);
        click(R.id.panel_btn0);
        tap(dialogGrid(), 11); // 아지르
        press(DialogInterface.BUTTON_POSITIVE);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // A new activity instance still shows one champion with its spacer (2 children), so the
        // board outlived the finished screen.
        screen = open(RenmeTiaActivity.class, new Intent());
        assertEquals(2, board().getChildCount());

        // Board entries are separated by commas and their fields by semicolons. This string holds
        // two champions, which is why the board shows four children.
        screen = open(RenmeTiaActivity.class, new Intent().putExtra("tft_builder_string", "Garen;deathblade;3,Azir;;-1"));
        assertEquals(4, board().getChildCount());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String board = shadowOf(screen).getResultIntent().getStringExtra("tft_builder_string");
        // The result holds the board string followed by '|' and more text. If there were no '|',
        // indexOf would return -1 and substring would throw.
        assertEquals("Garen;deathblade;3,Azir;;-1", board.substring(0, board.indexOf('|')));
    }
}
