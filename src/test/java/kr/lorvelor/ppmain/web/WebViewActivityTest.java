/*
 * Checks the web screens under Robolectric by opening each with a url, title and "pc" extra and
 * inspecting its WebView's shadow. One test checks that the given page loads, that "pc" set to
 * "true" turns on a wide viewport while a missing value leaves it off, and that the title is
 * shown. The other test feeds a load error straight to the WebViewClient and expects the bundled
 * error page to load.
 */
package kr.lorvelor.ppmain.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;

/** The web screens: the page they are given, the desktop mode and the local error page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * getServer fills the {static_server} placeholder in the URL; each test instance builds this
     * value when it is created.
     */
    private final String page = PPUController.getInstance().getServer("http://{static_server}/lolhelper/img/ad/own_1.png");

    /**
     * pc travels as a String extra, "true" or null, not as a boolean.
     */
    private Activity open(Class<? extends Activity> screen, String pc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("url", page).putExtra("title", "챔피언 통계").putExtra("pc", pc);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void loadsTheGivenPageInDesktopMode() {
        Activity screen = open(ChampionWebViewActivity.class, "true");
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUseWideViewPort());
        assertEquals("챔피언 통계", ((TextView) screen.findViewById(R.id.action_bar_title)).getText().toString());
        // Without the pc extra, the record search screen leaves the wide viewport off.
        assertTrue(!open(RecordSearchWebViewActivity.class, null).<WebView>findViewById(R.id.webview).getSettings().getUseWideViewPort());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorPage() {
        WebView web = open(WebViewActivity.class, null).findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client's error callback directly, as a failed host lookup for the page would,
        // instead of waiting for a real network failure.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", page);
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
    }
}
