/*
 * Checks the TFT synergy screen under Robolectric, using the TFTTests helpers to open it and read
 * and tap its rows. One tab lists one group of synergies, the other tab a second group, and only
 * one tab's container is visible at a time. Tapping a champion icon opens that champion. When
 * opened with the "fromppboard" extra, tapping a synergy row instead finishes the screen with that
 * synergy as its result.
 */
package kr.lorvelor.ppmain.tft;

import static kr.lorvelor.ppmain.tft.TFTTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.tft.synergy.TFTSynergyActivity;

@RunWith(RobolectricTestRunner.class)
public class TFTSynergyActivityTest {

    @Test
    public void bothTabsListSynergiesWithTheirChampions() {
        Activity screen = open(TFTSynergyActivity.class, new Intent());
        LinearLayout lines = screen.findViewById(R.id.tab_synergy);
        LinearLayout classes = screen.findViewById(R.id.tab_others);
        assertEquals(View.GONE, classes.getVisibility());
        assertEquals(14, lines.getChildCount()); // seven synergies, each with a spacer
        assertEquals("군주", text(lines.getChildAt(0), R.id.synergy_row_title));
        // The apply text joins one line per threshold with a newline, here two lines for the first
        // synergy.
        assertEquals("체력 +250, 주문력 +25\n체력 +450, 주문력 +45", text(lines.getChildAt(0), R.id.synergy_row_apply));
        LinearLayout warlords = lines.getChildAt(0).findViewById(R.id.synergy_row_champion_layout);
        // The ninth icon in the first synergy's champion strip is 아지르, and tapping it starts a
        // screen with the key "Azir".
        assertEquals("아지르", text(warlords.getChildAt(8), R.id.champName));

        warlords.getChildAt(8).performClick();
        assertEquals("Azir", started(screen).getStringExtra("champion_key"));

        // Tapping the second tab's title swaps which of the two containers is visible.
        screen.findViewById(R.id.other_title).performClick();
        assertEquals(View.VISIBLE, classes.getVisibility());
        assertEquals(View.GONE, lines.getVisibility());
        assertEquals(16, classes.getChildCount());
        assertEquals("결투가", text(classes.getChildAt(0), R.id.synergy_row_title));
    }

    @Test
    public void pickerReturnsTheTappedSynergy() {
        // In picker mode a tap on a whole synergy row, not a champion icon, returns the key, image
        // name and display name, and finishes the screen.
        Activity screen = open(TFTSynergyActivity.class, new Intent().putExtra("fromppboard", true));
        ((LinearLayout) screen.findViewById(R.id.tab_synergy)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("Warlord", picked.getStringExtra("key"));
        assertEquals("tft_warlord", picked.getStringExtra("imageName"));
        assertEquals("군주", picked.getStringExtra("name"));
    }
}
