/*
 * Tests GameMainActivity's leaderboard for a signed-in user: paging, retrying a game, switching
 * tabs and pull-to-refresh. signIn runs LocalSignInActivity to get a Google id token. It signs in
 * to Firebase with that token, then logs the Firebase user in through PPUController.doLogin and
 * waits for the reply. open builds the screen with a GAME_KEY extra and waits for rows, and the
 * tests then read rows through getView.
 */
package kr.lorvelor.ppgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppgames.minesweeper.MineSweeperActivity;
import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;

/** The games' leaderboard, as the side menu opens it, for the user signed in through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest extends ServerTestBase {
    /** The stand-in's Google account, through Firebase, then the app's login as its auth listener does it. */
    public static void signIn() throws InterruptedException {
        // The controller needs the app context before doLogin is called.
        AppManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity google = Robolectric.buildActivity(LocalSignInActivity.class).setup().get();
        // LocalSignInActivity sets its result during setup, and the id token is read from that
        // result intent.
        String token = Auth.GoogleSignInApi.getSignInResultFromIntent(shadowOf(google).getResultIntent()).getSignInAccount().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A one-element array lets the callback set a flag that the lambda below can read.
        boolean[] done = {false};
        PPUController.getInstance().doLogin(user.getUid(), user.getEmail(), user.getDisplayName(), new ResultListener() {
            public void onComplete(ResponseResult r) { done[0] = true; }
            public void onError(Exception e) { throw new AssertionError(e); }
        });
        // Both the callback and isLogined must hold before screens that need a logged-in user are
        // opened.
        waitFor(() -> done[0] && PPUController.getInstance().isLogined());
    }

    /** The leaderboard as the side menu opens it for a game. */
    public static GameMainActivity open(int game) throws InterruptedException {
        GameMainActivity screen = Robolectric.buildActivity(GameMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameMainActivity.class).putExtra("GAME_KEY", game)).setup().get();
        ListView list = screen.findViewById(R.id.listSNS);
        // A count above one means rows besides the load-more footer have arrived.
        waitFor(() -> list.getAdapter().getCount() > 1);
        return screen;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void theListLoadsItsNextPageAtTheBottom() throws Exception {
        signIn();
        // Game 3's first page holds 20 players, plus the footer.
        LoadMoreListView list = open(3).findViewById(R.id.listSNS); // 22 players in the stand-in's data
        assertEquals(20 + 1, list.getAdapter().getCount());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The list first gets a touch-scroll state, then a scroll where first visible 16 plus 5
        // visible rows reaches the total of 21, so the last row is on screen.
        list.onScroll(list, 16, 5, 21);
        // The second page adds the remaining 2 players: 22 rows and the footer.
        waitFor(() -> list.getAdapter().getCount() == 22 + 1);
        // Position 21 is the 22nd player.
        assertEquals("22위", row(list, 21, R.id.txtRank1));
    }

    @Test
    public void leaderboardTabsRetryAndRefresh() throws Exception {
        signIn();
        GameMainActivity screen = open(1);
        assertEquals("지뢰찾기 초급", screen.getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the ad chain ends on no fill, no popup
        ListView list = screen.findViewById(R.id.listSNS);
        assertEquals(2 + 1, list.getAdapter().getCount()); // and the load-more footer
        assertEquals("1위", row(list, 0, R.id.txtRank1));
        assertEquals("소환사", row(list, 0, R.id.txtNickname));
        assertEquals("9.5 초", row(list, 0, R.id.txtScore));
        // This layout is visible because the signed-in user has no record in this game.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_record_layout).getVisibility());

        Intent[] game = {null};
        // Clicking is repeated inside the poll, since a click counts only once the user's record
        // has loaded.
        waitFor(() -> { // the button waits for the user's own record (none: any time is a best)
            screen.findViewById(R.id.btnRetry).performClick();
            return (game[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        assertEquals(MineSweeperActivity.class.getName(), game[0].getComponent().getClassName());
        assertEquals(1, game[0].getIntExtra("GAME_KEY", 0));
        assertEquals(9999999, game[0].getLongExtra("MYSCORE_KEY", 0));
        // A cancelled game makes the screen reload the same board, which is awaited below.
        shadowOf(screen).receiveResult(game[0], Activity.RESULT_CANCELED, null);
        waitFor(() -> list.getAdapter().getCount() == 2 + 1);

        ViewGroup tabs = screen.findViewById(R.id.tabPage);
        assertEquals(4, tabs.getChildCount());
        // The first of the 4 tabs switches the screen to another game, whose title and rows are
        // checked below.
        tabs.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3 + 1);
        assertEquals("점프점프", screen.getTitle().toString());
        assertEquals("4,200 점", row(list, 0, R.id.txtScore));

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swiperefresh);
        // The pull is faked with a down at y 10, moves every 20 px up to y 580, and an up at y
        // 600, which leaves the layout refreshing, as asserted next.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y < 600; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames, so the spinner's move never ends; its end is what calls the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isEnabled()); // reloading; pull again after 5 s
        waitFor(() -> list.getAdapter().getCount() == 3 + 1);
        // Advancing the main looper by 5 s runs the delayed step that enables the pull again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(swipe.isEnabled());
    }
}
