/*
 * Tests the summoner search main screen and its link to the results screen. The first test checks
 * that an empty name only shows a hint toast, that choosing the eleventh region in the dialog
 * labels the button "jp1", and that the keyboard's search action starts SearchResultActivity with
 * that region and name. The second test favourites a summoner on a result screen, reopens the main
 * screen, reads the first row of pager tabs 0 and 1, and long-presses the tab 0 row to delete it.
 */
package kr.lorvelor.ppmain.summonersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest extends ServerTestBase {

    /**
     * Runs before each test. It grants storage permission and clears OpenHelperManager's static
     * helper, so the database is not shared with a previous test.
     */
    @Before
    public void openDatabase() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setClass replaces any component already on the intent, so callers pass a bare Intent
        // that carries only extras. Advancing the main looper by 100 ms runs delayed work that was
        // posted during setup.
        Activity a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    @Test
    public void aTypedNameIsSearchedInThePickedRegionAndAnEmptyOneOnlyHints() {
        Activity screen = open(SearchMainActivity.class, new Intent());
        EditText name = screen.findViewById(R.id.summoner_name);
        name.setText("");
        screen.findViewById(R.id.search_btn).performClick();
        assertEquals("소환사 이름을 입력하세요", ShadowToast.getTextOfLatestToast());
        // assertNull shows that the empty search started nothing at all, beyond showing the hint.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.region_select_btn).performClick();
        AlertDialog regions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, regions.getListView().getCheckedItemPosition()); // 한국, the saved default
        // Item 10 is the eleventh entry. After confirming, the button text becomes "jp1", and that
        // region goes into the search intent.
        shadowOf(regions).clickOnItem(10);
        regions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jp1", ((Button) screen.findViewById(R.id.region_select_btn)).getText().toString());

        name.setText("푸른 늑대");
        // The IME search action goes to the field's editor-action handling, the same path as the
        // keyboard's search key, and starts the search without the search button.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("jp1", started.getStringExtra("region"));
        assertEquals("푸른 늑대", started.getStringExtra("summonerName"));
    }

    /**
     * Reads the first row of one pager tab's RecyclerView, found through the
     * FragmentPagerItemAdapter page at that index. It returns null for an empty list, so callers
     * can compare names without a null check.
     */
    private static View firstRow(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.material_view_pager_pager);
        RecyclerView list = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView().findViewById(R.id.recyclerview);
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    /**
     * A null row passes through as a null name, so an empty tab compares as null instead of
     * throwing.
     */
    private static String name(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_summoner_name)).getText().toString();
    }

    @Test
    public void aSearchedSummonerIsListedToSearchAgainOrDelete() throws Exception {
        Activity result = open(SearchResultActivity.class, new Intent().putExtra("region", "kr").putExtra("summonerName", "달빛궁수"));
        // The favourite button is looked up repeatedly until it exists, which means the result
        // layout is in place before it is clicked.
        waitFor(() -> result.findViewById(R.id.search_favorite) != null);
        result.findViewById(R.id.search_favorite).performClick();

        Activity screen = open(SearchMainActivity.class, new Intent());
        // The main screen is opened only after the favourite click, so both tabs already hold 달빛궁수
        // when they are read.
        assertEquals("달빛궁수", name(firstRow(screen, 1)));
        View favourite = firstRow(screen, 0);
        assertEquals("달빛궁수", name(favourite));
        favourite.performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("달빛궁수", again.getStringExtra("summonerName"));
        assertEquals("kr", again.getStringExtra("region"));

        // A long press asks for confirmation, and the row is deleted only after the positive
        // button.
        favourite.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing 100 ms lets the deletion refresh the list before it is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The test checks only that the first row is no longer 달빛궁수, so the tab may be empty or
        // start with another entry.
        assertTrue(!"달빛궁수".equals(name(firstRow(screen, 0))));
        assertEquals("달빛궁수", name(firstRow(screen, 1)));
    }
}
