/*
 * Opens the Activity form of the home with read permission granted and a fresh database helper. It
 * waits until the server's data shows in the rotation and sale sections, then switches tabs and
 * checks the header of the tab's list. shows() searches only inside the view with the given id, so
 * each check stays within one section.
 */
package kr.lorvelor.ppmain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.ServerTestBase;

/** The older Activity form of the home runs on the same layout and fills it from the same server. */
@RunWith(RobolectricTestRunner.class)
public class LoLActivityTest extends ServerTestBase {

    private static boolean shows(Activity screen, int id, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(id).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // An empty result means the text is not yet on screen, which lets waitFor keep polling.
        return !found.isEmpty();
    }

    @Test
    public void oldHomeShowsRotationAndTheStatisticsTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing the shared helper keeps a helper left by an earlier test from being reused, so
        // the activity opens the database itself.
        OpenHelperManager.setHelper(null);
        Activity home = Robolectric.buildActivity(LoLActivity.class).setup().get();
        waitFor(() -> shows(home, R.id.rotation_layout_1, "가렌") && shows(home, R.id.championSale, "이번 주 할인"));
        home.findViewById(R.id.okButton).performClick();
        home.findViewById(R.id.tab_title_fow).performClick();
        // The tab's rows arrive from the server, so the test polls until a champion name appears.
        waitFor(() -> shows(home, R.id.tab_layout, "잭스"));
        View header = home.findViewById(R.id.tab_layout).findViewById(R.id.pick);
        assertEquals("선택률", ((TextView) header.findViewById(R.id.itemRate)).getText().toString());
    }
}
