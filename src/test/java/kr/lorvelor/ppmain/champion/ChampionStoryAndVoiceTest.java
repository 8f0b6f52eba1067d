/*
 * Covers two champion screens for Garen: the story screen's lore title, rival grid and tips
 * toggle, and the voice screen in both of its modes. openFirstLine opens the voice list, expands
 * its first group and taps the Korean button of the line titled 선택. Without fromppboard the line's
 * file is downloaded into the sound folder and played; with it, a confirm dialog returns a
 * champion$line key.
 */
package kr.lorvelor.ppmain.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;

/** A champion's story and tips, and its voice lines (played from the static server, or picked for a comment). */
@RunWith(RobolectricTestRunner.class)
public class ChampionStoryAndVoiceTest extends GameDataTestBase {
    @Before
    public void playSilently() {
        // Gives the shadow media player empty info for every data source, so preparing a
        // downloaded voice file does not fail on an unregistered source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void storyShowsLoreTipsAndRivals() {
        Intent intent = new Intent(app, ChampionStoryActivity.class).putExtra("champion_key", "Garen");
        ChampionStoryActivity story = Robolectric.buildActivity(ChampionStoryActivity.class, intent).setup().get();
        assertEquals("데마시아의 힘, 가렌", ((TextView) story.findViewById(R.id.tv_championlore_description_title)).getText().toString());
        GridView rivals = story.findViewById(R.id.gv_rivals_champion_container);
        // Rival cells are laid out only after pending main-looper work runs; the first rival in
        // the test data is Teemo.
        ShadowLooper.idleMainLooper();
        rivals.getChildAt(0).performClick();
        Intent rival = shadowOf(story).getNextStartedActivity();
        assertEquals("Teemo", rival.getStringExtra("champion_key"));

        story.findViewById(R.id.tg_champion_info_tips).performClick();
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_champion_info_tips).getVisibility());
        assertTrue(((TextView) story.findViewById(R.id.tv_champion_info_detail_content)).getText().length() > 0);
    }

    private ChampionSoundActivity openFirstLine(boolean picker) {
        Intent intent = new Intent(app, ChampionSoundActivity.class).putExtra("champion_key", "Garen")
                .putExtra("champion_image_name", "champion_garen").putExtra("fromppboard", picker);
        ChampionSoundActivity voices = Robolectric.buildActivity(ChampionSoundActivity.class, intent).setup().get();
        LinearLayout list = voices.findViewById(R.id.championSoundList);
        // There are three rows before the first one is tapped; after the tap, row 1 holds the line
        // titled 선택.
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).performClick();
        list = voices.findViewById(R.id.championSoundList);
        assertEquals("선택", ((TextView) list.getChildAt(1).findViewById(R.id.soundSubject)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btnKo).performClick();
        return voices;
    }

    @Test
    public void aVoiceLineIsDownloadedAndPlayedOrPicked() throws Exception {
        ChampionSoundActivity voices = openFirstLine(false);
        File file = new File(FileUtils.getSoundPath(voices), "Garen_select.pa");
        // The download runs off the main thread, so the test polls the file, taking more than 400
        // bytes as a finished download.
        waitFor(() -> file.length() > 400);
        assertEquals("선택", ((TextView) voices.findViewById(R.id.messageText)).getText().toString());

        ChampionSoundActivity picker = openFirstLine(true);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the dialog button before the result is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Garen$select", shadowOf(picker).getResultIntent().getStringExtra("key"));
    }
}
