/*
 * Exercises the champion builder screen. The first test sets level, item and spell by answering
 * the picker activities the builder starts, then saves, resets, reloads and deletes a build file.
 * The second test starts from a builder string extra and round-trips a rune page through the real
 * rune activity. It then checks the string the builder hands back when closed. pick() links
 * builder and pickers: it takes the intent the builder just started, checks its target and
 * simulator flag, and feeds a reply back. Dialogs are reached through the latest one shown, and
 * the looper is idled wherever an effect is posted.
 */
package kr.lorvelor.ppmain.builder;

import static kr.lorvelor.helperoflol.ServerTestBase.waitFor;
import static kr.lorvelor.ppmain.bradabex.BradaBexActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;

@RunWith(RobolectricTestRunner.class)
public class BuilderActivityTest {

    /**
     * Set per test; every helper reads views from it.
     */
    private Activity screen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Only the most recent dialog is returned, so call this straight after the click that
        // shows the dialog wanted.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String stat(int row) {
        // Each stat row is an included layout whose value sits in its item_price child, formatted
        // as total and bonus, as in "2356(+0)" with no items.
        return ((TextView) screen.findViewById(row).findViewById(R.id.item_price)).getText().toString();
    }

    /** Taps a button that opens a picker and hands the picker's reply back to the builder. */
    private Intent pick(Class<?> picker, int resultCode, Intent reply) {
        // Consumes the queued start, so each pick matches exactly one earlier start; if nothing
        // was started, this is null and the next line throws.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        // A picker start without simulator=true fails here.
        assertTrue(started.getBooleanExtra("simulator", false));
        // Delivers the reply as if the picker had finished, and idling lets the builder apply it
        // before the caller asserts.
        shadowOf(screen).receiveResult(started, resultCode, reply);
        idle();
        return started;
    }

    private void openDatabase() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears a helper cached by another test so the builder opens its own.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void buildSaveLoadAndDeleteAChampionBuild() {
        openDatabase();
        // the champion page's header opens the builder for its champion
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuilderActivity.class);
        intent.putExtra("champion_key", "Garen");
        screen = Robolectric.buildActivity(BuilderActivity.class, intent).setup().get();
        idle();
        assertEquals("가렌", text(R.id.builder_champion_name));
        assertEquals("2356(+0)", stat(R.id.builder_stat_hp));

        screen.findViewById(R.id.builder_level_down).performClick();
        assertEquals("17 레벨", text(R.id.builder_level_text));
        // One level-down step lowers HP from 2356 to 2231, 125 less, and the bonus stays +0.
        assertEquals("2231(+0)", stat(R.id.builder_stat_hp));

        // an empty item slot opens the item list; the infinity edge adds 70 attack damage
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.builder_item_slots_top)).getChildAt(0)).getChildAt(0).performClick();
        pick(ItemSelectActivity.class, 2, new Intent().putExtra("item_id", 3031));
        // Only the bonus suffix is checked, so the base damage is not pinned.
        assertTrue(stat(R.id.builder_stat_physical_damage).endsWith("(+70)"));

        // a spell button shows the spell; "change" opens the spell grid
        screen.findViewById(R.id.builder_spell_left).performClick();
        // The spell dialog's positive button is the "change" action; pick() below fails unless it
        // started the spell picker.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        pick(SummonerSpellActivity.class, 5, new Intent().putExtra("spell_key", "SummonerDot"));

        // Saved as "가렌 빌드" under lolhelper/simulator, the name taken from the dialog's text field.
        screen.findViewById(R.id.btnSave).performClick();
        find(dialog().getWindow().getDecorView(), EditText.class).setText("가렌 빌드");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File saved = new File(screen.getExternalFilesDir(null), "lolhelper/simulator/가렌 빌드");
        assertTrue(saved.isFile());

        screen.findViewById(R.id.btnReset).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the confirmed reset, the name label falls back to its prompt, so the next load
        // really restores state.
        assertEquals("챔피언을 고르세요", text(R.id.builder_champion_name));

        screen.findViewById(R.id.btnLoad).performClick();
        ListView files = find(dialog().getWindow().getDecorView(), ListView.class);
        files.performItemClick(files.getChildAt(0), 0, 0);
        idle();
        assertEquals("가렌", text(R.id.builder_champion_name));
        assertEquals("17 레벨", text(R.id.builder_level_text));
        assertTrue(stat(R.id.builder_stat_physical_damage).endsWith("(+70)"));
        screen.findViewById(R.id.builder_spell_left).performClick();
        // Opening the left spell after the load titles the dialog with the loaded spell, showing
        // the spell survived the file.
        assertEquals("점화", shadowOf(dialog()).getTitle().toString());
        // Dismissed so the load list becomes the latest dialog next.
        dialog().dismiss();

        screen.findViewById(R.id.btnLoad).performClick();
        files = find(dialog().getWindow().getDecorView(), ListView.class);
        // The long-click listener is called directly; its confirm dialog's positive button deletes
        // the file.
        files.getOnItemLongClickListener().onItemLongClick(files, files.getChildAt(0), 0, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
    }

    @Test
    public void aBuildStringComesBackWithTheRunesPicked() throws Exception {
        openDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuilderActivity.class);
        // Comma-separated fields: a name, the champion key, item slot 0 holding 3031, then left
        // and right spell keys; the +70 check below relies on that item field.
        intent.putExtra("builder_string", "가렌 빌드,Garen,0:3031/,,,SL:SummonerDot/SR:SummonerFlash/,14.1");
        screen = Robolectric.buildActivity(BuilderActivity.class, intent).setup().get();
        idle();
        assertEquals("가렌", text(R.id.builder_champion_name));
        assertTrue(stat(R.id.builder_stat_physical_damage).endsWith("(+70)"));

        // the rune page opens as a picker and hands its page back on back
        screen.findViewById(R.id.builder_bradabex_button).performClick();
        // Peek leaves the intent queued, so pick() can still consume and check it once the real
        // rune activity has produced its result.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        // Built from the builder's own intent, so the rune screen runs in the mode the builder
        // asked for.
        Activity runes = Robolectric.buildActivity(BradaBexActivity.class, started).setup().get();
        ViewGroup keystones = runes.findViewById(R.id.layout_principle_rune);
        waitFor(() -> keystones.getChildCount() > 0);
        ((ViewGroup) keystones.getChildAt(0)).getChildAt(0).performClick();
        runes.onBackPressed();
        // The rune activity's own result code and intent go back unchanged.
        pick(BradaBexActivity.class, shadowOf(runes).getResultCode(), shadowOf(runes).getResultIntent());
        assertEquals("정밀", text(R.id.builder_bradabex_page1_title));

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String back = shadowOf(screen).getResultIntent().getStringExtra("builder_string");
        // The item field comes back as "0:3031," without the input's trailing slash, and the rune
        // field must hold the picked keystone's token.
        assertTrue(back, back.startsWith("가렌 빌드,Garen,0:3031,"));
        assertTrue(back, back.contains("/8005:1:1/"));
    }
}
