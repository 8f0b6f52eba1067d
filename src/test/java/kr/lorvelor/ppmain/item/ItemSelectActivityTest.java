/*
 * Opens the item search screen on the game database and checks text search, the switch between
 * grid and list modes, opening an item's detail, and a category filter that narrows the same
 * search. Results come from a loader on another thread, so counts are polled. The chosen display
 * mode is stored in default shared preferences under ItemSearchType.
 */
package kr.lorvelor.ppmain.item;

import static kr.lorvelor.helperoflol.ServerTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class ItemSelectActivityTest {

    private static void idle() {
        // Advances the main looper by 20 ms and runs the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static Activity openScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears ORMLite's static helper so each test opens the database for its own application.
        OpenHelperManager.setHelper(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemSelectActivity.class);
        Activity screen = Robolectric.buildActivity(ItemSelectActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void searchFiltersTheListAndATapOpensTheItem() throws InterruptedException {
        Activity screen = openScreen();
        ListView list = screen.findViewById(R.id.riot_item_search_listview);
        assertEquals(View.VISIBLE, list.getVisibility());

        ((EditText) screen.findViewById(R.id.editText_item_search)).setText("도란");
        waitFor(() -> list.getAdapter().getCount() == 2); // the search's loader runs on its own thread
        TextView first = list.getChildAt(0).findViewById(R.id.textView_itemName);
        assertEquals("도란의 반지", first.getText().toString());

        screen.findViewById(R.id.gridView_mode_search).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gridView_order_item).getVisibility());
        // Grid mode is stored as 1 in preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(screen).getInt("ItemSearchType", 0));

        // Switches back to list mode so the first list child can be clicked as an item; the first
        // match, 도란의 반지, is item 1056.
        screen.findViewById(R.id.riot_item_search_list_view).performClick();
        idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1056, started.getIntExtra("item_id", 0));
    }

    @Test
    public void aCheckedCategoryStillFiltersTheSearch() throws InterruptedException {
        Activity screen = openScreen();
        ListView list = screen.findViewById(R.id.riot_item_search_listview);

        LinearLayout filters = screen.findViewById(R.id.itemSelectFilterListView);
        // Rows are found by their category text rather than by index, and every row titled 마법 is
        // clicked.
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            if ("마법".equals(((TextView) row.findViewById(R.id.textView_itemFilterCategory)).getText().toString())) {
                row.performClick(); // the 마법 header: mana, mana regen, spell damage, magic penetration
            }
        }
        ((EditText) screen.findViewById(R.id.editText_item_search)).setText("도란");
        // Waits for at most two results rather than an exact count, so the wait ends as soon as
        // the search has applied, whether or not the category cut one; the next line then requires
        // exactly one.
        waitFor(() -> list.getAdapter().getCount() <= 2);
        assertEquals(1, list.getAdapter().getCount()); // 도란의 반지, not 도란의 검
        assertEquals("도란의 반지", ((TextView) list.getChildAt(0).findViewById(R.id.textView_itemName)).getText().toString());
    }
}
