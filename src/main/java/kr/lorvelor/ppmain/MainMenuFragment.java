/*
 * Builds and runs the main menu screen. It has a title bar with a record-search box, a grid of
 * menu buttons that open feature activities or board lists, a rotation-champion strip, a sale
 * panel, a notice popup, and tabbed board previews for news, community, guide and media, plus a
 * statistics tab. onActivityCreated builds the views, registers every BoardTab in boardTabs and
 * selects each category's "all" tab. onResume then sends the network requests, and their callbacks
 * fill the panels. A board list reaches the screen in two steps: buildArticleList stores a built
 * layout in a BoardTab, then selectTabByCategory shows it, or shows a loading view and starts a
 * fetch when nothing is stored. The networkLoaded flag and the per-category shown flags decide
 * when those fetches happen.
 */
package kr.lorvelor.ppmain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Html.ImageGetter;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import kr.lorvelor.ppmain.R;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionManager;
import app.champion.ChampionSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppboard.PPWriteActivity;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.ListArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AppPreferences;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.fragment.PPFragment;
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

public class MainMenuFragment extends PPFragment implements OnClickListener {
	/**
	 * Used as the tag for every Logger call in this class and returned by getTagString.
	 */
	private static String logTag = MainMenuFragment.class.getCanonicalName();
	/**
	 * Assigned near the end of initViews. createStatisticsRow, requestSale, onResume and
	 * showRotationChampions read it, so it must be set before any network callback or onResume
	 * runs; onActivityCreated guarantees that order.
	 */
	private ChampionManager championManager = null;

	/**
	 * Label of the site picked in the search spinner. createSearchBar sets it before returning, so
	 * searchSummoner never sees null. searchSummoner compares it against the site string resources
	 * to choose the URL.
	 */
	private String searchSite = null;
	/**
	 * loadNetworkData and the notice callback set this to true. While it is false, the
	 * refresh*IfNeeded methods do nothing, so selecting an "all" tab during setup only shows the
	 * loading view and starts no fetch.
	 */
	private boolean networkLoaded = false;
	/**
	 * Mirrors the notice checkbox. It is read only when the notice OK button is pressed, and it
	 * stays true once checked because nothing resets it.
	 */
	private boolean dontShowNotice = false;
	/**
	 * The four shown flags (news, community, guide, media) record that a category's "all" list has
	 * been selected once. With updateView true, a later load only stores the built list and does
	 * not select it again; with false, it always selects.
	 */
	private boolean newsShown = false;
	private boolean communityShown = false;
	private boolean guideShown = false;
	private boolean mediaShown = false;
	/**
	 * Set only when a non-empty sale is shown. onResume requests the sale again each time while
	 * this is still false.
	 */
	private boolean saleShown = false;
	/**
	 * Taken from the notice's exit_app field. Closing the notice, by its OK button or by back,
	 * then opens showExitDialog, which cannot be dismissed without exiting.
	 */
	private boolean exitAppOnClose = false;
	/**
	 * Stays -1 until a sale with items arrives. The sale panel's click listener reads this field
	 * at click time, so it always opens the document of the latest sale shown.
	 */
	private long saleDocumentSrl = -1;
	/**
	 * Notice popup from the fragment layout, assigned at the end of initViews. Its visibility also
	 * blocks rotation-champion clicks and changes how back is handled.
	 */
	private RelativeLayout noticeLayout = null;
	/**
	 * Inflated rotation strip that setupRotationSection adds to the screen. loadNetworkData,
	 * requestRotationChampions and showRotationChampions read its message and champion container.
	 */
	private LinearLayout rotationLayout = null;
	/**
	 * Every board tab from the four tab boxes, keyed by board id; the statistics tab uses its
	 * localized label as the key. selectTabByCategory walks the whole map and filters by category,
	 * so a new tab only needs a put with the right category string.
	 */
	private HashMap<String, BoardTab> boardTabs = new HashMap<String, BoardTab>();

	/**
	 * Fills the sale section only when the DTO has at least one item. A null or empty sale leaves
	 * the section untouched and saleShown false, so onResume asks again.
	 */
	private void showSale(PPSaleDto _sale) {
		if (_sale != null && _sale.sale != null && _sale.sale.size() > 0) {
			saleShown = true;
			saleDocumentSrl = _sale.document_srl;

			LinearLayout saleLayout = (LinearLayout)findViewById(R.id.championSale);
			TextView titleView = (TextView)saleLayout.findViewById(R.id.toggle_title);
			titleView.setText(_sale.title);

			LinearLayout contentLayout = (LinearLayout)saleLayout.findViewById(R.id.content);

			// Clears the section first because onResume can call this again; without it, each new
			// sale would be stacked under the old one.
			contentLayout.removeAllViews();
			LinearLayout saleArea = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_champion_sale, null);
			// Adds a 1 px high, full-width divider as the first child of the sale area, coloured
			// with the tab line colour.
			LinearLayout dividerLayout = new LinearLayout(getContext());
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			dividerLayout.setLayoutParams(layoutParams);
			dividerLayout.setBackgroundColor(getResources().getColor(R.color.bookmark_tab_color_lines));
			saleArea.addView(dividerLayout);

			// Champion-type items are moved to the front, so they fill the first rows.
			ArrayList<PPSaleItemDto> saleItems = sortSaleItemsByType(_sale.sale);

			// Each inflated row holds two items. For 5 items the loop runs with index 0, 2 and 4,
			// giving 3 rows; in the last row the second slot keeps whatever its layout shows by
			// default, because index + 1 = 5 is not less than the size.
			for (int index = 0; index < saleItems.size(); index += 2) {
				final LinearLayout saleItemView = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_champion_sale_item, null);
				LinearLayout item01Layout = (LinearLayout)saleItemView.findViewById(R.id.saleItem1);
				LinearLayout item02Layout = (LinearLayout)saleItemView.findViewById(R.id.saleItem2);

				TextView item01Name = (TextView)item01Layout.findViewById(R.id.itemName);
				TextView item01Price = (TextView)item01Layout.findViewById(R.id.item_price);

				PPSaleItemDto item01Dto = saleItems.get(index);
				item01Name.setText(item01Dto.name);
				// For salePrice 390 and salePercent 50 the text becomes "390 RP (50%)".
				item01Price.setText(item01Dto.salePrice + " RP (" + item01Dto.salePercent + "%)");

				if (index + 1 < saleItems.size()) {
					TextView item02Name = (TextView)item02Layout.findViewById(R.id.itemName);
					TextView item02Price = (TextView)item02Layout.findViewById(R.id.item_price);

					PPSaleItemDto item02Dto = saleItems.get(index + 1);
					item02Name.setText(item02Dto.name);
					item02Price.setText(item02Dto.salePrice + " RP (" + item02Dto.salePercent + "%)");
				}

				saleArea.addView(saleItemView);
			}

