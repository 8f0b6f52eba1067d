/*
 * Drives the rune page screen end to end under Robolectric. It picks runes by clicking into the
 * nested grids, saves the page through a name dialog and switches the primary path. It then loads
 * the saved file back and deletes it from the load list. Rune cells are reached by position, and
 * dialogs are reached through the latest one Robolectric recorded, so each dialog step must follow
 * the click that shows that dialog.
 */
package kr.lorvelor.ppmain.bradabex;

import static kr.lorvelor.helperoflol.ServerTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class BradaBexActivityTest {

    /**
     * Set by the test method; rune() and text() read from it and fail with a NullPointerException
     * if called before it is set.
     */
    private Activity screen;

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by dialog buttons finishes
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in root's tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order: the root itself counts, children are searched in index order,
        // and null comes back when nothing in the tree matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View dialogView() {
        // Only the most recently shown dialog is reachable, so call this right after the click
        // that opens the wanted dialog.
        return ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Rune i of row r of a path's grid. */
    private View rune(int path, int r, int i) {
        // The path view must be a ViewGroup of row ViewGroups, or this throws a
        // ClassCastException; for example, rune(R.id.layout_capability_rune, 0, 1) is the second
        // cell of the first row.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(path)).getChildAt(r)).getChildAt(i);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void buildSaveLoadAndDeleteARunePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears any ORMLite helper cached by an earlier test, so this activity gets its own.
        OpenHelperManager.setHelper(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaBexActivity.class);
        screen = Robolectric.buildActivity(BradaBexActivity.class, intent).setup().get();
        // Rune rows appear after setup returns, so the first click waits until the keystone grid
        // has children.
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.layout_principle_rune)).getChildCount() > 0);

        // keystone of the primary path (precision), then sorcery as the secondary path and one of its runes
        rune(R.id.layout_principle_rune, 0, 0).performClick();
        assertEquals("집중 공격", text(R.id.tv_rune_name));
        ViewGroup secondTabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.rowsecondPlate)).getChildAt(0);
        secondTabs.getChildAt(1).performClick();
        assertEquals("마법", text(R.id.txt_secondary_newrun_title));
        rune(R.id.layout_secondary_rune, 0, 0).performClick();
        rune(R.id.layout_capability_rune, 0, 1).performClick();
        assertEquals("정밀 + 마법", text(R.id.txt_sub_property));
        assertEquals("공격 속도 : 공격 속도 +10%", text(R.id.tv_capability_description));

        screen.findViewById(R.id.bt_save).performClick();
        find(dialogView(), EditText.class).setText("주력");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The file takes the name typed in the dialog and sits under lolhelper/bradabex in the
        // app's external files dir.
        File saved = new File(screen.getExternalFilesDir(null), "lolhelper/bradabex/주력");
        assertTrue(saved.isFile());

        // another primary path; loading the page brings precision back
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.rowFirstPlate)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("지배 + 마법", text(R.id.txt_sub_property));
        screen.findViewById(R.id.bt_load).performClick();
        ListView files = find(dialogView(), ListView.class);
        assertEquals("주력", files.getAdapter().getItem(0));
        files.performItemClick(files.getChildAt(0), 0, 0);
        idle();
        assertEquals("정밀 + 마법", text(R.id.txt_sub_property));

        screen.findViewById(R.id.bt_load).performClick();
        files = find(dialogView(), ListView.class);
        files.getOnItemLongClickListener().onItemLongClick(files, files.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        // The same adapter object is checked after the delete, so the open list must drop the
        // entry itself, not only the file.
        assertEquals(0, files.getAdapter().getCount());
    }
}
