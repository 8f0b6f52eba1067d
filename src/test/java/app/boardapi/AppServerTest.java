/*
 * Robolectric tests that send the app's requests through BoardApiClient and check the replies from
 * the test server. Each test first runs openApp, then builds URLs with PPUController's
 * {api_server} and {static_server} placeholders. send blocks with waitFor until the listener fills
 * a one-slot array. get additionally asserts status 200 and parses the body with the client's
 * shared Gson.
 */
package app.boardapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.pplib.model.PPRotaionChampionDto;
import kr.lorvelor.pplib.model.PPVersionDto;

/** The app's requests, sent through BoardApiClient and PPUController, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest extends ServerTestBase {
    private static PPUController app;

    /**
     * The app context goes in first, as the app's own start does, so PPUController and
     * setDeviceInfo run with it available.
     */
    @Before
    public void openApp() {
        // what PPActivity.onCreate does before anything is sent
        AppManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        app = PPUController.getInstance();
        app.setDeviceInfo();
    }

    /**
     * Completions land in out[0]; an error is rethrown as AssertionError instead of leaving the
     * wait to run on.
     */
    private static ResultListener into(ResponseResult[] out) {
        return new ResultListener() {
            public void onComplete(ResponseResult r) { out[0] = r; }
            public void onError(Exception e) { throw new AssertionError(e); }
        };
    }

    /**
     * A one-element array is used because the anonymous listener cannot assign a local variable;
     * waitFor polls until the slot is set.
     */
    private static ResponseResult send(Consumer<BoardApiClient> request) throws InterruptedException {
        ResponseResult[] out = new ResponseResult[1];
        request.accept(new BoardApiClient(null, into(out), false));
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private static <T> T get(Class<T> type, Consumer<BoardApiClient> request) throws InterruptedException {
        ResponseResult r = send(request);
        // The body is passed as the assertion message, so it is shown whenever the status is not
        // "200".
        assertEquals(r.getResultMessage(), "200", r.getStatusCode());
        return BoardApiClient.GsonInstance().fromJson(r.getResultMessage(), type);
    }

    @Test
    public void appDataSetsTheHostsAndRotation() throws Exception {
        PPVersionDto version = get(PPVersionDto.class, c -> c.getVersion(app.getServer("https://{api_server}/api/lol/lolhelper/version")));
        assertTrue(version.version.contains("APP_VERSION="));
        // setServer takes the hosts from the version reply: the asserts below show {static_server}
        // turning into http with sUrl and {api_server} into https with aUrl, so the rotation call
        // goes to the returned host.
        app.setServer(version);
        assertEquals("http://" + version.sUrl + "/a", app.getServer("http://{static_server}/a"));
        assertEquals("https://" + version.aUrl + "/a", app.getServer("https://{api_server}/a"));
        PPRotaionChampionDto[] rotation = get(PPRotaionChampionDto[].class,
                c -> c.getRotationChampion(app.getServer("https://{api_server}/api/lol/lolhelper/rotation")));
        assertTrue(rotation.length > 0);
        assertNotNull(rotation[0].name);
    }
}
