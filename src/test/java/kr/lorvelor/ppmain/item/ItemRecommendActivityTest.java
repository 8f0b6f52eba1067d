/*
 * Renders the recommended-items screen for a champion from that champion's recommended JSON in the
 * game database, then checks the lane and jungle sections. Each section's content holds one view
 * per block group followed by a spacer, which heading relies on. The second test edits Amumu's
 * stored JSON before opening the screen, to show that dropping consumable blocks removes that
 * group and leaves the jungle groups in place.
 */
package kr.lorvelor.ppmain.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;

@RunWith(RobolectricTestRunner.class)
public class ItemRecommendActivityTest extends GameDataTestBase {

    /** The phase heading of group i of a section (each group is followed by a spacer). */
    private static String heading(Activity screen, int section, int i) {
        ViewGroup content = screen.findViewById(section).findViewById(R.id.content);
        // Group i sits at child i * 2; for example, group 3 is child 6, with the spacers at odd
        // indices.
        return ((TextView) content.getChildAt(i * 2).findViewById(R.id.txt_recommend_item_type)).getText().toString();
    }

    @Test
    public void laneAndJungleSectionsShowTheirOwnBlocks() {
        // as the champion page's "recommended items" button sends it
        Intent intent = new Intent(app, ItemRecommendActivity.class);
        intent.putExtra("champion_key", "MasterYi");
        Activity screen = Robolectric.buildActivity(ItemRecommendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("시작 아이템", heading(screen, R.id.linearlayout_recommend_lane, 0));
        assertEquals("공격 아이템", heading(screen, R.id.linearlayout_recommend_lane, 3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearlayout_recommend_jungle).getVisibility());
        assertEquals("정글 시작 아이템", heading(screen, R.id.linearlayout_recommend_jungle, 0));
        assertEquals("정글 핵심 아이템", heading(screen, R.id.linearlayout_recommend_jungle, 1));

        ViewGroup laneContent = screen.findViewById(R.id.linearlayout_recommend_lane).findViewById(R.id.content);
        assertEquals(6 * 2, laneContent.getChildCount()); // five phases and one 소모품, each with its spacer
        assertEquals("소모품", heading(screen, R.id.linearlayout_recommend_lane, 5));
        // The jungle section has three groups, so six children with spacers.
        assertEquals(3 * 2, ((ViewGroup) screen.findViewById(R.id.linearlayout_recommend_jungle).findViewById(R.id.content)).getChildCount());
        ViewGroup starting = laneContent.getChildAt(0).findViewById(R.id.linearlayout_recommend_items);
        // Tapping an item asks for confirmation; the positive button then opens item 1055's detail
        // once the looper runs.
        starting.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1055, shadowOf(screen).getNextStartedActivity().getIntExtra("item_id", 0));
    }

    @Test
    public void aChampionWithoutConsumableBlocksShowsTheRest() throws Exception {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        JSONArray recommended = new JSONArray(db.getChampionDetailDto("Amumu").recommended);
        JSONArray blocks = recommended.getJSONObject(0).getJSONArray("blocks");
        // Walks backwards so removing a block does not shift the indices still to be checked.
        for (int i = blocks.length() - 1; i >= 0; i--) {
            // Any type starting with consumables is removed, whatever follows that prefix.
            if (blocks.getJSONObject(i).getString("type").startsWith("consumables")) blocks.remove(i);
        }
        // Writes the edited JSON back with a raw update so the screen reads it from the database.
        db.getChampionDao().updateRaw("UPDATE championdto SET recommended = ? WHERE key = ?", recommended.toString(), "Amumu");

        Intent intent = new Intent(app, ItemRecommendActivity.class);
        intent.putExtra("champion_key", "Amumu");
        Activity screen = Robolectric.buildActivity(ItemRecommendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Five groups remain in the lane section once the consumables blocks are gone.
        assertEquals(5 * 2, ((ViewGroup) screen.findViewById(R.id.linearlayout_recommend_lane).findViewById(R.id.content)).getChildCount());
        assertEquals("정글 핵심 아이템", heading(screen, R.id.linearlayout_recommend_jungle, 1));
    }
}
