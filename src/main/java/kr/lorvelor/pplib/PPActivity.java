/*
 * Base activity that gives every screen a shared drawer side menu, a custom action bar, a progress
 * dialog, keyboard helpers and login state handling. onCreate registers a login listener, a
 * Firebase auth listener and an input-method broadcast receiver, and creates the progress dialog.
 * Subclasses call createSideMenu and setupActionBar or initHomeActionBar once their layout is set,
 * because both look up views by id in that layout. The side menu is built by ListMenuAdapter: each
 * separator opens a collapsible section, and each following item is added to the most recent
 * section. User name, card image and points are refreshed from PPUController's singleton state
 * after login, logout and returns from the settings or user card screens.
 */
package kr.lorvelor.pplib;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import kr.lorvelor.pplib.R;

import java.util.ArrayList;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.PPUserCardActivity;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppgames.GameMainActivity;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.pplib.util.ExpandToggle;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.ppmain.AppConstants;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.builder.BuilderActivity;
import kr.lorvelor.ppmain.calculator.RPCalculatorActivity;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.champion.ChampionSoundActivity;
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
import kr.lorvelor.ppmain.timer.JungleTimerActivity;
import kr.lorvelor.ppmain.universe.UniverseMainActivity;
import kr.lorvelor.ppmain.ward.WardSkinSelectActivity;

import com.bumptech.glide.request.RequestOptions;

public abstract class PPActivity extends AdActivity {
	/**
	 * Log tag used by this class's Logger calls.
	 */
	private static final String TAG2 = PPActivity.class.getName();
	/**
	 * Created in onCreate; null before that, which the show and hide dialog methods check for.
	 */
	private ProgressDialog progressDialog2=null;
	/**
	 * Set by setupActionBar; stays null on screens that never call it, so the title, show and hide
	 * helpers guard against null.
	 */
	private ActionBarView actionBarView=null;
	/**
	 * Set by initSideMenu; null means the screen has no drawer, and every open, close and query
	 * method returns early in that case.
	 */
	private DrawerLayout drawerLayout=null;
	/**
	 * Drawer content view; the update methods do nothing while it is null.
	 */
	private View sideMenuView=null;
	/**
	 * Registered in onCreate and unregistered in onDestroy; protected so subclasses can see it.
	 */
	protected InputMethodChangeReceiver inputMethodReceiver=null;

	/**
	 * Adapter that fills the side menu; it is rebuilt every time initSideMenuItems runs.
	 */
	ListMenuAdapter menuAdapter=null;
	
