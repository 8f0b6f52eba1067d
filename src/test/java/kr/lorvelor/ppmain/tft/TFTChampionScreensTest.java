/*
 * Tests the TFT champion screens. It covers the select grid's sort, filters, search, favourites
 * and sound toggle, and a tap that opens the detail screen. It checks that opening the grid with
 * the fromppboard extra makes it a picker that returns the tapped champion. It reads the detail
 * screen's stats, spell, synergies and links, then waits for its comments and the voice file, and
 * it checks that an unknown key shows a message and closes. The row, text, tap, longTap, started
 * and dialog helpers come from TFTTests.
 */
package kr.lorvelor.ppmain.tft;

import static kr.lorvelor.ppmain.tft.TFTTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.tft.champion.TFTChampionDetailActivity;
import kr.lorvelor.ppmain.tft.champion.TFTChampionSelectActivity;
import kr.lorvelor.ppmain.web.ChampionWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class TFTChampionScreensTest extends ServerTestBase {
    /**
     * Text of the champion name in the grid cell at that position.
     */
    private static String name(GridView grid, int position) {
        return text(row(grid, position), R.id.item_champ_name);
    }

    @Test
    public void gridSearchesFiltersSortsAndOpensAChampion() throws Exception {
        Activity screen = open(TFTChampionSelectActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.champ_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 12);
        assertEquals("아지르", name(grid, 11)); // cheapest first, the 5-cost last

        screen.findViewById(R.id.btn_char_sort).performClick();
        // After the sort button, 가렌 comes first, and position 0 keeps that order through the later
        // taps.
        waitFor(() -> name(grid, 0).equals("가렌"));
        ((Spinner) screen.findViewById(R.id.spn_line)).setSelection(1); // 계열: 군주
        // The filters combine, so each one is reset to 0 before a different filter is tried below.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        ((Spinner) screen.findViewById(R.id.spn_cost)).setSelection(1);
        // Adding the first cost option leaves two of the five, with 니달리 second.
        waitFor(() -> grid.getAdapter().getCount() == 2 && name(grid, 1).equals("니달리"));
        ((Spinner) screen.findViewById(R.id.spn_line)).setSelection(0);
        ((Spinner) screen.findViewById(R.id.spn_cost)).setSelection(0);
        ((Spinner) screen.findViewById(R.id.spn_class)).setSelection(3); // 직업: 마법사
        waitFor(() -> grid.getAdapter().getCount() == 2 && name(grid, 0).equals("애니"));
        ((Spinner) screen.findViewById(R.id.spn_class)).setSelection(0);
        ((EditText) screen.findViewById(R.id.search_input)).setText("ㅌㅁ");
        // The search matches initial consonants: 티 begins with ㅌ and 모 with ㅁ, so "ㅌㅁ" finds only
        // 티모.
        waitFor(() -> grid.getAdapter().getCount() == 1 && name(grid, 0).equals("티모"));

        longTap(grid, 0); // favourite: the star shows
        ((EditText) screen.findViewById(R.id.search_input)).setText("");
        // Clearing the search brings back all twelve, and the favourite filter then leaves only
        // 티모.
        waitFor(() -> grid.getAdapter().getCount() == 12);
        screen.findViewById(R.id.filter_favorite).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.item_favorite_star).getVisibility());
        // A second long tap removes the favourite, and turning the filter off restores all twelve.
        longTap(grid, 0);
        screen.findViewById(R.id.filter_favorite).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 12);

        ToggleButton sound = screen.findViewById(R.id.toggle_sound);
        // The toggle's current state is read rather than assumed, and after the click both the
        // button and the SoundManager singleton must show the opposite value.
        boolean soundOn = sound.isChecked();
        sound.performClick();
        assertEquals(!soundOn, sound.isChecked());
        assertEquals(!soundOn, SoundManager.getInstance(screen).isSoundSelect());

        // With the sort still applied, position 0 is 가렌, so the detail intent carries the key
        // "Garen".
        tap(grid, 0);
        Intent detail = started(screen);
        assertEquals(TFTChampionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Garen", detail.getStringExtra("champion_key"));
    }

    @Test
    public void pickerReturnsTheTappedChampion() throws Exception {
        Activity screen = open(TFTChampionSelectActivity.class, new Intent().putExtra("fromppboard", true));
        GridView grid = screen.findViewById(R.id.champ_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 12);
        // In the default order, position 11 is 아지르, the 5-cost champion, and tapping it finishes
        // the picker with its key, image name and name.
        tap(grid, 11);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("Azir", picked.getStringExtra("key"));
        assertEquals("tft_azir", picked.getStringExtra("imageName"));
        assertEquals("아지르", picked.getStringExtra("name"));
    }

    @Test
    public void detailShowsStatsSpellSynergiesLinksVoiceAndComments() throws Exception {
        Activity screen = open(TFTChampionDetailActivity.class, new Intent().putExtra("champion_key", "Garen"));
        assertEquals("가렌", text(screen, R.id.pp_main_name));
        // Each HP value is 1.8 times the one before it: 700 × 1.8 = 1260 and 1260 × 1.8 = 2268.
        assertEquals("700 / 1260 / 2268", text(screen, R.id.text_chamHP));
        assertEquals("1칸", text(screen, R.id.text_chamRange));
        assertEquals("심판", text(screen, R.id.skillSpellName));
        LinearLayout synergies = screen.findViewById(R.id.synergyInformation);
        assertEquals("군주", text(synergies.getChildAt(0), R.id.synergyName));
        assertEquals("선봉대", text(synergies.getChildAt(2), R.id.synergyName));
        LinearLayout warlords = synergies.getChildAt(0).findViewById(R.id.synergyMembers);
        assertEquals(10, warlords.getChildCount()); // five champions, each with a spacer
        // Champions sit at even indexes, each followed by its spacer, so index 8 is the fifth
        // champion.
        assertEquals("아지르", text(warlords.getChildAt(8), R.id.championName));

        warlords.getChildAt(8).performClick();
        assertEquals("Azir", started(screen).getStringExtra("champion_key"));
        screen.findViewById(R.id.lcs_link).performClick();
        // The guide link's intent carries a Board extra whose boardID is loltochess_guide.
        assertEquals("loltochess_guide", ((Board) started(screen).getSerializableExtra("ppboard")).boardID);
        screen.findViewById(R.id.rbn_link).performClick();
        Intent web = started(screen);
        assertEquals(ChampionWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://lolchess.gg/champions/set4/garen", web.getStringExtra("url"));

        // The comment header text and a non-empty comment list both appear after loading, so the
        // test waits for both.
        waitFor(() -> text(screen, R.id.comment_count_text).equals(screen.getString(R.string.champ_comment_title))
                && ((LinearLayout) screen.findViewById(R.id.comment_list_layout)).getChildCount() > 0);
        // The voice file is named after the champion key, and the test waits until it exists under
        // FileUtils.getSoundPath.
        File voice = new File(FileUtils.getSoundPath(screen), "Garen_select.pa");
        waitFor(voice::isFile);
    }

    @Test
    public void unknownChampionShowsItsMessageAndCloses() {
        Activity screen = open(TFTChampionDetailActivity.class, new Intent().putExtra("champion_key", "Nobody"));
        // For an unknown key a dialog shows this message, and confirming it finishes the screen.
        assertEquals("챔피언 정보를 찾을 수 없습니다.", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }
}
