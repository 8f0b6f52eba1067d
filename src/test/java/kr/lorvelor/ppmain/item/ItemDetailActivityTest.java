/*
 * Opens the item detail screen as the item list does, with item 3031 on map 11. It checks the
 * item's name, prices, its three component items and the hidden builds-into section. The comment
 * block fetches from the test server, so its count is polled; tapping a component opens that
 * component's own detail with the same map id.
 */
package kr.lorvelor.ppmain.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest extends ServerTestBase {
    /**
     * Reads a TextView's text by id under any parent, so the same ids can be read from the screen
     * or from a component row.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheComponentsTheCommentsAndATapOpensOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears ORMLite's static helper so the screen opens the database afresh for this test.
        OpenHelperManager.setHelper(null);
        // as the item list sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("item_id", 3031);
        intent.putExtra("map_id", 11);
        Activity screen = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // Runs queued main-looper work so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("무한의 대검", text(screen.getWindow().getDecorView(), R.id.txt_item_name));
        assertEquals("3400", text(screen.getWindow().getDecorView(), R.id.txt_item_price));
        assertEquals("625", text(screen.getWindow().getDecorView(), R.id.txt_remain_price));
        LinearLayout parts = screen.findViewById(R.id.linearlayout_item_require_);
        assertEquals(3, parts.getChildCount());
        assertEquals("B. F. 대검", text(parts.getChildAt(0), R.id.txt_item_name));
        assertEquals(View.GONE, screen.findViewById(R.id.linearlayout_item_builds).getVisibility());

        View decor = screen.getWindow().getDecorView();
        // the comment block asks the server for the item's comments (none yet)
        waitFor(() -> text(decor, R.id.comment_count_text).endsWith(" (0)"));

        // The first component, B. F. 대검, opens as item 1038, and map_id 11 is passed along.
        parts.getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(1038, started.getIntExtra("item_id", 0));
        assertEquals(11, started.getIntExtra("map_id", 0));
    }
}
