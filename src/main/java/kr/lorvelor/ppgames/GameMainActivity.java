/*
 * Runs a leaderboard screen for several mini games. It picks a game type from the launching intent
 * or from a row of tabs, then asks BoardApiClient for the player's own best score and for a paged
 * list of high scores. One shared resultListener tells the two answers apart by request name and
 * fills either the header views or the ListHighscoreAdapter. The paging fields page, total and
 * pageSize are overwritten by each list answer and read by the load-more listener. On creation it
 * also starts a chain of ads: the primary interstitial, then the fallback interstitial, then an
 * AdFit popup, then an AdMob popup, each step run only when the one before fails.
 */
package kr.lorvelor.ppgames;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.MoPub;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.util.ArrayList;
import java.util.TreeSet;

import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppgames.jumpjump.JumpJumpActivity;
import kr.lorvelor.ppgames.minesweeper.MineSweeperActivity;
import kr.lorvelor.ppgames.minesweeper.game.ScoreStorage;
import kr.lorvelor.ppgames.tzfe.TZFEActivity;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPHighScoreDtoList;
import kr.lorvelor.pplib.model.PPHighscoreDto;
import kr.lorvelor.ppmain.common.PPUController;

public class GameMainActivity extends PPActivity {
    /**
     * Log tag passed to every Logger.exception call in this class.
     */
    private static String TAG7 = GameMainActivity.class.getCanonicalName();

    private LoadMoreListView listView = null;
    private ListHighscoreAdapter adapter = null;
    private SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * False for five seconds after a pull-to-refresh; while false the scroll listener leaves the
     * swipe layout disabled instead of turning it back on.
     */
    private boolean refreshEnabled = true;
    /**
     * One-based number of the last list page asked for or received; the load-more listener
     * increments it before a request, and showHighscoreList then replaces it with the page the
     * server reports.
     */
    private int page = 1;
    /**
     * Total and pageSize come from the server; more pages are asked for while total > page *
     * pageSize. With total 45 and size 20: after page 1, 45 > 20 loads page 2; after page 2, 45 >
     * 40 loads page 3; after page 3, 45 > 60 is false and loading stops.
     */
    private int total = 0;
    private int pageSize = 20;
    /**
     * Stays 0 until selectGame matches a known value, and selectGame leaves it unchanged for any
     * unmatched value.
     */
    private int gameType = 0;
    /**
     * -1 means the player's own result is not known yet, and the retry button does nothing in that
     * state; selectGame resets it and showMyHighscore sets it.
     */
    private long myScore = -1;

    private LinearLayout tabLayout = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reloadAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MoPub SDK is given each lifecycle change of this activity through these forwarding
        // calls.
        MoPub.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters below: selectGame runs before createTabButtons because the tabs read
        // gameType to mark the selected one, and reloadAll runs last, after the adapter exists,
        // because loadHighscores only clears the list when the adapter is not null.
        setContentView(R.layout.activity_game_main);

        initHomeActionBar();

        createSideMenu();

        // Starts the ad chain at once; it shows a progress dialog while the first interstitial
        // loads.
        loadPrimaryInterstitial();

        Intent intent = getIntent();
        // Falls back to 0 when the launching intent carries no game extra, and that value leaves
        // gameType at 0.
        selectGame(intent.getIntExtra("GAME_KEY", 0));

