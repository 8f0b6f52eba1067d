package app.boardapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppboard.PpBoardConstants;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.ListArticle;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.data.YoutubeSearchResult;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.pplib.model.PPHighScoreDtoList;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.pplib.model.PPRotaionChampionDto;
import kr.lorvelor.pplib.model.PPVersionDto;

/** The app's requests, sent through BoardApiClient and PPUController, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest extends ServerTestBase {
    private static PPUController app;

    @Before
    public void openApp() {
        // what PPActivity.onCreate does before anything is sent
        AppManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        app = PPUController.getInstance();
        app.setDeviceInfo();
    }

    private static ResultListener into(ResponseResult[] out) {
        return new ResultListener() {
            public void onComplete(ResponseResult r) { out[0] = r; }
            public void onError(Exception e) { throw new AssertionError(e); }
        };
    }

    private static ResponseResult send(Consumer<BoardApiClient> request) throws InterruptedException {
        ResponseResult[] out = new ResponseResult[1];
        request.accept(new BoardApiClient(null, into(out), false));
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private static <T> T get(Class<T> type, Consumer<BoardApiClient> request) throws InterruptedException {
        ResponseResult r = send(request);
        assertEquals(r.getResultMessage(), "200", r.getStatusCode());
        return BoardApiClient.GsonInstance().fromJson(r.getResultMessage(), type);
    }

    /** What the sign-in listener does once Firebase has a user: a new uid gets a new account. */
    private static User signIn(String uid, String email, String name) throws InterruptedException {
        ResponseResult[] out = new ResponseResult[1];
        app.doLogin(uid, email, name, into(out));
        waitFor(() -> out[0] != null);
        assertEquals("200", out[0].getStatusCode());
        return app.getMyInfo();
    }

    private static User newUser() throws InterruptedException {
        String id = UUID.randomUUID().toString().substring(0, 6);
        return signIn("uid-" + id, id + "@service.example", "t" + id);
    }

    @Test
    public void loginParsesTheAccountAndPoints() throws Exception {
        User me = signIn("stub-user-1001", "summoner@service.example", "소환사");
        assertTrue(app.isLogined());
        assertEquals(1001, me.user_srl);
        assertEquals("h_소환사", me.nick_name);
        PPMyInfoDto point = get(PPMyInfoDto.class, c -> c.getUserPoint(app.getServer("https://{api_server}/api/lol/loluser/user_point")));
        assertEquals(1001, point.user_srl);
        assertTrue(point.myPoint > 0);
        PPMyInfoDto other = get(PPMyInfoDto.class, c -> c.getUserInfo(app.getServer("https://{api_server}/api/lol/loluser/user_info/nick_name/" + Uri.encode("바론"))));
        assertEquals("h_바론", other.nick_name);
    }

    @Test
    public void boardsListsPostsAndComments() throws Exception {
        app.requestBoardList();
        waitFor(() -> { try { return app.getBoardByBoardID("lolhelper_users") != null; } catch (Exception e) { return false; } });
        Board board = app.getBoardByBoardID("lolhelper_users");
        ListArticle list = get(ListArticle.class, c -> c.getList(board, null, null, 1, null, null));
        assertTrue(list.total > 0);
        list.list.forEach(a -> assertEquals("lolhelper_users", a.board_id));
        assertTrue(get(ListArticle.class, c -> c.getList(board)).list.size() > 0);
        assertTrue(get(ListArticle.class, BoardApiClient::getListCommunity).list.size() > 0);
        String srl = String.valueOf(list.list.get(0).document_srl);
        ViewArticle view = get(ViewArticle.class, c -> c.getView(board.boardID, srl, false, false, false, false));
        assertEquals(list.list.get(0).title, view.document.title);

        signIn("stub-user-1002", "baron@service.example", "바론");
        Comment comment = new Comment();
        comment.content = "좋은 글 감사합니다";
        comment.document_srl = view.document.document_srl;
        Comment written = get(Comment.class, c -> c.postCommentWrite(board.boardID, comment));
        assertEquals("h_바론", written.nick_name);
        ViewArticle comments = get(ViewArticle.class, c -> c.getCommentList(board.boardID, comment.document_srl, 1));
        assertEquals(written.comment_srl, comments.comments.get(comments.comments.size() - 1).comment_srl);
    }

    @Test
    public void nicknameChangesOnceADayAndNeverToATakenName() throws Exception {
        newUser();
        ResponseResult[] out = new ResponseResult[1];
        app.changeNickname("바론", into(out));
        waitFor(() -> out[0] != null);
        assertEquals("406", out[0].getStatusCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.same_nick_fail), ShadowToast.getTextOfLatestToast());

        String nick = "새이름" + UUID.randomUUID().toString().substring(0, 4);
        out[0] = null;
        app.changeNickname(nick, into(out));
        waitFor(() -> out[0] != null);
        assertEquals("h_" + nick, app.getMyInfo().nick_name);

        out[0] = null;
        app.changeNickname(nick + "2", into(out));
        waitFor(() -> out[0] != null);
        assertEquals("400", out[0].getStatusCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nick_change_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCardPhotoIsServedByTheHttpHost() throws Exception {
        User me = newUser();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), png);
        User after = get(User.class, c -> c.postUserInfo(photo, "안녕하세요"));
        String url = app.getServer(PpBoardConstants.UPLOAD_USER_CARD_URL) + me.user_srl + "/" + after.profile_icon;
        assertTrue(url.startsWith("http://"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        assertEquals("안녕하세요", get(PPMyInfoDto.class, c -> c.getUserInfo(app.getServer(
                "https://{api_server}/api/lol/loluser/user_info/nick_name/" + Uri.encode(me.nick_name)))).myComment);
    }

    @Test
    public void highScorePutThenListed() throws Exception {
        User me = newUser();
        send(c -> c.putHighscore(4, 999999, "최고 기록"));
        PPHighScoreDtoList scores = get(PPHighScoreDtoList.class, c -> c.getHighscore(4, 1));
        assertEquals(me.user_srl, scores.list.get(0).user_srl);
        assertEquals(999999, scores.list.get(0).best);
        assertEquals(1, scores.list.get(0).rank);
    }

    @Test
    public void appDataSetsTheHostsAndRotation() throws Exception {
        PPVersionDto version = get(PPVersionDto.class, c -> c.getVersion(app.getServer("https://{api_server}/api/lol/lolhelper/version")));
        assertTrue(version.version.contains("APP_VERSION="));
        app.setServer(version);
        assertEquals("http://" + version.sUrl + "/a", app.getServer("http://{static_server}/a"));
        assertEquals("https://" + version.aUrl + "/a", app.getServer("https://{api_server}/a"));
        PPRotaionChampionDto[] rotation = get(PPRotaionChampionDto[].class,
                c -> c.getRotationChampion(app.getServer("https://{api_server}/api/lol/lolhelper/rotation")));
        assertTrue(rotation.length > 0);
        assertNotNull(rotation[0].name);
    }

    @Test
    public void youtubeSearchFindsStoredVideos() throws Exception {
        YoutubeSearchResult found = get(YoutubeSearchResult.class, c -> c.getYoutubeSearchList("애니", null, 10));
        assertTrue(found.results.size() > 0);
        found.results.forEach(v -> assertTrue(v.title.contains("애니") || v.channel.contains("애니")));
    }
}
