/*
 * Runs the app's home screen: a champion rotation strip, a sale box, a statistics table, a side
 * search panel and four groups of tabbed board previews, all filled from network requests.
 * onCreate builds every view through initViews and then routes launch data through handleIntent.
 * onResume either calls loadInitialData or re-requests the sections still missing, and it reloads
 * the four all-boards lists. Each board group shares one contents panel across the BoardTab
 * entries of one tabKey in boardTabs. A load callback stores a built list on its tab and reselects
 * the tab, which swaps the list into the panel.
 */
package kr.lorvelor.ppmain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionManager;
import app.champion.ChampionSummary;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppboard.PPWriteActivity;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.ListArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AppPreferences;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.model.PPNoticeDto;
import kr.lorvelor.pplib.model.PPRotaionChampionDto;
import kr.lorvelor.pplib.model.PPSaleDto;
import kr.lorvelor.pplib.model.PPSaleItemDto;
import kr.lorvelor.pplib.model.PPStatisticsDto;
import kr.lorvelor.pplib.model.PPVersionDto;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.builder.BuilderActivity;
import kr.lorvelor.ppmain.builder.BuilderController;
import kr.lorvelor.ppmain.calculator.RPCalculatorActivity;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.setting.SettingActivity;
import kr.lorvelor.ppmain.skin.SkinSelectActivity;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;
import kr.lorvelor.ppmain.summonersearch.SearchMainActivity;
import kr.lorvelor.ppmain.tft.builder.RenmeTiaActivity;
import kr.lorvelor.ppmain.tft.champion.TFTChampionSelectActivity;
import kr.lorvelor.ppmain.tft.item.TFTItemSelectActivity;
import kr.lorvelor.ppmain.tft.synergy.TFTSynergyActivity;
import kr.lorvelor.ppmain.tier.ChampionTierActivity;
import kr.lorvelor.ppmain.universe.UniverseMainActivity;
import kr.lorvelor.ppmain.ward.WardSkinSelectActivity;
import kr.lorvelor.ppmain.web.RecordSearchWebViewActivity;
import kr.lorvelor.ppmain.web.WebViewActivity;
import kr.lorvelor.riot.model.ChampionDto;

/**
 * Also serves as the click listener for the grid of menu buttons wired in initViews; the onClick
 * switch near the end maps each button id to a screen.
 */
public class LoLActivity extends PPActivity implements OnClickListener {

	private static String TAG = LoLActivity.class.getCanonicalName();

	/**
	 * Assigned near the end of initViews. requestSale and createStatisticRow call through it, so
	 * both rely on initViews having run before any network reply arrives.
	 */
	private ChampionManager championManager = null;
	/**
	 * Holds the display label of the selected search site, not an index. search compares it
	 * against the localized site labels to choose where to go, so it must match one of those
	 * labels exactly.
	 */
	private String searchSite = null;
	/**
	 * The side panel's name field, assigned in createSearchLayout; restoreSummonerName,
	 * isSummonerNameChanged and search all read or write it.
	 */
	private EditText searchInput;
	/**
	 * Becomes true when loadInitialData finds a network, and again after a notice reply parses.
	 * While it is false, the reload*IfNeeded methods return without fetching, and onResume keeps
	 * calling loadInitialData.
	 */
	private boolean initialized = false;
	/**
	 * Mirrors the notice checkbox while the popup is open; the OK button reads it to decide
	 * whether to save the hide setting.
	 */
	private boolean hideNoticeChecked = false;

	/**
	 * Each of these four flags is set after the first successful load of its all-boards list. They
	 * only change behaviour when a loader is called with checkToLoad true.
	 */
	private boolean newsLoaded = false;
	private boolean communityLoaded = false;
	private boolean guideLoaded = false;
	private boolean mediaLoaded = false;
	/**
	 * Set by showSale once a non-empty sale has been drawn, so later resumes stop requesting the
	 * sale again.
	 */
	private boolean saleLoaded = false;
	/**
	 * Copied from the last notice's exit_app value. While it is true, closing the notice with OK
	 * or back leads to showExitDialog3.
	 */
	private boolean exitAfterNotice = false;
	/**
	 * The document opened when the sale box is tapped. It stays -1 until showSale stores the
	 * document number of a drawn sale.
	 */
	private long saleDocumentSrl = -1;
	/**
	 * The notice popup, looked up at the end of initViews. handleBack, showNotice and the rotation
	 * tap handlers check its visibility.
	 */
	private RelativeLayout noticeLayout = null;
	/**
	 * The rotation view inflated by addChampionSection. requestRotation, showRotationChampions and
	 * loadInitialData look up their child views inside it, so it must exist before any of them
	 * runs.
	 */
	private LinearLayout championLayout = null;

	/**
	 * Maps a board id to its tab. The statistics tab is the exception and is keyed by the
	 * localized text_fow string. Tabs of one group share a tabKey and a contents panel, and
	 * selectTabView scans this whole map by tabKey.
	 */
	private HashMap<String, BoardTab> boardTabs = new HashMap<String, BoardTab>();

	/**
	 * One clickable tab header bound to a board. boardLayout holds a built list that is waiting to
	 * be shown, and contentsLayout is the panel this tab shares with the other tabs of its group.
	 */
	class BoardTab {
		/**
		 * boardLayout starts null, so the first selection of a new tab always shows the loading
		 * view and starts a fetch.
		 */
		public BoardTab(String boardId, String title, TextView tabView,
				LinearLayout tabBackground, LinearLayout contentsLayout,
				String tabKey) {
			this.boardId = boardId;
			this.tabView = tabView;
			this.tabBackground = tabBackground;
			this.title = title;
			this.contentsLayout = contentsLayout;
			this.tabKey = tabKey;
		}

		private String boardId;
		private String title;
		private String tabKey;
		private TextView tabView;
		private LinearLayout tabBackground;
		private LinearLayout boardLayout;
		private LinearLayout contentsLayout = null;

		public LinearLayout getBoardLayout() {
			return boardLayout;
		}

		public LinearLayout getContentsLayout() {
			return contentsLayout;
		}

		public void setBoardLayout(LinearLayout boardLayout) {
			this.boardLayout = boardLayout;
		}

		public void setContentsLayout(LinearLayout contentsLayout) {
			this.contentsLayout = contentsLayout;
		}

		/**
		 * Called on every tab of a group with the clicked header view. Only the tab that owns that
		 * view highlights itself and fills the shared panel; the others switch back to the
		 * unselected colours and the plain title. A waiting boardLayout is shown and then dropped,
		 * so selecting the same tab again shows a spinner and fetches again.
		 */
		public void setSelected(View view) {
			if (view.equals(tabView)) {
				tabView.setTextColor(getResources().getColor(R.color.white));
				tabBackground.setBackgroundColor(getResources().getColor(
						R.color.bookmark_tab_select_color));
				// The selected title is wrapped in bold tags and rendered as HTML. The unselected
				// branch below sets the plain title back.
				tabView.setText(Html.fromHtml("<b>" + title + "</b>"));
				// Clearing the panel first detaches whatever it held, including a kept statistics
				// table. That lets the same layout be added again without the framework rejecting
				// a view that already has a parent.
				this.contentsLayout.removeAllViews();
				if (this.boardLayout != null) {
					this.contentsLayout.addView(this.boardLayout);
					// Only the tab whose id equals the text_fow string keeps its layout, so the
					// statistics table reappears on every reselect without a new request. Every
					// other list is shown only once.
					if (!boardId.equalsIgnoreCase(getString(R.string.text_fow)))
						this.boardLayout = null;
				} else {
					// The spinner fills the panel until a load callback stores a list for this tab
					// and reselects it. If inflating the spinner fails, the stack trace is printed
					// and the panel is left empty.
					try {
						LinearLayout progressLayout = createLoadingView();
						this.contentsLayout.addView(progressLayout);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 초기 로딩 게시물이면 각각 로딩
					if (boardId.equalsIgnoreCase("lol_newsall")) {
						reloadNewsIfNeeded();
					} else if (boardId.equalsIgnoreCase("lol_communityall")) {
						reloadCommunityIfNeeded();
					} else if (boardId.equalsIgnoreCase("lol_guideall")) {
						reloadGuideIfNeeded();
					} else if (boardId.equalsIgnoreCase("lol_mediaall")) {
						reloadMediaIfNeeded();
					} else {
						// Any other tab looks up its Board definition and fetches it through
						// loadBoard. If the controller has no such board, the exception is printed
						// and the spinner stays in place.
						try {
							Board board = PPUController.getInstance().getBoardByBoardID(boardId);
							if (board != null) {
								loadBoard(board);
							}
						} catch (PPUController.BoardNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				tabBackground.setBackgroundColor(getResources().getColor(
						R.color.bookmark_tab_color));
				tabView.setTextColor(getResources().getColor(R.color.black));
				tabView.setText(title);
			}
		}
	}

	/**
	 * Opens one document of the given board in the viewer. Nothing starts when the board lookup
	 * returns null or throws BoardNotFoundException.
	 */
	private void openViewActivity(String boardId, long documentSrl) {
		Intent vintent = new Intent(this, PPViewActivity.class);
		try {
			Board board = PPUController.getInstance().getBoardByBoardID(boardId);
			if (board != null) {
				vintent.putExtra("ppboard", board);
				vintent.putExtra("document_srl", documentSrl);
				startActivity(vintent);
			}
		} catch (PPUController.BoardNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the full list of a board. Any exception during the lookup is printed and swallowed, so
	 * the tap then does nothing.
	 */
	private void openListActivity(String boardId) {
		Intent lintent = new Intent(this, PPListActivity.class);
		try {
			Board board = PPUController.getInstance().getBoardByBoardID(boardId);
			if (board != null) {
				lintent.putExtra("ppboard", board);
				startActivity(lintent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a fixed site in the in-app web view with the pc flag set to the string true and the
	 * text_fow string as the title.
	 */
	private void openFowWebsite() {
		Intent vintent = new Intent(this, WebViewActivity.class);
		vintent.putExtra("pc", "true");
		vintent.putExtra("url", "http://fow.kr/");
		vintent.putExtra("title", getString(R.string.text_fow));
		startActivity(vintent);
	}

	/**
	 * Inflates the community tab strip, registers one BoardTab per header under the key community,
	 * and adds the strip to its container. All headers share one listener that reselects the group
	 * by the clicked view, and all tabs share boardPanel as their contents panel. The closing
	 * selectTab highlights the all tab and shows a spinner, because no list exists yet.
	 */
	private void addCommunityTab() {
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_laout_1);
		LinearLayout tabButtonsView = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_buttons, null);

		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTabView(view, "community");
			}
		};

		LinearLayout boardPanelLayout = ((LinearLayout) tabButtonsView
				.findViewById(R.id.boardPanel));
		TextView tabTitleView = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_1);
		tabTitleView.setOnClickListener(clickListener);
		LinearLayout tabLayout1 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_1);
		// The all tab is kept in a local variable because the closing selectTab call needs it
		// after the other tabs are registered.
		BoardTab boardTab = new BoardTab("lol_communityall",
				getString(R.string.text_tab_title_all),
				tabTitleView, tabLayout1, boardPanelLayout, "community");
		boardTabs.put("lol_communityall", boardTab);

		TextView tabTitleView2 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_2);
		tabTitleView2.setOnClickListener(clickListener);
		LinearLayout tabLayout2 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_2);
		boardTabs.put("lolhelper_users", new BoardTab("lolhelper_users",
				getString(R.string.text_tab_title_user), tabTitleView2,
				tabLayout2, boardPanelLayout, "community"));

		TextView tabTitleView3 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_humour);
		tabTitleView3.setOnClickListener(clickListener);
		// The humour tab is registered only in the Korean UI, and elsewhere its button is hidden.
		// Its header still gets the click listener in both cases.
		if (LocaleUtil.isKoreaUI()) {
			LinearLayout tabLayout3 = (LinearLayout) tabButtonsView
					.findViewById(R.id.tab_button_humour);
			boardTabs.put("lolhelper_humour", new BoardTab("lolhelper_humour",
					getString(R.string.text_tab_title_humour), tabTitleView3,
					tabLayout3, boardPanelLayout, "community"));
		} else {
			// 한국 UI가 아니면 유머게시판 숨김
			LinearLayout humourButton = (LinearLayout) tabButtonsView
					.findViewById(R.id.butt_humour);
			humourButton.setVisibility(View.GONE);
		}

		TextView tabTitleView4 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_4);
		tabTitleView4.setOnClickListener(clickListener);
		LinearLayout tabLayout4 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_4);
		boardTabs.put("lol_create", new BoardTab("lol_create",
				getString(R.string.text_tab_title_create), tabTitleView4,
				tabLayout4, boardPanelLayout, "community"));

