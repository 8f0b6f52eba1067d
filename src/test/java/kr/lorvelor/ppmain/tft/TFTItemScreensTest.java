/*
 * Drives the TFT item screens under Robolectric with the shared TFTTests helpers. Each test opens
 * an activity from the Intent a caller would send, taps views, and reads back text, visibility and
 * the Intent the screen starts or returns. The select screen is checked for three things: its
 * grid/list choice lasting across openings, consonant search, and combining two picked components.
 * Picker mode is checked for returning a confirmed item, and the detail screen for showing either
 * a recipe or what an item builds into.
 */
package kr.lorvelor.ppmain.tft;

import static kr.lorvelor.ppmain.tft.TFTTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.tft.item.TFTItemDetailActivity;
import kr.lorvelor.ppmain.tft.item.TFTItemSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class TFTItemScreensTest {

    @Test
    public void listOrGridIsKeptSearchFindsAndTwoPickedItemsCombine() {
        // A fresh select screen starts in grid mode, with all 18 items in the grid's adapter.
        Activity screen = open(TFTItemSelectActivity.class, new Intent());
        GridView items = screen.findViewById(R.id.gv_items);
        ListView list = screen.findViewById(R.id.lv_items);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(18, items.getAdapter().getCount());
        screen.findViewById(R.id.btn_list_mode).performClick();
        assertEquals(View.GONE, items.getVisibility());
        // A second, newly built screen opens in list mode, so the mode chosen on the first screen
        // outlives that activity rather than living only in its fields.
        Activity again = open(TFTItemSelectActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.lv_items).getVisibility());

        ((EditText) screen.findViewById(R.id.et_search_text)).setText("ㄱㄱ");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("곡궁", text(row(list, 0), R.id.tvSkillName));
        tap(list, 0);
        // started consumes the next started Intent, so the later call after tapping the result
        // sees only the combination's Intent, not this one.
        Intent detail = started(screen);
        assertEquals(TFTItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("recurvebow", detail.getStringExtra("item_key"));

        // Tapping the first two cells of the component grid fills both slots, and the result area
        // then names the combined item, 거인 학살자.
        GridView parts = screen.findViewById(R.id.gv_items_grid);
        tap(parts, 0);
        tap(parts, 1);
        assertEquals("거인 학살자", text(screen, R.id.tv_result_title));
        screen.findViewById(R.id.ll_result_item).performClick();
        assertEquals("giantslayer", started(screen).getStringExtra("item_key"));
        // Reset clears both picks, and the result title is hidden again.
        screen.findViewById(R.id.btn_reset).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_result_title).getVisibility());
    }

    @Test
    public void pickerConfirmsAndReturnsTheItem() {
        Activity screen = open(TFTItemSelectActivity.class, new Intent().putExtra("fromppboard", true));
        tap(screen.findViewById(R.id.gv_items), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("bfsword", picked.getStringExtra("key"));
        assertEquals("tft_bfsword", picked.getStringExtra("imageName"));
        assertEquals("B.F. 대검", picked.getStringExtra("name"));
    }

    @Test
    public void detailShowsTheRecipeAndWhatTheItemBuildsInto() {
        Activity screen = open(TFTItemDetailActivity.class, new Intent().putExtra("item_key", "bfsword"));
        assertEquals("B.F. 대검", text(screen, R.id.item_name_text_view));
        assertEquals(View.GONE, screen.findViewById(R.id.item_recipe_linear_layout).getVisibility());
        LinearLayout builds = screen.findViewById(R.id.item_builds_items_linear_layout);
        assertEquals(3, builds.getChildCount());
        assertEquals("거인 학살자", text(builds.getChildAt(1), R.id.item_name_text_view));
        builds.getChildAt(1).findViewById(R.id.item_build_recipe_two_layout).performClick();
        assertEquals("recurvebow", started(screen).getStringExtra("item_key"));

        screen = open(TFTItemDetailActivity.class, new Intent().putExtra("item_key", "giantslayer"));
        LinearLayout recipe = screen.findViewById(R.id.item_recipe_items_linear_layout);
        assertEquals(2, recipe.getChildCount());
        assertEquals("곡궁", text(recipe.getChildAt(1), R.id.item_name_text_view));
        recipe.getChildAt(0).performClick();
        assertEquals("bfsword", started(screen).getStringExtra("item_key"));
        assertEquals(View.GONE, screen.findViewById(R.id.item_builds_layout).getVisibility());
    }
}
