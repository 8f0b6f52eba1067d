/*
 * Opens the summoner spell grid as a picker and checks it from start to finish. It checks that the
 * action bar's first child spans the window, that the grid lists eleven spells, that tapping the
 * Flash tile shows a dialog with its cooldown, and that confirming finishes the activity with
 * result code 5 and the spell key.
 */
package kr.lorvelor.ppmain.spell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class SummonerSpellActivityTest {

    @Test
    public void gridShowsTheSpellsAndThePickerReturnsTheTappedOne() {
        // The storage permission is granted and OpenHelperManager's static helper is cleared
        // before the activity is built, so no helper left over from an earlier test is reused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
        // the builder's spell button opens the grid as a picker
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummonerSpellActivity.class);
        intent.putExtra("simulator", true);
        Activity screen = Robolectric.buildActivity(SummonerSpellActivity.class, intent).setup().get();
        // Idling the main looper runs the posted layout work, so the widths compared below have
        // been measured.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = ((ViewGroup) screen.findViewById(R.id.action_bar_container)).getChildAt(0); // title only
        // The bar's width has to equal the decor view's, meaning the title bar fills the whole
        // window width.
        assertEquals(screen.getWindow().getDecorView().getWidth(), bar.getWidth());

        GridView grid = screen.findViewById(R.id.gv_spell_gridview);
        assertEquals(11, grid.getAdapter().getCount());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view in the grid whose text contains "점멸", and
        // exactly one must match.
        grid.findViewsWithText(found, "점멸", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        ((View) found.get(0).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView cooldown = dialog.findViewById(R.id.tv_spell_cooldown);
        // The cooldown is read from the dialog's own view, so the dialog must be the latest one
        // shown.
        assertEquals("재사용 대기시간 300 초", cooldown.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the confirm click run before the finish and the result
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        assertEquals("SummonerFlash", shadowOf(screen).getResultIntent().getStringExtra("spell_key"));
    }
}
