/*
 * Opens the champion list once per picker mode, taps its first cell (Garen in the test data) and
 * checks the result each mode hands back. The simulator mode returns result code 1 with the
 * champion key. The comment modes return RESULT_OK with the name and image, with a skill key
 * chosen in a dialog, or with a voice key relayed from ChampionSoundActivity.
 */
package kr.lorvelor.ppmain.champion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;

/** The champion list as a picker: for the simulator, and for a comment's champion, skill or voice. */
@RunWith(RobolectricTestRunner.class)
public class ChampionSelectActivityTest extends GameDataTestBase {
    private ChampionSelectActivity pickFirst(String extra, Object mode) throws Exception {
        Intent intent = new Intent(app, ChampionSelectActivity.class);
        // The simulator flag is a boolean extra while the comment mode is a string extra under
        // fromppboard, so the extra's type follows the argument.
        if (mode instanceof Boolean) intent.putExtra(extra, (Boolean) mode); else intent.putExtra(extra, (String) mode);
        ChampionSelectActivity list = Robolectric.buildActivity(ChampionSelectActivity.class, intent).setup().get();
        GridView grid = list.findViewById(R.id.champions_gridview);
        // Cells appear only after the list has loaded, so the click waits for the first child.
        waitFor(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return list;
    }

    @Test
    public void eachPickerModeReturnsWhatItsCallerReads() throws Exception {
        ShadowActivity simulator = shadowOf(pickFirst("simulator", true));
        assertEquals(1, simulator.getResultCode());
        assertEquals("Garen", simulator.getResultIntent().getStringExtra("champion_key"));

        ShadowActivity champion = shadowOf(pickFirst("fromppboard", "champion"));
        assertEquals(Activity.RESULT_OK, champion.getResultCode());
        assertEquals("가렌", champion.getResultIntent().getStringExtra("name"));
        assertEquals("champion_garen", champion.getResultIntent().getStringExtra("imageName"));

        ChampionSelectActivity skillList = pickFirst("fromppboard", "skill");
        AlertDialog skills = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(skills).getView()).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(skillList).getResultCode());
        assertEquals("Garen$GarenQ", shadowOf(skillList).getResultIntent().getStringExtra("key"));

        ChampionSelectActivity soundList = pickFirst("fromppboard", "sound");
        Intent voices = shadowOf(soundList).getNextStartedActivity();
        assertEquals(ChampionSoundActivity.class.getName(), voices.getComponent().getClassName());
        assertEquals(true, voices.getBooleanExtra("fromppboard", false));
        Intent picked = new Intent().putExtra("key", "Garen$select");
        // Feeding the voice screen's result back shows the list passes that key through unchanged
        // as its own result.
        shadowOf(soundList).receiveResult(voices, Activity.RESULT_OK, picked);
        assertEquals("Garen$select", shadowOf(soundList).getResultIntent().getStringExtra("key"));
    }
}
