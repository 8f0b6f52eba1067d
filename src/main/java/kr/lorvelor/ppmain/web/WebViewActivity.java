/*
 * Shows a URL taken from the launching intent in a WebView, with JavaScript and DOM storage on, an
 * optional title and an optional zoomed-out desktop layout. onCreate reads the intent extras once,
 * starts the load and then attaches the clients that handle errors, link clicks and alerts. A load
 * error replaces the page with a bundled error page and sets a flag, after which the back key no
 * longer steps through page history.
 */
package kr.lorvelor.ppmain.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.lorvelor.ppmain.R;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;

/**
 * 웹뷰 존재시
 * 웹뷰 => 키 조작시 웹상에서 뒤로가기 실행
 */
public class WebViewActivity extends PPActivity {
    private WebView webView = null;

    /**
     * Only the error handler below sets this, and it is never cleared, so after one failed load
     * the back key goes to the base activity for the rest of this screen's life.
     */
    private boolean hasLoadError = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        initHomeActionBar();
        createSideMenu();

        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);

            // On the privacy screen the side bar's front button and rear part are hidden; the
            // check ignores case and compares against the localized title string.
            if (title.equalsIgnoreCase(getString(R.string.setting_privacy_title))) {
                getSideActionBarView().hideFrontButton();
                getSideActionBarView().hideRear();
            }
        }

        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        String pc = getIntent().getStringExtra("pc");
        // Only the exact value "true" turns on the desktop layout; a missing extra or any other
        // value keeps the default mobile settings.
        if (pc != null && pc.equals("true")) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.setVerticalScrollbarOverlay(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Scale 1 together with a wide viewport and overview mode opens the page zoomed out as
            // far as the WebView allows, and the zoom controls let the user enlarge it.
            webView.setInitialScale(1);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        webView.loadUrl(url);

        webView.setWebViewClient(new PPWebViewClient());
        webView.setWebChromeClient(new PPWebChromeClient());
    }

    @Override
    protected void onDestroy() {
        // The page is swapped for empty HTML before teardown; any exception is swallowed so that
        // super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.loadData("", "text/html", "utf-8");
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history only while there is history and no error page has
        // been shown; on the first page or after a failed load the base activity handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !hasLoadError) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private class PPWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only these codes switch to the error page; any other code keeps just the superclass
            // handling.
            switch (errorCode) {
                case ERROR_AUTHENTICATION:
                case ERROR_BAD_URL:
                case ERROR_CONNECT:
                case ERROR_FAILED_SSL_HANDSHAKE:
                case ERROR_FILE:
                case ERROR_FILE_NOT_FOUND:
                case ERROR_HOST_LOOKUP:
                case ERROR_IO:
                case ERROR_PROXY_AUTHENTICATION:
                case ERROR_REDIRECT_LOOP:
                case ERROR_TIMEOUT:
                case ERROR_TOO_MANY_REQUESTS:
                case ERROR_UNKNOWN:
                case ERROR_UNSUPPORTED_AUTH_SCHEME:
                case ERROR_UNSUPPORTED_SCHEME:
                    hasLoadError = true;
                    // Which bundled error page loads depends on whether the UI is Korean; every
                    // other locale gets the second asset.
                    if (LocaleUtil.isKoreaUI()) {
                        webView.loadUrl("file:///android_asset/error.html");
                    } else {
                        webView.loadUrl("file:///android_asset/error_foriegn.html");
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * Every link loads in this same WebView and true is returned, so navigation stays inside
         * the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class PPWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // A native dialog replaces the page alert, and because it cannot be cancelled, OK is
            // the only way out; that confirms the JsResult so the page script can go on, and
            // returning true marks the alert as handled.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // 확인 클릭
                                    result.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }
    }
}
