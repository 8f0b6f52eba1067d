/*
 * Drives the champion select screen against a real game database and checks the grid's names after
 * each search, spinner, position and favourite change. Setup grants storage permissions and lets
 * AppManager prepare the database before the activity is built. shows polls the adapter until the
 * loader's list matches, and row inflates a row straight from the adapter. The favourite set
 * midway is checked again on a second, freshly built activity.
 */
package kr.lorvelor.ppmain.champion;

import static kr.lorvelor.helperoflol.ServerTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;

/** The champion list as the side menu opens it: search, filters, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ChampionListTest {
    /**
     * Index 3, 마스터 이, is the one favourited later in the test.
     */
    private static final String[] ALL = {"가렌", "나서스", "라이즈", "마스터 이", "시비르", "아무무", "알리스타", "애니", "애쉬", "야스오", "잭스", "질리언", "트리스타나", "트위스티드 페이트", "티모"};
    private final Application app = RuntimeEnvironment.getApplication();
    private ChampionSelectActivity screen;
    private GridView grid;

    /**
     * Asks the adapter for a fresh row view with no convert view, so the check does not depend on
     * which cells the grid has laid out or recycled.
     */
    private View row(int i, int id) {
        return grid.getAdapter().getView(i, null, grid).findViewById(id);
    }

    /** Waits for the loader, then compares the grid's names. */
    private void shows(String... expected) throws Exception {
        List<String> want = Arrays.asList(expected), names = new ArrayList<>();
        waitFor(() -> {
            // Cleared on every poll, so the final assertEquals compares, and reports, the last
            // full read.
            names.clear();
            for (int j = 0; j < grid.getAdapter().getCount(); j++) names.add(((TextView) row(j, R.id.tv_champion_name)).getText().toString());
            return want.equals(names);
        });
        assertEquals(want, names);
    }

    private void open() {
        screen = Robolectric.buildActivity(ChampionSelectActivity.class, new Intent(app, ChampionSelectActivity.class)).setup().get();
        grid = screen.findViewById(R.id.champions_gridview);
    }

    private void pick(int spinner, int item) {
        ((Spinner) screen.findViewById(spinner)).setSelection(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFiltersAndFavouritesNarrowTheGrid() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops any ORMLite helper kept statically from an earlier test, so the next database
        // access opens one for this application.
        OpenHelperManager.setHelper(null);
        AppManager.getInstance().setAppContext(app);
        AppManager.getInstance().checkDB();
        open();
        shows(ALL);
        assertNotNull(((ImageView) row(0, R.id.img_champion_icon)).getDrawable());

        EditText search = screen.findViewById(R.id.search_champion_input);
        search.setText("스");
        shows("나서스", "마스터 이", "알리스타", "야스오", "잭스", "트리스타나", "트위스티드 페이트");
        // Initial consonants match only as a contiguous run: 야스오 has ㅇㅅ at its start and 트위스티드 페이트
        // has it inside, while 알리스타's ㅇ and ㅅ are split by ㄹ, so it is left out.
        search.setText("ㅇㅅ");
        shows("애쉬", "야스오", "트위스티드 페이트");
        search.setText("없는챔피언");
        shows();
        search.setText("");

        // Tag and resource-type filters combine: item 6 alone leaves four names, and adding item 5
        // of the second spinner leaves only 가렌.
        pick(R.id.tag_spinner, 6);
        shows("가렌", "나서스", "아무무", "알리스타");
        pick(R.id.partype_spinner, 5);
        shows("가렌");
        pick(R.id.tag_spinner, 1);
        pick(R.id.partype_spinner, 1);
        screen.findViewById(R.id.tv_filter_position_tab2).performClick();
        shows("마스터 이", "아무무", "잭스");

        View first = grid.getChildAt(0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_favorite_champion).getVisibility());
        open();
        shows(ALL);
        assertEquals(View.VISIBLE, row(3, R.id.img_favorite_champion).getVisibility());
        assertEquals(View.INVISIBLE, row(0, R.id.img_favorite_champion).getVisibility());
        screen.findViewById(R.id.favorite_toggle).performClick(); // one favourite is enough to filter
        shows("마스터 이");
    }
}
