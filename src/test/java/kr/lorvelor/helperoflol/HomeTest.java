/*
 * Robolectric tests that start MainActivity from the launcher intent against the test server and
 * drive it through clicks, intents and dialogs. Before each test, signOut clears the database
 * helper, screen listeners, Firebase and the app login. Most tests then call open, which answers
 * the permission request the home makes while being created, brings the activity to resumed and
 * waits for the rotation and notice. Checks read started activities with next, text on screen with
 * shows and find, and dialogs and toasts from Robolectric's shadows. The forced-exit test swaps
 * the server's data directory and restores it in finally.
 */
package kr.lorvelor.helperoflol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import kr.lorvelor.ppboard.BoardTestBase;
import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.setting.BanUserManageActivity;
import kr.lorvelor.ppmain.setting.SettingActivity;
import stubs.server.StubServer;

/** The home as the launcher opens it, filled from the stand-in server and the game data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTestBase {
    /**
     * The application under Robolectric; the launcher intent, the package manager and the
     * permission grant all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each open call: controller drives later lifecycle steps and new intents, home is its
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    /**
     * Runs before every test so no sign-in, database helper or listener carries over from the
     * previous one.
     */
    @Before
    public void signOut() throws ReflectiveOperationException {
        // Drops any ORMLite helper left from an earlier test, so the next screen that needs one
        // gets a new one.
        OpenHelperManager.setHelper(null);
        BoardTestBase.noScreenListens(); // each would log the next sign-in in again
        FirebaseAuth.getInstance().signOut();
        PPUController.getInstance().doLogout();
    }

    /**
     * The intent a launcher would send; getLaunchIntentForPackage returns null if the package
     * declares no launcher activity.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app, allows the storage it asks for and waits for the rotation; closes the notice unless asked to keep it. */
    private void open(Intent intent, boolean keepNotice) {
        // Only create runs here: the permission screen the home starts during create must be
        // answered before start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        home = controller.get();
        Intent ask = next(); // the system's permission screen; the user allows what it asks
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granting on the application shadow makes later permission checks pass too, not just this
        // one result.
        shadowOf(app).grantPermissions(asked);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length])); // PERMISSION_GRANTED
        // topActivityResumed(true) finishes the resume so the home acts as the focused top
        // activity.
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        // Both the rotation row and the notice popup must show their expected texts from the test
        // data before any test step runs.
        waitFor(() -> shows(R.id.rotation_layout_1, "애니") && shows(R.id.noticePopup, "새 단장"));
        // okButton closes the notice; callers passing true either close it themselves or test the
        // back key on it.
        if (!keepNotice) home.findViewById(R.id.okButton).performClick();
    }

    /**
     * Returns the first view under root whose text matches, or null when none does.
     */
    private View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * True only when the view exists, is shown (it and every ancestor visible and attached), and
     * has the text somewhere beneath it.
     */
    private boolean shows(int id, String text) {
        View root = home.findViewById(id);
        return root != null && root.isShown() && find(root, text) != null;
    }

    /** The Google account through Firebase, as Settings signs in; the home's auth listener logs the app in. */
    private void signIn(String email) {
        // The credential's id token is the email, a newline and the part before @; waitFor then
        // blocks until PPUController reports a login.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(email + "\n" + email.split("@")[0], null));
        waitFor(() -> PPUController.getInstance().isLogined());
    }

    /**
     * Takes the next activity start recorded on home; it is null once none is left, which tests
     * assert to show that nothing opened.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Keeps the notice open to check its text, then closes it and waits for the sale section and
     * the news tab.
     */
    @Test
    public void startShowsTheHomeFilledFromServerAndGameDataAndTheSaleOpensItsPost() {
        open(launcher(), true);
        assertTrue(shows(R.id.noticePopup, "게시판이 새 단장을 했습니다"));
        home.findViewById(R.id.okButton).performClick();
        waitFor(() -> shows(R.id.championSale, "이번 주 할인") && shows(R.id.tab_layout, "14.5 패치 노트"));
        assertTrue(shows(R.id.rotation_layout_1, "시비르"));
        assertTrue(shows(R.id.championSale, "가렌"));
        ((ViewGroup) home.findViewById(R.id.championSale).findViewById(R.id.content)).getChildAt(0).performClick();
        Intent sale = next();
        assertEquals("kr.lorvelor.ppboard.PPViewActivity", sale.getComponent().getClassName());
        assertEquals(2001L, sale.getLongExtra("document_srl", 0));
    }

    @Test
    public void rotationChampionOpensItsDetail() {
        open(launcher(), false);
        ((View) find(home.findViewById(R.id.rotation_layout_1), "가렌").getParent().getParent()).performClick();
        Intent detail = next();
        assertEquals("kr.lorvelor.ppmain.champion.ChampionDetailActivity", detail.getComponent().getClassName());
        assertEquals("Garen", detail.getStringExtra("champion_key"));
    }

    @Test
    public void statisticsTabShowsTheTableAndItOpensTheStatsPage() {
        open(launcher(), false);
        // The table arrives from the server and shows on the next tap of its tab.
        waitFor(() -> home.findViewById(R.id.tab_title_fow).performClick() && shows(R.id.tab_layout, "잭스"));
        // 30.1 must appear in the statistics table; clicking the table's parent opens the stats
        // site in the web view screen.
        View table = home.findViewById(R.id.statistics_section);
        assertTrue(find(table, "30.1") != null);
        ((View) table.getParent()).performClick();
        Intent page = next();
        assertTrue(page.getComponent().getClassName().endsWith(".web.WebViewActivity"));
        assertEquals("http://fow.kr/", page.getStringExtra("url"));
    }

    @Test
    public void summonerSearchNeedsANameAndOpensTheChosenSite() {
        open(launcher(), false);
        ((EditText) home.findViewById(R.id.searchInput)).setText("");
        home.findViewById(R.id.searchButton).performClick();
        assertEquals("소환사 이름을 입력하세요", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());

        ((EditText) home.findViewById(R.id.searchInput)).setText("도우미");
        home.findViewById(R.id.searchButton).performClick();
        Intent search = next();
        assertTrue(search.getComponent().getClassName().endsWith(".web.RecordSearchWebViewActivity"));
        // The typed name arrives in the name parameter, percent-encoded as UTF-8.
        assertEquals("http://m.fow.kr/?name=%EB%8F%84%EC%9A%B0%EB%AF%B8", search.getStringExtra("url"));
    }

    @Test
    public void anOlderInstalledVersionIsAskedToUpdate() {
        // Setting the installed versionName to 0.9 before open makes the home's version check
        // offer an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        open(launcher(), false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("새 버전이 나왔습니다. 업데이트할까요?", shadowOf(update).getMessage().toString());
        assertTrue(home.findViewById(R.id.btn_update).isEnabled());
        // The click takes effect only after the main looper idles; it must then open the store
        // page for the package.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse("market://details?id=kr.lorvelor.helperoflol"), next().getData());
    }

    @Test
    public void boardRowOpensThePostAndMoreOpensTheBoard() {
        open(launcher(), false);
        waitFor(() -> shows(R.id.tab_layout, "14.5 패치 노트"));
        View news = home.findViewById(R.id.tab_layout);
        // In the same tab, the post row opens document 2001 and the more link opens the board
        // list.
        find(news, "14.5 패치 노트").performClick();
        Intent post = next();
        assertEquals("kr.lorvelor.ppboard.PPViewActivity", post.getComponent().getClassName());
        assertEquals(2001L, post.getLongExtra("document_srl", 0));
        find(news, "더보기").performClick();
        assertEquals("kr.lorvelor.ppboard.PPListActivity", next().getComponent().getClassName());
    }

    @Test
    public void menuButtonsStartTheScreensTheyName() {
        open(launcher(), false);
        // buttons and screens are parallel arrays: each index pairs a button with the class name
        // suffix its click must start, and three of the buttons lead to PPListActivity.
        int[] buttons = {R.id.butt_champion_tier, R.id.butt_skin, R.id.butt_ward, R.id.butt_item, R.id.butt_rune,
                R.id.butt_spell, R.id.butt_universe, R.id.butt_helper_guide, R.id.butt_notice, R.id.butt_youtube};
        String[] screens = {"tier.ChampionTierActivity", "champion.ChampionSelectActivity", "skin.SkinSelectActivity",
                "item.ItemSelectActivity", "bradabex.BradaBexActivity", "spell.SummonerSpellActivity",
                "universe.UniverseMainActivity", "ppboard.PPListActivity", "ppboard.PPListActivity",
                "ppboard.PPListActivity"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // The message names the expected screen when a click starts something else.
            assertTrue(screens[i], next().getComponent().getClassName().endsWith(screens[i]));
        }
        // Help shows a dialog; once the looper idles, its battle entry must start BattleActivity.
        home.findViewById(R.id.butt_help).performClick();
        ShadowLooper.idleMainLooper();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "챔피언 배틀").performClick();
        assertTrue(next().getComponent().getClassName().endsWith("battle.BattleActivity"));

        // Signed out, butt_best shows an alert titled for login and starts no screen.
        home.findViewById(R.id.butt_best).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("로그인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, next());
    }

    @Test
    public void sideMenuEntriesStartTheirScreensAndGamesAskForALogin() {
        open(launcher(), false);
        home.findViewById(R.id.action_bar_front).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Advancing the main looper by a second lets the drawer's posted animation steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frames: the next frame's scroll step ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        View menu = home.findViewById(R.id.side_menu);
        assertTrue(drawer.isDrawerOpen(menu));

        ((View) find(menu, "챔피언 티어").getParent()).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("tier.ChampionTierActivity"));
        menu.findViewById(R.id.btn_qna).performClick();
        Intent qna = next();
        assertTrue(qna.getComponent().getClassName().endsWith("ppboard.PPListActivity"));
        // The QnA button opens PPListActivity with a Serializable Board whose boardID is
        // lolhelper_qna.
        assertEquals("lolhelper_qna", ((kr.lorvelor.ppboard.data.Board) qna.getSerializableExtra("ppboard")).boardID);
        ((View) find(menu, "정글 퀴즈").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("로그인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, next());
    }

    @Test
    public void launchIntentsAreRoutedToTheirScreens() {
        // start_widget together with champion_key routes straight to the champion detail while
        // open runs.
        Intent widget = launcher().putExtra("start_widget", true).putExtra("champion_key", "annie");
        open(widget, false);
        Intent detail = next();
        assertTrue(detail.getComponent().getClassName().endsWith("ChampionDetailActivity"));
        assertEquals("annie", detail.getStringExtra("champion_key"));

        // A VIEW deep link with start_ppboard_view passes boardID and document_srl, read as a
        // long, on to the post screen.
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("lolhelper://open?start_ppboard_view=1&boardID=lol_usernews&document_srl=2003")));
        Intent post = next();
        assertEquals("kr.lorvelor.ppboard.PPViewActivity", post.getComponent().getClassName());
        assertEquals("lol_usernews", post.getStringExtra("boardID"));
        assertEquals(2003L, post.getLongExtra("document_srl", 0));

        // Shared plain text opens the write screen with the text carried over.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "같이 해요"));
        Intent write = next();
        assertEquals("kr.lorvelor.ppboard.PPWriteActivity", write.getComponent().getClassName());
        assertEquals("같이 해요", write.getStringExtra(Intent.EXTRA_TEXT));

        controller.newIntent(new Intent().putExtra("start_ppboard_list", true).putExtra("start_hotchamp", true)); // a notification's extras
        assertTrue(next().getComponent().getClassName().endsWith(".tier.ChampionTierActivity")); // the last started first
        assertEquals("kr.lorvelor.ppboard.PPListActivity", next().getComponent().getClassName());
    }

    @Test
    public void aForcedExitNoticeLeadsOnlyOutOfTheApp() throws Exception {
        // Files.walk lists a directory before its contents, so Files.copy creates each
        // subdirectory before any file is copied into it; the shared stubs/data stays untouched.
        Path data = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
            for (Path f : (Iterable<Path>) files::iterator)
                if (!f.equals(Paths.get("stubs/data"))) Files.copy(f, data.resolve(Paths.get("stubs/data").relativize(f).toString()));
        }
        Path appJson = data.resolve("app.json");
        // The replace needs the exact text "exit_app": 0 with that spacing; without a match the
        // file stays as it was and no exit notice appears.
        Files.writeString(appJson, Files.readString(appJson).replace("\"exit_app\": 0", "\"exit_app\": 1"));
        // The server restarts so it reads stub.data pointing at the copy; finally clears it and
        // restarts on the default data for later tests.
        StubServer.stop();
        System.setProperty("stub.data", data.toString());
        StubServer.start();
        try {
            open(launcher(), false);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("이 버전은 더 이상 쓸 수 없습니다. 새 버전을 받아 주세요.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            StubServer.stop();
            System.clearProperty("stub.data");
            StubServer.start();
        }
    }

    @Test
    public void storageAllowedAtTheStartLetsAUserBeBannedFromTheBoardAndUnbannedInTheSettings() throws Exception {
        BoardTestBase.newController(); // none loaded its lists yet
        open(launcher(), false);
        signIn("strict@example.com");
        Intent free = new Intent(app, PPListActivity.class).putExtra("ppboard", new Board("lolhelper_users", true));
        Activity board = Robolectric.buildActivity(PPListActivity.class, free).setup().get();
        ListView rows = board.findViewById(R.id.board_list);
        // The later check skips the last adapter item, so at least two items are needed before any
        // article can be checked.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        int at = 0;
        while (((Article) rows.getAdapter().getItem(at)).member_srl != 1001) at++;
        rows.performItemClick(rows.getChildAt(at), at, at);
        Intent opened = shadowOf(board).getNextStartedActivity();
        Activity post = Robolectric.buildActivity(PPViewActivity.class, opened).setup().get();
        waitFor(() -> ((TextView) post.findViewById(R.id.view_content)).length() > 0);
        post.findViewById(R.id.btn_view_ban).performClick();
        BoardTestBase.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("차단했습니다.", ShadowToast.getTextOfLatestToast());
        // Passes the post's result code back to the list; afterwards no item before the last may
        // be by member 1001.
        shadowOf(board).receiveResult(opened, shadowOf(post).getResultCode(), null);
        waitFor(() -> rows.getAdapter().getCount() > 1 && IntStream.range(0, rows.getAdapter().getCount() - 1)
                .allMatch(i -> ((Article) rows.getAdapter().getItem(i)).member_srl != 1001));

        // Settings lists the banned user by nickname; deleting the row and confirming must leave
        // the empty text visible.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ban_user_manage_btn).performClick();
        Activity banned = Robolectric.buildActivity(BanUserManageActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View row = ((ListView) banned.findViewById(R.id.ban_user_list)).getChildAt(0);
        assertEquals("소환사", ((TextView) row.findViewById(R.id.ban_user_nickname)).getText().toString());
        row.findViewById(R.id.ban_user_delete_button).performClick();
        BoardTestBase.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("차단을 풀었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banned.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void nicknameChangedThroughTheHomesSetButtonShowsInTheHeader() throws Exception {
        open(launcher(), false);
        signIn("baron@service.example");
        // action_bar_rear opens settings; its intent is kept so the result can be returned under
        // the same request.
        home.findViewById(R.id.action_bar_rear).performClick();
        Intent toSettings = next();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        TextView nick = settings.get().findViewById(R.id.profile_nick_name);
        waitFor(() -> nick.length() > 0);
        settings.get().findViewById(R.id.change_nickname_btn).performClick();
        BoardTestBase.dialogField().setText("정글왕");
        BoardTestBase.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waits for result code 3579, then settings is torn down and the same code is handed back
        // to home, whose header must show the new nickname.
        waitFor(() -> shadowOf(settings.get()).getResultCode() == 3579);
        settings.pause().stop().destroy();
        shadowOf(home).receiveResult(toSettings, shadowOf(settings.get()).getResultCode(), null);
        assertEquals("정글왕", ((TextView) home.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void backClosesTheNoticeThenAsksToLeave() {
        // The first back press hides the kept notice instead of leaving; the second asks to exit
        // and must not finish the activity.
        open(launcher(), true);
        home.onBackPressed();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.noticePopup).getVisibility());
        home.onBackPressed();
        waitFor(() -> "앱을 종료할까요?".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(!home.isFinishing());
    }
}