		TextView tabTitleView71 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_party);
		tabTitleView71.setOnClickListener(clickListener);
		LinearLayout tabLayout7 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_party);
		boardTabs.put("lol_party", new BoardTab("lol_party",
				getString(R.string.text_tab_title_party), tabTitleView71,
				tabLayout7, boardPanelLayout, "community"));

		tabLayout.addView(tabButtonsView);
		selectTab(boardPanelLayout, boardTab);
	}

	/**
	 * Builds a replacement panel that holds only the error_message2 text with 30dp padding on
	 * every side. The load callbacks put it into a tab's panel when the reply code is anything
	 * other than 200.
	 */
	private LinearLayout createErrorView() throws Exception {
		LinearLayout boardPanelLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_container_board, null);
		// Any children of the inflated container are removed, so the panel holds only the text
		// view added below.
		boardPanelLayout.removeAllViews();

		TextView boardListItem = new TextView(this);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		int padding = (int) ImageUtils
				.getPixelInDP(this.getResources(), 30f);
		boardListItem.setPadding(padding, padding, padding, padding);
		boardListItem.setLayoutParams(textLayoutParams);
		boardListItem.setText(R.string.error_message2);
		boardPanelLayout.addView(boardListItem);
		return boardPanelLayout;
	}

	/**
	 * Turns a fetched article list into a detached panel and stores it on the tab registered under
	 * boardId; that tab must already exist in boardTabs. The panel is not shown here. Callers
	 * reselect the tab afterwards so that setSelected swaps the panel in.
	 */
	private BoardTab buildBoardLayout(ListArticle boardForm, final String boardId)
			throws Exception {
		LinearLayout boardPanelLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_container_board, null);
		boardPanelLayout.removeAllViews();

		BoardTab boardTab = boardTabs.get(boardId);
		for (final Article article : boardForm.list) {
			// Articles whose author or document is on a ban list are dropped. Documents are
			// checked with a d prefix, so document 123 is looked up as d123.
			boolean isBanedUser = PPUController.getInstance().isBanedUser(String.valueOf(article.member_srl));
			boolean isBanedContents = PPUController.getInstance().isBanedContents(
					"d" + String.valueOf(article.document_srl));

			if (!isBanedUser && !isBanedContents) {
				// Only articles whose is_notice is exactly N become rows. Any other value,
				// including a lowercase n, is skipped.
				if (article.is_notice.equals("N")) {
					TextView boardListItem = new TextView(this);
					LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					// The margins are raw pixel values, unlike the dp-converted padding used by
					// the loading and error views.
					textLayoutParams.setMargins(8, 5, 8, 5);
					boardListItem.setLayoutParams(textLayoutParams);
					boardListItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
					boardListItem.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
					boardListItem.setTextColor(Color.BLACK);
					boardListItem.setText(buildArticleText(article, true));
					// Each row is limited to one line with an ellipsis at the end, so long titles
					// and nickname suffixes are cut off rather than wrapped.
					boardListItem.setMaxLines(1);
					boardListItem.setEllipsize(TextUtils.TruncateAt.END);
					// Ban status is checked again at tap time instead of reusing the values from
					// when the row was built. A banned article shows a toast instead of opening.
					boardListItem.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent vintent = new Intent(LoLActivity.this,
									PPViewActivity.class);

							boolean isBanedUser;
							try {
								isBanedUser = PPUController.getInstance().isBanedUser(
										String.valueOf(article.member_srl));
								boolean isBanedContents = PPUController
										.getInstance().isBanedContents(
												"d"
														+ String.valueOf(article.document_srl));
								if (isBanedUser || isBanedContents) {
									Toast.makeText(LoLActivity.this,
											R.string.message_baned, Toast.LENGTH_SHORT)
											.show();
								} else {
									// The article's own board_id is used, not the tab's id, so
									// rows in an all-boards list open in their source board. The
									// direct flag is false here, whereas the URI route in
									// handleIntent passes true.
									Board board = PPUController.getInstance().getBoardByBoardID(article.board_id);
									if (board != null) {
										vintent.putExtra("ppboard", board);
										vintent.putExtra("direct", false);
										vintent.putExtra("document_srl", article.document_srl);
										startActivity(vintent);
									}
								}
							} catch (PPUController.BoardNotFoundException e) {
								e.printStackTrace();
							}
						}
					});
					boardPanelLayout.addView(boardListItem);
				}
			}
		}

		// A right-aligned more row always ends the panel, even when every article was filtered
		// out, and it opens the full list of the tab's board.
		TextView boardListItem = new TextView(this);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		textLayoutParams.setMargins(8, 5, 8, 5);
		boardListItem.setLayoutParams(textLayoutParams);
		boardListItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
		boardListItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		boardListItem.setTextColor(Color.BLACK);
		boardListItem.setText(R.string.title_board_more);
		boardListItem.setMaxLines(1);
		boardListItem.setEllipsize(TextUtils.TruncateAt.END);
		boardListItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openListActivity(boardId);
			}
		});
		boardPanelLayout.addView(boardListItem);
		// The panel is stored on the tab rather than shown, which leaves the caller to decide when
		// it becomes visible.
		boardTab.setBoardLayout(boardPanelLayout);
		return boardTab;
	}

	/**
	 * Each add method finds its own container by id and selects its all tab. All four run during
	 * initViews, before any data has been requested.
	 */
	private void addTabs() {
		addNewsTab();
		addCommunityTab();
		addGuideTab();
		addMediaTab();
	}

	/**
	 * Uses the same container layout as the error panel but holds an indeterminate progress bar
	 * with 30dp padding. setSelected shows it while a fetch is pending.
	 */
	private LinearLayout createLoadingView() throws Exception {
		LinearLayout loadingLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_container_board, null);
		loadingLayout.removeAllViews();

		ProgressBar progressView = new ProgressBar(this);
		LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		int padding = (int) ImageUtils
				.getPixelInDP(this.getResources(), 30f);
		progressView.setPadding(padding, padding, padding, padding);
		progressView.setLayoutParams(progressLayoutParams);
		loadingLayout.addView(progressView);
		return loadingLayout;
	}

	/**
	 * Applies the same pattern as addCommunityTab to the guide group: three tabs under the key
	 * guide share one panel, and the all tab is selected first.
	 */
	private void addGuideTab() {
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_laout_guide);
		LinearLayout tabButtonsView = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_buttons_g, null);

		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTabView(view, "guide");
			}
		};

		LinearLayout boardPanelLayout = ((LinearLayout) tabButtonsView
				.findViewById(R.id.boardPanel));
		TextView tabTitleView = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_all);
		tabTitleView.setOnClickListener(clickListener);
		LinearLayout tabLayout1 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_all);
		BoardTab boardTab = new BoardTab("lol_guideall",
				getString(R.string.text_tab_title_all),
				tabTitleView, tabLayout1, boardPanelLayout, "guide");
		boardTabs.put("lol_guideall", boardTab);

		TextView tabTitleView2 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_changelog);
		tabTitleView2.setOnClickListener(clickListener);
		LinearLayout tabLayout2 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_changelog);
		boardTabs.put("lolhelper_guide", new BoardTab("lolhelper_guide",
				getString(R.string.text_tab_title_patchnote), tabTitleView2,
				tabLayout2, boardPanelLayout, "guide"));

		TextView tabTitleView3 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_expert);
		tabTitleView3.setOnClickListener(clickListener);
		LinearLayout tabLayout3 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_expert);
		boardTabs.put("lolhelper_expert", new BoardTab("lolhelper_expert",
				getString(R.string.text_tab_title_expert), tabTitleView3,
				tabLayout3, boardPanelLayout, "guide"));

		tabLayout.addView(tabButtonsView);
		selectTab(boardPanelLayout, boardTab);
	}

	/**
	 * Registers five media tabs under the key media in the same way, all sharing one panel, and
	 * selects the all tab first.
	 */
	private void addMediaTab() {
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_laout_media);
		LinearLayout tabButtonsView = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_buttons_m, null);

		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTabView(view, "media");
			}
		};

		LinearLayout boardPanelLayout = ((LinearLayout) tabButtonsView
				.findViewById(R.id.boardPanel));
		TextView tabTitleView = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_media_all);
		tabTitleView.setOnClickListener(clickListener);
		LinearLayout tabLayout1 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_media_all);
		BoardTab boardTab = new BoardTab("lol_mediaall",
				getString(R.string.text_tab_title_all),
				tabTitleView, tabLayout1, boardPanelLayout, "media");
		boardTabs.put("lol_mediaall", boardTab);

		TextView tabTitleView2 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_youtube);
		tabTitleView2.setOnClickListener(clickListener);
		LinearLayout tabLayout2 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_youtube);
		boardTabs.put("lol_youtube", new BoardTab("lol_youtube",
				getString(R.string.text_tab_title_youtube), tabTitleView2,
				tabLayout2, boardPanelLayout, "media"));

		TextView tabTitleView3 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_screenshot);
		tabTitleView3.setOnClickListener(clickListener);
		LinearLayout tabLayout3 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_screenshot);
		boardTabs.put("lol_screenshot", new BoardTab("lol_screenshot",
				getString(R.string.text_tab_title_screenshot), tabTitleView3,
				tabLayout3, boardPanelLayout, "media"));

		TextView tabTitleView4 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_fanart);
		tabTitleView4.setOnClickListener(clickListener);
		LinearLayout tabLayout4 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_fanart);
		boardTabs.put("lol_fanart", new BoardTab("lol_fanart",
				getString(R.string.text_tab_title_fanart), tabTitleView4,
				tabLayout4, boardPanelLayout, "media"));

		TextView tabTitleView5 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_quiz);
		tabTitleView5.setOnClickListener(clickListener);
		LinearLayout tabLayout5 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_quiz);
		boardTabs.put("lol_quiz", new BoardTab("lol_quiz",
				getString(R.string.text_tab_title_quiz), tabTitleView5,
				tabLayout5, boardPanelLayout, "media"));

		tabLayout.addView(tabButtonsView);
		selectTab(boardPanelLayout, boardTab);
	}

	/**
	 * Registers the news tabs under the key news. One of them is the statistics tab, whose id and
	 * title are both the text_fow string. That tab has no list loader of its own: showStatistics
	 * stores its table, and setSelected shows it.
	 */
	private void addNewsTab() {
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		LinearLayout tabButtonsView = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_tab_box_buttons_n, null);

		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTabView(view, "news");
			}
		};

		LinearLayout boardPanelLayout = ((LinearLayout) tabButtonsView
				.findViewById(R.id.boardPanel));
		TextView tabTitleView = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_news_all);
		tabTitleView.setOnClickListener(clickListener);
		LinearLayout tabLayout1 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_news_all);
		BoardTab boardTab = new BoardTab("lol_newsall",
				getString(R.string.text_tab_title_all),
				tabTitleView, tabLayout1, boardPanelLayout, "news");
		boardTabs.put("lol_newsall", boardTab);

		TextView tabTitleView2 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_patchnote);
		tabTitleView2.setOnClickListener(clickListener);
		LinearLayout tabLayout2 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_patchnote);
		boardTabs.put("lolhelper_patchnote", new BoardTab(
				"lolhelper_patchnote",
				getString(R.string.text_tab_title_patchnote2), tabTitleView2,
				tabLayout2, boardPanelLayout, "news"));

		TextView tabTitleView3 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_notice);
		tabTitleView3.setOnClickListener(clickListener);
		LinearLayout tabLayout3 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_notice);
		boardTabs.put("lolntalk_notice", new BoardTab("lolntalk_notice",
				getString(R.string.text_tab_title_notice), tabTitleView3,
				tabLayout3, boardPanelLayout, "news"));

		TextView tabTitleView4 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_usernews);
		tabTitleView4.setOnClickListener(clickListener);
		LinearLayout tabLayout4 = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_usernews);
		boardTabs.put("lol_usernews", new BoardTab("lol_usernews",
				getString(R.string.text_tab_title_usernews), tabTitleView4,
				tabLayout4, boardPanelLayout, "news"));

		TextView tabTitleView55 = (TextView) tabButtonsView
				.findViewById(R.id.tab_title_fow);
		tabTitleView55.setOnClickListener(clickListener);
		LinearLayout tabLayoutFow = (LinearLayout) tabButtonsView
				.findViewById(R.id.tab_button_fow);
		// Because the id equals the text_fow string, setSelected keeps this tab's layout after
		// showing it, and showStatistics finds the tab by the same string.
		BoardTab boardTabFow = new BoardTab(
				getString(R.string.text_fow),
				getString(R.string.text_fow), tabTitleView55,
				tabLayoutFow, boardPanelLayout, "news");
		boardTabs.put(getString(R.string.text_fow), boardTabFow);

		tabLayout.addView(tabButtonsView);
		selectTab(boardPanelLayout, boardTab);
	}

	/**
	 * The front action bar button toggles the side menu. The rear button opens settings, expecting
	 * a result tagged SETTING_ACTIVITY_RESULT. The menu body is the search panel built by
	 * createSearchLayout.
	 */
	private void setupSideMenu() {
		getSideActionBarView().setFrontListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSideMenu();
			}
		});

		getSideActionBarView().setRearListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gintent = new Intent(LoLActivity.this,
						SettingActivity.class);
				startActivityForResult(gintent, PPActivityF.SETTING_ACTIVITY_RESULT);
			}
		});

		RelativeLayout searchLayout = createSearchLayout();
		getSideActionBarView().setContent(searchLayout);
	}

	/**
	 * Titles the rotation section and inserts the rotation view into its content area.
	 * championLayout must be assigned here before any rotation request runs.
	 */
	private void addChampionSection() {
		LinearLayout championSection = (LinearLayout) findViewById(R.id.championSection);
		((TextView) championSection.findViewById(R.id.subject))
				.setText(R.string.menu_champion_rotation);

		championLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.ppmain_champion_rotation, null);
		((LinearLayout) championSection.findViewById(R.id.content)).addView(championLayout);
	}

	/**
	 * Builds the side search panel. The site list depends on the UI locale, with six entries for
	 * the Korean UI and two otherwise, and the saved index and search both depend on that list.
	 */
	private RelativeLayout createSearchLayout() {
		final ArrayList<String> siteNameList = new ArrayList<String>();
		if (LocaleUtil.isKoreaUI()) {
			siteNameList.add(getString(R.string.text_sitename_ppgg));
			siteNameList.add(getString(R.string.text_sitename_fow));
			siteNameList.add(getString(R.string.text_sitename_opgg));
			siteNameList.add(getString(R.string.text_sitename_boramigg));
			siteNameList.add(getString(R.string.text_sitename_ggtics));
			siteNameList.add(getString(R.string.text_sitename_doha));
		} else {
			siteNameList.add(getString(R.string.text_sitename_opgg));
			siteNameList.add(getString(R.string.text_sitename_lolskill));
		}

		RelativeLayout sideSearchLayout = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_search_layout, null);
		Spinner siteListSpinner = (Spinner) sideSearchLayout
				.findViewById(R.id.siteSpinner);
		ArrayAdapter<String> siteListAdapter = new ArrayAdapter<String>(this,
				R.layout.main_spinner_item, siteNameList);
		siteListAdapter
				.setDropDownViewResource(R.layout.main_spinner_item_dropdown);
		siteListSpinner.setAdapter(siteListAdapter);
		siteListSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						searchSite = siteNameList.get(position);
						AppPreferences.getInstance().putInt("SearchSiteIndex",
								position);
						AppPreferences.getInstance().commit();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// The saved index can exceed the current list after a locale change, so it is clamped to
		// the last entry. For example, index 4 saved under the six-site list becomes 1 under the
		// two-site list.
		int searchSiteIndex = AppPreferences.getInstance().getInt(
				"SearchSiteIndex", 0);
		if (searchSiteIndex >= siteNameList.size()) {
			searchSiteIndex = siteNameList.size() - 1;
		}
		// searchSite is set directly here as well, so search has a value even before the spinner
		// reports a selection.
		searchSite = siteNameList.get(searchSiteIndex);
		siteListSpinner.setSelection(searchSiteIndex);

		searchInput = (EditText) sideSearchLayout
				.findViewById(R.id.searchInput);
		// This must run after searchInput is assigned, because restoreSummonerName writes into the
		// field.
		restoreSummonerName();
		// The keyboard search action and the search button both call search with the same field.
		// Other editor actions are not consumed and fall through to the default handling.
		searchInput
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							search(searchInput);
							return true;
						}
						return false;
					}
				});

		ImageButton searchListBtn = (ImageButton) sideSearchLayout
				.findViewById(R.id.searchButton);
		searchListBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				search(searchInput);
			}
		});
		return sideSearchLayout;
	}

	/**
	 * Builds the statistics table. It starts with a bold header row, whose PPStatisticsDto fields
	 * carry column labels instead of data, followed by one row per entry.
	 */
	private void showStatistics(PPStatisticsDto[] pick) {
		LinearLayout championStatistics = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.ppmain_champion_statistics, null);
		((TextView) championStatistics.findViewById(R.id.statistics_title)).setText(getString(R.string.text_statistics));
		LinearLayout section = (LinearLayout) championStatistics
				.findViewById(R.id.statistics_section);

		PPStatisticsDto tittleStatistics = new PPStatisticsDto();
		tittleStatistics.pick_name = getString(R.string.text_sitename_champions);
		tittleStatistics.pick_rate = getString(R.string.text_rate_pick);
		tittleStatistics.ban_name = getString(R.string.text_sitename_champions);
		tittleStatistics.ban_rate = getString(R.string.text_rate_ban);
		tittleStatistics.victory_name = getString(R.string.text_sitename_champions);
		tittleStatistics.victory_rate = getString(R.string.text_rate_win);

		// The header row gets a fixed opaque colour and bold styling. The data rows use the
		// statistics tab colour and go through the locale mapping in createStatisticRow.
		section.addView(createStatisticRow(tittleStatistics, 0xffefefef, true));
		// This is reached only with a non-empty array, because requestStatistics drops null and
		// empty results.
		for (PPStatisticsDto picks : pick) {
			section.addView(createStatisticRow(picks, getResources().getColor(
					R.color.bookmark_tab_color_statistics), false));
		}

		// The table is stored on the tab registered under the text_fow string. It
		// appears when that tab is next selected.
		boardTabs.get(getString(R.string.text_fow)).setBoardLayout(championStatistics);
		// Tapping anywhere on the table opens the web view from openFowWebsite.
		championStatistics.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openFowWebsite();
			}
		});
	}

	/**
	 * Renders one list line as styled text that starts with a middle dot. A banned author gets a
	 * grey placeholder instead of the title. Other titles are stripped of tags, have their colour
	 * markup rebuilt and lose newlines, and they get a small by-nickname suffix when showNickname
	 * is true.
	 */
	private Spanned buildArticleText(final Article article, boolean showNickname) {
		Spanned spannedText;
		if (PPUController.getInstance().isBanedUser(String.valueOf(article.member_srl))) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("· ");
			buffer.append("<font color=\"" + "#888888" + "\">"
					+ getString(R.string.message_baned) + "</font>");
			spannedText = Html.fromHtml(buffer.toString());
		} else {
			StringBuffer buffer = new StringBuffer();
			String title;
			buffer.append("· ");
			title = StringUtils.removeHtmlTag(article.title);
			// Rewrites {colour:text} markup into font tags. For example, {red:Hot} patch becomes
			// <font color=red>Hot</font> patch. Tags were stripped just before, so the title
			// markup reaching Html.fromHtml comes from this rewrite.
			title = title.replaceAll("\\{(.+?):(.+?)\\}",
					"<font color=$1>$2</font>");
			article.title_color.equalsIgnoreCase("N");
			title = title.replace("\n", "");
			// Guide posts carry a champion in their tags. With three or more comma-separated parts
			// the second part is used, so a,b,c yields b. Otherwise the key comes from
			// BuilderController, which gets the text before the first $@ when one is present, or
			// the whole tag string when it contains a comma.
			if (article.board_id.equalsIgnoreCase("lolhelper_guide")) {
				String championKey = "";
				if (!StringUtils.isNullOrEmpty(article.tags)) {
					String[] tags = article.tags.split(",");
					if (tags.length > 2) {
						championKey = tags[1];
					}
					if (StringUtils.isNullOrEmpty(championKey)) {
						if (article.tags.contains("$@")) {
							String[] builderData = article.tags.split("[$]@");
							championKey = BuilderController.getChampionKeyFromBulderData(builderData[0]);
						} else if (article.tags.contains(",")) {
							championKey = BuilderController.getChampionKeyFromBulderData(article.tags);
						}
					}
				}

				// With a known champion, an existing [Name] in the title is removed, and the
				// placeholder !?hero becomes [Name] followed by a space. The pattern ![?]hero
				// matches exactly that literal text. With no champion, the placeholder becomes a
				// single space.
				ChampionDto championDto = ChampionManager.getInstance().getChampionDtoByKey(championKey);
				if (championDto != null) {
					title = title.replaceAll("\\[" + championDto.name + "\\]", "");
					title = title.replaceAll("![?]hero", "[" + championDto.name + "] ");
				} else {
					title = title.replaceAll("![?]hero", " ");
				}
				buffer.append(title);
			} else {
				buffer.append(title);
			}
			// Authors whose nickname equals this literal, ignoring case, get no suffix. The
			// nickname shown is passed through StringUtils.stripNickname first.
			if (showNickname && !article.nick_name.equalsIgnoreCase("운영자")) {
				buffer.append("<font size=1 color=#666666>");
				buffer.append(" by "
						+ StringUtils.stripNickname(article.nick_name));
				buffer.append("</font>");
			}

			// Only img_new and img_up resolve, both to square icons 13dp on a side. Every other
			// source, empty or not, returns null.
			Html.ImageGetter imgGetter = new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					if (!StringUtils.isNullOrEmpty(source)) {
						Resources resources = LoLActivity.this.getResources();
						Drawable drawable = null;
						if (source.equalsIgnoreCase("img_new")) {
							drawable = resources.getDrawable(R.drawable.new_gif);
							drawable.setBounds(
									0,
									0,
									(int) ImageUtils.getPixelInDP(
											LoLActivity.this.getResources(),
											13f),
									(int) ImageUtils.getPixelInDP(resources,
											13f));
						} else if (source.equalsIgnoreCase("img_up")) {
							drawable = LoLActivity.this.getResources()
									.getDrawable(R.drawable.up_gif);
							drawable.setBounds(0, 0, (int) ImageUtils
									.getPixelInDP(resources, 13f), (int) ImageUtils
									.getPixelInDP(resources, 13f));
						}
						return drawable;
					} else {
						return null;
					}
				}
			};
			spannedText = Html
					.fromHtml(buffer.toString(), imgGetter, null);
		}
		return spannedText;
	}

	/**
	 * Performs a stable split of the sale list. Items whose type equals the literal below come
	 * first and the rest follow, each group in its original order. A null type goes to the second
	 * group, and the input list is left unchanged.
	 */
	private ArrayList<PPSaleItemDto> sortSaleItems(
			ArrayList<PPSaleItemDto> saleItems) {
		ArrayList<PPSaleItemDto> championSales = new ArrayList<PPSaleItemDto>();
		ArrayList<PPSaleItemDto> items = new ArrayList<PPSaleItemDto>();
		for (PPSaleItemDto item : saleItems) {
			String type = item.type;
			if (type != null && type.equals("챔피언")) {
				championSales.add(item);
			} else {
				items.add(item);
			}
		}
		championSales.addAll(items);
		return championSales;
	}

	/**
	 * Fills one row with three columns (pick, ban and victory), each made of a name cell and a
	 * rate cell, all painted bgcolor. Header rows are bold at 10sp and shown as given. Data rows
	 * trim their names and, outside the Korean UI, map them through championManager, which
	 * initViews must already have set.
	 */
	private LinearLayout createStatisticRow(final PPStatisticsDto item, int bgcolor,
			boolean bold) {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.ppmain_champion_statistics_item, null);
		LinearLayout pickNameLayout = (LinearLayout) layout.findViewById(R.id.pick);
		LinearLayout banNameLayout = (LinearLayout) layout.findViewById(R.id.ban);
		LinearLayout victoryNameLayout = (LinearLayout) layout.findViewById(R.id.victory);
		LinearLayout pickNameBox = (LinearLayout) pickNameLayout.findViewById(R.id.itemNameBox);
		LinearLayout pickRateBox = (LinearLayout) pickNameLayout.findViewById(R.id.itemRateBox);
		TextView pickName = (TextView) pickNameLayout.findViewById(R.id.itemName);
		TextView pickRate = (TextView) pickNameLayout.findViewById(R.id.itemRate);
		LinearLayout banNameBox = (LinearLayout) banNameLayout.findViewById(R.id.itemNameBox);
		LinearLayout banRateBox = (LinearLayout) banNameLayout.findViewById(R.id.itemRateBox);
		TextView banName = (TextView) banNameLayout.findViewById(R.id.itemName);
		TextView banRate = (TextView) banNameLayout.findViewById(R.id.itemRate);
		LinearLayout victoryNameBox = (LinearLayout) victoryNameLayout.findViewById(R.id.itemNameBox);
		LinearLayout victoryRateBox = (LinearLayout) victoryNameLayout.findViewById(R.id.itemRateBox);
		TextView victoryName = (TextView) victoryNameLayout.findViewById(R.id.itemName);
		TextView victoryRate = (TextView) victoryNameLayout.findViewById(R.id.itemRate);

		pickNameBox.setBackgroundColor(bgcolor);
		pickRateBox.setBackgroundColor(bgcolor);
		banNameBox.setBackgroundColor(bgcolor);
		banRateBox.setBackgroundColor(bgcolor);
		victoryNameBox.setBackgroundColor(bgcolor);
		victoryRateBox.setBackgroundColor(bgcolor);

		if (bold) {
			pickName.setText(Html.fromHtml("<b>" + item.pick_name + "</b>"));
			pickRate.setText(Html.fromHtml("<b>" + item.pick_rate + "</b>"));
			banName.setText(Html.fromHtml("<b>" + item.ban_name + "</b>"));
			banRate.setText(Html.fromHtml("<b>" + item.ban_rate + "</b>"));
			victoryName.setText(Html.fromHtml("<b>" + item.victory_name + "</b>"));
			victoryRate.setText(Html.fromHtml("<b>" + item.victory_rate + "</b>"));
			pickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			pickRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			banName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			banRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			victoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			victoryRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
		} else {
			String pick = item.pick_name.trim();
			String ban = item.ban_name.trim();
			String victory = item.victory_name.trim();
			if (!LocaleUtil.isKoreaUI()) {
				pick = championManager.getChampionNameByNameKo(pick);
				ban = championManager.getChampionNameByNameKo(ban);
				victory = championManager.getChampionNameByNameKo(victory);
			}
			pickName.setText(pick);
			banName.setText(ban);
			victoryName.setText(victory);
			pickRate.setText(item.pick_rate);
			banRate.setText(item.ban_rate);
			victoryRate.setText(item.victory_rate);
		}
		return layout;
	}

	/**
	 * Builds all static UI in a fixed order. The window and layout come first, then the side menu
	 * before the search panel that fills it, then the rotation section before the tabs. Outside
	 * the Korean UI, six menu buttons are relabelled to match the locale branches in onClick.
	 * noticeLayout is looked up last, and handleBack and the rotation taps need it.
	 */
	private void initViews() {
		prepareWindow();
		prepareLayout();
		initActionBarMode(true);
		createSideMenu();
		setupSideMenu();
		addChampionSection();
		addTabs();
		if (!LocaleUtil.isKoreaUI()) {
			Button btLCS = (Button) findViewById(R.id.butt_champion_tier);
			Button btHistory = (Button) findViewById(R.id.butt_skin);
			Button btLorking = (Button) findViewById(R.id.butt_ward);
			Button btGuide = (Button) findViewById(R.id.butt_rp_calculator);
			Button btInfo = (Button) findViewById(R.id.butt_notice);
			Button btWeb = (Button) findViewById(R.id.butt_helper_humor);
			btLCS.setText(R.string.title_cheampionSelect);
			btHistory.setText(R.string.menu_sub_record_skin);
			btLorking.setText(R.string.menu_sub_term_statistics);
			btGuide.setText(R.string.title_championTier);
			btInfo.setText(R.string.text_tab_title_notice);
			btWeb.setText(R.string.text_fow);
		}

		// Every menu button goes to this activity's onClick, which switches on the view id.
		findViewById(R.id.butt_champion_tier).setOnClickListener(this);
		findViewById(R.id.butt_skin).setOnClickListener(this);
		findViewById(R.id.butt_spell).setOnClickListener(this);
		findViewById(R.id.butt_universe).setOnClickListener(this);
		findViewById(R.id.butt_rune).setOnClickListener(this);
		findViewById(R.id.butt_item).setOnClickListener(this);
		findViewById(R.id.butt_ward).setOnClickListener(this);
		findViewById(R.id.butt_best).setOnClickListener(this);
		findViewById(R.id.butt_screenshot).setOnClickListener(this);
		findViewById(R.id.butt_helper_users).setOnClickListener(this);
		findViewById(R.id.butt_fanart).setOnClickListener(this);
		findViewById(R.id.butt_helper_humor).setOnClickListener(this);
		findViewById(R.id.butt_youtube).setOnClickListener(this);
		findViewById(R.id.butt_build_generate).setOnClickListener(this);
		findViewById(R.id.butt_news).setOnClickListener(this);
		findViewById(R.id.butt_notice).setOnClickListener(this);
		findViewById(R.id.butt_helper_guide).setOnClickListener(this);
		findViewById(R.id.butt_esports).setOnClickListener(this);
		findViewById(R.id.butt_helper_expert).setOnClickListener(this);
		findViewById(R.id.butt_rp_calculator).setOnClickListener(this);
		findViewById(R.id.butt_party).setOnClickListener(this);
		findViewById(R.id.butt_help).setOnClickListener(this);
		findViewById(R.id.butt_helper_users_post).setOnClickListener(this);

		// The resolver is initialised with this activity before showRotationChampions asks it for
		// icon resource ids.
		ResourceIdResolver.getInstance(this);
		championManager = ChampionManager.getInstance();

		noticeLayout = (RelativeLayout) findViewById(R.id.noticePopup);
	}

	/**
	 * True when the saved name differs from the field's text. An empty saved value against an
	 * empty field counts as unchanged.
	 */
	private boolean isSummonerNameChanged() {
		return !AppPreferences.getInstance().getString("SummonerName", "").equals(searchInput.getText().toString());
	}

	/**
	 * Writes the saved name into the field. When no name is saved, only the non-Korean UI gets a
	 * small hint, and the field text is left as it is.
	 */
	private void restoreSummonerName() {
		String summonerName = AppPreferences.getInstance().getString("SummonerName", "");
		if (!StringUtils.isNullOrEmpty(summonerName)) {
			searchInput.setText(summonerName);
		} else {
			if (!LocaleUtil.isKoreaUI())
				searchInput.setHint(Html.fromHtml("<small>" + getString(R.string.text_summonername_type_hint)
						+ "</small>"));
		}
	}

	/**
	 * Routes launch and new-intent data. A null intent is ignored. Every check below is
	 * independent, so a single intent can open several screens in a row.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null)
			return;

		String rvcdate = intent.getStringExtra("rvcdate");
		// A non-empty rvcdate marks that notification as read before any screen is opened.
		if (!StringUtils.isNullOrEmpty(rvcdate)) {
			PPUController.getInstance().readNotify(rvcdate);
		}

		Logger.d(TAG, "onAutoStart => ");
		if (intent.getBooleanExtra("start_ppboard_view", false)) {
			Intent vintent = new Intent(this, PPViewActivity.class);
			// All extras are forwarded unchanged, so the target screen reads its own keys from
			// them.
			vintent.putExtras(intent.getExtras());
			startActivity(vintent);
		}
		if (intent.getBooleanExtra("start_ppboard_list", false)) {
			Intent lintent = new Intent(this, PPListActivity.class);
			lintent.putExtras(intent.getExtras());
			startActivity(lintent);
		}

		// The hot-champion and widget flags open their screens without forwarding any other
		// extras, apart from champion_key in the widget case.
		if (intent.getBooleanExtra("start_hotchamp", false)) {
			Intent hintent = new Intent(this, ChampionTierActivity.class);
			startActivity(hintent);
			Logger.d(TAG, "create => Hotchamp");
		}

		if (intent.getBooleanExtra("start_widget", false)) {
			String key = intent.getStringExtra("champion_key");
			Intent newintent1 = new Intent(this, ChampionDetailActivity.class);
			newintent1.putExtra("champion_key", key);
			startActivity(newintent1);
			Logger.d(TAG, "create => ChampionDetailActivity");
		}

		// Shared text arrives as EXTRA_TEXT and opens the write screen with all the extras.
		String content = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (!StringUtils.isNullOrEmpty(content)) {
			Intent wintent = new Intent(this, PPWriteActivity.class);
			wintent.putExtras(intent.getExtras());
			startActivity(wintent);
		}

		// A data URI whose start_ppboard_view query value is non-empty opens a document directly.
		// Its document_srl query must be present and numeric, or Long.parseLong throws.
		Uri uri = intent.getData();
		if (uri != null) {
			String showView = uri.getQueryParameter("start_ppboard_view");
			if (!StringUtils.isNullOrEmpty(showView)) {
				Intent vintent = new Intent(this, PPViewActivity.class);
				vintent.putExtra("start_ppboard_view", true);
				vintent.putExtra("direct", true);
				vintent.putExtra("boardID", uri.getQueryParameter("boardID"));
				vintent.putExtra("document_srl", Long.parseLong(uri.getQueryParameter("document_srl")));
				startActivity(vintent);
			}
		}
	}

	/**
	 * Back closes the side menu first, then the notice popup, and only after that runs the default
	 * action. Closing a notice flagged exit_app shows the exit dialog instead of leaving.
	 */
	private void handleBack() {
		if (isSideMenuOpen()) {
			closeSideMenu();
		} else {
			if (noticeLayout.getVisibility() == View.VISIBLE) {
				noticeLayout.setVisibility(View.INVISIBLE);
				if (exitAfterNotice) showExitDialog3();
			} else {
				defaultBackAction();
			}
		}
	}

	/**
	 * Fetches server settings and the app version. On a 200 reply for this request name, it passes
	 * the data to PPUController, parses the version text into KEY=VALUE pairs, stores the server
	 * version and package name, and requests the board list. It then offers an update on the UI
	 * thread when the server version is higher. Any parse or format error is logged, and the UI
	 * stays unchanged.
	 */
	private void requestVersion() {
		BoardApiClient boardClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3003) {
						try {
							PPVersionDto dto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPVersionDto.class);
							if (dto != null) {
								PPUController.getInstance().setServer(dto);
								PPUController.getInstance().setAdminList(dto);

								// The version text is one KEY=VALUE pair per line. A line without
								// = throws on pair[1]; the catch below logs it, and the remaining
								// steps are skipped.
								String[] versions = dto.version.split("\n");
								PPUController.getInstance().setServer(dto);
								PPUController.getInstance().setAdminList(dto);
								HashMap<String, String> versionSET = new HashMap<String, String>();
								for (String line : versions) {
									String[] pair = line.split("=");
									versionSET.put(pair[0], pair[1]);
								}

								String adType = versionSET.get("AD_TYPE");
								PPUController.getInstance().setUseAdlib(true);

								PPUController.getInstance().setCloseType(dto.closetype);
								PPUController.getInstance().setNativeType(dto.nativetype);

								// Versions are compared as integers after the dots are removed.
								// For example, installed 1.2.3 gives 123 and server 1.2.4 gives
								// 124, so the update dialog appears. APP_VERSION must be present,
								// or the trim throws and the error is logged.
								final int versionCode = Integer.parseInt(AppManager.getInstance().getVersionName().trim().replace(".", ""));
								AppManager.getInstance().setServerVersion(versionSET.get("APP_VERSION").trim());
								final int versionCode2 = Integer.parseInt(versionSET.get("APP_VERSION").trim().replace(".", ""));
								AppManager.getInstance()
										.setPackageName(versionSET.get("PACKAGE_NAME"));

								// The board list is requested only after the server settings above
								// have been passed to the controller.
								PPUController.getInstance().requestBoardList();

								// The dialog and the version label are updated through
								// runOnUiThread, not directly from the reply callback.
								LoLActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (versionCode < versionCode2) {
											ConfirmDialog confirmDialog = new ConfirmDialog();
											confirmDialog.show(
													LoLActivity.this,
													R.drawable.icon,
													getString(R.string.app_name),
													getString(R.string.message_update),
													getString(android.R.string.ok),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															// OK opens the store page for the package name just
															// taken from the server data. Cancel only closes the
															// dialog.
															Intent intent = new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse("market://details?id="
																			+ AppManager
																			.getInstance()
																			.getPackageName()));
															startActivity(intent);
														}
													},
													getString(android.R.string.cancel),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
														}
													}, false, 1, 32, true);
										}
										// The version label is refreshed whether or not an update
										// was offered.
										LoLActivity.this
												.updateNewVersionText();
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception ignored) {
							}
						}
					}
				} else if ("404".equals(resultCode)) {
				} else {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);

		String url = getServer("https://{api_server}/api/lol/lolhelper/version");
		boardClient.getVersion(url);
	}

	/**
	 * setSelected calls this when the community all tab has nothing to show. It is skipped until
	 * initialized is set.
	 */
	private void reloadCommunityIfNeeded() {
		if (!initialized)
			return;

		loadCommunity(false);
	}

	/**
	 * Fetches the community all-boards list, stores it on its tab, and reselects that tab so the
	 * list replaces the spinner. Every caller shown passes false for checkToLoad, so the reselect
	 * happens on every success. A non-200 code replaces the panel with the error view, and onError
	 * only logs.
	 */
	private void loadCommunity(final boolean checkToLoad) {
		BoardApiClient boardClient = new BoardApiClient(this, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					try {
						ListArticle boardForm = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(),
								ListArticle.class);

						BoardTab communityTab = buildBoardLayout(boardForm,
								"lol_communityall");
						// Reselecting goes through selectTabView, so the group's highlight moves
						// back to the all tab even if another community tab was showing.
						if (!checkToLoad || !communityLoaded) {
							selectTabView(communityTab.tabView, "community");
							communityLoaded = true;
						}
					} catch (Exception e) {
						Logger.exception(TAG, e);
					}
				} else {
					try {
						BoardTab boardTab = boardTabs.get("lol_communityall");
						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createErrorView());
						}
					} catch (Exception e1) {
						Logger.exception(TAG, e1);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		boardClient.getListCommunity();
	}

	/**
	 * Fetches all four all-boards lists. onResume calls it on each resume with a network, so each
	 * group's panel returns to its all tab when a reply arrives.
	 */
	private void refreshAllBoards() {
		loadNews(false);
		loadCommunity(false);
		loadGuide(false);
		loadMedia(false);
	}

	/**
	 * Fetches one board for a tab without a dedicated loader, builds its panel, and calls
	 * setSelected on that tab alone, which highlights it and swaps the list in. A non-200 code
	 * puts the error view into the tab's panel.
	 */
	private void loadBoard(final Board board) {
		BoardApiClient boardClient = new BoardApiClient(this, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				try {
					String resultCode = result.getStatusCode();
					if ("200".equals(resultCode)) {
						try {
							ListArticle boardForm = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(),
									ListArticle.class);

							BoardTab boardTab = buildBoardLayout(boardForm, board.boardID);
							boardTab.setSelected(boardTab.tabView);
						} catch (Exception e) {
							Logger.exception(TAG, e);
						}
					} else {
						try {
							BoardTab boardTab = boardTabs.get(board.boardID);
							if (boardTab != null) {
								boardTab.getContentsLayout().removeAllViews();
								boardTab.getContentsLayout().addView(createErrorView());
							}
						} catch (Exception e1) {
							Logger.exception(TAG, e1);
						}
					}
				} catch (Exception e2) {
					Logger.exception(TAG, e2);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		boardClient.getList(board);
	}

	/**
	 * setSelected calls this for the guide all tab. It does nothing until initialized is set.
	 */
	private void reloadGuideIfNeeded() {
		if (!initialized)
			return;

		loadGuide(false);
	}

	/**
	 * Follows the same flow as loadCommunity for the guide group. The panel is stored on the guide
	 * all tab, and the group is reselected on success.
	 */
	private void loadGuide(final boolean checkToLoad) {
		BoardApiClient boardClient = new BoardApiClient(this, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				try {
					String resultCode = result.getStatusCode();
					if ("200".equals(resultCode)) {
						try {
							ListArticle boardForm = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(),
									ListArticle.class);

							BoardTab guideTab = buildBoardLayout(boardForm,
									"lol_guideall");
							if (!checkToLoad || !guideLoaded) {
								selectTabView(guideTab.tabView, "guide");
								guideLoaded = true;
							}
						} catch (Exception e) {
							Logger.exception(TAG, e);
						}
					} else {
						BoardTab boardTab = boardTabs.get("lol_guideall");
						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createErrorView());
						}
					}
				} catch (Exception e2) {
					Logger.exception(TAG, e2);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		boardClient.getListGuide();
	}

	/**
	 * setSelected calls this for the media all tab. It does nothing until initialized is set.
	 */
	private void reloadMediaIfNeeded() {
		if (!initialized)
			return;

		loadMedia(false);
	}

	/**
	 * Follows the same flow as loadCommunity for the media group, with the same error-view
	 * handling for non-200 codes.
	 */
	private void loadMedia(final boolean checkToLoad) {
		BoardApiClient boardClient = new BoardApiClient(this, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				try {
					String resultCode = result.getStatusCode();
					if ("200".equals(resultCode)) {
						try {
							ListArticle boardForm = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(),
									ListArticle.class);

							BoardTab mediaTab = buildBoardLayout(boardForm,
									"lol_mediaall");
							if (!checkToLoad || !mediaLoaded) {
								selectTabView(mediaTab.tabView, "media");
								mediaLoaded = true;
							}
						} catch (Exception e) {
							Logger.exception(TAG, e);
						}
					} else {
						BoardTab boardTab = boardTabs.get("lol_mediaall");
						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createErrorView());
						}
					}
				} catch (Exception e2) {
					Logger.exception(TAG, e2);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		boardClient.getListMedia();
	}

	/**
	 * With a network, sets initialized and fires five independent requests. Their replies can
	 * arrive in any order, and each one updates only its own section. Without a network, the
	 * rotation area shows error_message and initialized stays false, so the next onResume tries
	 * again.
	 */
	private void loadInitialData() {
		if (isNetworkable()) {
			initialized = true;
			requestVersion();
			requestRotation();
			requestStatistics();
			requestSale();
			requestNotice();
		} else {
			TextView errorView = (TextView) championLayout.findViewById(R.id.rotation_message);
			errorView.setText(R.string.error_message);
		}
	}

	/**
	 * setSelected calls this for the news all tab. It does nothing until initialized is set.
	 */
	private void reloadNewsIfNeeded() {
		if (!initialized)
			return;

		loadNews(false);
	}

	/**
	 * Follows the same flow as loadCommunity for the news group, but the parsed list is also
	 * handed to PPUController.addNewsList before the panel is built.
	 */
	private void loadNews(final boolean checkToLoad) {
		BoardApiClient boardClient = new BoardApiClient(this, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					try {
						ListArticle boardForm = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(),
								ListArticle.class);

						PPUController.getInstance().addNewsList(boardForm);
						BoardTab newsTab = buildBoardLayout(boardForm,
								"lol_newsall");
						if (!checkToLoad || !newsLoaded) {
							selectTabView(newsTab.tabView, "news");
							newsLoaded = true;
						}
					} catch (Exception e) {
						Logger.exception(TAG, e);
					}
				} else {
					try {
						BoardTab boardTab = boardTabs.get("lol_newsall");
						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createErrorView());
						}
					} catch (Exception e1) {
						Logger.exception(TAG, e1);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		boardClient.getListNews();
	}

	/**
	 * Fetches the current notice and, on a 200 reply for its request name, passes it to
	 * showNotice. initialized is set after a successful parse even when the body parsed to null.
	 */
	private void requestNotice() {
		BoardApiClient boardClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3006) {
						try {
							PPNoticeDto dto = BoardApiClient
									.GsonInstance()
									.fromJson(result.getResultMessage(), PPNoticeDto.class);
							if (dto != null) {
								showNotice(dto);
							}
							initialized = true;
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception ignored) {
							}
						}
					}
				} else if ("404".equals(resultCode)) {
				} else {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);

		String url = getServer("https://{api_server}/api/lol/lolhelper/notice");
		boardClient.getNotice(url);
	}

	/**
	 * Clears the rotation strip and shows a loading message before the request goes out. A 200
	 * reply with at least one entry replaces ChampionManager's rotation list and redraws the strip
	 * on the UI thread. An empty reply or any other code leaves the loading message in place.
	 */
	private void requestRotation() {
		final LinearLayout rotationLayout1 = (LinearLayout) championLayout.findViewById(R.id.rotation_layout_1);
		rotationLayout1.removeAllViews();
		final TextView errorView = (TextView) championLayout.findViewById(R.id.rotation_message);
		errorView.setText(R.string.rotation_loading);
		errorView.setVisibility(View.VISIBLE);

		BoardApiClient boardClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3001) {
						try {
							PPRotaionChampionDto[] array = BoardApiClient
									.GsonInstance()
									.fromJson(
											result.getResultMessage(),
											PPRotaionChampionDto[].class);
							if (array != null && array.length > 0) {
								ChampionManager cmanager = ChampionManager.getInstance();
								// The stored list is cleared before the new keys are added, so
								// entries from an earlier reply do not build up.
								cmanager.clearRotationChampionList();
								for (PPRotaionChampionDto dto : array) {
									cmanager.addRotationChampion(dto.key);
								}
								LoLActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showRotationChampions();
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception ignored) {
							}
						}
					}
				} else if ("404".equals(resultCode)) {
				} else {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);

		String url = getServer("https://{api_server}/api/lol/lolhelper/rotation");
		boardClient.getRotationChampion(url);
	}

	/**
	 * Fetches the current sale. On a 200 reply for its request name, the parsed value always goes
	 * to championManager.setSale, even when it is null, and only a non-null sale is drawn.
	 */
	private void requestSale() {
		BoardApiClient boardClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3002) {
						try {
							final PPSaleDto dto = BoardApiClient
									.GsonInstance().fromJson(
											result.getResultMessage(),
											PPSaleDto.class);
							championManager.setSale(dto);
							if (dto != null) {
								LoLActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showSale(dto);
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception ignored) {
							}
						}
					}
				} else if ("404".equals(resultCode)) {
				} else {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);

		String url = getServer("https://{api_server}/api/lol/lolhelper/sale/version/20151123");
		boardClient.getSaleChampion(url);
	}

	/**
	 * Runs on the first load and again on every later resume with a network. A non-empty result
	 * rebuilds the table and replaces the layout stored on the statistics tab.
	 */
	private void requestStatistics() {
		BoardApiClient boardClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3005) {
						try {
							final PPStatisticsDto[] pick = BoardApiClient
									.GsonInstance().fromJson(
											result.getResultMessage(),
											PPStatisticsDto[].class);
							if (pick != null && pick.length > 0) {
								LoLActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showStatistics(pick);
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception ignored) {
							}
						}
					}
				} else if ("404".equals(resultCode)) {
				} else {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);

		String url = getServer("https://{api_server}/api/lol/lolhelper/statistics");
		boardClient.getStatistics(url);
	}

	/**
	 * Sends the typed name to the selected site: one label opens the in-app search screen, and any
	 * other label opens a web view whose page and tap-through site depend on the label. The name
	 * is URI-encoded, so a space becomes %20. The name is saved after either route, while an empty
	 * field only shows a toast.
	 */
	private void search(EditText searchInput) {
		String summonerName = searchInput.getText().toString();
		if (!StringUtils.isNullOrEmpty(summonerName)) {
			if (searchSite.equals(getString(R.string.text_sitename_ppgg))) {
				Intent iintent = new Intent(this, SearchMainActivity.class);
				iintent.putExtra("summonerName", summonerName);
				startActivity(iintent);
			} else {
				Intent iintent = new Intent(this, RecordSearchWebViewActivity.class);
				// These defaults apply to any label not matched below.
				String clickWeb="http://m.fow.kr";
				String encodedName = Uri.encode(summonerName);
				String url = "http://m.fow.kr/?name=" + encodedName;
				if (searchSite.equals(getString(R.string.text_sitename_opgg))) {
					clickWeb= LocaleUtil.isKoreaUI() ? "https://op.gg" : "https://na.op.gg";
					url = clickWeb + "/summoner/userName=" + encodedName;
				} else if (searchSite.equals(getString(R.string.text_sitename_boramigg))) {
					clickWeb="https://poro.gg";
					url = "https://poro.gg/ko/s/KR/" + encodedName;
				} else if (searchSite.equals(getString(R.string.text_sitename_lolskill))) {
					clickWeb="http://www.lolskill.net";
					url = "http://www.lolskill.net/game/NA/" + encodedName;
					// Only this site requests the pc view in the web screen.
					iintent.putExtra("pc", "true");
				} else if (searchSite.equals(getString(R.string.text_sitename_ggtics))) {
					clickWeb="http://ggtics.com";
					url = "http://ggtics.com/" + encodedName;
				} else if (searchSite.equals(getString(R.string.text_sitename_doha))) {
					clickWeb="https://lolchess.gg/profile/kr";
					url = "https://lolchess.gg/profile/kr/" + encodedName;
				}
				iintent.putExtra("click_web", clickWeb);
				iintent.putExtra("url", url);
				iintent.putExtra("title", searchSite);
				startActivity(iintent);
			}
			AppPreferences.getInstance().putString("SummonerName",
					summonerName);
			AppPreferences.getInstance().commit();
		} else {
			Toast.makeText(this, getString(R.string.text_summonername_type_hint),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Selects the given tab through its header view and tab key; the panel argument is not read.
	 */
	private void selectTab(LinearLayout boardPanelLayout, BoardTab boardTab) {
		selectTabView(boardTab.tabView, boardTab.tabKey);
	}

	/**
	 * Visits every tab with the given key and hands each the clicked view. Headers are unique, so
	 * one tab matches and fills the shared panel, and the unordered HashMap iteration does not
	 * change the outcome.
	 */
	private void selectTabView(View view, String tabkey) {
		for (String key : boardTabs.keySet()) {
			BoardTab boardTab = boardTabs.get(key);
			if (tabkey.equalsIgnoreCase(boardTab.tabKey)) {
				boardTab.setSelected(view);
			}
		}
	}

	/**
	 * Draws the current rotation list as icon-and-name cells, replacing any earlier cells. An
	 * empty list shows rotation_empty instead, and null entries are skipped.
	 */
	private void showRotationChampions() {
		ResourceIdResolver resourceIdResolver = ResourceIdResolver
				.getInstance(LoLActivity.this);
		ArrayList<ChampionSummary> championList = championManager
				.getRotationChamptionList();

		TextView errorView = (TextView) championLayout.findViewById(R.id.rotation_message);
		if (championList.size() > 0) {
			errorView.setVisibility(View.INVISIBLE);
			LinearLayout rotationLayout1 = (LinearLayout) championLayout.findViewById(R.id.rotation_layout_1);
			rotationLayout1.removeAllViews();
			for (int x = 0; x < championList.size(); x++) {
				final ChampionSummary champion = championList.get(x);
				if (champion != null) {
					RelativeLayout rotation = (RelativeLayout) getLayoutInflater().inflate(R.layout.ppmain_champion_item, null);
					ImageView imageHolder = (ImageView) rotation.findViewById(R.id.icon);
					imageHolder.setBackgroundResource(resourceIdResolver.getResID(champion.getImageName()));
					TextView nameHolder = (TextView) rotation.findViewById(R.id.name);
					nameHolder.setText(champion.getName());
					rotationLayout1.addView(rotation);
					rotation.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps are ignored while the notice popup is visible, which blocks
							// opening a champion from behind the popup.
							if (noticeLayout.getVisibility() != View.VISIBLE) {
								Intent iintent = new Intent(LoLActivity.this,
										ChampionDetailActivity.class);
								iintent.putExtra("champion_key", champion.getKey());
								startActivity(iintent);
							}
						}
					});
				}
			}
		} else {
			errorView.setText(R.string.rotation_empty);
		}
	}

	/**
	 * Draws the sale box only when the sale has at least one item. It records the sale's document
	 * for taps, replaces the section content, and lists items under a one-pixel top line.
	 */
	private void showSale(final PPSaleDto dto) {
		if (dto != null && dto.sale != null && dto.sale.size() > 0) {
			saleLoaded = true;
			saleDocumentSrl = dto.document_srl;
			LinearLayout championSale = (LinearLayout) findViewById(R.id.championSale);
			((TextView) championSale.findViewById(R.id.subject)).setText(dto.title);
			LinearLayout section = (LinearLayout) championSale.findViewById(R.id.content);
			section.removeAllViews();
			LinearLayout sale = (LinearLayout) getLayoutInflater().inflate(R.layout.ppmain_champion_sale, null);
			LinearLayout topLine = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			topLine.setLayoutParams(layoutParams);
			topLine.setBackgroundColor(getResources().getColor(R.color.bookmark_tab_color_lines));
			sale.addView(topLine);
			ArrayList<PPSaleItemDto> saleItems = sortSaleItems(dto.sale);
			// Items are laid out two per row. With five items, rows start at 0, 2 and 4, and the
			// last row fills only its left slot.
			for (int x = 0; x < saleItems.size(); x += 2) {
				LinearLayout saleItemsLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.ppmain_champion_sale_item, null);
				LinearLayout saleItemLayout1 = (LinearLayout) saleItemsLayout1.findViewById(R.id.saleItem1);
				LinearLayout saleItemLayout2 = (LinearLayout) saleItemsLayout1.findViewById(R.id.saleItem2);

				TextView itemNameHolder1 = (TextView) saleItemLayout1.findViewById(R.id.itemName);
				TextView itemRateTextHolder1 = (TextView) saleItemLayout1.findViewById(R.id.itemRate);

				final PPSaleItemDto model1 = saleItems.get(x);

				itemNameHolder1.setText(model1.name);
				itemRateTextHolder1.setText(model1.salePrice + " RP (" + model1.salePercent + "%)");
				if (x + 1 < saleItems.size()) {
					final PPSaleItemDto model2 = saleItems.get(x + 1);
					TextView itemNameHolder2 = (TextView) saleItemLayout2.findViewById(R.id.itemName);
					TextView itemRateTextHolder2 = (TextView) saleItemLayout2.findViewById(R.id.itemRate);
					itemNameHolder2.setText(model2.name);
					itemRateTextHolder2.setText(model2.salePrice + " RP (" + model2.salePercent + "%)");
				}
				sale.addView(saleItemsLayout1);
			}

			sale.setOnClickListener(null);
			sale.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// saleDocumentSrl is read at tap time, so a tap opens the most recently drawn
					// sale.
					openViewActivity("lolhelper_patchnote", saleDocumentSrl);
				}
			});

			section.addView(sale);
		}
	}

	/**
	 * Shows a title-less dialog with a transparent background that offers the builder and battle
	 * screens. Each button starts its screen and then dismisses the dialog, and tapping outside
	 * the dialog also closes it.
	 */
	private void showBuilderDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout fullLayout = (LinearLayout) inflater.inflate(R.layout.ppautosize_dialog, null);
		LinearLayout contentsLayout = (LinearLayout) fullLayout.findViewById(R.id.alertdialogLayout);
		LinearLayout dialogContentsLayout = (LinearLayout) inflater.inflate(R.layout.ppmain_builder_dialog_contents, null);
		contentsLayout.addView(dialogContentsLayout);
		final Dialog myDialog = new Dialog(new ContextThemeWrapper(this, R.style.Theme_IOS));
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		myDialog.getWindow().setBackgroundDrawable(d);
		myDialog.setCanceledOnTouchOutside(true);
		myDialog.setContentView(fullLayout);
		myDialog.show();

		ImageButton close = (ImageButton) fullLayout.findViewById(R.id.close_button);
		Button buttonBuilder = (Button) dialogContentsLayout.findViewById(R.id.butt_builder);
		Button buttonBattle = (Button) dialogContentsLayout.findViewById(R.id.butt_battle);

		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		buttonBuilder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(BuilderActivity.class);
				myDialog.dismiss();
			}
		});

		buttonBattle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(BattleActivity.class);
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Decides whether to show the notice popup and wires its checkbox and OK button. The popup
	 * appears when the hide setting is off (the default), when the notice is flagged exit_app,
	 * when force is 1, or when its id is newer than the saved one.
	 */
	private void showNotice(final PPNoticeDto dto) {
		final int noticeId = dto.id;
		final String notice = dto.comment;
		final int force = dto.force;
		exitAfterNotice = (dto.exit_app == 1);
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean showNoice = pref.getBoolean("isShowNotice", true);
		int preId = pref.getInt("noticeId", 0);
		Logger.d(TAG, "cur : " + noticeId + " force : " + force
				+ " notice id : " + preId + " exit_app : " + exitAfterNotice);
		// For example, with a saved id of 7 and the hide setting on, a notice with id 8 is shown,
		// while another id 7 notice with force 0 and exit_app 0 stays hidden.
		if (exitAfterNotice || force == 1 || noticeId > preId)
			showNoice = true;
		if (showNoice) {
			noticeLayout.setVisibility(View.VISIBLE);
			((CheckBox) noticeLayout.findViewById(R.id.checkLayout))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							hideNoticeChecked = isChecked;
						}
					});
			((Button) noticeLayout.findViewById(R.id.okButton))
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							noticeLayout.setVisibility(View.INVISIBLE);
							// Settings are written only when the box is checked. After that, only
							// a newer id, force 1 or exit_app brings the popup back.
							if (hideNoticeChecked) {
								SharedPreferences.Editor editor = pref.edit();
								editor.putBoolean("isShowNotice",
										!hideNoticeChecked);
								editor.putInt("noticeId", noticeId);
								editor.commit();
							}
							if (exitAfterNotice) showExitDialog3();
						}
					});
			TextView message = (TextView) noticeLayout.findViewById(R.id.noticeText);
			// The notice comment is rendered as HTML text.
			message.setText(Html.fromHtml(notice));
		}
	}

	/**
	 * Shows a title-less dialog with six choices: four open screens and two open board lists. Each
	 * button dismisses the dialog after starting its target.
	 */
	private void showTftDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout fullLayout = (LinearLayout) inflater.inflate(R.layout.ppautosize_dialog, null);
		LinearLayout contentsLayout = (LinearLayout) fullLayout.findViewById(R.id.alertdialogLayout);
		LinearLayout dialogContentsLayout = (LinearLayout) inflater.inflate(R.layout.ppmain_dialog_tft, null);
		contentsLayout.addView(dialogContentsLayout);
		final Dialog myDialog = new Dialog(new ContextThemeWrapper(this, R.style.Theme_IOS));
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		myDialog.getWindow().setBackgroundDrawable(d);
		myDialog.setCanceledOnTouchOutside(true);
		myDialog.setContentView(fullLayout);
		myDialog.show();

		ImageButton close = (ImageButton) fullLayout.findViewById(R.id.close_button);
		Button buttonCham = (Button) dialogContentsLayout.findViewById(R.id.cham);
		Button buttonSyn = (Button) dialogContentsLayout.findViewById(R.id.syn);
		Button buttonItem = (Button) dialogContentsLayout.findViewById(R.id.butt_item);
		Button buttonBuilder = (Button) dialogContentsLayout.findViewById(R.id.butt_builder);
		Button buttonEctra = (Button) dialogContentsLayout.findViewById(R.id.extra);
		Button buttonGuide = (Button) dialogContentsLayout.findViewById(R.id.butt_helper_guide);

		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		buttonCham.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(TFTChampionSelectActivity.class);
				myDialog.dismiss();
			}
		});

		buttonSyn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(TFTSynergyActivity.class);
				myDialog.dismiss();
			}
		});

		buttonItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(TFTItemSelectActivity.class);
				myDialog.dismiss();
			}
		});

		buttonBuilder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityOfClass(RenmeTiaActivity.class);
				myDialog.dismiss();
			}
		});

		buttonEctra.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openListActivity("loltochess_extras");
				myDialog.dismiss();
			}
		});

		buttonGuide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openListActivity("loltochess_guide");
				myDialog.dismiss();

			}
		});
	}

	/**
	 * Starts the given activity class with an empty intent.
	 */
	private void startActivityOfClass(@SuppressWarnings("rawtypes") Class clsActivity) {
		Intent intent = new Intent(this, clsActivity);
		startActivity(intent);
	}

	/**
	 * Intercepts key code 82 when the action is 0: it toggles the side menu and consumes the
	 * event. All other keys go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == 0) {
			if (event.getKeyCode() == 82) {
				toggleSideMenu();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Maps each menu button id to a screen. Several buttons branch on the UI locale to match the
	 * labels set in initViews.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_helper_users_post:
			openViewActivity("lolhelper_users", 10000002L);
			break;
		case R.id.butt_builder:
			startActivityOfClass(BuilderActivity.class);
			break;
		case R.id.butt_champion_tier: {
			if (LocaleUtil.isKoreaUI()) {
				startActivityOfClass(ChampionTierActivity.class);
			} else {
				startActivityOfClass(ChampionSelectActivity.class);
			}
		}
			break;
		case R.id.butt_skin: {
			if (LocaleUtil.isKoreaUI()) {
				startActivityOfClass(ChampionSelectActivity.class);
			} else {
				startActivityOfClass(SkinSelectActivity.class);
			}
		}
			break;
		case R.id.butt_spell:
			startActivityOfClass(SummonerSpellActivity.class);
			break;
		case R.id.butt_universe:
			startActivityOfClass(UniverseMainActivity.class);
			break;
		case R.id.butt_rune:
			startActivityOfClass(BradaBexActivity.class);
			break;
		case R.id.butt_item:
			startActivityOfClass(ItemSelectActivity.class);
			break;
		case R.id.butt_ward: {
			if (LocaleUtil.isKoreaUI()) {
				startActivityOfClass(SkinSelectActivity.class);
			} else {
				startActivityOfClass(WardSkinSelectActivity.class);
			}
		}
			break;
		case R.id.butt_best:
			// This entry requires a logged-in user; otherwise the login popup is shown instead.
			if (PPUController.getInstance().isLogined()) {
				startActivity(getGameIntent(4));
			} else {
				showLoginPopup();
			}
			break;
		case R.id.butt_esports:
			openListActivity("lol_esports");
			break;
		case R.id.butt_screenshot:
			openListActivity("lol_screenshot");
			break;
		case R.id.butt_helper_users:
			openListActivity("lolhelper_users");
			break;
		case R.id.butt_fanart:
			openListActivity("lol_fanart");
			break;
		case R.id.butt_helper_humor: {
			if (LocaleUtil.isKoreaUI())
				openListActivity("lolhelper_humour");
			else openFowWebsite();
		}
			break;
		case R.id.butt_youtube:
			openListActivity("lol_youtube");
			break;
		case R.id.butt_build_generate:
			openListActivity("lol_create");
			break;
		case R.id.butt_news:
			openListActivity("lol_newsall");
			break;

		case R.id.butt_notice: {
			if (LocaleUtil.isKoreaUI())
				openListActivity("lolhelper_terms");
			else openListActivity("lolntalk_notice");
		}
			break;
		case R.id.butt_helper_guide:
			startActivity(getGuideIntent());
			break;
		case R.id.butt_helper_expert:
			openListActivity("lolhelper_expert");
			break;
		// In the Korean UI this button opens the TFT dialog; elsewhere it opens the calculator
		// screen.
		case R.id.butt_rp_calculator: {
			if (LocaleUtil.isKoreaUI())

				showTftDialog();
			else {
				startActivityOfClass(RPCalculatorActivity.class);
			}
		}
			break;

		case R.id.butt_party:
			openListActivity("lol_party");
			break;
		case R.id.butt_battle: {
			startActivityOfClass(BattleActivity.class);
		}
			break;
		case R.id.butt_help:
			showBuilderDialog();
			break;
		}
	}

	/**
	 * The layout must be set before initViews looks up views, and handleIntent runs after every
	 * view exists. No data is fetched here; the first requests come from onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("admob", "s");
		setContentView(R.layout.ppmain_layout);
		initViews();
		handleIntent(getIntent());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Repeat launches reuse this activity and go through the same routing as the first launch.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("admob", "ni");
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * On the first resume, or after an earlier resume found no network, calls loadInitialData.
	 * Otherwise, with a network, it re-requests the rotation when none is stored and the sale
	 * until one has been drawn, and it always re-requests statistics. It then reloads the board
	 * lists and restores a changed saved name.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshState();
		refreshNativeAD();

		if (!initialized) {
			loadInitialData();
		} else {
			if (isNetworkable()) {
				if (!championManager.hasRotationChampion()) {
					requestRotation();
				}
				if (!saleLoaded) {
					requestSale();
				}
				requestStatistics();
			}
		}

		// Board lists reload on every resume with a network, which also resets each group to its
		// all tab when the replies arrive.
		if (isNetworkable()) {
			refreshAllBoards();
		}

		// Replaces the field's text whenever it differs from the saved name, including text the
		// user typed without searching.
		if (isSummonerNameChanged()) {
			restoreSummonerName();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows a dialog that cannot be cancelled and where both buttons end the app. OK first opens
	 * the store page for this application's package name, while cancel just exits.
	 */
	protected void showExitDialog3() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setMessage(R.string.message_exit_update);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ getApplication().getPackageName()));
						startActivity(intent);
						exitApp();
					}
				});
		alertDialog.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitApp();
					}
				});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}
}