        RelativeLayout frameLayout = findViewById(R.id.retryFrameLayout);
        Button btnRetry = frameLayout.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the own-score answer arrives, either as a 200 with a record or as
                // a 404 that gives no record, since both set myScore above -1.
                if (myScore > -1) {
                    // Types 1 to 3 share one game activity and are told apart by the game extra;
                    // type 5 has its own activity. For any other type the tap does nothing.
                    if (gameType == 1 || gameType == 2 || gameType == 3) {
                        Intent intent = new Intent(GameMainActivity.this, MineSweeperActivity.class);
                        intent.putExtra("MYSCORE_KEY", myScore);
                        intent.putExtra("GAME_KEY", gameType);
                        startActivityForResult(intent, 525); // 결과 받기
                    } else if (gameType == 4) {
                        Intent intent = new Intent(GameMainActivity.this, JumpJumpActivity.class);
                        intent.putExtra("MYSCORE_KEY", myScore);
                        intent.putExtra("GAME_KEY", gameType);
                        startActivityForResult(intent, 525); // 결과 받기
                    } else if (gameType == 5) {
                        Intent intent = new Intent(GameMainActivity.this, TZFEActivity.class);
                        intent.putExtra("MYSCORE_KEY", myScore);
                        intent.putExtra("GAME_KEY", gameType);
                        startActivityForResult(intent, 525); // 결과 받기
                    }
                }
            }
        });

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is locked for 5000 ms so repeated pulls cannot fire repeated
                // first-page loads; the scroll listener honours the lock through refreshEnabled.
                refreshEnabled = false;
                swipeRefreshLayout.setEnabled(false);
                // Only the list is reloaded here, not the player's own score; page 1 also clears
                // the adapter first.
                loadHighscores(gameType, 1);

                // The handler is created inside a UI callback, so the delayed unlock runs on the
                // main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshEnabled = true;
                        swipeRefreshLayout.setEnabled(true);
                    }
                }, 5000);
            }
        });

        listView = findViewById(R.id.listSNS);
        adapter = new ListHighscoreAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 2 of size 20 with total 41 gives 41 > 40, so page 3 is requested;
                // with total 40 the spinner is simply closed.
                if (total > page * pageSize) {
                    // Pre-increment, so the request asks for the next page and the field already
                    // holds it while the answer is pending.
                    loadHighscores(gameType, ++page);
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Top offset in pixels of the first visible row, or 0 when the list has no
                // children; a negative value means that row is partly scrolled off.
                int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
                if (refreshEnabled) {
                    // Swipe-to-refresh is allowed only when the list is fully at its top, so
                    // pulling down from the middle scrolls the list instead; the check is skipped
                    // during the five-second lock so the lock is not undone.
                    swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
                }
            }
        });

        createTabButtons();

        reloadAll();
    }

    @Override
    protected void onDestroy() {
        // All releases share one try block, so an exception stops the rest of them; it is logged
        // and super.onDestroy still runs.
        try {
            if (adapter != null) {
                // Nulling the adapter also makes notifyListChanged return early for answers that
                // arrive after the screen is gone.
                adapter.reset();
                adapter = null;
            }

            if (primaryInterstitial != null) {
                primaryInterstitial.destroy();
            }

            if (fallbackInterstitial != null) {
                fallbackInterstitial.destroy();
                fallbackInterstitial = null;
            }

            if (popupDialog != null) {
                popupDialog.dismiss();
                popupDialog = null;
            }

            if (adfitBannerView2 != null) {
                adfitBannerView2.destroy();
                adfitBannerView2 = null;
            }

            if (admobAdView2 != null) {
                admobAdView2.destroy();
                admobAdView2 = null;
            }
        } catch (Exception ex) {
            Logger.exception(TAG7, ex);
        }

        super.onDestroy();
    }

    /**
     * Second step of the ad chain: the ad is shown as soon as it loads, and a failure moves on to
     * the AdFit popup.
     */
    private void loadFallbackInterstitial() {
        fallbackInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_FALLBACK_AD_UNIT_ID");
        fallbackInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                try {
                    Log.d("admob", "3d popup : load success");
                    // An exception from show() is logged rather than passed to the SDK callback.
                    fallbackInterstitial.show();
                } catch (Exception e) {
                    Logger.exception(TAG7, e);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d("admob", "3d popup fail : (" + errorCode.getIntCode() + ") " + errorCode.name());
                // Third step of the chain; that popup in turn falls back to the AdMob popup.
                showAdfitPopup();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.d("admob", "Start Shown 3d popup");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

            }
        });
        fallbackInterstitial.load();
    }

    /**
     * First step of the ad chain, started from onCreate. The music stream is muted while the ad is
     * up and unmuted when it is dismissed, and a load failure starts the fallback interstitial.
     */
    private void loadPrimaryInterstitial() {
        primaryInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        primaryInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d("admob", "onInterstitialLoaded");

                // The progress dialog opened after load() is closed on both load success and load
                // failure.
                hideProgressDialog();
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Muted before showing so game or ad audio on the music stream is silent while the
                // interstitial is open; onInterstitialDismissed unmutes it.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

                // Shown only if the SDK reports it ready, even though the loaded callback has
                // fired.
                if (primaryInterstitial.isReady()) {
                    primaryInterstitial.show();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                hideProgressDialog();
                Log.d("admob", "error code : " + errorCode);
                // On failure the sound was never muted, so nothing needs restoring before trying
                // the fallback.
                loadFallbackInterstitial();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Restores the music stream muted in onInterstitialLoaded.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        });

        primaryInterstitial.load();
        // The dialog is opened after load() is called and is closed by whichever load callback
        // fires.
        showProgressDialog(0, R.string.strInsertAd);
    }

    /**
     * Kept in fields so onDestroy can destroy the ads and dismiss the popup.
     */
    private MoPubInterstitial primaryInterstitial;
    MoPubInterstitial fallbackInterstitial;

    AdView admobAdView2;
    BannerAdView adfitBannerView2;
    private Dialog popupDialog;

    /**
     * Last step of the ad chain: loads a medium-rectangle banner and, once it arrives, places it
     * in a non-cancelable dialog with a single OK button; a load failure is only logged and ends
     * the chain.
     */
    protected void showAdmobPopup() {
        Log.d("admob", "3d popup /admob");

        admobAdView2 = new AdView(this);
        admobAdView2.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/admob/(" + errorCode + ")");
            }

            @Override
            public void onAdLoaded() {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/admob");

                try {
                    Dialog dialog = new Dialog(GameMainActivity.this);
                    // Stored so onDestroy can dismiss a dialog still on screen.
                    popupDialog = dialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_interrupt);
                    // Back presses and outside taps do not close it, so the OK button is the only
                    // way out; the cancel button is hidden below.
                    dialog.setCancelable(false);
                    dialog.show();

                    RelativeLayout adWrapViewPop = dialog.findViewById(R.id.adWrapViewPop);
                    adWrapViewPop.addView(admobAdView2);

                    Button btnOK = dialog.findViewById(R.id.btnOK);
                    Button btnCancel = dialog.findViewById(R.id.btnCancel);
                    btnCancel.setVisibility(View.GONE);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The listener is cleared once the dialog is built, so no later load event
                    // from this view can open a second dialog.
                    admobAdView2.setAdListener(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdOpened() {
            }
        });

        // 1. 광고사이즈: 배너사이즈
        admobAdView2.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // 2. 광고 유닛 아이디: 발급받은 ID
        admobAdView2.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

        // 3. 광고 요청: AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();
        // 4. 광고 요청하기
        admobAdView2.loadAd(adRequest);
    }

    /**
     * Third step of the ad chain: works like showAdmobPopup with an AdFit banner, but a load
     * failure hands over to showAdmobPopup.
     */
    protected void showAdfitPopup() {
        // 팝업
        try {
            Log.d("admob", "3d popup /adfit");

            adfitBannerView2 = new BannerAdView(GameMainActivity.this);
            adfitBannerView2.setClientId("YOUR_ADFIT_CLIENT_ID");
            adfitBannerView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("admob", "3d popup " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/adfit");

                    try {
                        final Dialog dialog = new Dialog(GameMainActivity.this);
                        popupDialog = dialog;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_interrupt);
                        dialog.setCancelable(false);
                        dialog.show();
                        RelativeLayout adWrapViewPop = dialog.findViewById(R.id.adWrapViewPop);
                        // The banner is moved into the dialog only after it has loaded, so a
                        // failed load never opens an empty dialog.
                        adWrapViewPop.addView(adfitBannerView2);

                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        Button btnCancel = dialog.findViewById(R.id.btnCancel);
                        btnCancel.setVisibility(View.GONE);
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Clears the listener for the same reason as in the AdMob popup: only one
                        // dialog per loaded banner.
                        adfitBannerView2.setAdListener(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(int i) {
                    Log.d("admob", "3d popup " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adfit/(" + i + ")");
                    showAdmobPopup();
                }

                @Override
                public void onAdClicked() {
                    Log.d("admob", "adfc");
                }
            });
            adfitBannerView2.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds four toggle-style tabs, each a quarter of AdActivity.getWidth() wide. Tab index 0
     * maps to game type 4, and indexes 1 to 3 map to types 1 to 3, so type 5 has no tab. A click
     * clears every tab, selects the clicked one, and reloads only when the type actually changes.
     * The listeners read the tabs array, which is filled completely before the method returns.
     */
    private void createTabButtons() {
        tabLayout = findViewById(R.id.tabPage);
        Button[] tabs = new Button[4];
        // Integer division: a 1080-pixel width gives 270 pixels per tab, and any remainder is left
        // unused.
        int tabWidth = AdActivity.getWidth() / 4;
        // Converted from 36 dp; at density 3.0 the tabs are 108 pixels high.
        int height = getDPSize(36);

        tabs[0] = new ToggleButton(this, null, android.R.attr.buttonStyleSmall);
        tabs[0].setLayoutParams(new LinearLayout.LayoutParams(tabWidth, height));
        tabs[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tabs[0].setTextColor(Color.parseColor("#000000"));
        tabs[0].setBackgroundResource(R.drawable.button_radio);
        tabs[0].setSelected(false);
        tabs[0].setText(R.string.nav_mobile);
        // Minimum sizes are zeroed so the small button style cannot push a tab beyond the layout
        // params above.
        tabs[0].setMinHeight(0);
        tabs[0].setMinWidth(0);
        tabs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the tabs behaving like radio buttons: exactly one is marked after any
                // click.
                for (Button tab : tabs) {
                    tab.setSelected(false);
                }
                v.setSelected(true);

                // Tapping the tab that is already active only re-marks it and sends no request.
                if (gameType != 4) {
                    selectGame(4);
                    reloadAll();
                }
            }
        });
        tabLayout.addView(tabs[0]);
        // index 0 선택
        if (gameType == 4)
            tabs[0].setSelected(true);

        tabs[1] = new ToggleButton(this, null, android.R.attr.buttonStyleSmall);
        tabs[1].setLayoutParams(new LinearLayout.LayoutParams(tabWidth, height));
        // This tab alone uses 8 sp text, while the other three use 10 sp.
        tabs[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
        tabs[1].setTextColor(Color.parseColor("#000000"));
        tabs[1].setBackgroundResource(R.drawable.button_radio);
        tabs[1].setSelected(false);
        tabs[1].setText(R.string.nav_tfdd);
        tabs[1].setMinHeight(0);
        tabs[1].setMinWidth(0);
        tabs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Button tab : tabs) {
                    tab.setSelected(false);
                }

                v.setSelected(true);

                if (gameType != 1) {
                    selectGame(1);
                    reloadAll();
                }
            }
        });
        tabLayout.addView(tabs[1]);

        if (gameType == 1)
            tabs[1].setSelected(true);

        tabs[2] = new ToggleButton(this, null, android.R.attr.buttonStyleSmall);
        tabs[2].setLayoutParams(new LinearLayout.LayoutParams(tabWidth, height));
        tabs[2].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tabs[2].setTextColor(Color.parseColor("#000000"));
        tabs[2].setBackgroundResource(R.drawable.button_radio);
        tabs[2].setSelected(false);
        tabs[2].setText(R.string.nav_2048);
        tabs[2].setMinHeight(0);
        tabs[2].setMinWidth(0);
        tabs[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Button tab : tabs) {
                    tab.setSelected(false);
                }

                v.setSelected(true);

                if (gameType != 2) {
                    selectGame(2);
                    reloadAll();
                }
            }
        });
        tabLayout.addView(tabs[2]);

        if (gameType == 2)
            tabs[2].setSelected(true);

        tabs[3] = new ToggleButton(this, null, android.R.attr.buttonStyleSmall);
        tabs[3].setLayoutParams(new LinearLayout.LayoutParams(tabWidth, height));
        tabs[3].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tabs[3].setTextColor(Color.parseColor("#000000"));
        tabs[3].setBackgroundResource(R.drawable.button_radio);
        tabs[3].setSelected(false);
        tabs[3].setText(R.string.nav_mat);
        tabs[3].setMinHeight(0);
        tabs[3].setMinWidth(0);
        tabs[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Button tab : tabs) {
                    tab.setSelected(false);
                }

                v.setSelected(true);

                if (gameType != 3) {
                    selectGame(3);
                    reloadAll();
                }
            }
        });
        tabLayout.addView(tabs[3]);

        if (gameType == 3)
            tabs[3].setSelected(true);
    }

    /**
     * Both requests are sent only when a network is available; without one nothing happens and the
     * old data stays on screen.
     */
    private void reloadAll() {
        if (isNetworkable()) {
            loadMyHighscore(gameType);
            loadHighscores(gameType, 1);
        }
    }

    @Override
    public int getDPSize(int dp) { // dp 크기를 density 크기만큼 곱하여 픽셀단위로 변경해주는 함수
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Page 1 clears the list and lets the client show its progress dialog; later pages append
     * quietly. The parameter hides the page field, which is not changed here.
     */
    private void loadHighscores(int game_type, int page) {
        boolean progressEnabled = false;
        if (page == 1 && adapter != null) {
            adapter.reset();
            notifyListChanged();
            progressEnabled = true;
        }
        // A new client is made for each request, and every answer goes to the shared
        // resultListener.
        BoardApiClient apiClient = new BoardApiClient(this, resultListener, progressEnabled);
        apiClient.getHighscore(game_type, page);
    }

    private void loadMyHighscore(int game_type) {
        // No progress dialog here, since this request always runs together with a first-page list
        // load that shows one.
        BoardApiClient apiClient = new BoardApiClient(this, resultListener, false);
        apiClient.getMyHighscore(game_type);
    }

    /**
     * Routes each answer by request name: 1001 carries a list page and 1003 the player's own
     * record. A 404 for 1003 means no record, and answers with status 500 or 400 are ignored.
     */
    private ResultListener resultListener = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            int requestCode = result.getRequestName();
            String statusCode = result.getStatusCode();
            if ("200".equals(statusCode)) {
                switch (requestCode) {
                    case 1001:
                        try {
                            Gson gson = BoardApiClient.GsonInstance();
                            // Parse or display errors are logged and dropped, so a bad answer
                            // leaves the list as it was.
                            PPHighScoreDtoList highScoreDtoList = gson.fromJson(result.getResultMessage(), PPHighScoreDtoList.class);
                            showHighscoreList(highScoreDtoList);
                        } catch (Exception ex) {
                            Logger.exception(TAG7, ex);
                        }
                        break;
                    case 1003:
                        try {
                            Gson gson = BoardApiClient.GsonInstance();
                            PPHighscoreDto myHighScore = gson.fromJson(result.getResultMessage(), PPHighscoreDto.class);
                            showMyHighscore(myHighScore);
                        } catch (Exception ex) {
                            Logger.exception(TAG7, ex);
                        }
                        break;
                }
            } else if ("500".equals(statusCode)) {

            } else if ("404".equals(statusCode)) {
                switch (requestCode) {
                    case 1003:
                        try {
                            // A null record switches the header to its no-record state and still
                            // enables the retry button.
                            showMyHighscore(null);
                        } catch (Exception ex) {

                        }
                        break;
                }
            } else if ("400".equals(statusCode)) {

            }
        }

        @Override
        public void onError(Exception e) {
            // Closes any progress dialog the client opened, so a failed request does not leave it
            // on screen.
            hideProgressDialog();
            Logger.exception(TAG7, e);
        }
    };

    /**
     * Fills the header from the player's record, or shows the no-record layout when it is null;
     * both branches set myScore, which the retry button passes on to the game.
     */
    private void showMyHighscore(PPHighscoreDto myHighScore) {
        TextView txtRank1 = findViewById(R.id.txtRank1);
        TextView txtMyName = findViewById(R.id.txtMyName);
        TextView txtMyScore = findViewById(R.id.txtMyScore);
        TextView txtMyBest = findViewById(R.id.txtMyBest);
        LinearLayout noRecordLayout = findViewById(R.id.no_record_layout);

        if (myHighScore != null) {
            myScore = myHighScore.best;
            noRecordLayout.setVisibility(View.GONE);
            txtRank1.setText(String.valueOf(myHighScore.rank) + getString(R.string.label_rank));

            // The nickname from the locally stored profile wins; the server copy is used only when
            // the local one is null or empty.
            String nickname = PPUController.getInstance().getMyInfo().nick_name;
            if (StringUtils.isNullOrEmpty(nickname))
                nickname = myHighScore.nick_name ;
            txtMyName.setText(StringUtils.stripNickname(nickname));

            // Types 1 to 3 are formatted by ScoreStorage.getScoreString with a seconds label, and
            // the rest as thousand-separated points; the long values are cast to int first.
            if (myHighScore.game_id == 1 || myHighScore.game_id == 2 || myHighScore.game_id == 3) {
                txtMyScore.setText(ScoreStorage.getScoreString((int) myHighScore.score) + " " + getString(R.string.label_seconds));
                txtMyBest.setText(ScoreStorage.getScoreString((int) myHighScore.best) + " " + getString(R.string.label_seconds));
            } else {
                txtMyScore.setText(StringUtils.getThousandNumber((int) myHighScore.score) + " " + getString(R.string.label_points));
                txtMyBest.setText(StringUtils.getThousandNumber((int) myHighScore.best) + " " + getString(R.string.label_points));
            }
        } else {
            // Without a record, types 1 to 3 start with 9999999 and the rest with 0; in both cases
            // myScore rises above -1, so retry starts working.
            if (gameType == 1 || gameType == 2 || gameType == 3) {
                myScore = 9999999;
            } else {
                myScore = 0;
            }
            noRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early once onDestroy has nulled the adapter; otherwise the refresh is posted to the
     * UI thread, because answers may be delivered on another thread.
     */
    private void notifyListChanged() {
        if (adapter == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // Also ends the load-more spinner, so each list answer or reset stops the footer
                // indicator.
                listView.onLoadMoreComplete();
            }
        });
    }

    /**
     * Appends one answered page to the adapter; a missing body or list only ends the load-more
     * spinner so paging is not left hanging.
     */
    private void showHighscoreList(PPHighScoreDtoList highScoreDtoList) {
        if (highScoreDtoList == null || highScoreDtoList.list == null) {
            listView.onLoadMoreComplete();
            return;
        }

        // The server's paging values replace the local ones, so the next load-more check uses what
        // the server actually returned.
        total = highScoreDtoList.total;
        pageSize = highScoreDtoList.size;
        page = highScoreDtoList.page;
        ArrayList<PPHighscoreDto> dtos = highScoreDtoList.list;
        for (PPHighscoreDto dto : dtos) {
            adapter.addItem(dto);
        }
        notifyListChanged();

        // After a first page, including one reached by pull-to-refresh, the list jumps back to the
        // top row.
        if (highScoreDtoList.page == 1 && highScoreDtoList.list.size() > 0) {
            listView.setSelection(0);
        }
    }

    /**
     * Holds rows in arrival order, with positions of separator rows kept in a sorted set and given
     * view type 1. dataCount counts rows added through addItem, and reset clears every piece of
     * state together.
     */
    public class ListHighscoreAdapter extends BaseAdapter {
        private ArrayList<PPHighscoreDto> items = new ArrayList<>();
        /**
         * Indexes into items, not item values; reset must clear it whenever items is cleared, or
         * old positions would mark new rows as separators.
         */
        private TreeSet<Integer> separatorPositions = new TreeSet<>();
        private LayoutInflater inflater;
        private int dataCount = 0;

        public ListHighscoreAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public void addItem(final PPHighscoreDto item) {
            items.add(item);
            dataCount++;
            notifyDataSetChanged();
        }

        public void addSeparatorItem(final PPHighscoreDto item) {
            items.add(item);
            // save separator position
            separatorPositions.add(items.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return separatorPositions.contains(position) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make the ListView recycle a row only into a position of the same
            // type.
            return 2;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they change whenever the list is reset and refilled.
            return position;
        }

        public void reset() {
            items.clear();
            separatorPositions.clear();
            dataCount = 0;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView txtRank;
            public TextView txtComment;
            public TextView txtNickname;
            public ImageView imgAppIcon;
            public TextView txtScore;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent);
        }

        /**
         * Reuses the holder stored in a recycled view's tag, or inflates a row and looks its views
         * up once when there is nothing to recycle.
         */
        private View bindView(int pos, View v, ViewGroup parent) {
            final ViewHolder viewHolder;
            View view;
            int type = getItemViewType(pos);
            PPHighscoreDto item = items.get(pos);

            if (v == null) {
                viewHolder = new ViewHolder();
                switch (type) {
                    case 0:
                        view = inflater.inflate(R.layout.list_item_highscore_dto, null);
                        viewHolder.txtRank = view.findViewById(R.id.txtRank1);
                        viewHolder.txtComment = view.findViewById(R.id.txtComment1);
                        viewHolder.txtNickname = view.findViewById(R.id.txtNickname);
                        viewHolder.txtScore = view.findViewById(R.id.txtScore);
                        viewHolder.imgAppIcon = view.findViewById(R.id.imgAppIcon);
                        break;
                    case 1:
                        view = inflater.inflate(R.layout.list_item_highscore_dto, null);
                        viewHolder.txtNickname = view.findViewById(R.id.txtNickname);
                        break;
                    default:
                        view = v;
                        break;
                }
                view.setTag(viewHolder);
            } else {
                view = v;
                viewHolder = (ViewHolder) view.getTag();
            }

            // Every field is rewritten on each bind because recycled rows still show their
            // previous contents.
            if (item != null) {
                viewHolder.txtRank.setText(String.valueOf(item.rank) + getString(R.string.label_rank));
                viewHolder.txtNickname.setText(StringUtils.stripNickname(item.nick_name));
                if (item.game_id == 1 || item.game_id == 2 || item.game_id == 3) {
                    viewHolder.txtScore.setText(ScoreStorage.getScoreString((int) item.score) + " " + getString(R.string.label_seconds));
                } else {
                    viewHolder.txtScore.setText(StringUtils.getThousandNumber((int) item.score) + " " + getString(R.string.label_points));
                }
                viewHolder.txtComment.setText(item.comment);
                // Ids 1 and 4, 2 and 5, and 3 and 6 share an icon each, while 7 and 8 both use the
                // mines icon; any other id leaves the image view untouched.
                if (item.app_id == 1)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris_ds);
                else if (item.app_id == 2)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris2_ds);
                else if (item.app_id == 3)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris3_ds);
                else if (item.app_id == 4)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris_ds);
                else if (item.app_id == 5)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris2_ds);
                else if (item.app_id == 6)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_tetris3_ds);
                else if (item.app_id == 7)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_mines);
                else if (item.app_id == 8)
                    viewHolder.imgAppIcon.setImageResource(R.drawable.icon_mines);
            }

            return view;
        }
    }

    /**
     * Resets myScore to -1 so retry stays off until the new type's own-score answer arrives, then
     * sets the title and the type. An unmatched value changes neither the title nor gameType.
     */
    private void selectGame(int gameType) {
        myScore = -1;
        switch (gameType) {
            case 1:
                setTitle(R.string.nav_tfdd);
                this.gameType = 1;
                break;
            case 2:
                setTitle(R.string.nav_2048);
                this.gameType = 2;
                break;
            case 3:
                setTitle(R.string.nav_mat);
                this.gameType = 3;
                break;
            case 4:
                setTitle(R.string.nav_mobile);
                this.gameType = 4;
                break;
            case 5:
                setTitle(R.string.nav_tzfe);
                this.gameType = 5;
                break;
            // Shows the general games title while the list and scores are those of type 1.
            case 99:
                // falls back to the first game's list under its own title
                setTitle(R.string.nav_games);
                this.gameType = 1;
                break;
        }
    }
}
