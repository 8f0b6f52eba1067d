/*
 * Checks the skin picker, a champion's skin gallery, the favourite filter, the comment-picker mode
 * and the ward list's 3D viewer, each against the test server's game data. The skin list applies
 * search and favourites asynchronously, so each step waits on the grid's child count before
 * reading it. The skin search's launch intent is fed straight into the gallery, and the ward's
 * into Champion3DActivity, so each downstream screen starts exactly as the list launched it.
 */
package kr.lorvelor.ppmain.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.skin.SkinSelectActivity;
import kr.lorvelor.ppmain.ward.WardSkinSelectActivity;

/** The skin and ward pickers, a champion's skin gallery, and the 3D viewer fed from the server's data list. */
@RunWith(RobolectricTestRunner.class)
public class SkinScreensTest extends GameDataTestBase {
    @Test
    public void searchingSkinsOpensTheGalleryWithTheSaleBadge() throws Exception {
        SkinSelectActivity skins = Robolectric.buildActivity(SkinSelectActivity.class).setup().get();
        GridView grid = skins.findViewById(R.id.grid_skin_list);
        ((EditText) skins.findViewById(R.id.editTextSearch)).setText("특공대");
        // Exactly one cell matches, and its sale-history text holds the 일 전 할인 phrase.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("특공대 가렌", ((TextView) grid.getChildAt(0).findViewById(R.id.skinName)).getText().toString());
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.txtSaleHistory)).getText().toString().contains("일 전 할인"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = shadowOf(skins).getNextStartedActivity();
        // The skin number travels in the intent, and the gallery opens its pager on that same
        // index, 3.
        assertEquals(3, opened.getIntExtra("skin_num", 0));

        ChampionSkinGalleryActivity gallery = Robolectric.buildActivity(ChampionSkinGalleryActivity.class, opened).setup().get();
        ViewPager pager = gallery.findViewById(R.id.vpChampionSkinBg);
        assertEquals(3, pager.getCurrentItem());
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one page shows the skin's name, and its YouTube button is measured with a height
        // above zero.
        pager.findViewsWithText(shown, "특공대 가렌", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertTrue(((View) shown.get(0).getParent()).findViewById(R.id.btn_champion_youtube_btn).getHeight() > 0); // below the sale badge
    }

    @Test
    public void aFavouriteDefaultSkinIsThatChampionsAlone() {
        SkinSelectActivity skins = Robolectric.buildActivity(SkinSelectActivity.class).setup().get();
        GridView grid = skins.findViewById(R.id.grid_skin_list);
        ((EditText) skins.findViewById(R.id.editTextSearch)).setText("기본"); // every champion's default skin
        waitFor(() -> grid.getChildCount() > 1);
        String first = ((TextView) grid.getChildAt(0).findViewById(R.id.skinName)).getText().toString();
        // The long-click marks only the first default skin. invalidateViews plus a looper idle
        // rebinds the cells so the favourite icon is redrawn, while the second cell, another
        // champion's default, stays unmarked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        grid.invalidateViews();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgFavorite).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.imgFavorite).getVisibility());

        ((EditText) skins.findViewById(R.id.editTextSearch)).setText("");
        // With the search cleared, the favourites toggle leaves one cell: the same skin that was
        // long-clicked.
        skins.findViewById(R.id.toggleFavoriteSkins).performClick();
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(first, ((TextView) grid.getChildAt(0).findViewById(R.id.skinName)).getText().toString());
    }

    @Test
    public void aSkinPickedForACommentComesBackAsItsImageFile() throws Exception {
        Intent intent = new Intent(app, SkinSelectActivity.class).putExtra("fromppboard", true);
        SkinSelectActivity skins = Robolectric.buildActivity(SkinSelectActivity.class, intent).setup().get();
        GridView grid = skins.findViewById(R.id.grid_skin_list);
        waitFor(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The result is read only once the activity is finishing, after its asynchronous work.
        waitFor(skins::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
        // The first cell comes back as Garen_0, and imageName is a file path whose file is
        // non-empty.
        assertEquals("Garen_0", shadowOf(skins).getResultIntent().getStringExtra("key"));
        assertTrue(new File(shadowOf(skins).getResultIntent().getStringExtra("imageName")).length() > 0);
    }

    @Test
    public void aWardOpensTheThreeDViewerWithItsModelFiles() throws Exception {
        WardSkinSelectActivity wards = Robolectric.buildActivity(WardSkinSelectActivity.class).setup().get();
        GridView grid = wards.findViewById(R.id.skin_grid);
        waitFor(() -> grid.getChildCount() > 1);
        // Position 1 is the second ward cell; the viewer is not started at once, so the test polls
        // for it.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        waitFor(() -> shadowOf(wards).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(wards).getNextStartedActivity();
        assertEquals(Champion3DActivity.class.getName(), viewer.getComponent().getClassName());

        Champion3DActivity model = Robolectric.buildActivity(Champion3DActivity.class, viewer).setup().get();
        // The viewer's files for ward 1 are expected under the cache's 3d/ward_1 folder, as a
        // model file named 3d and one named texture.
        File dir = new File(model.getCacheDir(), "3d/ward_1");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // downloaded: the viewer gets the folder
        assertTrue(new File(dir, "3d").length() > 0 && new File(dir, "texture").length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // frames: the viewer loads the model and its texture
        // its camera controller (the viewer's create()) aims at the middle of the server's cube, 10 high
        assertEquals(5, ((CameraInputController) Gdx.input.getInputProcessor()).target.y, 0.01);
        // No toast was shown during the download and load.
        assertNull(ShadowToast.getLatestToast());
    }
}
