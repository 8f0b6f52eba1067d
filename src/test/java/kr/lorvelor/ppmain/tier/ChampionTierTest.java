/*
 * Tests the champion tier list, a champion's tier detail, and the comment panel against tier data
 * loaded from the server, using waitFor and app from GameDataTestBase. Screens load
 * asynchronously, so each check first polls until some expected text appears, found through the
 * static text lookup that UniverseTest also imports. signIn puts the app into a logged-in state
 * through FirebaseAuth and PPUController, and the comment test relies on it to switch from the
 * login prompt to the panel.
 */
package kr.lorvelor.ppmain.tier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.dialog.slidedialog.SlideDialog;
import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;

/** The tier list and a champion's tier detail, with the stand-in server's tier data. */
@RunWith(RobolectricTestRunner.class)
public class ChampionTierTest extends GameDataTestBase {
    /**
     * findViewsWithText matches views whose text contains the string, ignoring case, so a partial
     * label also matches. It returns the first match, or null when none exists, which is what the
     * waitFor loops poll for.
     */
    public static TextView text(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Signs in the sign-in stand-in's local account; the app then logs in to its server. */
    public static void signIn() throws InterruptedException {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The returned task is not awaited, and the next line reads the current user straight
        // away.
        auth.signInWithCredential(GoogleAuthProvider.getCredential("tierfan@service.example\n티어팬", null));
        FirebaseUser user = auth.getCurrentUser();
        // A one-element array lets the listener flip a flag that the lambda below can read, since
        // captured locals must be effectively final.
        boolean[] done = {false};
        PPUController.getInstance().doLogin(user.getUid(), user.getEmail(), user.getDisplayName(), new ResultListener() {
            public void onComplete(ResponseResult r) { done[0] = true; }
            public void onError(Exception e) { throw new AssertionError(e); }
        });
        // Waits for both the callback and PPUController's own logged-in flag, so later code sees a
        // completed login, not just a finished request.
        waitFor(() -> done[0] && PPUController.getInstance().isLogined());
    }

    @Test
    public void laneTabsShowTheGradesAndATapOpensTheChampionsDetail() throws Exception {
        Activity screen = Robolectric.buildActivity(ChampionTierActivity.class, new Intent(app, ChampionTierActivity.class)).setup().get();
        waitFor(() -> text(screen, "가렌") != null);

        assertTrue(text(screen, "서폿") != null);
        assertTrue(text(screen, "51.6%") != null);
        ((View) text(screen, "가렌").getParent()).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChampionTierDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Garen", started.getStringExtra("champion_key"));
        // The row passes its grade and lane along, here A for 가렌 on the 탑 lane.
        assertEquals("A", started.getStringExtra("champion_tier"));
        assertEquals("탑", started.getStringExtra("lane"));
    }

    @Test
    public void detailShowsTheLaneBuildAndFollowsTheLaneSpinner() throws Exception {
        Intent intent = new Intent(app, ChampionTierDetailActivity.class)
                .putExtra("champion_key", "Annie").putExtra("champion_tier", "S").putExtra("lane", "미드");
        Activity screen = Robolectric.buildActivity(ChampionTierDetailActivity.class, intent).setup().get();
        waitFor(() -> text(screen, "감전") != null);
        TextView tier = screen.findViewById(R.id.champion_tier);
        assertEquals("S", tier.getText().toString());
        assertEquals("52.4", ((TextView) screen.findViewById(R.id.champion_win)).getText().toString());

        ((Spinner) screen.findViewById(R.id.tier_lane_select)).setSelection(1);
        waitFor(() -> text(screen, "콩콩이 소환") != null);
        assertEquals("B", tier.getText().toString());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> text(screen, "밴률") != null && text(screen, "8.4") != null);
        assertEquals("75%", ((TextView) screen.findViewById(R.id.text_view_stats_magical_dmg)).getText().toString()); // 피해 유형
    }

    @Test
    public void commentPanelOpensForASignedInUserOnly() throws Exception {
        // Logs out of both Firebase and the app's server session, so the test starts signed out
        // whatever ran before it.
        FirebaseAuth.getInstance().signOut();
        PPUController.getInstance().doLogout();
        Activity screen = Robolectric.buildActivity(ChampionTierActivity.class, new Intent(app, ChampionTierActivity.class)).setup().get();
        waitFor(() -> text(screen, "가렌") != null);
        screen.findViewById(R.id.comment_filter).performClick();
        ShadowLooper.idleMainLooper();
        // While signed out, the comment button only shows an alert with the login-needed message.
        assertEquals(app.getString(R.string.msg_login_needed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        signIn();
        screen.findViewById(R.id.comment_filter).performClick();
        // Once signed in, the same button opens a SlideDialog that contains the comment list.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof SlideDialog && panel.isShowing());
        assertTrue(panel.findViewById(R.id.comment_list_layout) != null);
    }
}