	/**
	 * Fills the side menu top to bottom. The order of calls is the on-screen order, and each
	 * addItem lands in the section opened by the nearest earlier addSeparatorItem. Some entries
	 * depend on LocaleUtil.isKoreaUI, so the item count differs by locale. After the list is built
	 * it wires the Q&A button, fills the user header, shows points only when logged in, and sets
	 * the version texts.
	 */
	private void initSideMenuItems() {
		sideMenuView = findViewById(R.id.sidemenu_view);
		LinearLayout container = sideMenuView.findViewById(R.id.main_container);
		menuAdapter = new ListMenuAdapter(this, container);
		
		// === 검색
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_search), null));

		// 소환사 전적검색
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_search_summoner), new Intent(this, SearchMainActivity.class)));
		
		
		// === 챔피언
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_champion), null));
		
		// 챔피언 티어
		if(LocaleUtil.isKoreaUI()) { // 한국리전일 경우만 노출
			menuAdapter.addItem(new MenuItem2(getString(R.string.menu_champion_tier), new Intent(this, ChampionTierActivity.class)));
		}
		
		// 챔피언 선택창
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_champion_select), new Intent(this, ChampionSelectActivity.class)));

		// 챔피언 스킨
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_search_skin), new Intent(this, SkinSelectActivity.class)));
		
		// 아이템 선택창
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_item_select), new Intent(this, ItemSelectActivity.class)));
		
		// 룬 선택창
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_rune_select), new Intent(this, BradaBexActivity.class)));
		
		// 스펠 선택창
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_spell_select), new Intent(this, SummonerSpellActivity.class)));
		
		// Korea UI only: these items join the champion section; then a new section is opened that
		// holds one item, which opens an external web page through ACTION_VIEW instead of an
		// in-app screen.
		if(LocaleUtil.isKoreaUI()) { // 한국리전일 경우만 노출
			menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolaccessories_main), new Intent(this, UniverseMainActivity.class)));
			menuAdapter.addItem(new MenuItem2(getString(R.string.menu_terms), getBoardIntent("lolhelper_terms")));
			// 라이엇 스토어 페이지 열기
			menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_riot_store), null));
			menuAdapter.addItem(new MenuItem2(getString(R.string.menu_riot_store), new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://store.leagueoflegends.co.kr/"))));
		}
		
		
		// === 게임도구
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_gametool), null));

		// 룬 빌더
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_runebuilder), new Intent(this, BuilderActivity.class)));
		// Falls under the game tools section opened just above, next to the rune builder.
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_defense_check), new Intent(this, BattleActivity.class)
		));

		// === 타이머, 운계산기
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_calculator), null));
		// 정글 타이머
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_defense_jungle_timer), new Intent(this, JungleTimerActivity.class)));
		// 라인전 계산기
		Intent rpIntent = new Intent(this, RPCalculatorActivity.class);
		// Line game calculator entry, which starts RPCalculatorActivity.
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_linegame), rpIntent));
		
		// === 소식
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_noti), null));
		// 롤헬퍼 패치노트
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolhelper_patchnote), getBoardIntent("lolhelper_patchnote")));
		// 롤엔톡 패치노트
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolntalk_patchnote), getBoardIntent("lolntalk_notice")));
		// 롤 업데이트 뉴스
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_update_news), getBoardIntent("lol_usernews")));
		
		
		// === 커뮤니티
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_community), null));
		// 정보게시판
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_fullcontent), getBoardIntent("lolhelper_users")));
		if(LocaleUtil.isKoreaUI()) { // 한국리전일 경우만 노출
			menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolfunny), getBoardIntent("lolhelper_humour")));
		}
		// 파티구인, BJ
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lol_party), getBoardIntent("lol_party")));
		// 클립, 대회
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_contest), getBoardIntent("lol_create")));
		
		
		// === 게임도우미 
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_help), null));
		// 게임공략
		Intent guideIntent = getGuideIntent();
		// Built by getGuideIntent rather than getBoardIntent because this board is created with a
		// different Board constructor.
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_guide), guideIntent));
		// 롤헬퍼 전문가
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolhelper_expert), getBoardIntent("lolhelper_expert")));
		
		
		// === 재미요소
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_funny), null));
		// 롤 동영상
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_lolvideo), getBoardIntent("lol_youtube")));
		// 인게임 화면
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_screenshot), getBoardIntent("lol_screenshot")));
		// 팬아트
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_fanart), getBoardIntent("lol_fanart")));
		// 퀴즈
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_quiz), getBoardIntent("lol_quiz")));
		
		// 롤 미니게임 (로그인 필요)
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_game), null));
		// The third argument marks these entries as login-only: a click while logged out shows the
		// login popup instead of starting the game. Each passes its own GAME_KEY number to
		// GameMainActivity.
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_mor), getGameIntent(4), true));
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_dont_look), getGameIntent(1), true));
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_io), getGameIntent(2), true));
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_war_belly), getGameIntent(3), true));

		// === 음성
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_sound), null));
		// 런처
		Intent launcherSoundIntent = new Intent(this, ChampionSoundActivity.class);
		// The three sound entries share ChampionSoundActivity and differ only in the champion_key
		// extra; all three use the same image name.
		launcherSoundIntent.putExtra("champion_key", "Announcer");
		launcherSoundIntent.putExtra("champion_image_name", "announcer");
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_launcher_sound), launcherSoundIntent));
		// NPC
		Intent npcSoundIntent = new Intent(this, ChampionSoundActivity.class);
		npcSoundIntent.putExtra("champion_key", "Npc");
		npcSoundIntent.putExtra("champion_image_name", "announcer");
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_npc_sound), npcSoundIntent));
		// 이펙트
		Intent effectSoundIntent = new Intent(this, ChampionSoundActivity.class);
		effectSoundIntent.putExtra("champion_key", "Effect");
		effectSoundIntent.putExtra("champion_image_name", "announcer");
		// Only the effect entry sets is_hide, so it is the only sound screen started with that
		// flag.
		effectSoundIntent.putExtra("is_hide", true);
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_effect_sound), effectSoundIntent));

		
		
		// === 부가구동
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_extra), null));		
		// 와드 스킨
		Intent wardSkinIntent = new Intent(this, WardSkinSelectActivity.class);
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_ward_skin), wardSkinIntent));
		// 리전별 문서 번호
		long aram_seq,terms_seq,felone_seq,maildrop_seq,clave_seq;
		if (!LocaleUtil.isKoreaUI()) { //글로벌
			aram_seq = 8419106;
			terms_seq = 8422733;
			felone_seq = 8419111;
			maildrop_seq = 8416103;
			clave_seq = 8419021;

		} else { //한국
			aram_seq = 1700146;
			terms_seq = 2130932;
			felone_seq = 3222723;
			maildrop_seq = 1152831;
			clave_seq = 1224878;
		}
		// Single-document entries use getDocumentIntent, which opens one document in
		// PPViewActivity instead of a board list.
		Intent aramIntent = getDocumentIntent("lolhelper_extras", aram_seq);
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_aram), aramIntent));
		// 이용약관
		Intent termsIntent = getDocumentIntent("lolhelper_terms", terms_seq);
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_extra_terms), termsIntent));
		// Still part of the extras section, because the next separator is added after it.
		Intent felineIntent = getDocumentIntent("lolhelper_extras", felone_seq);
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_feline), felineIntent));

		// Starts a new section; the three entries that follow go into it.
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_extra_game), null));
		// 메일드랍
		Intent maildropIntent = getDocumentIntent("lolhelper_extras", maildrop_seq);
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_maildrop), maildropIntent));
		// 클레이브
		Intent claveIntent = getDocumentIntent("lolhelper_extras", clave_seq);
		menuAdapter.addItem(new MenuItem2(getString(R.string.game_title_clave), claveIntent));
		//백도어
		Intent backdoorIntent = getDocumentIntent("lolhelper_extras", 10161932);
		menuAdapter.addItem(new MenuItem2(this.getResources().getString(R.string.game_title_backdoor), backdoorIntent));
		
		// TFT
		menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.menu_title_tft), null));
        // TFT 챔피언 & 특성
        menuAdapter.addItem(new MenuItem2(getString(R.string.menu_champion_select), new Intent(this, TFTChampionSelectActivity.class)));
		// TFT 특성 선택창
        menuAdapter.addItem(new MenuItem2(getString(R.string.menu_search_tft_synergy), new Intent(this, TFTSynergyActivity.class)));
		// 아이템 선택창
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_item_select), new Intent(this, TFTItemSelectActivity.class)));
        //룬빌더
        menuAdapter.addItem(new MenuItem2(getString(R.string.menu_runebuilder), new Intent(this, RenmeTiaActivity.class)));
        // 공략
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_tft_guide), getBoardIntent("loltochess_guide")));
		// Last menu entry; everything after this wires fixed side-menu widgets, not list items.
		menuAdapter.addItem(new MenuItem2(getString(R.string.menu_tft_extra), getBoardIntent("loltochess_extras")));
		
		// The Q&A button looks up its board by id when clicked. If the board is not found, the
		// exception is printed and no screen opens.
		Button qnaButton = (Button)sideMenuView.findViewById(R.id.qna_button);
		qnaButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent2 = new Intent(PPActivity.this, PPListActivity.class);
				try {
					// Puts the Board returned by PPUController under the same ppboard key that
					// getBoardIntent uses.
					intent2.putExtra("ppboard", PPUController.getInstance().getBoardByBoardID("lolhelper_qna"));
					startActivity(intent2);
					
				} catch (PPUController.BoardNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		});
		
		// Fills the name and card from getMyInfo first; points come from a separate source, so
		// they are only refreshed when logged in.
		updateUserInfo();
		
		if(PPUController.getInstance().isLogined()) {
			updateMyPointView();
		}
		updateNewVersionText();
	}
	
	/**
	 * Opens one document: a Board built from the key alone plus document_srl as a long extra.
	 * Board lists use getBoardIntent instead.
	 */
	private Intent getDocumentIntent(String contentsKey, long documentSrl) {
		Intent intent = new Intent(this, PPViewActivity.class);
		intent.putExtra("ppboard", new Board(contentsKey));
		intent.putExtra("document_srl", documentSrl);
		return intent;
	}
	
	/**
	 * The drawer is looked up before the items are built, so open, close and toggle work as soon
	 * as this returns.
	 */
	private void initSideMenu() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		initSideMenuItems();
	}
	
	/**
	 * Refreshes the side-menu header from the stored points DTO. When logged out it shows the
	 * not-logged-in text, hides the points container and stops. When logged in it sets the
	 * nickname and level icon, and makes the card open PPUserCardActivity for a result. Any
	 * exception, such as a missing view, is swallowed, so the header can stay partly updated.
	 */
	private void updateMyPointView() {
		try {
			if(sideMenuView != null) {
				// Looked up on the whole activity rather than on sideMenuView, unlike the views
				// below.
				FrameLayout pointza_container = findViewById(R.id.pointza_container);
				if(PPUController.getInstance().isLogined()) {
					pointza_container.setVisibility(View.VISIBLE);
				} else {
					((TextView)sideMenuView.findViewById(R.id.pointza_view)).setText(R.string.user_not_logined);
					pointza_container.setVisibility(View.GONE);
					return;
				}
				ImageView userCardView = (ImageView)sideMenuView.findViewById(R.id.user_card);
				final ImageView levelIconView = (ImageView)sideMenuView.findViewById(R.id.levelIcon);
				TextView pointzaView = (TextView)sideMenuView.findViewById(R.id.pointza_view);
				PPMyInfoDto info = PPUController.getInstance().getMyPoint();
				
				if(info != null) {
					
					pointzaView.setText(StringUtils.stripNickname(info.nick_name));
					// Level icon comes from the DTO's tier field and is drawn by a static helper
					// on PPUserCardActivity.
					PPUserCardActivity.setLevelIcon(info.myTier, levelIconView);
					userCardView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PPActivity.this, PPUserCardActivity.class);
							// Result is handled in onActivityResult, which reloads user info when
							// the profile icon has changed.
							startActivityForResult(intent, PPActivityF.USERCARD_ACTIVITY_RESULT);
						}

					});
					// The card image name comes from getMyInfo, not from the points DTO, while the
					// user_srl in the URL comes from the DTO.
					String userCardImage = PPUController.getInstance().getMyInfo().profile_icon;
					// An empty name or one containing no_photo_thumb loads the bundled default
					// card. Otherwise the URL is the server-resolved base, then user_srl, a slash
					// and the file name; for example user_srl 12 with a.png ends in 12/a.png. Both
					// paths apply a circle crop.
					if (StringUtils.isNullOrEmpty(userCardImage) || userCardImage.contains("no_photo_thumb")) {
						Glide.with(getBaseContext()).load(R.drawable.eq_defaultusercard).apply(RequestOptions.circleCropTransform()).into(userCardView);
					} else {
						String userCardImageURL = getServer("http://{api_server}/lolhelper/user_card/") + info.user_srl + "/" + userCardImage;
						Glide.with(getBaseContext()).load(userCardImageURL).apply(RequestOptions.circleCropTransform()).into(userCardView);
					}
					
				}
				
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Home mode: the default front button toggles the drawer instead of finishing.
	 */
	protected void initHomeActionBar() {
		initActionBarMode(true);
	}
	
	/**
	 * Uses the default front listener chosen in setupActionBar.
	 */
	protected void initActionBarMode(boolean homeMode) {
		setupActionBar(homeMode, null);
	}
	
	/**
	 * Each call creates a new ActionBarView and adds its layout to action_bar_container, so a
	 * second call adds a second bar. A non-null listener replaces the default front behavior. The
	 * rear button always opens settings for a result.
	 */
	protected void setupActionBar(final boolean homeMode, OnClickListener listener) {
		actionBarView = new ActionBarView(this);
		getSideActionBarView().setHomeMode(homeMode);
		if(listener != null) {
			getSideActionBarView().setFrontListener(listener);
		} else {
			getSideActionBarView().setFrontListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// homeMode is captured at setup time, so the front button keeps this behavior
					// until setupActionBar is called again.
					if(homeMode) {
						toggleSideMenu();
					} else {
						finish();
					}
				}
			});
		}
		getSideActionBarView().setRearListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				  Intent intent = new Intent(PPActivity.this, SettingActivity.class);
				  // onActivityResult reloads user info when settings report a nickname change.
				  startActivityForResult(intent, PPActivityF.SETTING_ACTIVITY_RESULT);
			}
		});
		RelativeLayout barContainer = (RelativeLayout)findViewById(R.id.action_bar_container);
		LinearLayout layer = actionBarView.getLayout();
		barContainer.addView(layer);
	}
	
	/**
	 * Returns null until setupActionBar has run; onResume checks for that.
	 */
	protected ActionBarView getSideActionBarView() {
		return actionBarView;
	}
	
	
	/**
	 * Called by InputMethodChangeReceiver when the keyboard type changes; hides the keyboard
	 * unless a subclass overrides this.
	 */
	protected void onInputMethodChanged() {
		Logger.d(TAG2, "input change");
		hideSoftKeyboard();
	}

	/**
	 * No-op on screens without a drawer or side menu view.
	 */
	protected void openSideMenu() {
		if(drawerLayout == null) return;
		if(sideMenuView == null) return;
		
		drawerLayout.openDrawer(sideMenuView);
	}
	
	/**
	 * Requests the user's points asynchronously; it is started by the login listener registered in
	 * onCreate. Only a 200 status with request name 3008 is handled. The JSON body is parsed into
	 * PPMyInfoDto and stored in PPUController, then the header is redrawn. Other statuses and
	 * parse failures leave the stored points unchanged.
	 */
	protected void fetchUserPoint() {
		BoardApiClient client = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String statusCode = result.getStatusCode();
				if("200".equals(statusCode)) {
					if(requestName == 3008) {
						try {
							Gson gson = BoardApiClient.GsonInstance();
							PPMyInfoDto data = gson.fromJson(result.getResultMessage(), PPMyInfoDto.class);
							if(data != null) {
								PPUController.getInstance().setMyPoint(data);
								// runOnUiThread makes the view update happen on the main thread,
								// whatever thread delivers the callback.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										updateMyPointView();
									}
								});
							}
							
						} catch (Exception e) {
							// Logging is wrapped too, so a failure inside Logger cannot escape the
							// callback.
							try {
								Logger.exception(TAG2, e);
							} catch (Exception e2) {
								// ignore
							}
						}
						
					} 
				} else if("404".equals(statusCode)) {
					
				}
			}
			
			@Override
			public void onError(Exception error) {
				Logger.exception(TAG2, error);
			}
		}, false);
		// The {api_server} placeholder in the URL is filled in by getServer.
		client.getUserPoint(getServer("https://{api_server}/api/lol/loluser/user_point"));
	}
	
	/**
	 * Walks a view tree depth first before destroy: it clears ImageView drawables and detaches
	 * each background's callback. ViewGroups also have their children released and their own
	 * background removed. Plain views keep their background object; only its callback is cleared.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void releaseViewResources(View view) {
		if(view == null)
			return;
		
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		
		if(view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
	
		if (view instanceof ViewGroup) {
			int size = ((ViewGroup) view).getChildCount();
			for (int i = 0; i < size; i++) {
				releaseViewResources(((ViewGroup) view).getChildAt(i));
			}

			view.setBackgroundResource(0);
			// setBackground only exists from Jelly Bean, so older versions use the deprecated
			// setter; the annotation tells lint that the newer call is guarded.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackgroundDrawable(null);
			} else {
				view.setBackground(null);
			}
		}
   }

	/**
	 * Same header logic as updateUserInfo's points counterpart, but driven by getMyInfo's User. It
	 * does not touch the level icon or the card click listener. It runs from menu setup, logout
	 * and the settings and user card results. Exceptions are swallowed.
	 */
	protected void updateUserInfo() {
		try {
			if(sideMenuView != null) {
				FrameLayout pointza_container = findViewById(R.id.pointza_container);
				if(PPUController.getInstance().isLogined()) {
					pointza_container.setVisibility(View.VISIBLE);
				} else {
					((TextView)sideMenuView.findViewById(R.id.pointza_view)).setText(R.string.user_not_logined);
					pointza_container.setVisibility(View.GONE);
					return;
				}
				ImageView userCardView = (ImageView)sideMenuView.findViewById(R.id.user_card);
				TextView pointzaView = (TextView)sideMenuView.findViewById(R.id.pointza_view);
				
				User info = PPUController.getInstance().getMyInfo();
				
				if(info != null) {
					pointzaView.setText(StringUtils.stripNickname(info.nick_name));
				
					// Same default-card rule as the points view: empty or no_photo_thumb icons
					// load the bundled drawable, and any other name builds the card URL from
					// user_srl.
					if (StringUtils.isNullOrEmpty(info.profile_icon) || info.profile_icon.contains("no_photo_thumb")) {
						Glide.with(getBaseContext()).load(R.drawable.eq_defaultusercard).apply(RequestOptions.circleCropTransform()).into(userCardView);
					} else {
						String userCardImage = info.profile_icon;
						String imageUrl = getServer("http://{api_server}/lolhelper/user_card/") + info.user_srl + "/" + userCardImage;
						Glide.with(getBaseContext()).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(userCardView);
					}
					
				}
				
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * No-op when the drawer is not set up; settings and menu clicks call it after starting another
	 * screen.
	 */
	protected void closeSideMenu() {
		if (drawerLayout == null)
			return;
		if (sideMenuView == null)
			return;

		drawerLayout.closeDrawer(sideMenuView);
	}

	/**
	 * Entry point for subclasses; the content view must already contain drawer_layout and
	 * sidemenu_view, or findViewById returns null and setup fails.
	 */
	protected void createSideMenu() {
		initSideMenu();
	}

	/**
	 * Opens a board list in PPListActivity, with the Board built from the key and true.
	 */
	protected Intent getBoardIntent(String contentsKey) {
		Intent intent = new Intent(this, PPListActivity.class);
		intent.putExtra("ppboard", new Board(contentsKey, true));
		return intent;
	}

	/**
	 * The int is passed through unchanged as GAME_KEY; GameMainActivity decides what each value
	 * means.
	 */
	protected Intent getGameIntent(int selectedGameType) {
		Intent intent = new Intent(this, GameMainActivity.class);
		intent.putExtra("GAME_KEY", selectedGameType);
		return intent;
		
	}
	
	/**
	 * Guide board with a four-argument Board, unlike the other board entries.
	 */
	protected Intent getGuideIntent() {
		Intent intent = new Intent(this, PPListActivity.class);
		intent.putExtra("ppboard", new Board("lolhelper_guide", false, false, true));
		return intent;
	}

	/**
	 * The server helpers below only delegate to the PPUController singleton, so every activity
	 * shares the same server settings.
	 */
	public String getRiotMatchServer(String suffix) {
		return PPUController.getInstance().getRiotMatchServer(suffix);
	}

	public String getRiotServer(String suffix) {
		return PPUController.getInstance().getRiotServer(suffix);
	}
	
	public String getServer(String format) {
		return PPUController.getInstance().getServer(format);
	}
	
	public void hideActionBar() {
		if(actionBarView != null) {
			actionBarView.hide();
		}
	}
	
	/**
	 * Posted to the UI thread so it can be called from network callbacks. The error toast appears
	 * only when a dialog was actually showing and dismissed; otherwise the message is dropped.
	 */
	public void hideProgressDialog(final String errorString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog2 != null) {
					if (progressDialog2.isShowing()) {
						progressDialog2.dismiss();
						
						if(!StringUtils.isNullOrEmpty(errorString)) {
							Toast.makeText(PPActivity.this, errorString, Toast.LENGTH_SHORT).show();
						}
					}
				}

			}
		});
	}

	/**
	 * Dismisses without showing any toast.
	 */
	public void hideProgressDialog() {
		hideProgressDialog(null);
	}


	/**
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	public void hideSoftKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	public boolean isMobileDatasavingMode() {
		return PPUController.getInstance().isDataSavingMode();
	}

	/**
	 * Returns false on screens without a drawer, so back press and toggle fall through to their
	 * other branch.
	 */
	protected boolean isSideMenuOpen() {
		if(drawerLayout == null) return false;
		if(sideMenuView == null) return false;
		
		return drawerLayout.isDrawerOpen(sideMenuView);
	}

	/**
	 * Settings results refresh the header only on a nickname change code, and user card results
	 * only on a profile icon change code. Request code 527 shows a toast whatever the result code
	 * is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == PPActivityF.SETTING_ACTIVITY_RESULT) {
			if(resultCode == AppConstants.RESULT_CODE_NICKNAME_CHANGED) { // 로그인 변경된 경우 
				updateUserInfo();

			}
		} else if(requestCode == PPActivityF.USERCARD_ACTIVITY_RESULT) {
			if(resultCode == AppConstants.RESULT_CODE_PROFILEICON_CHANGED) {
				updateUserInfo();
				
			}
		} else if(requestCode == 527) {
			Toast.makeText(this, R.string.mydoc_updated, Toast.LENGTH_SHORT).show();
		} 
	}

	/**
	 * Back closes an open drawer first; the screen only goes back when the drawer is closed or
	 * absent.
	 */
	@Override
	public void onBackPressed() {
		if(isSideMenuOpen()) {
			closeSideMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * App context, the DB check and device info are set up before super.onCreate runs. The login
	 * listener is stored under the simple class name; onDestroy removes it by the same key, so two
	 * live instances of the same class share one entry. A login fetches points, and a logout
	 * clears the header.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppManager.getInstance().setAppContext(getApplicationContext());
		AppManager.getInstance().checkDB();
		PPUController.getInstance().setDeviceInfo();
		
		super.onCreate(savedInstanceState);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		PPUController.getInstance().addLoginListener(this.getClass().getSimpleName(), new PPUController.LoginListener() {
			@Override
			public void onLogin() {
				fetchUserPoint();
			}

			@Override
			public void onLogout() {
				updateUserInfo();
			}
		});

		// 입력 방식 변경시 호출됨
		IntentFilter	inputMethodChanged = null;
		// Keeps PPUController in step with Firebase. A signed-in Firebase user triggers doLogin
		// only when the controller is not yet logged in, and a signed-out state triggers doLogout
		// and a toast only when it was. Repeated callbacks therefore do not log in or out twice.
		// It is added in onStart and removed in onStop.
		authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Logger.d(TAG2, "onAuthStateChanged:signed_in:" + user.getUid());
                    if(!PPUController.getInstance().isLogined()) {
                    	PPUController.getInstance().doLogin(user.getUid(), user.getEmail(), user.getDisplayName(), null);
                    }

                } else  {
                    // User is signed out
                    Logger.d(TAG2, "onAuthStateChanged:signed_out");
                    if(PPUController.getInstance().isLogined()) {
                    	PPUController.getInstance().doLogout();
                    	Toast.makeText(PPActivity.this, R.string.txt_logged_out, Toast.LENGTH_SHORT).show();
                    }


                }
            }
        };
	
		// Catches keyboard type changes for the whole life of the activity; onDestroy unregisters
		// it.
		inputMethodReceiver = new InputMethodChangeReceiver();
		inputMethodChanged = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);

		registerReceiver(inputMethodReceiver, inputMethodChanged);
		
		// One dialog per activity, reused by every show and hide call.
		progressDialog2 = new ProgressDialog(this);
		
		// Clears Glide's in-memory image cache each time an activity of this type is created.
		Glide.get(this).clearMemory();
	}
	
	/**
	 * Cleanup runs inside one try block, so if an earlier step throws, the later ones are skipped,
	 * but super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			hideSoftKeyboard();
			hideProgressDialog();
			// Releases drawables and backgrounds under the content root only; the action bar and
			// drawer are released only if they sit inside it.
			releaseViewResources(getWindow().getDecorView().findViewById(android.R.id.content));
			PPUController.getInstance().removeLoginListener(this.getClass().getSimpleName());
			if(inputMethodReceiver != null) {
				unregisterReceiver(inputMethodReceiver);
			}
			
			
		} catch (Exception e) {
			Logger.exception(TAG2, e);
		}
		super.onDestroy();
	}

	/**
	 * Ads are removed on every pause; any exception from that is ignored so the pause itself
	 * always completes.
	 */
	@Override
	protected void onPause() {
		try {
			AdActivity.removeAds();
		} catch(Exception e) {	}
		
		super.onPause();
	}
	
	/**
	 * Registers this as the current activity, then syncs the notification markers with the unread
	 * count. The action bar icon needs setupActionBar, and the side menu dot also needs
	 * createSideMenu.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			AppManager.getInstance().setCurrentActivity(this);
			if(getSideActionBarView() != null) {
				if(PPUController.getInstance().getUnreadNotifyCount() > 0) {
					getSideActionBarView().showNotifyIcon();
					if(sideMenuView != null) {
						ImageView notifyDot = (ImageView)sideMenuView.findViewById(R.id.sidemenu_notify);
						notifyDot.setVisibility(View.VISIBLE);
					}
					
				} else {
					getSideActionBarView().hideNotifyIcon();
					if(sideMenuView != null) {
						ImageView notifyDot = (ImageView)sideMenuView.findViewById(R.id.sidemenu_notify);
						notifyDot.setVisibility(View.GONE);
					}
				}
			}
			
			
		} catch (Exception e) {
			Logger.exception(TAG2, e);
		}
	}
	/**
	 * Assigned in onCreate, which runs before onStart, so onStart always has a listener to add.
	 */
	private FirebaseAuth.AuthStateListener authStateListener = null;
    @Override
    protected void onStart() {
        super.onStart();
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (authStateListener != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
        }
    }


	/**
	 * Writes to the shared PPUController, so the change applies to every activity that reads it.
	 */
	public void setRiotServer(String riotServer) {
		PPUController.getInstance().setRiotServer(riotServer);
	}
	
	/**
	 * Mirrors the title into the custom action bar when there is one.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		
		if(actionBarView != null) {
			actionBarView.setTitle(String.valueOf(title));
		}
		
	}
	
	public void showActionBar() {
		if(actionBarView != null) {
			actionBarView.show();
		}
		
	}

	
	/**
	 * Posted to the UI thread. Confirming opens settings for a result, so onActivityResult can
	 * refresh the header. Cancel only closes the dialog.
	 */
	protected void showLoginPopup() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ConfirmDialog confirmDialog = new ConfirmDialog();
				confirmDialog.show(PPActivity.this, R.mipmap.ic_launcher, getString(R.string.user_not_logined),
									getString(R.string.msg_login_needed), getString(R.string.txt_loginout),
										new DialogInterface.OnClickListener() {
					
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent intent = new Intent(PPActivity.this, SettingActivity.class);
												startActivityForResult(intent, PPActivityF.SETTING_ACTIVITY_RESULT);
											}
										}, 
										getString(R.string.cancel), 
										new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												
												
											}
										});
			}
		});
	}
	
	/**
	 * Not cancelable by default.
	 */
	public void showProgressDialog(final int progress_style, final int message) {
		showProgressDialog(progress_style, message, false);
	}

	/**
	 * The message is a string resource id. Style, message and cancelable are set on each call,
	 * even when the dialog is already showing. Showing is skipped while the activity is finishing,
	 * and an already visible dialog is not shown again.
	 */
	public void showProgressDialog(final int progress_style, final int message, final boolean cancelable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog2 != null) {
					progressDialog2.setProgressStyle(progress_style);
					progressDialog2.setMessage(getString(message));
					progressDialog2.setCancelable(cancelable);
					if (!isFinishing()) {
						if (!progressDialog2.isShowing()) {
							progressDialog2.show();
						}
					}
				}
			}
		});

}


	/**
	 * Focus is requested first, because the input method manager shows the keyboard for the
	 * focused view.
	 */
	public void showSoftKeyboard(View view) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		view.requestFocus();
		mgr.showSoftInput(view, 0);
	}

	/**
	 * The view is made visible first so the slide plays. When the animation ends, isShow decides
	 * whether it stays visible or is removed from layout, and appearView, when given, is shown
	 * only then.
	 */
	public void slideToLeft(final View view, final View appearView, final boolean isShow) {
		if (view == null)
			return;
		
		view.setVisibility(View.VISIBLE);
		Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
		
		slide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				if (isShow) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				
				if(appearView != null) {
					appearView.setVisibility(View.VISIBLE);
				}
				
			}
			
			public void onAnimationStart(Animation animation) {	}
			
			public void onAnimationRepeat(Animation animation) { }
		});

		view.startAnimation(slide);
}


	/**
	 * Mirror of slideToLeft using the slide_right animation; the end-of-animation visibility rules
	 * are the same.
	 */
	public void slideToRight(final View view, final View appearView, final boolean isShow) {
		if (view == null)
			return;
		
		view.setVisibility(View.VISIBLE);
		Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
		slide.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationEnd(Animation animation) {
				if (isShow) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				
				if(appearView != null) {
					appearView.setVisibility(View.VISIBLE);
				}
				
			}
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) { }
		});

		view.startAnimation(slide);

	}

	/**
	 * Used by the default home-mode front button.
	 */
	protected void toggleSideMenu() {
		if (isSideMenuOpen()) {
			closeSideMenu();
		} else {
			openSideMenu();
		}

	}
	
	/**
	 * Shows the installed and the server version, and enables the update button only when the
	 * server version is higher. Both are compared as integers with the dots removed; for example
	 * 1.2.3 against 1.2.4 gives 123 < 124, so the button is enabled. An empty server version falls
	 * back to the installed one, so they are equal and the button stays disabled.
	 */
	protected void updateNewVersionText() {
		if(sideMenuView != null) {
			String versionName = AppManager.getInstance().getVersionName().trim();
			String lastestVersionName = AppManager.getInstance().getServerVersion();
			if(StringUtils.isNullOrEmpty(lastestVersionName)) {
				lastestVersionName = versionName;
			}
			TextView appVersionView = (TextView)sideMenuView.findViewById(R.id.app_version);
			appVersionView.setText(getString(R.string.app_version)+ " " + versionName);
			
			TextView newVersionView = (TextView)sideMenuView.findViewById(R.id.new_version);
			newVersionView.setText(getString(R.string.new_version)+ " " + lastestVersionName);
			Button updateButton = (Button) sideMenuView.findViewById(R.id.update_button);
			updateButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// Opens the store page for this package; if no app can handle the market
						// URI, the exception is printed and nothing happens.
						Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName()));
						startActivity(marketLaunch);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}

			});
			try {
				int currVersion = Integer.parseInt(versionName.replace(".", ""));
				int serverVersion = Integer.parseInt(lastestVersionName.replace(".", ""));
				if (currVersion < serverVersion) {
					updateButton.setEnabled(true);
				} else {
					updateButton.setEnabled(false);
				}

			} catch (Exception e) {
				updateButton.setEnabled(false);
				e.printStackTrace();
			}
			
			// Opens settings for a result, then closes the drawer so it is not open when the user
			// comes back.
			ImageButton setting_button = (ImageButton)sideMenuView.findViewById(R.id.side_setting_button);
			setting_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PPActivity.this, SettingActivity.class);
					startActivityForResult(intent, PPActivityF.SETTING_ACTIVITY_RESULT);
					
					closeSideMenu();
				}
			});		
		}
	}
	
	public String getCommentKeyString() {
		return "";
	}

	/**
	 * Resource-id version of setTitle; it resolves the string before passing it to the action bar.
	 */
	@Override 
	public void setTitle(int resourceId) {
		super.setTitle(resourceId);
		
		if(actionBarView != null) {
			actionBarView.setTitle(getString(resourceId));
		}
	}
	
	/**
	 * Inner receiver that forwards only ACTION_INPUT_METHOD_CHANGED to the activity's
	 * onInputMethodChanged.
	 */
	public class InputMethodChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) { // 입력 방식 변경시
            	onInputMethodChanged();
            }
        }
  	}
	
	/**
	 * One menu row or separator. The intent is null for separators. requiresLogin is false unless
	 * the three-argument constructor sets it.
	 */
	public class MenuItem2 {
		String title;
		Intent intent;
		boolean requiresLogin;
		
		public MenuItem2(String title, Intent intent, boolean requiresLogin) {
			this.title = title;
			this.intent = intent;
			this.requiresLogin = requiresLogin;
		}

		public MenuItem2(String title, Intent intent) {
			this.title = title;
			this.intent = intent;
			requiresLogin = false;
		}
	}
	
	/**
	 * Builds the side menu inside the given container. items holds only the separator sections;
	 * plain items go into the content_layout of the last section. An item added before any
	 * separator is inflated but never attached.
	 */
	public class ListMenuAdapter {
		private ArrayList<LinearLayout> items;
		private LayoutInflater inflater = null;

		private LinearLayout container = null;
		
		public ListMenuAdapter(Context ctx,  LinearLayout container) {
			inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.container = container;
			items = new ArrayList<LinearLayout>();
		}
		

		/**
		 * Returns null when no separator has been added yet.
		 */
		private LinearLayout getLastSection() {
			LinearLayout result = null;
			
			if(items.size() > 0) {
				result = items.get(items.size()-1);	
			}
			
			return result;
		}
		public void addItem(MenuItem2 item) {
			
			// Inflated without a parent, so it gets its layout params when added to the section.
			View view = inflater.inflate(R.layout.listview_menu_item, null);
			
			TextView titleView = (TextView)view.findViewById(R.id.title);
			titleView.setText(item.title);
			
			// The click listener checks login first for login-only items. Otherwise it starts the
			// stored intent and closes the drawer; an item with a null intent does nothing. Each
			// click reuses the same Intent object.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(item.requiresLogin && !PPUController.getInstance().isLogined()) {
						showLoginPopup();
						return;
					}
					
					if(item.intent != null) {
						startActivity(item.intent);
						closeSideMenu();
					}
				}
			});
			
			LinearLayout sectionView = getLastSection();
			if(sectionView != null) {
				LinearLayout content_layout = (LinearLayout)sectionView.findViewById(R.id.content_layout);
				content_layout.addView(view);
			}
		}
		
		
		/**
		 * Inflates a section header with a content area, adds it to items so later addItem calls
		 * fill it, and attaches it to the menu container. Clicking the header calls toggle on an
		 * ExpandToggle built from the arrow image and the content layout.
		 */
		public void addSeparatorItem(MenuItem2  item) {
			
			LinearLayout view = (LinearLayout)inflater.inflate(R.layout.listview_menu_separator, null);
			items.add(view);
			
			TextView titleView = (TextView)view.findViewById(R.id.title);
			titleView.setText(item.title);
			
			ImageView arrowView = (ImageView)view.findViewById(R.id.arrow_image);
			View contentLayout = view.findViewById(R.id.content_layout);
			// Arguments are the arrow image, the content layout to toggle, and 0.
			ExpandToggle toggle = new ExpandToggle(arrowView, contentLayout, 0);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle.toggle();
				}
			});
			
			container.addView(view);
			
			if(item.title.equalsIgnoreCase(getString(R.string.menu_boost))) {
				
			} else {
				
			}
			
		}
	}
}
