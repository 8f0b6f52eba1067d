/*
 * Base activity that gives its subclasses a navigation drawer, login-state syncing, a shared
 * progress dialog, soft-keyboard handling, banner ads and a fragment manager. onCreate registers a
 * login listener with PPUController, builds the Firebase auth listener and an input-method
 * broadcast receiver, and creates the progress dialog, BannerMediation and PPFragmentManager.
 * onStart and onStop attach and detach the auth listener, and onDestroy undoes the other
 * registrations. The drawer is built only when createSideMenu is called, which needs a content
 * view holding the drawer and side-menu views. Sign-in changes flow from Firebase into
 * PPUController and then into updateUserInfo or updateUserCard, which refresh the drawer header.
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
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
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
import kr.lorvelor.pplib.ads.mediation.BannerMediation;
import kr.lorvelor.pplib.fragment.PPFragmentManager;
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
import kr.lorvelor.ppmain.tft.builder.RenmeTiaActivity;
import kr.lorvelor.ppmain.tft.champion.TFTChampionSelectActivity;
import kr.lorvelor.ppmain.tft.item.TFTItemSelectActivity;
import kr.lorvelor.ppmain.tft.synergy.TFTSynergyActivity;
import kr.lorvelor.ppmain.tier.ChampionTierActivity;
import kr.lorvelor.ppmain.timer.JungleTimerActivity;
import kr.lorvelor.ppmain.ward.WardSkinSelectActivity;

public class PPActivityF extends AppCompatActivity {
  private static final String TAG = "kr.lorvelor.pplib.PPActivityF";
  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult to decide
   * whether the drawer header must be refreshed.
   */
  public static final int SETTING_ACTIVITY_RESULT = 1207;
  public static final int USERCARD_ACTIVITY_RESULT = 131;
  
  /**
   * Created once in onCreate and reused for every show and hide; the show and hide methods check
   * it for null, so calls made before onCreate do nothing.
   */
  private ProgressDialog progressDialog = null;
  private BannerMediation mediation;
  private DrawerLayout drawerLayout = null;
  private View sideMenuView = null;

  protected PPFragmentManager fragmentController;
  protected InputMethodChangeReceiver inputMethodReceiver = null;

  /**
   * Registered in onCreate for ACTION_INPUT_METHOD_CHANGED and unregistered in onDestroy; it
   * closes the keyboard when the user switches input method.
   */
  public class InputMethodChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
        hideSoftKeyboard();
      }
    }
  }
  
  /**
   * The key is the concrete subclass's simple name, the same key onDestroy passes to
   * removeLoginListener, so registration and removal must use matching names.
   */
  private void registerLoginListener() {
    PPUController.getInstance().addLoginListener( getClass().getSimpleName(), new PPUController.LoginListener() {
      @Override
      public void onLogin() {
        // On login only point data is fetched; the header is redrawn once that data arrives,
        // through updateUserCard.
        requestUserPoint();
      }
      
      @Override
      public void onLogout() {
        // On logout updateUserInfo takes its not-logged-in branch, hiding the user layout and
        // showing the login label.
        updateUserInfo();
      }
    } );
  }
  
  /**
   * Built once by initAuthListener in onCreate, added in onStart and removed in onStop, so it is
   * live only while the activity is started.
   */
  private FirebaseAuth.AuthStateListener authListener = null;

  private void initAuthListener() {
    if (authListener == null) {
      // Mirrors the Firebase session into PPUController; each branch first checks the controller
      // state, so repeated callbacks for an unchanged session do not log in twice or show the
      // logout toast twice.
      authListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
          FirebaseUser user = firebaseAuth.getCurrentUser();
          if (user != null) {
            Logger.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
            if (!PPUController.getInstance().isLogined()) {
              // The uid, email and display name come from the Firebase user; the fourth argument
              // is passed as null.
              PPUController.getInstance().doLogin(user.getUid(), user.getEmail(), user.getDisplayName(),
                                                    null);
            }
          } else {
            Logger.d(TAG, "onAuthStateChanged:signed_out");
            if (PPUController.getInstance().isLogined()) {
              PPUController.getInstance().doLogout();
              Toast.makeText(PPActivityF.this, R.string.message_logout_user_info, Toast.LENGTH_SHORT).show();
            }
          }
        }
      };
    }
  }
  
  /**
   * Fills a LinearLayout with collapsible sections: each separator is a header with its own
   * content layout, and each item is put into the most recently added section. Separators must
   * therefore be added before the items that belong under them.
   */
  public class ListMenuAdapter {
    private LayoutInflater inflater = null;
    private LinearLayout container = null;
    
    /**
     * Section headers in the order they were added; only the last one receives new items.
     */
    private ArrayList<LinearLayout> separators = null;
    
    public ListMenuAdapter(Context context, LinearLayout container) {
      inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
      this.container = container;
      this.separators = new ArrayList<LinearLayout>();
    }
    
    /**
     * Returns null until the first separator is added.
     */
    private LinearLayout getLastSection() {
      if (separators.size() > 0) {
        return separators.get(separators.size() - 1);
      } else {
        return null;
      }
    }

    /**
     * Inflates one menu row whose click either asks for login or starts the row's intent and
     * closes the drawer. A row added before any separator is inflated but never attached, so it
     * does not appear.
     */
    public void addItem(final MenuItem2 item) {
      View view = inflater.inflate(R.layout.item_list_menu, null);
      TextView title = (TextView) view.findViewById(R.id.title);
      title.setText(item.title);
      
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Rows flagged requiresLogin show the login popup for a logged-out user, and nothing is
          // started.
          if (item.requiresLogin) {
            if (!PPUController.getInstance().isLogined()) {
              showLoginPopup();
              return;
            }
          }

          // A row with a null intent ignores clicks after the login check.
          if (item.intent != null) {
            startActivity(item.intent);
            closeSideMenu();
          }
        }
      });
      
      LinearLayout current = getLastSection();
      if (current != null) {
        LinearLayout content = current.findViewById(R.id.content_layout);
        content.addView(view);
      }
    }

    /**
     * Adds a section header and makes it the current section for later addItem calls; the item's
     * intent is not used for headers.
     */
    public void addSeparatorItem(final MenuItem2 item) {
      LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_list_menu_top, null);
      separators.add(view);

      TextView title = view.findViewById(R.id.title);
      title.setText(item.title);

      ImageView expandIcon = view.findViewById(R.id.iv_expand);
      final View content = view.findViewById(R.id.content_layout);
      
      // Clicking anywhere on the header flips its content layout open or closed through
      // ExpandToggle, with the expand icon passed along with it.
      final ExpandToggle toggle = new ExpandToggle(expandIcon, content, 0);
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          toggle.toggle();
        }
      });

      container.addView(view);

      item.title.equalsIgnoreCase(getString(R.string.drawer_section_guide));
    }
  }

  // Side menu entry: title, target intent and whether the user must be logged in.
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
      this.requiresLogin = false;
    }
  }
  
  ListMenuAdapter menuAdapter = null;
  
  /**
   * Builds every drawer section in display order, each separator followed by its rows. Rows whose
   * visibility depends on LocaleUtil.isKoreaUI() are added only for that UI, so the set and count
   * of rows differ by locale. The method ends by filling the header, user card and version area.
   */
  private void buildSideMenu() {
    sideMenuView = findViewById(R.id.side_menu);
    LinearLayout menuLayout = sideMenuView.findViewById(R.id.menu_layout);
    menuAdapter = new ListMenuAdapter(this, menuLayout);

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_section_lolhelper), null));
    if (LocaleUtil.isKoreaUI())
      menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championtier), new Intent(this, ChampionTierActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championdetail), new Intent(this, ChampionSelectActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_skin), new Intent(this, SkinSelectActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_item), new Intent(this, ItemSelectActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_rune), new Intent(this, BradaBexActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_spell), new Intent(this, SummonerSpellActivity.class)));
    if (LocaleUtil.isKoreaUI()) {
      // This glossary board row and the section right after it, whose single row opens an external
      // web page through ACTION_VIEW, are added only for the Korean UI.
      menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_contry_guide), getBoardIntent("lolhelper_terms"))); // 용어사전
      menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_allinone_mobile), null));
      menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_allinone_mobile), new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://store.leagueoflegends.co.kr/"))));
    }

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_builder), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championbuild), new Intent(this, BuilderActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championbattle), new Intent(this, BattleActivity.class)));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_game_util), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_jungletimer), new Intent(this, JungleTimerActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_battlecalculator), new Intent(this, RPCalculatorActivity.class)));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_notice), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_patch), getBoardIntent("lolhelper_patchnote"))); // 패치노트
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_riotnotice), getBoardIntent("lolntalk_notice")));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_usernews), getBoardIntent("lol_usernews")));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_comunity), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_lolhelper_users), getBoardIntent("lolhelper_users")));
    if (LocaleUtil.isKoreaUI()) {
      menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_lolhelper_humour), getBoardIntent("lolhelper_humour"))); // 유머
    }
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_party), getBoardIntent("lol_party")));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_friend), getBoardIntent("lol_create")));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_help), null));
    Intent guideIntent = getGuideIntent();
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_guide), guideIntent));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_weeklyguide), getBoardIntent("lolhelper_expert")));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_fun), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_youtube), getBoardIntent("lol_youtube")));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_screenshot), getBoardIntent("lol_screenshot")));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_fanart), getBoardIntent("lol_fanart"))); // 팬아트

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_lol_game), null));
    // These four rows open GameMainActivity with different GAME_KEY values and are the only rows
    // flagged requiresLogin.
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_jungle_quiz), getGameIntent(4), true));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_tier_select), getGameIntent(1), true));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_perk_select), getGameIntent(2), true));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_perk_reason_select), getGameIntent(3), true));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_sound), null));
    // The three sound rows share ChampionSoundActivity and the same image name; they differ by
    // champion_key, and only the effect row also sets is_hide to true.
    Intent announcerSound = new Intent(this, ChampionSoundActivity.class);
    announcerSound.putExtra("champion_key", "Announcer");
    announcerSound.putExtra("champion_image_name", "announcer");
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_announcer), announcerSound));

    Intent npcSound = new Intent(this, ChampionSoundActivity.class);
    npcSound.putExtra("champion_key", "Npc");
    npcSound.putExtra("champion_image_name", "announcer");
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_english_npc), npcSound));

    Intent effectSound = new Intent(this, ChampionSoundActivity.class);
    effectSound.putExtra("champion_key", "Effect");
    effectSound.putExtra("champion_image_name", "announcer");
    effectSound.putExtra("is_hide", true);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_effect_sound), effectSound));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_other_service), null));
    Intent wardSkin = new Intent(this, WardSkinSelectActivity.class);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_ward_skin), wardSkin));
    
    // Article serials are chosen per locale so that the same rows open different documents on each
    // UI; they are then turned into document intents by createViewIntent.
    long travelArticleSrl;
    long items_quide_srl;
    long rank_mastery_srl;
    long noblesse_article_srl;
    long teamfight_article_srl;
    if (LocaleUtil.isKoreaUI()) {
      travelArticleSrl = 2130932L;
      items_quide_srl = 1700146;
      rank_mastery_srl = 3222723L;
      noblesse_article_srl = 1224878;
      teamfight_article_srl = 1152831;
    } else {
      travelArticleSrl = 8422733L;
      items_quide_srl = 8419106L;
      rank_mastery_srl = 8419111L;
      noblesse_article_srl = 8419021L;
      teamfight_article_srl = 8416103L;
    }

    // boardid, srl
    Intent rule = createViewIntent("lolhelper_extras", items_quide_srl);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_rule), rule));
    Intent travel = createViewIntent("lolhelper_terms", travelArticleSrl);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_travel), travel));
    Intent skill = createViewIntent("lolhelper_extras", rank_mastery_srl);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_skill), skill));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_other_service_sub), null));
    Intent teamfight = createViewIntent("lolhelper_extras", teamfight_article_srl);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_teamfight), teamfight));

    Intent digital_road = createViewIntent("lolhelper_extras", noblesse_article_srl);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_digital_road), digital_road));
    // This serial is the same for both locales.
    Intent college = createViewIntent("lolhelper_extras", 10161932L);
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_college), college));

    menuAdapter.addSeparatorItem(new MenuItem2(getString(R.string.drawer_tft), null));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championdetail), new Intent(this, TFTChampionSelectActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_synergy), new Intent(this, TFTSynergyActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_item), new Intent(this, TFTItemSelectActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_championbuild), new Intent(this, RenmeTiaActivity.class)));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_tft_guide), getBoardIntent("loltochess_guide")));
    menuAdapter.addItem(new MenuItem2(getString(R.string.drawer_tft_fun), getBoardIntent("loltochess_extras")));

    // The Q&A button looks up its board through PPUController; if the board is not found, the
    // stack trace is printed and nothing opens. This button does not close the drawer.
    sideMenuView.findViewById(R.id.btn_qna).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(PPActivityF.this, PPListActivity.class);
        try {
          intent.putExtra("ppboard", PPUController.getInstance().getBoardByBoardID( "lolhelper_qna"));
          startActivity(intent);
        } catch (PPUController.BoardNotFoundException e) {
          e.printStackTrace();
        }
      }
    });

    // updateUserCard runs only when logged in because it reads point data; the version area is
    // filled last.
    updateUserInfo();
    if (PPUController.getInstance().isLogined()) updateUserCard();
    updateNewVersionText();
  }

  /**
   * Builds an intent for PPViewActivity that opens a single document: a Board made from the id
   * alone plus the document serial.
   */
  private Intent createViewIntent(String boardid, long srl) {
    Intent intent = new Intent(PPActivityF.this, PPViewActivity.class);
    intent.putExtra("ppboard", new Board(boardid));
    intent.putExtra("document_srl", srl);

    return intent;
  }
  
  /**
   * drawerLayout must be found here, before buildSideMenu runs, or open, close and isSideMenuOpen
   * stay no-ops.
   */
  private void initSideMenu() {
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    
    buildSideMenu();
  }
  
  /**
   * The receiver is kept in a field so onDestroy can unregister it.
   */
  private void registerInputMethodReceiver() {
    inputMethodReceiver = new InputMethodChangeReceiver();
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
    registerReceiver(inputMethodReceiver, intentFilter);
  }
  
  /**
   * Like updateUserInfo, but it reads nickname and tier from the stored point data (PPMyInfoDto)
   * and makes the profile image open the user card for a result. Any exception, for example from a
   * missing view, is dropped, leaving the header as it was.
   */
  private void updateUserCard() {
    try {
      if (sideMenuView != null) {
        // This layout is looked up from the activity root, not from sideMenuView.
        final FrameLayout close_user_layout = (FrameLayout) findViewById(R.id.close_user_layout);
        if (PPUController.getInstance().isLogined()) {
          close_user_layout.setVisibility(View.VISIBLE);
          ImageView iv_profile = (ImageView) sideMenuView.findViewById(R.id.iv_profile);
          ImageView iv_tier = (ImageView) sideMenuView.findViewById(R.id.iv_tier);
          TextView tv_nickname = (TextView) sideMenuView.findViewById(R.id.tv_nickname);
  
          // Null until requestUserPoint has stored a result; in that case the header is left
          // unchanged apart from the user layout becoming visible.
          PPMyInfoDto myInfo = PPUController.getInstance().getMyPoint();
          if (myInfo != null) {
            tv_nickname.setText(StringUtils.stripNickname(myInfo.nick_name));
            PPUserCardActivity.setLevelIcon(myInfo.myTier, iv_tier);
            
            iv_profile.setOnClickListener(new OnClickListener() {

              @Override
              public void onClick(View v) {
                Intent intent = new Intent(PPActivityF.this, PPUserCardActivity.class);
                startActivityForResult(intent, USERCARD_ACTIVITY_RESULT);
              }
            });
            
            // The icon name comes from the User info, while user_srl comes from the point data.
            String profileIcon = PPUController.getInstance().getMyInfo().profile_icon;
            
            // A null or empty icon name, or one containing no_photo_thumb, falls back to the
            // bundled placeholder drawn as a circle.
            if (StringUtils.isNullOrEmpty(profileIcon) || profileIcon.contains("no_photo_thumb")) {
              Glide.with(getBaseContext())
                .load(R.drawable.ic_profile)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_profile);
            } else {
              // The template goes through getServer, and then user_srl and the icon name are
              // appended; for example, user_srl 42 and icon a.png give the resolved base followed
              // by 42/a.png.
              String imageUrl = String.format("http://{api_server}/lolhelper/user_card/");
              imageUrl = getServer(imageUrl) + myInfo.user_srl + "/" + profileIcon;
  
              Glide.with(getBaseContext())
                .load( imageUrl )
                .apply(RequestOptions.circleCropTransform())
                .into(iv_profile);
            }
          }
        } else {
          final TextView tv_nickname = (TextView) sideMenuView.findViewById(R.id.tv_nickname);
          close_user_layout.setVisibility(View.GONE);
          tv_nickname.setText(R.string.menu_login);
        }
      }
    } catch (Exception ex) {}
  }
  
  /**
   * Asks the board API for the user's point data. Only a 200 status with request name 3008 is
   * parsed; the parsed data is stored in PPUController and the card is redrawn. Other status codes
   * are ignored, and errors are only logged.
   */
  protected void requestUserPoint() {
    new BoardApiClient(null, new ResultListener() {
      @Override
      public void onComplete(ResponseResult result) {
        final int responseName = result.getRequestName();
        String responseCode = result.getStatusCode();
        if ("200".equals(responseCode)) {
          if (responseName == 3008) {
            try {
              final PPMyInfoDto myInfo = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPMyInfoDto.class);
              if (myInfo != null) {
                PPUController.getInstance().setMyPoint(myInfo);
                // The header views are touched through runOnUiThread so the redraw happens on the
                // UI thread.
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    updateUserCard();
                  }
                });
              }
            } catch (Exception ex) {
              // A failure inside logging is also dropped, so the callback never throws.
              try {
                Logger.exception(TAG, ex);
              } catch (Exception e) {
                
              }
            }
          }
        } else if ("404".equals(responseCode)) { 
        } 
      }

      @Override
      public void onError(final Exception e) {
        Logger.exception(TAG, e);
      }
    }, false).getUserPoint(getServer("https://{api_server}/api/lol/loluser/user_point"));
  }
  
  /**
   * Walks the view tree depth-first to release drawables. Image views lose their drawable and
   * every background loses its callback; only view groups also have their own background cleared
   * after their children are done.
   */
  @TargetApi(16)
  protected void recycleViews(View view) {
    if (view == null) return;

    if (view instanceof ImageView) {
      ((ImageView)view).setImageDrawable(null);
    }

    if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
    }

    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
        recycleViews(((ViewGroup) view).getChildAt(i));
      }

      view.setBackgroundResource(0);

      // setBackground exists only from API 16, so older versions use the deprecated setter.
      if (Build.VERSION.SDK_INT < 16) {
        view.setBackgroundDrawable(null);
      } else {
        view.setBackground(null);
      }
    }
  }



  /**
   * Redraws the header from the cached User info: nickname and profile image only, with no tier
   * icon and no click handler. When logged out it hides the user layout and shows the login label.
   * Exceptions are dropped, as in updateUserCard.
   */
  protected void updateUserInfo() {
    try {
      if (sideMenuView != null) {
        final FrameLayout close_user_layout = (FrameLayout) findViewById(R.id.close_user_layout);
        if (PPUController.getInstance().isLogined()) {
          close_user_layout.setVisibility(View.VISIBLE);
          ImageView iv_profile = (ImageView) sideMenuView.findViewById(R.id.iv_profile);
          TextView tv_nickname = (TextView) sideMenuView.findViewById(R.id.tv_nickname);
  
          User myInfo = PPUController.getInstance().getMyInfo();
          if (myInfo != null) {
            tv_nickname.setText(StringUtils.stripNickname(myInfo.nick_name));
            String profileIcon = myInfo.profile_icon;
            
            if (StringUtils.isNullOrEmpty(profileIcon) || profileIcon.contains("no_photo_thumb")) {
              Glide.with(getBaseContext())
                .load(R.drawable.ic_profile)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_profile);
            } else {
              String imageUrl = String.format("http://{api_server}/lolhelper/user_card/");
              imageUrl = getServer(imageUrl) + myInfo.user_srl + "/" + profileIcon;
  
              Glide.with(getBaseContext())
                .load( imageUrl )
                .apply(RequestOptions.circleCropTransform())
                .into(iv_profile);
            }
          }
        } else {
          final TextView tv_nickname = (TextView) sideMenuView.findViewById(R.id.tv_nickname);
          close_user_layout.setVisibility(View.GONE);
          tv_nickname.setText(R.string.menu_login);
        }
      }
    } catch(Exception ex) {
    }
  }

  /**
   * Shortcut that makes the dialog non-cancelable.
   */
  public void showProgressDialog(final int progressStyle, final int messageRes) {
    showProgressDialog( progressStyle, messageRes, false );
  }
  
  /**
   * Posts to the UI thread and reuses the single dialog, so the style, message and cancelable flag
   * are updated on every call. Showing is skipped while the activity is finishing or the dialog is
   * already up, so a second call only changes the text.
   */
  public void showProgressDialog(final int progressStyle, final int messageRes, final boolean cancelable) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (progressDialog != null) {
          progressDialog.setProgressStyle(progressStyle);
          progressDialog.setMessage(getString(messageRes));
          progressDialog.setCancelable(cancelable);
          if (!isFinishing()) {
            if (!progressDialog.isShowing()) {
              progressDialog.show();
            }
          }
        }
      }
    });
  }
  
  public void hideProgressDialog() {
    hideProgressDialog(null);
  }
  
  /**
   * The toast appears only if the dialog was actually showing and the message is non-empty; a null
   * message dismisses without a toast.
   */
  public void hideProgressDialog(final String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
          if (!StringUtils.isNullOrEmpty(message)) {
            Toast.makeText(PPActivityF.this, message, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  public void showSoftKeyboard(View focusView) {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // The view must hold focus before showSoftInput, so focus is requested first.
    focusView.requestFocus();
    inputMethodManager.showSoftInput(focusView, 0);
  }

  /**
   * The window token comes from the focused view; with no view in focus, the call does nothing.
   */
  public void hideSoftKeyboard() {
    if (getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  public BannerMediation getBannerMediation() {
    return this.mediation;
  }

  /**
   * Makes self visible so the slide-left animation can be seen, and at its end keeps or hides self
   * according to selfVisible and reveals next if given. A null self returns at once, leaving next
   * untouched.
   */
  public void slideToLeft(final View self, final View next, final boolean selfVisible) {
    if( self == null ) return ;

    self.setVisibility( View.VISIBLE );

    Animation slide = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_left);
    slide.setAnimationListener( new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if( selfVisible ) {
          self.setVisibility( View.VISIBLE );
        } else {
          self.setVisibility( View.GONE );
        }

        if( next != null)
          next.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    } );

    self.startAnimation(slide);
  }

  /**
   * Mirror of slideToLeft using the slide_right animation.
   */
  public void slideToRight(final View self, final View next, final boolean selfVisible) {
    if( self == null ) return ;

    self.setVisibility( View.VISIBLE );

    Animation slide = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_right);
    slide.setAnimationListener( new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if( selfVisible ) {
          self.setVisibility( View.VISIBLE );
        } else {
          self.setVisibility( View.GONE );
        }

        if( next != null)
          next.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    } );

    self.startAnimation(slide);
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer first; only a second press reaches the default back behaviour.
    if( isSideMenuOpen() ) {
      closeSideMenu();
    } else {
      super.onBackPressed();
    }
  }

  public Intent getGameIntent(int gamekey) {
    Intent intent = new Intent(this, GameMainActivity.class);
    intent.putExtra( "GAME_KEY", gamekey);
    return intent;
  }

  public Intent getGuideIntent() {
    Intent intent = new Intent(this, PPListActivity.class);
    // The guide board is built with different flags from the boards made by getBoardIntent.
    intent.putExtra("ppboard", new Board("lolhelper_guide", false, false, true));
    return intent;
  }

  public Intent getBoardIntent(String boardid) {
    Intent intent = new Intent(this, PPListActivity.class);
    intent.putExtra( "ppboard", new Board(boardid, true));
    return intent;
  }

  /**
   * Does nothing until initSideMenu has found both the drawer and the menu view.
   */
  protected void openSideMenu() {
    if (drawerLayout != null && sideMenuView != null) {
      drawerLayout.openDrawer(sideMenuView);
    }
  }

  public void closeSideMenu() {
    if (drawerLayout != null && sideMenuView != null) {
      drawerLayout.closeDrawer(sideMenuView);
    }
  }

  public String getCommentKeyString() {
    return "";
  }

  public boolean isSideMenuOpen() {
    if (drawerLayout != null && sideMenuView != null) {
      return drawerLayout.isDrawerOpen(sideMenuView);
    }

    return false;
  }

  public void toggleSideMenu() {
    if (isSideMenuOpen())
      closeSideMenu();
    else
      openSideMenu();
  }

  public View getSideMenuView() {
    return this.sideMenuView;
  }

  public String getServer(String url) {
    return PPUController.getInstance().getServer(url);
  }

  /**
   * Public entry for building the drawer; it must run after the content view that contains the
   * drawer and menu views is set.
   */
  public void createSideMenu() {
    initSideMenu();
  }

  public boolean isMobileDatasavingMode() {
    return PPUController.getInstance().isDataSavingMode();
  }

  /**
   * Fills the current and server version labels, enables the update button only when the server
   * version is newer, and wires the settings button. A missing server version is replaced by the
   * current one, so the button ends up disabled.
   */
  public void updateNewVersionText() {
    if (sideMenuView != null) {
      String current_version = AppManager.getInstance().getVersionName().trim();
      String server_version = AppManager.getInstance().getServerVersion();
            
      if (StringUtils.isNullOrEmpty(server_version)) server_version = current_version;
            
      TextView currentVersionText = (TextView) sideMenuView.findViewById(R.id.tv_version_current);
      currentVersionText.setText(getString(R.string.version_current) + " " + current_version);
      TextView serverVersionText = (TextView) sideMenuView.findViewById(R.id.tv_version_server);
      serverVersionText.setText(getString(R.string.version_server) + " " + server_version);
      final Button updateBtn = (Button) sideMenuView.findViewById(R.id.btn_update);
            
      updateBtn.setOnClickListener(new OnClickListener() {
            
        @Override
        public void onClick(View v) {
          try {     
            // Opens the store listing for this package; if no app can handle the market URI, the
            // exception is printed and nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName()));
            startActivity(intent);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
        });
            
      try {
        // Versions are compared by removing the dots and parsing the rest as integers: for
        // example, 2.1.3 becomes 213 and 2.1.4 becomes 214, so the button is enabled. A version
        // that does not parse disables the button.
        if (Integer.parseInt(current_version.replace(".", "")) < Integer.parseInt(server_version.replace(".", ""))) {
          updateBtn.setEnabled(true);
        } else {
          updateBtn.setEnabled(false);
        }
      } catch (Exception ex) {
        updateBtn.setEnabled(false);
        ex.printStackTrace();
      }
            
      ImageButton settingBtn = (ImageButton) sideMenuView.findViewById(R.id.btn_setting);
      settingBtn.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          Intent intent = new Intent(PPActivityF.this, SettingActivity.class);
          // Settings is opened for a result so that a nickname change can refresh the header in
          // onActivityResult.
          startActivityForResult(intent, SETTING_ACTIVITY_RESULT);
          closeSideMenu();
        }
      });
    }
  }

  /**
   * Turns off the close ad on the current fragment's popup mediation; this needs
   * fragmentController to have a current fragment.
   */
  public void cancelExit() {
    Log.d("admob", "cancel");
    fragmentController.getCurrFragment().getPopupMediation().setShowCloseAd(false);
  }

  /**
   * Destroys the ads, finishes every activity in the task and then ends the process.
   */
  public void exitApp() {
    Log.d("admob", "ok");
    mediation.destroyAds();
    finishAffinity();
    System.exit( 0 );
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The app context and database check are set up before super.onCreate.
    AppManager.getInstance().setAppContext(getApplicationContext());
    AppManager.getInstance().checkDB();
    super.onCreate(savedInstanceState);

    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    registerLoginListener();
    // initAuthListener must run here, before onStart adds the listener to FirebaseAuth.
    initAuthListener();
    registerInputMethodReceiver();
    // The progress dialog, banner mediation and fragment manager created here are used later by
    // onResume, onStop, onDestroy and exitApp.
    progressDialog = new ProgressDialog(this);
    mediation = new BannerMediation(this);
    this.fragmentController = new PPFragmentManager(this);
    Glide.get(this).clearMemory();
  }
  
  @Override
  protected void onDestroy() {
    // Each cleanup step sits in one try block, so the first failure skips the remaining steps but
    // is logged, and super.onDestroy still runs.
    try {
      hideSoftKeyboard();
      hideProgressDialog();
      
      // Recycles the drawables of the whole content view tree.
      View view = getWindow().getDecorView().findViewById(android.R.id.content);
      recycleViews(view);
      PPUController.getInstance().removeLoginListener( getClass().getSimpleName() );
      
      // The null check covers a failure before the receiver was registered.
      if (inputMethodReceiver != null) {
        unregisterReceiver(inputMethodReceiver);
      }

      mediation.onDestroy();

    } catch (Exception ex) {
      Logger.exception( TAG, ex );
    }
    
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The banner resumes only when the current fragment asks for it; this needs fragmentController
    // to have a current fragment.
    if( this.fragmentController.getCurrFragment().isResumeBanner() )
      this.mediation.onResume();

    try {
      // Records this activity as the current one in AppManager; a failure is only logged.
      AppManager.getInstance().setCurrentActivity(this);
    } catch (Exception ex) {
      Logger.exception( TAG, ex );
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with the removal in onStop, so auth callbacks arrive only while the activity is
    // started.
    FirebaseAuth.getInstance().addAuthStateListener(authListener);
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    if (authListener != null) {
      FirebaseAuth.getInstance().removeAuthStateListener(authListener);
    }
    // Banner mediation is stopped together with the auth listener.
    mediation.onStop();
  }

  /**
   * Shows a yes/no dialog on the UI thread: yes opens Settings for a result, and no just closes
   * the dialog.
   */
  public void showLoginPopup() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ConfirmDialog dlg = new ConfirmDialog();
        dlg.show(PPActivityF.this, R.style.CustomDialog, getString(R.string.menu_login), getString(R.string.user_not_logged_desc), getString(R.string.yes), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(PPActivityF.this, SettingActivity.class);
            startActivityForResult(intent, SETTING_ACTIVITY_RESULT);
          }
        }, getString(R.string.no), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The Settings and user card results both refresh the header, but only for their matching
    // changed-result codes.
    if(requestCode == SETTING_ACTIVITY_RESULT) {
      if(resultCode == AppConstants.RESULT_CODE_NICKNAME_CHANGED) {
        updateUserInfo();
      }
    } else if(requestCode == USERCARD_ACTIVITY_RESULT) {
      if(resultCode == AppConstants.RESULT_CODE_PROFILEICON_CHANGED) {
        updateUserInfo();
      }
    } else if(requestCode == 527) {
      Toast.makeText(PPActivityF.this, R.string.select_champion, Toast.LENGTH_SHORT).show();
    }
  }
}
