/*
 * Follows a user from the champion grid into the first champion's page and through its four pager
 * tabs, reading data prepared by GameDataTestBase. Each step checks either what the page shows or
 * which activity or intent a click starts. Tab contents are read through tab(), which finds the
 * attached fragment by class and returns its view. Work that finishes later, such as filling the
 * grid, writing the voice file and attaching the splash click listener, is awaited with waitFor
 * before any assertion.
 */
package kr.lorvelor.ppmain.champion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import kr.lorvelor.ppboard.PPImageViewerActivity;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.champion.detail.InfoFragment;
import kr.lorvelor.ppmain.champion.detail.SkillFragment;
import kr.lorvelor.ppmain.champion.detail.SkinFragment;
import kr.lorvelor.ppmain.champion.detail.UniverseFragment;
import kr.lorvelor.pplib.materialviewpager.MaterialViewPager;

/** From the champion list to a champion's page and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChampionDetailActivityTest extends GameDataTestBase {
    /**
     * The first attached fragment of the type wins; its view is returned as is.
     */
    static View tab(ChampionDetailActivity page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails with the class name when no such fragment is attached, so a tab must be created
        // before it is looked up.
        throw new AssertionError(type.getName());
    }

    @Test
    public void theListOpensAChampionWithItsHeaderVoiceAndFourTabs() throws Exception {
        // Gives Robolectric's MediaPlayer shadow a default media info for any source, so the
        // champion voice can be loaded without an error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChampionSelectActivity list = Robolectric.buildActivity(ChampionSelectActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.champions_gridview);
        waitFor(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The first grid cell must open Garen through the champion_key extra.
        assertEquals("Garen", opened.getStringExtra("champion_key"));

        ChampionDetailActivity page = Robolectric.buildActivity(ChampionDetailActivity.class, opened).setup().get();
        assertEquals("가렌", ((TextView) page.findViewById(R.id.champName)).getText().toString());
        LinearLayout positions = page.findViewById(R.id.championdetail_header_positions);
        assertEquals(2, positions.getChildCount());
        ImageView top = positions.getChildAt(0).findViewById(R.id.roleIcon);
        assertEquals(R.drawable.ic_position_top, shadowOf(top.getDrawable()).getCreatedFromResId());
        // The page shows two position rows; the first uses the top icon and reads "90%".
        assertEquals("90%", ((TextView) positions.getChildAt(0).findViewById(R.id.positionPercentage)).getText().toString());
        assertEquals("260", ((TextView) page.findViewById(R.id.RP)).getText().toString());
        File voice = new File(FileUtils.getSoundPath(page), "Garen_select.pa");
        // The voice file is written after the page opens, so the test waits until it exists.
        waitFor(voice::exists);

        ViewPager pager = ((MaterialViewPager) page.findViewById(R.id.materialViewPager)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        View info = tab(page, InfoFragment.class);
        info.findViewById(R.id.next).performClick();
        // One press of next on the info tab moves the level label to "2 레벨".
        assertEquals("2 레벨", ((TextView) info.findViewById(R.id.level_text)).getText().toString());
        info.findViewById(R.id.btn_story).performClick();
        // getNextStartedActivity consumes each start, so every check reads the start made by the
        // click just before it.
        assertEquals(ChampionStoryActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(1);
        LinearLayout skills = tab(page, SkillFragment.class).findViewById(R.id.contentsLayout);
        assertEquals(5, skills.getChildCount());
        assertEquals("결정타", ((TextView) skills.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // The first skill row hides its video button, while the second row's button starts an
        // intent whose data is the clip's watch URL.
        assertEquals(View.GONE, skills.getChildAt(0).findViewById(R.id.video_button).getVisibility()); // "x": no video
        skills.getChildAt(1).findViewById(R.id.video_button).performClick();
        assertEquals("https://www.youtube.com/watch?v=lhVid000002", shadowOf(page).getNextStartedActivity().getDataString());

        pager.setCurrentItem(2);
        assertEquals("데마시아를 위하여!", ((TextView) tab(page, UniverseFragment.class).findViewById(R.id.top_quote)).getText().toString());

        pager.setCurrentItem(3);
        LinearLayout skins = tab(page, SkinFragment.class).findViewById(R.id.contentsLayout);
        assertEquals(5, skins.getChildCount());
        View onSale = skins.getChildAt(3).findViewById(R.id.last_sale_layout);
        // Only the fourth skin row is checked for a visible sale layout.
        assertEquals(View.VISIBLE, onSale.getVisibility());
        View splash = skins.getChildAt(0).findViewById(R.id.skin_background);
        // The splash's click listener is attached later, so the test waits until the shadow
        // reports one before clicking.
        waitFor(() -> shadowOf(splash).getOnClickListener() != null);
        splash.performClick();
        assertEquals(PPImageViewerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
