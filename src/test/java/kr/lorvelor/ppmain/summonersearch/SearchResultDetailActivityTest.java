/*
 * Taps a first record from a search, builds SearchResultDetailActivity from the exact intent that
 * tap produced, and checks its four tabs in order. The info tab shows each player's CS, a rune
 * dialog, and a name tap that starts a new search carrying StubServer.searchKey. The next tabs
 * show the skill level-up table and the rune lists, then the gold chart with the match result, and
 * finally a timeline narrowed by a spinner. The tab helper clicks a SmartTabLayout tab and
 * advances the main looper 500 ms, so the new page is built before its views are read.
 */
package kr.lorvelor.ppmain.summonersearch;

import static kr.lorvelor.ppmain.summonersearch.SearchResultActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.R;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultDetailActivityTest extends ServerTestBase {

    private static void tab(Activity screen, int index) {
        ((SmartTabLayout) screen.findViewById(R.id.vp_detailTabLayout)).getTabAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aMatchGoesThroughItsFourTabsAndOpensAnotherPlayersSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // There is no @Before in this class, so the permission grant and the helper reset are done
        // here, before the search screen is built.
        OpenHelperManager.setHelper(null);
        Activity records = SearchResultActivityTest.search("푸른 늑대");
        SearchResultActivityTest.firstRecord(records).performClick();
        Intent rowTap = shadowOf(records).getNextStartedActivity();
        // Reusing the intent from the row tap gives the detail screen the same extras the record
        // list would send.
        Activity screen = Robolectric.buildActivity(SearchResultDetailActivity.class, rowTap).setup().get();
        // The team layout is added once the match data arrives, so nothing is read before it
        // exists.
        waitFor(() -> screen.findViewById(R.id.resultDetail_info_match_team1_item_layout) != null);

        // Info: each row its own player's CS and runes
        LinearLayout blue = screen.findViewById(R.id.resultDetail_info_match_team1_item_layout);
        assertEquals(5, blue.getChildCount());
        // Row 0 shows the same CS of 228 that the first record row showed on the search screen.
        assertEquals("228", text(blue.getChildAt(0), R.id.resultDetail_info_teaming_cs_txt));
        View other = blue.getChildAt(1);
        assertEquals("200", text(other, R.id.resultDetail_info_teaming_cs_txt));
        other.findViewById(R.id.resultDetail_info_teaming_item_rune_img).performClick();
        // The rune dialog's title is looked up through the dialog window's decor view, since it is
        // not part of the activity's views.
        assertEquals("치명적 속도", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.title));
        other.findViewById(R.id.resultDetail_info_teaming_name_layout).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("고요한숲", search.getStringExtra("summonerName"));
        assertEquals("kr", search.getStringExtra("region"));
        // The new search intent also carries the API key extra, which must equal
        // StubServer.searchKey.
        assertEquals(StubServer.searchKey, search.getStringExtra("apiKey"));

        tab(screen, 1);
        assertEquals(4, ((TableLayout) screen.findViewById(R.id.skill_levelups)).getChildCount());
        // Only the total of nine entries across the primary and secondary rune lists is checked,
        // not how they are split.
        assertEquals(9, ((LinearLayout) screen.findViewById(R.id.rune_primary)).getChildCount()
                + ((LinearLayout) screen.findViewById(R.id.rune_secondary)).getChildCount());

        tab(screen, 2);
        // The title is searched in the chart's parent, because it is a sibling of the chart and
        // not a child of it.
        assertEquals("팀 골드 차이", text((View) screen.findViewById(R.id.linechart).getParent(), R.id.title));
        assertEquals("승리", text(screen, R.id.topTerm));

        tab(screen, 3);
        ((Spinner) screen.findViewById(R.id.timeline_spinner)).setSelection(2);
        // Advancing the looper after setSelection lets the selection handler refilter the timeline
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView events = screen.findViewById(R.id.timeline_list);
        // The third spinner option narrows the timeline to six events, and the first of them is
        // 바다의 드래곤.
        assertEquals(6, events.getAdapter().getItemCount());
        assertEquals("바다의 드래곤", text(events.findViewHolderForAdapterPosition(0).itemView, R.id.timeline_event));
    }
}
