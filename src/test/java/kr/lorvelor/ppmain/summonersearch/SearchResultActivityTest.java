/*
 * Builds SearchResultActivity directly with the kr region and a name, and checks what it shows.
 * That covers the header, the record list and the taps on its first row, the totals and rank, the
 * masteries, paging of twenty records behind a footer, the live-game dialog with a rune page, and
 * the retry view for an unknown name. search, firstRecord and the two text helpers are
 * package-visible statics that SearchResultDetailActivityTest reuses.
 */
package kr.lorvelor.ppmain.summonersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest extends ServerTestBase {

    @Before
    public void openDatabase() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
    }

    /**
     * The view with that id must exist and be a TextView. Otherwise the lookup or the cast throws.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so the id is also found outside the activity's content
     * layout.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** What SearchMainActivity sends for a typed name. */
    static Activity search(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("region", "kr").putExtra("summonerName", name);
        Activity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The wait ends when summoner_level exists (data shown) or when error_layout is visible
        // (failure), so search returns in both cases. error_layout has to exist from setup on,
        // because its visibility is read whenever summoner_level is still absent.
        waitFor(() -> screen.findViewById(R.id.summoner_level) != null || screen.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        return screen;
    }

    static View firstRecord(Activity screen) {
        RecyclerView records = screen.findViewById(R.id.fragment_recent_record_recyclerview_recentrecord);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so row
        // 0 must be on screen or this throws.
        return records.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void headerRecordsStatisticsInfoAndMasteriesShow() throws Exception {
        Activity screen = search("푸른 늑대");
        assertEquals("187", text(screen, R.id.summoner_level));
        assertEquals("KR - 골드 II", text(screen, R.id.summoner_rank));

        RecyclerView records = screen.findViewById(R.id.fragment_recent_record_recyclerview_recentrecord);
        assertEquals(4, records.getAdapter().getItemCount());
        View row = firstRecord(screen);
        assertEquals("승리", text(row, R.id.record_item_list_cell_result));
        assertEquals("31분", text(row, R.id.record_item_list_cell_playing_time));
        assertEquals("228", text(row, R.id.record_item_list_cell_cs_tv));
        row.findViewById(R.id.record_item_list_cell_champion).performClick();
        // Each getNextStartedActivity takes the oldest unread launch, so this check and the next
        // one read the champion tap and the row tap in that order.
        assertEquals("Jax", shadowOf(screen).getNextStartedActivity().getStringExtra("champion_key"));
        row.performClick();
        assertEquals(SearchResultDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        LinearLayout totals = screen.findViewById(R.id.statistics_layout);
        // Child 4 of the totals layout is the kills tile, showing 21 kills.
        assertEquals("킬", text(totals.getChildAt(4), R.id.title));
        assertEquals("21", text(totals.getChildAt(4), R.id.value));
        assertEquals("최근 4게임", text(screen, R.id.rs_game_count_text));
        // Three wins and one loss add up to the four games in the count text above.
        assertEquals("3승 - 1패", text(screen, R.id.rs_wl_text));
        assertEquals("골드 II", text(screen, R.id.rs_solo_rank_tier));
        assertEquals(8, ((GridView) screen.findViewById(R.id.ms_gridViewMastery)).getAdapter().getCount());
    }

    @Test
    public void theFooterAfterTwentyRecordsLoadsTheNextPage() throws Exception {
        Activity screen = search("작은요들"); // 22 matches in the stand-in's data
        RecyclerView records = screen.findViewById(R.id.fragment_recent_record_recyclerview_recentrecord);
        // Twenty records come back per page, so the 22 matches show as 20 plus one footer row.
        assertEquals(20 + 1, records.getAdapter().getItemCount()); // and the footer
        // Scrolling to position 20 gives the footer a view holder. Without that,
        // findViewHolderForAdapterPosition returns null.
        records.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.record_item_list_retry).performClick();
        // The second page adds the last 2 matches, giving 22 records plus the footer, which is 23
        // items.
        waitFor(() -> records.getAdapter().getItemCount() == 22 + 1);
        records.scrollToPosition(22); // every match is loaded: the next page comes back empty
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.record_item_list_retry).performClick();
        // Tapping the footer shows a dialog during the request, and the test then waits for that
        // dialog to close.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLiveGameListsBothTeamsAndARowShowsItsRunePage() throws Exception {
        Activity screen = search("푸른 늑대");
        // The spectator button becomes visible only after the live-game check returns, so the test
        // waits before clicking it.
        waitFor(() -> screen.findViewById(R.id.spectator_btn).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.spectator_btn).performClick();
        AlertDialog live = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout blue = live.findViewById(R.id.y_team_container);
        assertEquals(5, blue.getChildCount());
        assertEquals(5, ((LinearLayout) live.findViewById(R.id.r_team_container)).getChildCount());
        View mine = blue.getChildAt(0);
        assertEquals("푸른 늑대", text(mine, R.id.txt_summoner));
        // The tier text is filled in after the row is drawn, so the test waits for "G2" rather
        // than reading it straight away.
        waitFor(() -> text(mine, R.id.txt_tier).equals("G2"));
        assertEquals("53% (115 게임)", text(mine, R.id.txt_winning));

        mine.performClick();
        AlertDialog runes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, ((LinearLayout) runes.findViewById(R.id.main_rune_list)).getChildCount());
        LinearLayout secondary = runes.findViewById(R.id.secondary_rune_list);
        // Five secondary entries: the two secondary runes at 0 and 1, then the three shards at 2
        // to 4.
        assertEquals(5, secondary.getChildCount());
        assertEquals("적응형 능력치", text(secondary.getChildAt(2), R.id.rune_info_name)); // the shards 5008, 5003, 5001
        assertEquals("마법 저항력", text(secondary.getChildAt(3), R.id.rune_info_name));
        assertEquals("체력 증가", text(secondary.getChildAt(4), R.id.rune_info_name));
    }

    @Test
    public void anUnknownNameShowsTheRetryView() throws Exception {
        Activity screen = search("없는 소환사");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
        screen.findViewById(R.id.retry_btn).performClick();
        // Retry hides the error view at once (GONE). The repeated lookup fails again and shows it
        // once more, which is what the wait checks.
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
        waitFor(() -> screen.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
    }
}