			saleArea.setOnClickListener(null);
			// Clicking anywhere on the sale area opens the document saleDocumentSrl in the
			// lolhelper_patchnote board through openArticle. Nothing opens if that board id is
			// unknown.
			saleArea.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openArticle("lolhelper_patchnote", saleDocumentSrl);
				}
			});
			contentLayout.addView(saleArea);
		}
	}


	/**
	 * Shows a custom dialog: the content layout is nested inside the shared dialog frame, and each
	 * button starts one activity and then dismisses. showTftDialog follows the same pattern.
	 */
	private void showBuilderDialog() {
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout dialogView = (LinearLayout)inflater.inflate(R.layout.layout_dialog_frame, null);
		LinearLayout layout = (LinearLayout)dialogView.findViewById(R.id.alertdialogLayout);
		LinearLayout innerLayout = (LinearLayout)inflater.inflate(R.layout.ppmain_builder_dialog_contents, null);

		layout.addView(innerLayout);

		final Dialog dialog = new Dialog(new ContextThemeWrapper(getContext(), R.style.Theme_IOS));
		// The platform requires requestWindowFeature before setContentView. The transparent window
		// background leaves only the frame layout's own drawing visible.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);
		dialog.show();

		// Buttons are found in the already inflated views, so looking them up after show still
		// works; the close button belongs to the frame and the other buttons to the inner content.
		ImageButton closeButton = (ImageButton)dialogView.findViewById(R.id.close_button);

		Button itembuilder = (Button)innerLayout.findViewById(R.id.butt_builder);
		Button battle = (Button)innerLayout.findViewById(R.id.butt_battle);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		itembuilder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(BuilderActivity.class);
				dialog.dismiss();
			}
		});

		battle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(BattleActivity.class);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Decides whether to show the notice popup and wires its controls. It reads the isShowNotice
	 * flag (default true) and the last dismissed noticeId (default 0) from the default shared
	 * preferences.
	 */
	private void showNotice(PPNoticeDto noticeDto) {
		final int id = noticeDto.id;
		int force = noticeDto.force;
		exitAppOnClose = (noticeDto.exit_app == 1) ? true : false;
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getContext());
		boolean showNotice = setting.getBoolean("isShowNotice", true);
		final SharedPreferences prefs = setting;
		int noticeId = prefs.getInt("noticeId", 0);

		Logger.debug(logTag, "cur : " + id + " force : " + force + " notice id : " + noticeId + " exit_app : " + exitAppOnClose);

		// Any one of these forces the popup on, whatever the saved flag says. Example: saved
		// isShowNotice false and noticeId 5; a notice with id 6 is shown, while id 5 with force 0
		// and exit_app 0 stays hidden.
		if (exitAppOnClose || force == 1 || id > noticeId) {
			showNotice = true;
		}

		if (showNotice) {
			noticeLayout.setVisibility(View.VISIBLE);

			CheckBox checkBox = (CheckBox)noticeLayout.findViewById(R.id.checkLayout);
			// The checkbox only records its state in dontShowNotice; nothing is saved until OK is
			// pressed.
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					dontShowNotice = isChecked;
				}
			});

			Button closeButton = (Button)noticeLayout.findViewById(R.id.okButton);
			// OK hides the popup. If the box was checked, it saves isShowNotice false and this
			// notice id, so the same notice stays hidden until a higher id, force or exit_app
			// arrives; commit writes synchronously.
			closeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					noticeLayout.setVisibility(View.INVISIBLE);

					if (dontShowNotice) {
						Editor editor = prefs.edit();
						editor.putBoolean("isShowNotice", !dontShowNotice);
						editor.putInt("noticeId", id);
						editor.commit();
					}


					if (exitAppOnClose)
						showExitDialog();
				}
			});

			// The popup text comes straight from the notice's comment field.
			TextView contentView = (TextView)noticeLayout.findViewById(R.id.noticeText);
			String comment = noticeDto.comment;
			contentView.setText(Html.fromHtml(comment));
			contentView.setText(noticeDto.comment);
		}
	}

	/**
	 * Shows the TFT dialog. Four buttons open TFT activities, and two open board lists through
	 * openBoardList with fixed board ids; each one dismisses the dialog after starting its target.
	 */
	private void showTftDialog() {
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout dialogView = (LinearLayout)inflater.inflate(R.layout.layout_dialog_frame, null);
		LinearLayout layout = (LinearLayout)dialogView.findViewById(R.id.alertdialogLayout);
		LinearLayout innerLayout = (LinearLayout)inflater.inflate(R.layout.ppmain_dialog_tft, null);

		layout.addView(innerLayout);

		final Dialog dialog = new Dialog(new ContextThemeWrapper(getContext(), R.style.Theme_IOS));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);
		dialog.show();

		ImageButton closeButton = (ImageButton)dialogView.findViewById(R.id.close_button);

		Button championButton = (Button)innerLayout.findViewById(R.id.cham);
		Button synergiButton = (Button)innerLayout.findViewById(R.id.syn);
		Button itembButton = (Button)innerLayout.findViewById(R.id.butt_item);
		Button buiderButton = (Button)innerLayout.findViewById(R.id.butt_builder);
		Button extrasButton = (Button)innerLayout.findViewById(R.id.extra);
		Button guideButton = (Button)innerLayout.findViewById(R.id.butt_helper_guide);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		championButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(TFTChampionSelectActivity.class);
				dialog.dismiss();
			}
		});

		synergiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(TFTSynergyActivity.class);
				dialog.dismiss();
			}
		});

		itembButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(TFTItemSelectActivity.class);
				dialog.dismiss();
			}
		});

		buiderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(RenmeTiaActivity.class);
				dialog.dismiss();
			}
		});

		extrasButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openBoardList("loltochess_extras");
				dialog.dismiss();
			}
		});

		guideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openBoardList("loltochess_guide");
				dialog.dismiss();
			}
		});
	}


	/**
	 * Starts an activity by class with an explicit intent from the host activity and no extras.
	 */
	private void openActivity(Class<?> activity) {
		Intent intent = new Intent(getPPActivity(), activity);
		startActivity(intent);
	}


	/**
	 * Opens one document in PPViewActivity. The Board object found for the id is passed as
	 * "ppboard" and the srl as "document_srl". A null board starts nothing; BoardNotFoundException
	 * is only printed.
	 */
	private void openArticle(String _boardId, long _article_srl) {
		Intent intent = new Intent(getPPActivity(), PPViewActivity.class);
		try {
			Board board = PPUController.getInstance().getBoardByBoardID(_boardId);

			if (board != null) {
				intent.putExtra("ppboard", board);
				intent.putExtra("document_srl", _article_srl);
				startActivity(intent);
			}
		} catch (PPUController.BoardNotFoundException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Opens the full article list of a board in PPListActivity. Unlike openArticle, it catches
	 * every Exception, so an unknown id or any other failure just prints the stack trace.
	 */
	private void openBoardList(String _boardId) {
		Intent intent = new Intent(getPPActivity(), PPListActivity.class);

		try {
			Board board = PPUController.getInstance().getBoardByBoardID(_boardId);

			if (board != null) {
				intent.putExtra("ppboard", board);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a fixed page in WebViewActivity. The "pc" extra is the string "true", not a boolean,
	 * and the title is the statistics tab label. Both the statistics panel and the humor button in
	 * non-Korean UI call this.
	 */
	private void openWebPage() {
		Intent intent = new Intent(getPPActivity(), WebViewActivity.class);
		intent.putExtra("pc", "true");
		intent.putExtra("url", "http://fow.kr/");
		intent.putExtra("title", getString(R.string.tab_news_statistics));
		startActivity(intent);
	}


	/**
	 * Builds the community tab box. Every title view shares one listener that passes the tapped
	 * view to selectTabByCategory with "community", so exactly one tab in the category matches and
	 * is selected.
	 */
	private void addCommunityTab() {
		LinearLayout communityContainer = (LinearLayout)findViewById(R.id.tab_laout_1);
		LinearLayout communityArea = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_buttons, null);
		OnClickListener tabTitleClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTabByCategory(v, "community");
			}
		};

		LinearLayout contentsLayout = (LinearLayout)communityArea.findViewById(R.id.boardPanel);

		// 전체
		TextView allTabView = (TextView)communityArea.findViewById(R.id.tab_title_1);
		allTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout all = (LinearLayout)communityArea.findViewById(R.id.tab_button_1);
		BoardTab communityAll = new BoardTab("lol_communityall", getString(R.string.tab_contents_all), allTabView, all, contentsLayout, "community");
		boardTabs.put("lol_communityall", communityAll);

		// 유저
		TextView usersTabView = (TextView)communityArea.findViewById(R.id.tab_title_2);
		usersTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout users = (LinearLayout)communityArea.findViewById(R.id.tab_button_2);
		BoardTab usersTab = new BoardTab("lolhelper_users", getString(R.string.tab_community_freeboard), usersTabView, users, contentsLayout, "community");
		boardTabs.put("lolhelper_users", usersTab);

		// 유머
		TextView humorTabView = (TextView)communityArea.findViewById(R.id.tab_title_humour);
		humorTabView.setOnClickListener(tabTitleClickListener);

		// The humor tab is registered only when LocaleUtil.isKoreaUI() is true; otherwise its
		// button container is hidden with GONE and no BoardTab is created for it.
		if (LocaleUtil.isKoreaUI()) {
			LinearLayout humorLayout = (LinearLayout)communityArea.findViewById(R.id.tab_button_humour);
			BoardTab humorTab = new BoardTab("lolhelper_humour", getString(R.string.tab_community_humour), humorTabView, humorLayout, contentsLayout, "community");
			boardTabs.put("lolhelper_humour", humorTab);
		} else {
			LinearLayout humorLayout = (LinearLayout)communityArea.findViewById(R.id.butt_humour);
			humorLayout.setVisibility(View.GONE);
		}

		// 구인구직
		TextView createTabView = (TextView)communityArea.findViewById(R.id.tab_title_4);
		createTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout create = (LinearLayout)communityArea.findViewById(R.id.tab_button_4);
		BoardTab createTab = new BoardTab("lol_create", getString(R.string.tab_community_create), createTabView, create, contentsLayout, "community");
		boardTabs.put("lol_create", createTab);

		// 빠른 매칭
		TextView partyTabView = (TextView)communityArea.findViewById(R.id.tab_title_party);
		partyTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout party = (LinearLayout)communityArea.findViewById(R.id.tab_button_party);
		BoardTab partyTab = new BoardTab("lol_party", getString(R.string.tab_community_party), partyTabView, party, contentsLayout, "community");
		boardTabs.put("lol_party", partyTab);


		communityContainer.addView(communityArea);
		// Selects the "all" tab straight away. It has no layout yet, so it shows the loading view,
		// and it starts a fetch only if networkLoaded is already true.
		selectTab(contentsLayout, communityAll);
	}

	/**
	 * Builds the view the load* callbacks show when the server answers with a status other than
	 * "200". removeAllViews leaves the text as the only child of the inflated container, and the
	 * padding is 30 dp converted to pixels.
	 */
	private LinearLayout createEmptyView() throws Exception {
		LinearLayout contentLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_container_board, null);
		contentLayout.removeAllViews();

		TextView emptyText = new TextView(getContext());
		emptyText.setText(R.string.champ_no_comment);

		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		int marginInDP = (int)ImageUtils.getPixelInDP(getResources(), 30);
		emptyText.setPadding(marginInDP, marginInDP, marginInDP, marginInDP);
		emptyText.setLayoutParams(param);

		contentLayout.addView(emptyText);

		return contentLayout;
	}


	/**
	 * Builds the preview rows for a board's list and stores them as the boardLayout of the tab
	 * registered under boardId; it does not show them. The caller must select the tab afterwards.
	 * Any exception goes to the caller, and every shown caller catches it.
	 */
	private BoardTab buildArticleList(ListArticle listArticle, final String boardId) throws Exception {
		LinearLayout contentLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_container_board, null);
		contentLayout.removeAllViews();

		BoardTab getSelectBoardTab = boardTabs.get(boardId);

		for (final Article item : listArticle.list) {
			// A row is dropped when its author is banned or its document is banned. Document bans
			// are checked with a "d" prefix, so document_srl 123 is looked up as "d123".
			boolean isExistInBanList = PPUController.getInstance().isBanedUser(String.valueOf(item.member_srl));
			boolean isExistInBanContent = PPUController.getInstance().isBanedContents("d" + (String.valueOf(item.document_srl)));

			if (!isExistInBanList && !isExistInBanContent) {
				// Only rows whose is_notice is exactly "N" are listed; board notices never appear
				// in the preview.
				if (item.is_notice.equals("N")) {
					TextView tv = new TextView(getContext());
					LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

					// These margins are raw pixels, not dp, so their size on screen changes with
					// display density.
					param.setMargins(8, 5, 8, 5);
					tv.setLayoutParams(param);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					tv.setTextColor(Color.BLACK);
					tv.setText(buildArticleTitle(item, true));
					tv.setMaxLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.END);
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getPPActivity(), PPViewActivity.class);

							try {
								// The ban checks run again at click time, so a ban added after the
								// list was built still blocks opening and shows a toast instead.
								if (!PPUController.getInstance().isBanedUser(String.valueOf(item.member_srl)) && !PPUController.getInstance().isBanedContents("d" + (String.valueOf(item.document_srl)))) {
									Board board = PPUController.getInstance().getBoardByBoardID(item.board_id);

									if (board != null) {
										intent.putExtra("ppboard", board);
										intent.putExtra("direct", false);
										intent.putExtra("document_srl", item.document_srl);
										startActivity(intent);
									}
								} else {
									Toast.makeText(getContext(), R.string.toast_ban_document_no_enter, Toast.LENGTH_SHORT).show();
								}
							} catch (PPUController.BoardNotFoundException e) {
								e.printStackTrace();
							}
						}
					});

					contentLayout.addView(tv);
				}
			}
		}

		// Adds a "view all" row at the bottom, right-aligned, that opens this board's full list
		// through openBoardList.
		TextView moreText = new TextView(getContext());
		LayoutParams moreTextParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		moreTextParam.setMargins(8, 5, 8, 5);
		moreText.setLayoutParams(moreTextParam);
		moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		moreText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		moreText.setTextColor(Color.BLACK);
		moreText.setText(R.string.article_view_all);
		moreText.setMaxLines(1);
		moreText.setEllipsize(TextUtils.TruncateAt.END);
		moreText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openBoardList(boardId);
			}
		});
		contentLayout.addView(moreText);

		// The layout is only stored here. setSelected shows it on the next selection and then
		// drops it, except for the statistics tab.
		getSelectBoardTab.setBoardLayout(contentLayout);
		return getSelectBoardTab;
	}


	/**
	 * Each add*Tab registers its tabs in boardTabs and selects its own "all" tab. They must run
	 * before any network callback, because buildArticleList and the empty-view paths look up these
	 * keys.
	 */
	private void refreshList() {
		//뉴스,커뮤니티,공략,미디어 탭을 구성한다.
		addNewsTab();
		addCommunityTab();
		addGuideTab();
		addMediaTab();
	}

	/**
	 * Builds the spinner placeholder shown by setSelected while a tab has no stored list. It has
	 * the same container and the same 30 dp padding as createEmptyView.
	 */
	private LinearLayout createLoadingView() throws Exception {
		LinearLayout contentLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_container_board, null);
		contentLayout.removeAllViews();

		ProgressBar loading = new ProgressBar(getContext());
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		int marginInDP = (int)ImageUtils.getPixelInDP(getResources(), 30);
		loading.setPadding(marginInDP, marginInDP, marginInDP, marginInDP);
		loading.setLayoutParams(param);

		contentLayout.addView(loading);

		return contentLayout;
	}

	/**
	 * Builds the guide tab box with three tabs (all, guide, expert), all in category "guide", and
	 * selects "all" as the other tab boxes do.
	 */
	private void addGuideTab() {
		LinearLayout guideContainer = (LinearLayout)findViewById(R.id.tab_laout_guide);
		LinearLayout guideArea = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_buttons_g, null);
		OnClickListener tabTitleClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTabByCategory(v, "guide");
			}
		};

		LinearLayout contentsLayout = (LinearLayout)guideArea.findViewById(R.id.boardPanel);

		// 전체
		TextView allTabView = (TextView)guideArea.findViewById(R.id.tab_title_all);
		allTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout allLayout = (LinearLayout)guideArea.findViewById(R.id.tab_button_all);
		BoardTab guideAll = new BoardTab("lol_guideall", getString(R.string.tab_contents_all), allTabView, allLayout, contentsLayout, "guide");
		boardTabs.put("lol_guideall", guideAll);

		// 게임공략
		TextView guideTabView = (TextView)guideArea.findViewById(R.id.tab_title_changelog);
		guideTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout guideLayout = (LinearLayout)guideArea.findViewById(R.id.tab_button_changelog);
		BoardTab guideTab = new BoardTab("lolhelper_guide", getString(R.string.tab_guide_guide), guideTabView, guideLayout, contentsLayout, "guide");
		boardTabs.put("lolhelper_guide", guideTab);

		// 고수비법
		TextView expertTabView = (TextView)guideArea.findViewById(R.id.tab_title_expert);
		expertTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout expertLayout = (LinearLayout)guideArea.findViewById(R.id.tab_button_expert);
		BoardTab expertTab = new BoardTab("lolhelper_expert", getString(R.string.tab_guide_expert), expertTabView, expertLayout, contentsLayout, "guide");
		boardTabs.put("lolhelper_expert", expertTab);

		guideContainer.addView(guideArea);
		selectTab(contentsLayout, guideAll);
	}


	/**
	 * Builds the media tab box with five tabs (all, video, screenshot, fanart, quiz), all in
	 * category "media". The quiz tab uses board id lol_quiz.
	 */
	private void addMediaTab() {
		LinearLayout mediaContainer = (LinearLayout)findViewById(R.id.tab_laout_media);
		LinearLayout mediaArea = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_buttons_m, null);
		OnClickListener tabTitleClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTabByCategory(v, "media");
			}
		};

		LinearLayout contentsLayout = (LinearLayout)mediaArea.findViewById(R.id.boardPanel);

		// 전체
		TextView allTabView = (TextView)mediaArea.findViewById(R.id.tab_title_media_all);
		allTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout all = (LinearLayout)mediaArea.findViewById(R.id.tab_button_media_all);
		BoardTab mediaAll = new BoardTab("lol_mediaall", getString(R.string.tab_contents_all), allTabView, all, contentsLayout, "media");
		boardTabs.put("lol_mediaall", mediaAll);

		// 영상
		TextView youtubeTabView = (TextView)mediaArea.findViewById(R.id.tab_title_youtube);
		youtubeTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout youtube = (LinearLayout)mediaArea.findViewById(R.id.tab_button_youtube);
		BoardTab youtubeTab = new BoardTab("lol_youtube", getString(R.string.tab_media_video), youtubeTabView, youtube, contentsLayout, "media");
		boardTabs.put("lol_youtube", youtubeTab);

		// 스크린샷
		TextView screenshotTabView = (TextView)mediaArea.findViewById(R.id.tab_title_screenshot);
		screenshotTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout screenshot = (LinearLayout)mediaArea.findViewById(R.id.tab_button_screenshot);
		BoardTab screenshotTab = new BoardTab("lol_screenshot", getString(R.string.tab_media_screenshot), screenshotTabView, screenshot, contentsLayout, "media");
		boardTabs.put("lol_screenshot", screenshotTab);

		// 팬 아트
		TextView fanartTabView = (TextView)mediaArea.findViewById(R.id.tab_title_fanart);
		fanartTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout fanart = (LinearLayout)mediaArea.findViewById(R.id.tab_button_fanart);
		BoardTab fanartTab = new BoardTab("lol_fanart", getString(R.string.tab_media_fanart), fanartTabView, fanart, contentsLayout, "media");
		boardTabs.put("lol_fanart", fanartTab);

		// 퀴즈
		TextView quizTabView = (TextView)mediaArea.findViewById(R.id.tab_title_quiz);
		quizTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout quiz = (LinearLayout)mediaArea.findViewById(R.id.tab_button_quiz);
		BoardTab quizTab = new BoardTab("lol_quiz", getString(R.string.tab_media_quiz), quizTabView, quiz, contentsLayout, "media");
		boardTabs.put("lol_quiz", quizTab);

		mediaContainer.addView(mediaArea);
		selectTab(contentsLayout, mediaAll);
	}


	/**
	 * Builds the news tab box with five tabs. The last one shows statistics instead of a board
	 * list.
	 */
	private void addNewsTab() {
		LinearLayout newsContainer = (LinearLayout)findViewById(R.id.tab_layout);
		LinearLayout newsArea = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_tab_box_buttons_n, null);

		OnClickListener tabTitleClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTabByCategory(v, "news");
			}
		};

		LinearLayout contentsLayout = (LinearLayout)newsArea.findViewById(R.id.boardPanel);

		// 전체
		TextView allTabView = (TextView)newsArea.findViewById(R.id.tab_title_news_all);
		allTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout allBoardLayout = (LinearLayout)newsArea.findViewById(R.id.tab_button_news_all);
		BoardTab allTab = new BoardTab("lol_newsall", getString(R.string.tab_contents_all), allTabView, allBoardLayout, contentsLayout, "news");
		boardTabs.put("lol_newsall", allTab);

		// 패치노트
		TextView patch_noteTabView = (TextView)newsArea.findViewById(R.id.tab_title_patchnote);
		patch_noteTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout patch_noteLayout = (LinearLayout)newsArea.findViewById(R.id.tab_button_patchnote);
		BoardTab patch_noteTab = new BoardTab("lolhelper_patchnote", getString(R.string.tab_news_patchnote), patch_noteTabView, patch_noteLayout, contentsLayout, "news");
		boardTabs.put("lolhelper_patchnote", patch_noteTab);

		// 게임뉴스
		TextView noticeTabView = (TextView)newsArea.findViewById(R.id.tab_title_notice);
		noticeTabView.setOnClickListener(tabTitleClickListener);
		// This noticeLayout is a local LinearLayout that shadows the field of the same name; the
		// field still holds the notice popup.
		LinearLayout noticeLayout = (LinearLayout)newsArea.findViewById(R.id.tab_button_notice);
		BoardTab noticeTab = new BoardTab("lolntalk_notice", getString(R.string.tab_news_notice), noticeTabView, noticeLayout, contentsLayout, "news");
		boardTabs.put("lolntalk_notice", noticeTab);

		// 유저뉴스
		TextView userNewsTabView = (TextView)newsArea.findViewById(R.id.tab_title_usernews);
		userNewsTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout userNewsBoardLayout = (LinearLayout)newsArea.findViewById(R.id.tab_button_usernews);
		BoardTab userNewsTab = new BoardTab("lol_usernews", getString(R.string.tab_news_usernews), userNewsTabView, userNewsBoardLayout, contentsLayout, "news");
		boardTabs.put("lol_usernews", userNewsTab);

		// 기타
		TextView etcTabView = (TextView)newsArea.findViewById(R.id.tab_title_fow);
		etcTabView.setOnClickListener(tabTitleClickListener);
		LinearLayout etcBoardLayout = (LinearLayout)newsArea.findViewById(R.id.tab_button_fow);
		// The statistics tab uses its localized label as both board id and title. showStatistics
		// and setSelected find it by the same string, and setSelected keeps its layout across
		// selections instead of dropping it.
		BoardTab etcTab = new BoardTab(getString(R.string.tab_news_statistics), getString(R.string.tab_news_statistics), etcTabView, etcBoardLayout, contentsLayout, "news");
		boardTabs.put(getString(R.string.tab_news_statistics), etcTab);

		newsContainer.addView(newsArea);
		selectTab(contentsLayout, allTab);
	}


	/**
	 * Wires the title bar: the front button toggles the side menu, and the rear button opens
	 * settings for a result with PPActivityF.SETTING_ACTIVITY_RESULT. The search bar is placed as
	 * the title bar content.
	 */
	private void setupSideMenu() {
		getTitleBar().setFrontListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getPPActivity().toggleSideMenu();
			}
		});

		getTitleBar().setRearListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getPPActivity(), SettingActivity.class);
				startActivityForResult(intent, PPActivityF.SETTING_ACTIVITY_RESULT);
			}
		});

		RelativeLayout searchForm = createSearchBar();
		getTitleBar().setContent(searchForm);
	}


	/**
	 * Inflates the rotation strip and keeps it in rotationLayout. This must run before
	 * loadNetworkData or requestRotationChampions, which look up views inside it.
	 */
	private void setupRotationSection() {
		LinearLayout rotationSectionLayout = (LinearLayout)findViewById(R.id.championSection);
		TextView titleView = (TextView)rotationSectionLayout.findViewById(R.id.toggle_title);
		titleView.setText(R.string.rotation_champion);

		LinearLayout contentLayout = (LinearLayout)rotationSectionLayout.findViewById(R.id.content);

		rotationLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_champion_rotation, null);
		contentLayout.addView(rotationLayout);
	}

	/**
	 * Builds the record-search bar. The spinner lists five site labels when LocaleUtil.isKoreaUI()
	 * is true and two otherwise, and the chosen position is saved as SearchSiteIndex.
	 */
	private RelativeLayout createSearchBar() {
		final ArrayList<String> searchSites = new ArrayList<String>();

		if (LocaleUtil.isKoreaUI()) {
			searchSites.add(getString(R.string.fow_kr));
			searchSites.add(getString(R.string.op_gg));
			searchSites.add(getString(R.string.poro_gg));
			searchSites.add(getString(R.string.ggtics_com));
			searchSites.add(getString(R.string.lolchess_gg));
		} else {
			searchSites.add(getString(R.string.op_gg));
			searchSites.add(getString(R.string.lolskill));
		}
		RelativeLayout searchBarLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.ppmain_search_layout, null);
		Spinner spinner = (Spinner)searchBarLayout.findViewById(R.id.siteSpinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.main_spinner_item, searchSites);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Runs for user picks and also for the setSelection call below, so the saved index
				// and searchSite always match the spinner.
				searchSite = searchSites.get(pos);
				AppPreferences.getInstance().putInt("SearchSiteIndex", pos);
				AppPreferences.getInstance().commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The saved index can come from a longer site list, for example after the locale changes.
		// A saved 4 with the two-site list is clamped to 1.
		int lastSearchIdx = AppPreferences.getInstance().getInt("SearchSiteIndex", 0);

		if (lastSearchIdx >= searchSites.size())
			lastSearchIdx = searchSites.size() - 1;

		searchSite = searchSites.get(lastSearchIdx);
		spinner.setSelection(lastSearchIdx);

		final EditText summonerName = (EditText)searchBarLayout.findViewById(R.id.searchInput);

		String name = AppPreferences.getInstance().getString("SummonerName", "");

		// A saved summoner name is put back into the field. The small-text hint is set only in
		// non-Korean UI and only when no name was saved.
		if (!StringUtils.isNullOrEmpty(name)) {
			summonerName.setText(name);
		} else if (!LocaleUtil.isKoreaUI()) {
			summonerName.setHint(Html.fromHtml("<small>" + getString(R.string.record_search_hint) + "</small>"));
		}

		summonerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search action and the search button both call searchSummoner.
				// Other editor actions return false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchSummoner(summonerName);
					return true;
				}

				return false;
			}
		});

		ImageButton searchButton = (ImageButton)searchBarLayout.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchSummoner(summonerName);
			}
		});

		return searchBarLayout;
	}


	/**
	 * Builds the statistics table: a bold header row, then one row per DTO. The table becomes the
	 * statistics tab's stored layout. It appears only when that tab is selected, so a response
	 * that arrives while the tab is already open shows up on the next selection.
	 */
	private void showStatistics(PPStatisticsDto[] statisticsLists) {
		LinearLayout statisticsLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_champion_statistics, null);

		TextView titleView = (TextView)statisticsLayout.findViewById(R.id.statistics_title);
		titleView.setText(getString(R.string.statistics_title));

		LinearLayout statisticsContent = (LinearLayout)statisticsLayout.findViewById(R.id.statistics_section);

		// The header row reuses the row builder by filling a DTO with localized column labels in
		// place of data.
		PPStatisticsDto tempStatisticsObj = new PPStatisticsDto();
		tempStatisticsObj.pick_name = getString(R.string.statistics_champion);
		tempStatisticsObj.pick_rate = getString(R.string.statistics_pick);
		tempStatisticsObj.ban_name = getString(R.string.statistics_champion);
		tempStatisticsObj.ban_rate = getString(R.string.statistics_ban);
		tempStatisticsObj.victory_name = getString(R.string.statistics_champion);
		tempStatisticsObj.victory_rate = getString(R.string.statistics_victory);

		// 제목
		statisticsContent.addView(createStatisticsRow(tempStatisticsObj, 0xFFEFEFEF, true));

		for (PPStatisticsDto statisticsDto : statisticsLists) {
			statisticsContent.addView(createStatisticsRow(statisticsDto, getResources().getColor(R.color.bookmark_tab_color_statistics), false));
		}

		BoardTab statisticsTab = boardTabs.get(getString(R.string.tab_news_statistics));
		statisticsTab.setBoardLayout(statisticsLayout);

		// Tapping anywhere on the table opens the statistics web page through openWebPage.
		statisticsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWebPage();
			}
		});
	}

	/**
	 * Builds the HTML title for one preview row. Rows by banned authors show a grey ban message in
	 * place of the title. Other rows get the cleaned title, a champion prefix on guide posts, an
	 * optional author suffix, and new or up icons through the image getter.
	 */
	private Spanned buildArticleTitle(Article item, boolean showNick) {
		Spanned buf = null;

		if (PPUController.getInstance().isBanedUser(String.valueOf(item.member_srl))) {
			String tempText = "<font color=\"#888888\">" + getString(R.string.toast_ban_document_no_enter) + "</font>";
			StringBuffer builder = new StringBuffer();
			builder.append("· ").append(tempText);
			buf = Html.fromHtml(builder.toString());
		} else {
			final StringBuffer builder = new StringBuffer();
			builder.append("· ");

			//inner img -> remove
			String title = StringUtils.removeHtmlTag(item.title).replaceAll("\\{(.+?):(.+?)\\}", "<font color=$1>$2</font>");

			item.title_color.equalsIgnoreCase("N");

			String titleString = title.replace("\n", "");

			// Guide posts look for a champion key in tags. With more than two comma-separated
			// tags, the second is used: "x,K,y" gives "K". Otherwise the key is derived from build
			// data, taking the part before "$@" when present.
			if (item.board_id.equalsIgnoreCase("lolhelper_guide")) {
				String championKey = "";

				if (!StringUtils.isNullOrEmpty(item.tags)) {
					String[] tags = item.tags.split(",");

					if (tags.length > 2) {
						championKey = tags[1];
					}

					if (StringUtils.isNullOrEmpty(championKey)) {
						if (item.tags.contains("$@")) {
							String[] builds = item.tags.split("[$]@");
							String build = builds[0];
							championKey = BuilderController.getChampionKeyFromBulderData(build);
						} else if (item.tags.contains(","))
							championKey = BuilderController.getChampionKeyFromBulderData(item.tags);
					}
				}

				ChampionDto champ = ChampionManager.getInstance().getChampionDtoByKey(championKey);

				// When the champion is known, a literal "[Name]" is removed and the "!?hero"
				// placeholder becomes "[Name] ". Unknown champions have the placeholder replaced
				// by one space.
				if (champ != null)
					titleString = titleString.replaceAll("\\[" + champ.name + "\\]", "").replaceAll("![?]hero", "[" + champ.name + "] ");
				else
					titleString = titleString.replaceAll("![?]hero", " ");
			}

			builder.append(titleString);

			// The " by nickname" suffix is added only when showNick is true and the nickname
			// differs, ignoring case, from one fixed literal.
			if (showNick && !item.nick_name.equalsIgnoreCase("운영자")) {
				builder.append("<font size=1 color=#666666>");
				builder.append(" by " + StringUtils.stripNickname(item.nick_name));
				builder.append("</font>");
			}
			//new icon
			buf = Html.fromHtml(builder.toString(), new ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					if (!StringUtils.isNullOrEmpty(source)) {
						if (source.equalsIgnoreCase("img_new")) {
							Resources r = getResources();
							Drawable icon = r.getDrawable(R.drawable.new_gif);
							icon.setBounds(0, 0, (int)ImageUtils.getPixelInDP(getResources(), 13), (int)ImageUtils.getPixelInDP(r, 13));
							return icon;
						} else if (source.equalsIgnoreCase("img_up")) {
							Resources r = getResources();
							Drawable icon = getResources().getDrawable(R.drawable.up_gif);
							icon.setBounds(0, 0, (int)ImageUtils.getPixelInDP(r, 13), (int)ImageUtils.getPixelInDP(r, 13));
							return icon;
						}
					}

					return null;
				}
			}, null);
		}

		return buf;
	}

	/**
	 * A stable partition: items whose type equals the champion literal go first, the rest follow,
	 * each group in input order. Example: [A(other), B(champ), C(other), D(champ)] becomes [B, D,
	 * A, C]. A null type counts as other.
	 */
	private ArrayList<PPSaleItemDto> sortSaleItemsByType(ArrayList<PPSaleItemDto> arr) {
		ArrayList<PPSaleItemDto> championList = new ArrayList<PPSaleItemDto>();
		ArrayList<PPSaleItemDto> result = new ArrayList<PPSaleItemDto>();
		for (PPSaleItemDto item : arr) {
			String type = item.type;
			if (null != type && type.equals("챔피언")) {
				championList.add(item);
			} else {
				result.add(item);
			}
		}

		// 챔피언 항목을 맨 앞에 둔다.
		result.addAll(0, championList);

		return result;
	}

	/**
	 * @param sPStatisticsDto : src 데이터
	 * @param color : layout background color
	 * @param isTitle : 제목인가 아닌가?
	 */
	private LinearLayout createStatisticsRow(PPStatisticsDto sPStatisticsDto, int color, boolean isTitle) {
		// Inflates one table row with three columns (pick, ban, victory). Each column has a name
		// box and a rate box, and all six boxes get the same background colour.
		LinearLayout rowView = (LinearLayout)getLayoutInflater().inflate(R.layout.ppmain_champion_statistics_item, null);

		// 픽
		LinearLayout pick = (LinearLayout)rowView.findViewById(R.id.pick);
		// 금지
		LinearLayout ban = (LinearLayout)rowView.findViewById(R.id.ban);
		// 승리
		LinearLayout victory = (LinearLayout)rowView.findViewById(R.id.victory);

		LinearLayout pickCellLayout = (LinearLayout)pick.findViewById(R.id.itemNameBox);
		LinearLayout pickVerticalLayout = (LinearLayout)pick.findViewById(R.id.itemRateBox);

		TextView pickNameView = (TextView)pick.findViewById(R.id.itemName);
		TextView pickRateView = (TextView)pick.findViewById(R.id.item_price);

		LinearLayout banCellLayout = (LinearLayout)ban.findViewById(R.id.itemNameBox);
		LinearLayout banVerticalLayout = (LinearLayout)ban.findViewById(R.id.itemRateBox);

		TextView banNameView = (TextView)ban.findViewById(R.id.itemName);
		TextView banRateView = (TextView)ban.findViewById(R.id.item_price);

		LinearLayout victoryCellLayout = (LinearLayout)victory.findViewById(R.id.itemNameBox);
		LinearLayout victoryVerticalLayout = (LinearLayout)victory.findViewById(R.id.itemRateBox);

		TextView victoryNameView = (TextView)victory.findViewById(R.id.itemName);
		TextView victoryRateView = (TextView)victory.findViewById(R.id.item_price);

		pickCellLayout.setBackgroundColor(color);
		pickVerticalLayout.setBackgroundColor(color);
		banCellLayout.setBackgroundColor(color);
		banVerticalLayout.setBackgroundColor(color);
		victoryCellLayout.setBackgroundColor(color);
		victoryVerticalLayout.setBackgroundColor(color);

		// Header rows wrap every label in bold and shrink them to 10 sp. Data rows keep the
		// layout's text size.
		if (isTitle) {
			pickNameView.setText(Html.fromHtml("<b>" + sPStatisticsDto.pick_name + "</b>"));
			pickRateView.setText(Html.fromHtml("<b>" + sPStatisticsDto.pick_rate + "</b>"));

			banNameView.setText(Html.fromHtml("<b>" + sPStatisticsDto.ban_name + "</b>"));
			banRateView.setText(Html.fromHtml("<b>" + sPStatisticsDto.ban_rate + "</b>"));

			victoryNameView.setText(Html.fromHtml("<b>" + sPStatisticsDto.victory_name + "</b>"));
			victoryRateView.setText(Html.fromHtml("<b>" + sPStatisticsDto.victory_rate + "</b>"));

			pickNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			pickRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			banNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			banRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			victoryNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			victoryRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		} else {
			// Data names are trimmed, so trim throws if a name is null. Rates are shown exactly as
			// received.
			String pickName = sPStatisticsDto.pick_name.trim();
			String banName = sPStatisticsDto.ban_name.trim();
			String victoryName = sPStatisticsDto.victory_name.trim();

			// Outside Korean UI, each name is passed to getChampionNameByNameKo before it is
			// shown; this needs championManager to be set already.
			if (!LocaleUtil.isKoreaUI()) {
				pickName = championManager.getChampionNameByNameKo(pickName);
				banName = championManager.getChampionNameByNameKo(banName);
				victoryName = championManager.getChampionNameByNameKo(victoryName);
			}

			pickNameView.setText(pickName);
			banNameView.setText(banName);
			victoryNameView.setText(victoryName);

			pickRateView.setText(sPStatisticsDto.pick_rate);
			banRateView.setText(sPStatisticsDto.ban_rate);
			victoryRateView.setText(sPStatisticsDto.victory_rate);
		}

		return rowView;
	}

	/**
	 * Sets up every view once per activity creation: side menu, title bar, rotation strip, the
	 * four tab boxes, button labels and click handlers. The order matters, because refreshList
	 * selects tabs while networkLoaded is still false and so starts no fetches.
	 */
	private void initViews() {
		setTitleBarVisible(true);
		getPPActivity().createSideMenu();

		setupSideMenu();
		setupRotationSection();
		refreshList();

		// Outside Korean UI, six buttons get different labels. onClick sends the same buttons to
		// different targets based on the same locale check.
		if (!LocaleUtil.isKoreaUI()) {
			Button championButton = (Button)findViewById(R.id.butt_champion_tier);
			Button skinButton = (Button)findViewById(R.id.butt_skin);
			Button patternButton = (Button)findViewById(R.id.butt_ward);
			Button calcButton = (Button)findViewById(R.id.butt_rp_calculator);
			Button tosButton = (Button)findViewById(R.id.butt_notice);
			Button etcButton = (Button)findViewById(R.id.butt_helper_humor);

			championButton.setText(R.string.topmenu_champion);
			skinButton.setText(R.string.topmenu_skin);
			patternButton.setText(R.string.submenu_menu_modeling_ward);
			calcButton.setText(R.string.topmenu_rpcalc);
			tosButton.setText(R.string.tab_news_notice);
			etcButton.setText(R.string.tab_news_statistics);
		}

		// The fragment itself is the listener for every menu button; onClick dispatches on the
		// view id.
		findViewById(R.id.butt_champion_tier).setOnClickListener(this);
		findViewById(R.id.butt_skin).setOnClickListener(this);
		findViewById(R.id.butt_ward).setOnClickListener(this);
		findViewById(R.id.butt_help).setOnClickListener(this);
		findViewById(R.id.butt_best).setOnClickListener(this);
		findViewById(R.id.butt_rp_calculator).setOnClickListener(this);
		findViewById(R.id.butt_item).setOnClickListener(this);
		findViewById(R.id.butt_rune).setOnClickListener(this);
		findViewById(R.id.butt_universe).setOnClickListener(this);
		findViewById(R.id.butt_spell).setOnClickListener(this);
		findViewById(R.id.butt_news).setOnClickListener(this);
		findViewById(R.id.butt_notice).setOnClickListener(this);
		findViewById(R.id.butt_helper_guide).setOnClickListener(this);
		findViewById(R.id.butt_helper_expert).setOnClickListener(this);
		findViewById(R.id.butt_helper_users).setOnClickListener(this);
		findViewById(R.id.butt_helper_humor).setOnClickListener(this);
		findViewById(R.id.butt_party).setOnClickListener(this);
		findViewById(R.id.butt_build_generate).setOnClickListener(this);
		findViewById(R.id.butt_youtube).setOnClickListener(this);
		findViewById(R.id.butt_screenshot).setOnClickListener(this);
		findViewById(R.id.butt_fanart).setOnClickListener(this);
		findViewById(R.id.butt_esports).setOnClickListener(this);
		findViewById(R.id.butt_helper_users_post).setOnClickListener(this);

		ResourceIdResolver.getInstance(getContext());
		// championManager and noticeLayout are assigned only after refreshList. Nothing in the
		// setup path reads them, and onResume and the network callbacks run after
		// onActivityCreated has finished.
		championManager = ChampionManager.getInstance();

		noticeLayout = (RelativeLayout)findViewById(R.id.noticePopup);
	}

	/**
	 * Sends launch-intent requests to their screens. Each check is independent, so one intent can
	 * start several activities, in the order below. A null intent does nothing.
	 */
	private void handleLaunchIntent(Intent intent) {
		if (intent == null)
			return;

		// The received-date extra is read under the key "rvcdate"; when present, it is passed to
		// readNotify.
		String rcvDate = intent.getStringExtra("rvcdate");

		if (!StringUtils.isNullOrEmpty(rcvDate)) {
			PPUController.getInstance().readNotify(rcvDate);
		}

		Logger.debug(logTag, "onAutoStart => ");

		boolean start_article_view = intent.getBooleanExtra("start_ppboard_view", false);

		// Both board shortcuts copy every extra of the launch intent into the new intent, so the
		// target screen reads its own keys from it.
		if (start_article_view) {
			Intent newIntent = new Intent(getPPActivity(), PPViewActivity.class);
			newIntent.putExtras(intent.getExtras());
			startActivity(newIntent);
		}

		boolean start_article_list = intent.getBooleanExtra("start_ppboard_list", false);

		if (start_article_list) {
			Intent newIntent = new Intent(getPPActivity(), PPListActivity.class);
			newIntent.putExtras(intent.getExtras());
			startActivity(newIntent);
		}

		boolean start_hotchamp = intent.getBooleanExtra("start_hotchamp", false);

		if (start_hotchamp) {
			Intent go2Intent = new Intent(getPPActivity(), ChampionTierActivity.class);
			startActivity(go2Intent);
			Logger.debug(logTag, "create => Hotchamp");
		}

		boolean start_widget = intent.getBooleanExtra("start_widget", false);

		if (start_widget) {
			String champKey = intent.getStringExtra("champion_key");
			Intent go2Intent = new Intent(getPPActivity(), ChampionDetailActivity.class);
			go2Intent.putExtra("champion_key", champKey);
			startActivity(go2Intent);
			Logger.debug(logTag, "create => ChampionDetailActivity");
		}

		// Text shared into the app through EXTRA_TEXT opens the write screen with all extras
		// forwarded.
		String sharingText = intent.getStringExtra(Intent.EXTRA_TEXT);

		if (!StringUtils.isNullOrEmpty(sharingText)) {
			Intent newIntent = new Intent(getPPActivity(), PPWriteActivity.class);
			newIntent.putExtras(intent.getExtras());
			startActivity(newIntent);
		}

		// 링크의 쿼리 파라미터로 게시글 화면을 바로 연다.
		Uri uri = intent.getData();
		if (uri != null) {

			// When the link carries a non-empty start_ppboard_view query parameter, the article
			// view is opened directly with boardID and document_srl from the same link.
			// document_srl is parsed as a long.
			String fromKakao = uri.getQueryParameter("start_ppboard_view");
			if (!StringUtils.isNullOrEmpty(fromKakao)) {
				Intent newIntent = new Intent(getPPActivity(), PPViewActivity.class);
				newIntent.putExtra("start_ppboard_view", true);
				newIntent.putExtra("direct", true);
				newIntent.putExtra("boardID", uri.getQueryParameter("boardID"));
				newIntent.putExtra("document_srl", Long.parseLong(uri.getQueryParameter("document_srl")));
				startActivity(newIntent);

			}
		}

	}

	/**
	 * Back is handled in this order: close the side menu if open, otherwise hide a visible notice
	 * (and show the exit dialog when exitAppOnClose), otherwise let adController show its close
	 * popup.
	 */
	private void handleBackAction() {
		if (getPPActivity().isSideMenuOpen()) {
			getPPActivity().closeSideMenu();
		} else if (noticeLayout.getVisibility() == View.VISIBLE) {
			noticeLayout.setVisibility(View.INVISIBLE);

			if (exitAppOnClose)
				showExitDialog();
		} else {
			adController.createClosePopupMopub();
		}
	}

	/**
	 * Fetches the server configuration. It stores server and admin data, parses key=value
	 * settings, records the ad types, requests the board list, and offers an update when the
	 * server's app version is higher.
	 */
	private void requestVersion() {
		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				final int requestCode = result.getRequestName();
				String statusCode = result.getStatusCode();

				// Only a "200" status with request code 3003 is processed. Any other status or
				// code is ignored.
				if ("200".equals(statusCode)) {
					switch (requestCode) {
					case 3003:
						try {
							PPVersionDto versionDto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPVersionDto.class);
							String[] listValue = null;

							if (versionDto != null) {
								PPUController.getInstance().setServer(versionDto);
								PPUController.getInstance().setAdminList(versionDto);

								listValue = versionDto.version.split("\n");

								PPUController.getInstance().setServer(versionDto);//서버 주소를 설정한다.
								PPUController.getInstance().setAdminList(versionDto);//관리자 목록을 세팅한다.

								final HashMap<String, String> paramaters = new HashMap<String, String>();

								// The version field is newline-separated key=value lines.
								// "APP_VERSION=1.2.3" stores key APP_VERSION with value 1.2.3; a
								// line without "=" throws and ends up in the catch below.
								for (String params : listValue) {
									String[] _params = params.split("=");
									paramaters.put(_params[0], _params[1]);
								}

								final String adType = paramaters.get("AD_TYPE");

								PPUController.getInstance().setUseAdlib(true);

								PPUController.getInstance().setCloseType(versionDto.closetype);
								PPUController.getInstance().setNativeType(versionDto.nativetype);

								//앱버전비교.
								final int localVersion = Integer.parseInt(AppManager.getInstance().getVersionName().trim().replace(".", ""));
								AppManager.getInstance().setServerVersion(paramaters.get("APP_VERSION").trim());
								final int serverVersion = Integer.parseInt(paramaters.get("APP_VERSION").trim().replace(".", ""));
								AppManager.getInstance().setPackageName(paramaters.get("PACKAGE_NAME"));

								// The board list is requested only after setServer has stored the
								// server from this response.
								PPUController.getInstance().requestBoardList();

								// The dialog and the version text touch views, so they are posted
								// to the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										if (localVersion < serverVersion) {

											new ConfirmDialog().show(getContext(), R.mipmap.ic_launcher, getString(R.string.app_name), getString(R.string.app_update_contents), getString(android.R.string.ok), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paramaters.get("PACKAGE_NAME")));
													startActivity(intent);
												}
											}, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
												}
											}, false, 1, 32, true);

										}

										// The version text is refreshed whether or not an update
										// was offered.
										getPPActivity().updateNewVersionText();

									}
								});
							}
						} catch (Exception e) {
							// Logging is wrapped in its own try, so a failure while logging cannot
							// escape the callback.
							try {
								Logger.exception(logTag, e);
							} catch (Exception t) {
							}
						}
						break;
					}

				} else if ("404".equals(statusCode)) {
				}

			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getVersion(getServer("https://{api_server}/api/lol/lolhelper/version"));
	}

	/**
	 * Fetches the community "all" list again only after network data has been requested once;
	 * setSelected calls this when the tab has no stored list.
	 */
	private void refreshCommunityIfNeeded() {
		if (networkLoaded) {
			loadCommunity(false);
		}
	}

	/**
	 * Fetches the community "all" list and stores it in that tab. With updateViews false, it
	 * always selects the tab; with true, it selects only until the first time it has been shown.
	 */
	private void loadCommunity(final boolean updateViews) {
		BoardApiClient client = new BoardApiClient(getPPActivity(), new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					try {
						ListArticle listArticle = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class);
						BoardTab tab = buildArticleList(listArticle, "lol_communityall");

						if (!updateViews || !communityShown) {
							selectTabByCategory(tab.titleView, "community");
							communityShown = true;
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				} else {
					// On a non-200 status, the category's panel is replaced directly by the empty
					// view. Tab highlighting does not change.
					try {
						BoardTab boardTab = boardTabs.get("lol_communityall");

						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createEmptyView());
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getListCommunity();
	}

	/**
	 * Reloads all four "all" lists with updateView false. Each successful response selects its
	 * category's "all" tab again, so returning to this screen resets every box to "all".
	 */
	private void refreshAllBoards() {
		loadNews(false);
		loadCommunity(false);
		loadGuide(false);
		loadMedia(false);
	}

	/**
	 * Fetches the list of one specific board for a non-"all" tab. On success, it highlights and
	 * shows only that tab through setSelected. The other tabs of the category were already
	 * deselected by the selection that started this load.
	 */
	private void loadBoard(final Board board) {
		BoardApiClient client = new BoardApiClient(getPPActivity(), new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				String statusCode = result.getStatusCode();

				try {
					if ("200".equals(statusCode)) {
						try {
							ListArticle listArticle = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class);
							// board.boardID must be a key in boardTabs, because buildArticleList
							// stores the layout in the tab found by that key.
							BoardTab tab = buildArticleList(listArticle, board.boardID);
							tab.setSelected(tab.titleView);
						} catch (Exception e) {
							Logger.exception(logTag, e);
						}
					} else {
						try {
							BoardTab boardTab = boardTabs.get(board.boardID);

							if (boardTab != null) {
								boardTab.getContentsLayout().removeAllViews();
								boardTab.getContentsLayout().addView(createEmptyView());
							}

						} catch (Exception e) {
							Logger.exception(logTag, e);
						}
					}
				} catch (Exception e) {
					Logger.exception(logTag, e);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getList(board);
	}

	/**
	 * Like refreshCommunityIfNeeded, for the guide category.
	 */
	private void refreshGuideIfNeeded() {
		if (networkLoaded) {
			loadGuide(false);
		}
	}

	/**
	 * Same flow as loadCommunity for the guide "all" tab. The early return when updateView is true
	 * and the list was already shown keeps the built layout stored without selecting it.
	 */
	private void loadGuide(final boolean updateView) {
		BoardApiClient client = new BoardApiClient(getPPActivity(), new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				try {
					String statusCode = result.getStatusCode();

					try {
						if ("200".equals(statusCode)) {
							ListArticle listArticle = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class);
							BoardTab tab = buildArticleList(listArticle, "lol_guideall");

							if (updateView == true && guideShown)
								return;

							selectTabByCategory(tab.titleView, "guide");
							guideShown = true;
						} else {
							try {
								BoardTab boardTab = boardTabs.get("lol_guideall");

								if (boardTab != null) {
									boardTab.getContentsLayout().removeAllViews();
									boardTab.getContentsLayout().addView(createEmptyView());
								}

							} catch (Exception e) {
								Logger.exception(logTag, e);
							}
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				} catch (Exception e) {
					Logger.exception(logTag, e);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getListGuide();
	}

	/**
	 * Like refreshCommunityIfNeeded, for the media category.
	 */
	private void refreshMediaIfNeeded() {
		if (networkLoaded) {
			loadMedia(false);
		}
	}

	/**
	 * Same flow as loadGuide for the media "all" tab and mediaShown.
	 */
	private void loadMedia(final boolean updateView) {
		BoardApiClient client = new BoardApiClient(getPPActivity(), new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				try {
					String statusCode = result.getStatusCode();

					try {
						if ("200".equals(statusCode)) {
							ListArticle listArticle = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class);
							BoardTab tab = buildArticleList(listArticle, "lol_mediaall");

							if (updateView == true && mediaShown)
								return;

							selectTabByCategory(tab.titleView, "media");
							mediaShown = true;
						} else {
							try {
								BoardTab boardTab = boardTabs.get("lol_mediaall");

								if (boardTab != null) {
									boardTab.getContentsLayout().removeAllViews();
									boardTab.getContentsLayout().addView(createEmptyView());
								}

							} catch (Exception e) {
								Logger.exception(logTag, e);
							}
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				} catch (Exception e) {
					Logger.exception(logTag, e);
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getListMedia();
	}

	/**
	 * Sends the five startup requests when the network is available and marks networkLoaded first,
	 * so tab selections after this point start fetches. Without a network, only an error message
	 * is shown in the rotation strip, and networkLoaded stays false, so the next onResume tries
	 * again.
	 */
	private void loadNetworkData() {
		if (isNetworkable()) {
			networkLoaded = true;

			requestVersion();
			requestRotationChampions();
			requestStatistics();
			requestSale();
			requestNotice();
		} else {
			TextView messageView = (TextView)rotationLayout.findViewById(R.id.rotation_message);
			messageView.setText(R.string.widget_network_error);
		}
	}


	private void refreshNewsIfNeeded() {
		if (networkLoaded) {
			loadNews(false);
		}
	}

	/**
	 * Fetches the news "all" list. The list is also passed to PPUController.addNewsList before the
	 * tab layout is built, and it is selected under the same updateView rule as loadCommunity.
	 */
	private void loadNews(final boolean updateView) {
		BoardApiClient client = new BoardApiClient(getPPActivity(), new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					try {
						ListArticle listArticle = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class);
						PPUController.getInstance().addNewsList(listArticle);
						BoardTab tab = buildArticleList(listArticle, "lol_newsall");

						if (!updateView || !newsShown) {
							selectTabByCategory(tab.titleView, "news");
							newsShown = true;
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				} else {
					try {
						BoardTab boardTab = boardTabs.get("lol_newsall");

						if (boardTab != null) {
							boardTab.getContentsLayout().removeAllViews();
							boardTab.getContentsLayout().addView(createEmptyView());
						}
					} catch (Exception e) {
						Logger.exception(logTag, e);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getListNews();
	}

	/**
	 * Fetches the notice. Only a "200" status with request code 3006 is processed; a non-null
	 * notice goes to showNotice, and networkLoaded is set to true.
	 */
	private void requestNotice() {
		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				final int requestCode = result.getRequestName();
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					switch (requestCode) {
					case 3006:
						try {
							PPNoticeDto noticeDto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPNoticeDto.class);

							if (noticeDto != null) {
								showNotice(noticeDto);
							}

							networkLoaded = true;
						} catch (Exception e) {
							try {
								Logger.exception(logTag, e);
							} catch (Exception t) {
							}
						}

						break;
					}

				} else if ("404".equals(statusCode)) {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getNotice(getServer("https://{api_server}/api/lol/lolhelper/notice"));
	}

	/**
	 * Clears the strip and shows the loading text before the request. A response with no champions
	 * leaves that text in place, because the list is then neither changed nor redrawn.
	 */
	private void requestRotationChampions() {
		LinearLayout champs = (LinearLayout)rotationLayout.findViewById(R.id.rotation_layout_1);
		champs.removeAllViews();

		TextView messageView = (TextView)rotationLayout.findViewById(R.id.rotation_message);
		messageView.setText(R.string.rotation_loading_text);
		messageView.setVisibility(View.VISIBLE);

		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				final int requestCode = result.getRequestName();
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					switch (requestCode) {
					case 3001:
						try {
							PPRotaionChampionDto[] rotaionChampions = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPRotaionChampionDto[].class);

							if (rotaionChampions != null && rotaionChampions.length > 0) {
								ChampionManager manager = ChampionManager.getInstance();
								// The manager's rotation list is cleared and refilled from the
								// response keys, then showRotationChampions rebuilds the strip on
								// the UI thread.
								manager.clearRotationChampionList();

								for (PPRotaionChampionDto champion : rotaionChampions) {
									manager.addRotationChampion(champion.key);
								}

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showRotationChampions();
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(logTag, e);
							} catch (Exception t) {
							}
						}

						break;
					}

				} else if ("404".equals(statusCode)) {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getRotationChampion(getServer("https://{api_server}/api/lol/lolhelper/rotation"));
	}

	/**
	 * Fetches the sale (request code 3002). The result goes to championManager.setSale even when
	 * it is null; only a non-null sale is drawn, on the UI thread.
	 */
	private void requestSale() {
		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				final int requestCode = result.getRequestName();
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					switch (requestCode) {
					case 3002:
						try {
							final PPSaleDto sale = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPSaleDto.class);
							championManager.setSale(sale);

							if (sale != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showSale(sale);
									}
								});
							}

						} catch (Exception e) {
							try {
								Logger.exception(logTag, e);
							} catch (Exception t) {
							}
						}

						break;
					}

				} else if ("404".equals(statusCode)) {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getSaleChampion(getServer("https://{api_server}/api/lol/lolhelper/sale/version/20151123"));
	}

	/**
	 * Fetches the pick, ban and victory statistics (request code 3005). A non-empty array is
	 * handed to showStatistics on the UI thread; an empty or null one is ignored.
	 */
	private void requestStatistics() {
		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				final int requestCode = result.getRequestName();
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					switch (requestCode) {
					case 3005:
						try {
							final PPStatisticsDto[] statisticsList = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPStatisticsDto[].class);

							if (statisticsList != null && statisticsList.length > 0) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showStatistics(statisticsList);
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(logTag, e);
							} catch (Exception t) {
							}
						}

						break;
					}

				} else if ("404".equals(statusCode)) {
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(logTag, e);
			}
		}, false);

		client.getStatistics(getServer("https://{api_server}/api/lol/lolhelper/statistics"));
	}

	/**
	 * Opens the record search for the typed name. The default base address and query URL are
	 * replaced by the branch whose site label matches searchSite. The base goes in "click_web",
	 * the query in "url" and the label in "title". A searched name is saved for the next launch;
	 * an empty name only shows the hint toast.
	 */
	private void searchSummoner(EditText summonerName) {
		String name = summonerName.getText().toString();

		if (!StringUtils.isNullOrEmpty(name)) {
			Intent intent = new Intent(getPPActivity(), RecordSearchWebViewActivity.class);
			String clickWeb = "http://m.fow.kr";
			// The name is percent-encoded, so "a b" becomes "a%20b" in every query URL built
			// below.
			String encodedName = Uri.encode(name);
			String webUrl = "http://m.fow.kr/?name=" + encodedName;

			if (searchSite.equals(getString(R.string.op_gg))) {
				if (LocaleUtil.isKoreaUI()) {
					clickWeb = "https://op.gg";
				} else {
					clickWeb = "https://na.op.gg";
				}
				webUrl = clickWeb + "/summoner/userName=" + encodedName;
			} else if (searchSite.equals(getString(R.string.poro_gg))) {
				clickWeb = "https://poro.gg";
				webUrl = "https://poro.gg/ko/s/KR/" + encodedName;
			} else if (searchSite.equals(getString(R.string.lolskill))) {
				clickWeb = "http://www.lolskill.net";
				webUrl = "http://www.lolskill.net/game/NA/" + encodedName;
				// Only this site's branch sets the "pc" extra, as the string "true".
				intent.putExtra("pc", "true");
			} else if (searchSite.equals(getString(R.string.ggtics_com))) {
				clickWeb = "http://ggtics.com";
				webUrl = "http://ggtics.com/" + encodedName;
			} else if (searchSite.equals(getString(R.string.lolchess_gg))) {
				clickWeb = "https://lolchess.gg/profile/kr";
				webUrl = "https://lolchess.gg/profile/kr/" + encodedName;
			}

			intent.putExtra("click_web", clickWeb);
			intent.putExtra("url", webUrl);
			intent.putExtra("title", searchSite);

			startActivity(intent);

			AppPreferences.getInstance().putString("SummonerName", name);
			AppPreferences.getInstance().commit();
		} else {
			Toast.makeText(getPPActivity(), getString(R.string.record_search_hint), Toast.LENGTH_SHORT).show();
		}
	}

	//======================================================================================
	// Tab Inner Class
	//======================================================================================

	class BoardTab {
		/**
		 * One tab of a tab box. It keeps its board id, its category, its title view and highlight
		 * container, the category's shared contents panel, and a built list waiting to be shown.
		 */
		private String boardId;
		private String category;
		private TextView titleView;
		private LinearLayout tabContainer;
		private String title;
		/**
		 * Every tab of one category shares the same panel (the box's boardPanel), so selecting any
		 * tab replaces the whole panel.
		 */
		private LinearLayout contentsLayout = null;
		/**
		 * Set by buildArticleList or showStatistics, and consumed by setSelected.
		 */
		private LinearLayout boardLayout;

		public BoardTab(String _boardId, String _title, TextView _titleView, LinearLayout _tabContainer, LinearLayout _contentsLayout, String _category) {
			boardId = _boardId;
			titleView = _titleView;
			tabContainer = _tabContainer;
			title = _title;
			contentsLayout = _contentsLayout;
			category = _category;
		}

		public LinearLayout getBoardLayout() {
			return boardLayout;
		}

		public LinearLayout getContentsLayout() {
			return contentsLayout;
		}

		public void setBoardLayout(LinearLayout _layout) {
			boardLayout = _layout;
		}

		public void setContentsLayout(LinearLayout _layout) {
			contentsLayout = _layout;
		}

		/**
		 * Called on every tab of a category with the tapped view. Only the tab that owns that view
		 * highlights itself and fills the shared panel; the rest return to normal colours and
		 * plain titles.
		 */
		public void setSelected(View v) {
			if (v.equals(titleView)) {
				titleView.setTextColor(getResources().getColor(R.color.bookmark_tab_select_text));
				tabContainer.setBackgroundColor(getResources().getColor(R.color.bookmark_tab_select_color));

				titleView.setText(Html.fromHtml("<b>" + title + "</b>"));

				contentsLayout.removeAllViews();

				// A built list is shown once and then dropped, so the next selection of this tab
				// shows the loading view and fetches again. Only the tab keyed by the string
				// R.string.tab_news_statistics keeps its layout.
				if (boardLayout != null) {
					contentsLayout.addView(boardLayout);

					if (!boardId.equalsIgnoreCase(getString(R.string.tab_news_statistics))) {
						boardLayout = null;
					}
				} else {
					try {

						LinearLayout loadingView = createLoadingView();
						contentsLayout.addView(loadingView);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// With no stored list, an "all" tab reloads its category only when
					// networkLoaded is true. Any other tab looks its id up as a Board and starts
					// loadBoard; an id that is not found is only printed.
					if (boardId.equalsIgnoreCase("lol_newsall")) {

						refreshNewsIfNeeded();
					} else if (boardId.equalsIgnoreCase("lol_communityall"))
						refreshCommunityIfNeeded();
					else if (boardId.equalsIgnoreCase("lol_guideall"))
						refreshGuideIfNeeded();
					else if (boardId.equalsIgnoreCase("lol_mediaall"))
						refreshMediaIfNeeded();
					else {
						try {
							Board board = PPUController.getInstance().getBoardByBoardID(boardId);

							if (board != null)
								loadBoard(board);

						} catch (PPUController.BoardNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				tabContainer.setBackgroundColor(getResources().getColor(R.color.bookmark_tab_color));
				titleView.setTextColor(getResources().getColor(R.color.bookmark_tab_text));
				titleView.setText(title);
			}

		}
	}

	/**
	 * Delegates to selectTabByCategory with the tab's own title view, which has the same effect as
	 * the user tapping that tab.
	 */
	private void selectTab(LinearLayout _contentsLayout, BoardTab _boardTab) {
		selectTabByCategory(_boardTab.titleView, _boardTab.category);
	}

	/**
	 * Calls setSelected on every tab whose category matches, ignoring case. HashMap order does not
	 * affect the result, because only the tab that owns v reacts as selected.
	 */
	private void selectTabByCategory(View v, String category) {
		Collection<String> keys = boardTabs.keySet();

		for (String key : keys) {
			BoardTab vo = boardTabs.get(key);

			if (category.equalsIgnoreCase(vo.category)) {
				vo.setSelected(v);
			}
		}
	}

	/**
	 * Rebuilds the rotation strip from championManager's list. Each non-null champion gets an
	 * icon, resolved from its image name, and a name label. An empty list shows the server error
	 * text instead.
	 */
	private void showRotationChampions() {
		ResourceIdResolver resolve = ResourceIdResolver.getInstance(getContext());

		final ArrayList<ChampionSummary> rotaionChampions = championManager.getRotationChamptionList();

		TextView noticeView = (TextView)rotationLayout.findViewById(R.id.rotation_message);

		if (rotaionChampions.size() > 0) {
			noticeView.setVisibility(View.INVISIBLE);

			LinearLayout champs = (LinearLayout)rotationLayout.findViewById(R.id.rotation_layout_1);
			champs.removeAllViews();

			for (int i = 0; i < rotaionChampions.size(); ++i) {
				final ChampionSummary champion = rotaionChampions.get(i);

				if (champion != null) {
					RelativeLayout view = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.ppmain_champion_item, null);
					ImageView iconView = (ImageView)view.findViewById(R.id.champion_icon);
					iconView.setBackgroundResource(resolve.getResID(champion.getImageName()));

					TextView nameView = (TextView)view.findViewById(R.id.name);
					nameView.setText(champion.getName());
					champs.addView(view);

					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps are ignored while the notice popup is visible, so the popup
							// cannot be bypassed by opening a champion screen.
							if (noticeLayout.getVisibility() != View.VISIBLE) {
								Intent intent = new Intent(getPPActivity(), ChampionDetailActivity.class);
								intent.putExtra("champion_key", champion.getKey());
								startActivity(intent);
							}
						}
					});
				}
			}
		} else {
			noticeView.setText(R.string.widget_sever_error);
		}
	}


	protected void showExitDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setTitle(R.string.app_name);
		dialog.setIcon(R.mipmap.ic_launcher);
		dialog.setMessage(R.string.dialog_activity_exit);
		dialog.setCancelable(false);
		dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getApplication().getPackageName()));
				startActivity(intent);
				getPPActivity().exitApp();
			}
		});
		dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getPPActivity().exitApp();
			}
		});
		dialog.create().show();
	}

	//======================================================================================
	// Overriding Methods
	//======================================================================================
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only a menu-key press (ACTION_DOWN) is consumed, by toggling the side menu. Every other
		// event returns false so the host handles it.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				getPPActivity().toggleSideMenu();
				return true;
			}
		}

		return false;
	}


	@Override
	public String getTagString() {
		return logTag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Ads are started before the views are built, and the launch intent is handled after
		// initViews, so any screen it starts opens on top of a fully built menu.
		super.onActivityCreated(savedInstanceState);
		getPPActivity().getBannerMediation().initAdsAfterMopubCheck();


		initViews();
		handleLaunchIntent(getActivity().getIntent());
	}

	@Override
	public void onBackPressed() {
		// Hands the back press to handleBackAction, which decides between the side menu, the
		// notice and the close popup.
		handleBackAction();
	}

	@Override
	public void onClick(View v) {
		// Routes menu buttons by view id. Several buttons open different targets depending on
		// LocaleUtil.isKoreaUI(), matching the labels that initViews changes outside Korean UI.
		switch (v.getId()) {
		case R.id.butt_champion_tier:
			if (LocaleUtil.isKoreaUI()) {
				openActivity(ChampionTierActivity.class);
			} else {
				openActivity(ChampionSelectActivity.class);
			}
			break;
		case R.id.butt_skin:
			if (LocaleUtil.isKoreaUI()) {
				openActivity(ChampionSelectActivity.class);
			} else {
				openActivity(SkinSelectActivity.class);
			}
			break;

		case R.id.butt_help:
			showBuilderDialog();

			break;

		case R.id.butt_builder:
			openActivity(BuilderActivity.class);

			break;

		case R.id.butt_battle:
			openActivity(BattleActivity.class);

			break;

		case R.id.butt_rp_calculator:
			if (LocaleUtil.isKoreaUI()) {
				showTftDialog();
			} else {
				openActivity(RPCalculatorActivity.class);
			}

			break;

		case R.id.butt_item:
			openActivity(ItemSelectActivity.class);

			break;

		case R.id.butt_spell:
			openActivity(SummonerSpellActivity.class);

			break;

		case R.id.butt_rune:
			openActivity(BradaBexActivity.class);

			break;

		case R.id.butt_universe:
			openActivity(UniverseMainActivity.class);

			break;

		case R.id.butt_ward:
			if (LocaleUtil.isKoreaUI()) {
				openActivity(SkinSelectActivity.class);
			} else {
				openActivity(WardSkinSelectActivity.class);
			}
			break;

		case R.id.butt_news:
			openBoardList("lol_newsall");

			break;

		case R.id.butt_notice:
			if (LocaleUtil.isKoreaUI()) {
				openBoardList("lolhelper_terms");
			} else {
				openBoardList("lolntalk_notice");
			}

			break;

		case R.id.butt_helper_expert:
			openBoardList("lolhelper_expert");

			break;

		case R.id.butt_helper_guide:
			startActivity(getPPActivity().getGuideIntent());
			break;

		case R.id.butt_helper_humor:
			if (LocaleUtil.isKoreaUI()) {
				openBoardList("lolhelper_humour");
			} else {
				openWebPage();
			}
			break;

		case R.id.butt_build_generate:
			openBoardList("lol_create");
			break;

		case R.id.butt_party:
			openBoardList("lol_party");
			break;

		case R.id.butt_youtube:
			openBoardList("lol_youtube");
			break;

		case R.id.butt_screenshot:
			openBoardList("lol_screenshot");
			break;

		case R.id.butt_fanart:
			openBoardList("lol_fanart");
			break;
		case R.id.butt_esports:
			openBoardList("lol_quiz");
			break;

		case R.id.butt_best:

			// This entry needs a login; otherwise the host's login popup is shown in its place.
			if (PPUController.getInstance().isLogined())
				startActivity(getPPActivity().getGameIntent(4));
			else
				getPPActivity().showLoginPopup();

			break;


		case R.id.butt_helper_users_post:

			// Opens one fixed document in the lolhelper_users board through openArticle.
			openArticle("lolhelper_users", 10000002L);

			break;

		case R.id.butt_helper_users:
			openBoardList("lolhelper_users");
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflates the fixed layout. All view lookups wait for onActivityCreated.
		View rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
		return rootView;
	}

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent delivered to the running activity goes through the same launch handling as
		// the first one.
		super.onNewIntent(intent);
		Log.d("admob", "ni");
		handleLaunchIntent(intent);
	}


	@Override
	public void onResume() {
		super.onResume();


		adController.showStartAd();
		nativeAdController.refreshNativeAD();


		// The first resume sends every startup request. Later resumes re-request the rotation only
		// when the manager has none, the sale only until one has been shown, and the statistics
		// every time.
		if (!networkLoaded)
			loadNetworkData();
		else {
			if (isNetworkable()) {
				// rotation
				if (!championManager.hasRotationChampion()) requestRotationChampions();
				// sale
				if (!saleShown) requestSale();
				// statistics
				requestStatistics();
			}
		}


		// Board previews reload on every resume with network, including the first one, so on first
		// launch they run alongside loadNetworkData's requests.
		if (isNetworkable())
			refreshAllBoards();

	}
}
