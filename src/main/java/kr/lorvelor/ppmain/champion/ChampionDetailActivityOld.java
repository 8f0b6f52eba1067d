/*
 * Builds a champion detail screen from the champion key passed in the launching intent. onCreate
 * looks up the champion through the ChampionManager singleton and then fills the header,
 * navigation buttons, stat bars, level-scaled stat values, spell rows and spotlight thumbnail in a
 * fixed order. Tapping a spell or the thumbnail opens video, tapping a navigation button launches
 * another activity or a web view, and the two level buttons re-run refreshStatValues with a level
 * kept between 1 and 18. After setup it queues a download of a champion voice file to the sound
 * cache and plays it when the download finishes, if sound is selected.
 */
package kr.lorvelor.ppmain.champion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import app.boardapi.CacheFileRequest;
import app.boardapi.FileCallback;
import app.boardapi.RequestManager;
import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.SpellInfo;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.Pair2;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.CommentController;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.builder.BuilderActivity;
import kr.lorvelor.ppmain.item.ItemRecommendActivity;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.web.ChampionWebViewActivity;
import kr.lorvelor.riot.model.InfoDto;

/**
 * Implements OnClickListener only for the level buttons dec_btn and inc_btn; every other view gets
 * its own anonymous listener.
 */
public class ChampionDetailActivityOld extends PPActivity implements OnClickListener {

	/**
	 * Log tag passed to Logger.exception when the sound download fails and in onDestroy.
	 */
	private static String tag = ChampionDetailActivityOld.class.getCanonicalName();
	
	/**
	 * Stays null if onCreate returns early, so dispatchTouchEvent and onResume test it before use.
	 */
	private CommentController commentController = null;
	
	/**
	 * Source of every displayed value; most methods after onCreate assume it is non-null.
	 */
	private ChampionDetail championDetail = null;
	
	private ChampionManager championRepository = null;
	
	private TextView physicalDamageText = null;
	private TextView attackSpeedText = 	null;
	private TextView hpText = null;
	private TextView manaText = null;
	private TextView moveSpeedText = null;
	private TextView armorText = null;
	private TextView spellBlockText = null;
	private TextView hpRegenText = null;
	private TextView manaRegenText = null;
	private TextView attackRangeText = null;
	private TextView levelText = null;
	/**
	 * Current level used by scaledStat, scaledManaStat and getAttackSpeed; onClick clamps it to
	 * 1..18, and scaledManaStat relies on that to index its table with level - 1.
	 */
	private int level = 1;
	
	private SoundManager soundPlayer = null;
	/**
	 * Spotlight video key from the repository; null, empty or the marker "x" hides the spotlight
	 * section.
	 */
	private String youtubeKey = null;
	/**
	 * Starts at 320 but is replaced in onCreate with the display width in pixels before
	 * loadSpotlightVideo uses it.
	 */
	private int screenWidth3 = 320;


	/**
	 * Gives the comment controller every touch event before normal dispatch; its result is ignored
	 * and the return value always comes from super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(commentController != null){
			commentController.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Key under which comments for this screen are grouped: the champion key of the loaded detail.
	 */
	@Override
	public String getCommentKeyString(){
		return championDetail.getKey();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_champion_detail);
		initHomeActionBar();
		createSideMenu();

		// An empty or missing key, or an unknown champion below, returns with the layout set but
		// no views bound and commentController still null.
		String strkey = getIntent().getStringExtra("champion_key");
		
		if (StringUtils.isNullOrEmpty(strkey))
			return;
		
		// Must be set before loadSpotlightVideo, which sizes the thumbnail from this width.
		screenWidth3 = getResources().getDisplayMetrics().widthPixels;
		
		level = 1;

		championRepository = ChampionManager.getInstance();

		championDetail = championRepository.getChampionDetailInfoByKey(strkey);
		if (championDetail == null)
			return;

		setTitle(championDetail.getName());
		youtubeKey = championRepository.getChampionSpotlightByKey(strkey);
		
		findViewById(R.id.dec_btn).setOnClickListener(this);
		findViewById(R.id.inc_btn).setOnClickListener(this);
		
		// Looked up before bindStatistics because refreshStatValues, called at its end, writes the
		// level label through this field.
		levelText = (TextView)findViewById(R.id.level_txt);

		// Runs after championRepository is assigned because the tag and position text it builds is
		// localized through the repository.
		bindChampionHeader();
		
		setupNavigationButtons();
		initCommentController();
		bindStatistics();
		createChampionSkillInfo();
		loadSpotlightVideo();
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		soundPlayer = SoundManager.getInstance(this);
		String fileName = championRepository.getDefaultSoundResourceString(strkey);
		
		// Outside the Korean UI the voice file name gets an "en_" prefix, so a name "greet"
		// becomes "en_greet".
		if(!LocaleUtil.isKoreaUI()){
			fileName = "en_" + fileName;
		}
		
		// The base path goes through the inherited getServer, then the champion key, a slash, the
		// file name and ".mp3" are appended to form the download URL.
		String sstring =  getServer("http://{static_server}/lolhelper/voice/");

		sstring += championDetail.getKey()+"/"+fileName+".mp3";
		
		// soundPlayer is assigned above, before the request is queued, so the completion callback
		// can use it.
		downloadSound(sstring, strkey);
	}
	
	private void initCommentController () {
		commentController = new CommentController(this);
	}
	
	/**
	 * Fills the portrait button and text header; sizes derive from a third of
	 * AdActivity.getWidth() and any exception here silently skips the rest of the header.
	 */
	private void bindChampionHeader() {
		
		// Captured so the anonymous listener can start the builder activity with this activity as
		// context.
		final ChampionDetailActivityOld me = this;
		
		ImageButton championImage = (ImageButton) findViewById(R.id.choice_builder_btn);
		RelativeLayout championRegionLL = (RelativeLayout) findViewById(R.id.champion_region);
		
		championImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, BuilderActivity.class);
				intent.putExtra("champion_key", championDetail.getKey());
				me.startActivity(intent);
			}
		});

		int champImageSize = AdActivity.getWidth() / 3;

		try {
			int resId = ResourceIdResolver.getInstance(this).getResID(championDetail.getImageName());
			championImage.setBackgroundResource(resId);
			championRegionLL.setLayoutParams(new LinearLayout.LayoutParams(champImageSize, champImageSize));

			String champName = championDetail.getName();
			String enName =championDetail.getNameEn();
			String titleStr = championDetail.getTitle();
			String tagString = buildTagsText();
			String posString = buildPositionsText();
			String rpStr = String.valueOf(championDetail.getRP());
			String ipStr = String.valueOf(championDetail.getIP());
			

			TextView tv = (TextView) findViewById(R.id.title_text);
			tv.setText(titleStr);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 7);

			tv = (TextView) findViewById(R.id.name_text);
			tv.setText(champName);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 5);


			tv = (TextView) findViewById(R.id.enname_text);

			// The English name is shown only in the Korean UI; elsewhere the view is removed from
			// layout.
			if (LocaleUtil.isKoreaUI()) {
				tv.setText(enName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 9);
			}
			else
				tv.setVisibility(View.GONE);

			// Tags and positions share one view, on two lines.
			String champInfoSTR = tagString + "\n" + posString;

			tv = (TextView) findViewById(R.id.info_text);
			tv.setText(champInfoSTR);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 9);
			
			tv = (TextView) findViewById(R.id.rp_text);
			tv.setText(rpStr);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 7);
			
			tv = (TextView) findViewById(R.id.ip_text);
			tv.setText(ipStr);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, champImageSize / 7);
		} catch (Exception ignored) {}
	}
	
	/**
	 * Wires the navigation row: icons are a sixteenth and labels a twenty-fourth of
	 * AdActivity.getWidth(), so 67 px and 45 px on a 1080 width. Story, item recommend, skin and
	 * voice pass champion_key to their activities, while the item and rune choice buttons start
	 * theirs without extras.
	 */
	private void setupNavigationButtons() {
		
		@SuppressWarnings("deprecation")
		int tmpWidth = AdActivity.getWidth() / 16;
		int textSize = AdActivity.getWidth() / 24;
		
		// One LayoutParams object is shared by every icon, so a change to it affects them all.
		final LayoutParams iconPamras = new LinearLayout.LayoutParams(tmpWidth, tmpWidth);
		
		final ChampionDetailActivityOld me = this;

		// Champion Story
		Button championStoryBtn =  (Button)findViewById(R.id.champion_story_btn);
		championStoryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ChampionStoryActivity.class);
				intent.putExtra("champion_key", championDetail.getKey());
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.champion_story_image)).setLayoutParams(iconPamras);
		TextView t = (TextView)findViewById(R.id.story_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// Guide board
		LinearLayout counterBtn =  (LinearLayout)findViewById(R.id.champion_counter_btn);
		counterBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, PPListActivity.class);
				
				// The guide list is opened for one board with the champion key as a filter, and
				// params lists each column's field name with its localized label.
				intent.putExtra("ppboard", new Board("lolhelper_guide"));
				intent.putExtra("searchGuideChamp", championDetail.getKey());

				ArrayList<Pair2<String, String>> listViewParams = new ArrayList<Pair2<String, String>>();
				
				listViewParams.add(new Pair2<String, String>("nick_name", getString(R.string.usernick)));
				listViewParams.add(new Pair2<String, String>("readed_count", getString(R.string.read)));
				listViewParams.add(new Pair2<String, String>("comment_count", getString(R.string.comment)));
				listViewParams.add(new Pair2<String, String>("recommand", getString(R.string.recommand)));
				intent.putExtra("params", listViewParams);
				
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.builder_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.builder_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// Item Recommend
		LinearLayout itemBtn =  (LinearLayout)findViewById(R.id.item_recommend_btn);
		itemBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ItemRecommendActivity.class);
				intent.putExtra("champion_key", championDetail.getKey());
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.item_recommend_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.item_recommend_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// ViewSkin
		LinearLayout skinBtn = (LinearLayout)findViewById(R.id.viewskin_btn);
		skinBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ChampionSkinGalleryActivity.class);
				intent.putExtra("champion_key", championDetail.getKey());
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.viewskin_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.viewskin_text);
		// Outside the Korean UI the skin button's label is replaced with the manualtool string;
		// its click still opens the skin gallery.
		if(!LocaleUtil.isKoreaUI()){
			t.setText(R.string.manualtool);
		}
		
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// manual
		LinearLayout manualTool = (LinearLayout)findViewById(R.id.manual_btn);
		manualTool.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Outside the Korean UI this opens one web guide with the "pc" extra; in the
				// Korean UI it offers two web pages, guide and counter info, through showListMenu,
				// each built from the champion's external numeric ID.
				if(!LocaleUtil.isKoreaUI()){
					
					Intent intent = new Intent(me, ChampionWebViewActivity.class);
					
					String strURL  = "http://www.lolking.net/guides/champion/" + championDetail.getKey();
					
					intent.putExtra("pc", "true");
					intent.putExtra("title", getString(R.string.manualtool));
					intent.putExtra("url", strURL);
					
					startActivity(intent);
				}else{
					
					ArrayList<MenuEntry> menuArray = new ArrayList<MenuEntry>();
					
					Intent intent = new Intent(me, ChampionWebViewActivity.class);
					
					String strURL  = "http://m.inven.co.kr/site/lol/manualtool.php?champnum="+ championDetail.getInvenChampionID()+"&nav=lolchamp";
									
					intent.putExtra("title", getString(R.string.champion_guide));
					intent.putExtra("url", strURL);
					
					menuArray.add(new MenuEntry(getString(R.string.champion_guide), intent));

					intent = new Intent(me, ChampionWebViewActivity.class);
					
					strURL  = "http://m.inven.co.kr/lol/counter/list.php?code="+ championDetail.getInvenChampionID()+"&nav=lolchamp";
					
					intent.putExtra("title", getString(R.string.counter_info));
					intent.putExtra("url", strURL);
					menuArray.add(new MenuEntry(getString(R.string.counter_info), intent));

					showListMenu(menuArray);
				}
			}
		});
		
		((ImageView)findViewById(R.id.manual_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.manual_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// counter opgg
		LinearLayout ltCounterbtn = (LinearLayout)findViewById(R.id.counter_opgg_btn);
		ltCounterbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The champion key replaces the {champion_key} placeholder to form the statistics
				// page URL.
				String guideString = "http://www.op.gg/champion/{champion_key}/statistics";
				guideString = guideString.replace("{champion_key}", championDetail.getKey());
				
				Intent intent = new Intent(me, ChampionWebViewActivity.class);
				intent.putExtra("title", getString(R.string.op_gg));
				intent.putExtra("url", guideString);
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.counter_opgg_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.counter_opgg_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// voice
		LinearLayout voiceBtn = (LinearLayout)findViewById(R.id.change_voice_btn);
		voiceBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ChampionSoundActivity.class);
				intent.putExtra("champion_key", championDetail.getKey());
				intent.putExtra("champion_image_name", championDetail.getImageName());
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.change_voice_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.change_voice_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// builder
		LinearLayout probuilder = (LinearLayout)findViewById(R.id.probuilder_info_btn);
		probuilder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ChampionWebViewActivity.class);
				// The probuilder pages use championDetail.getId() rather than the key.
				String strURL = "http://lol.inven.co.kr/dataninfo/probuilder/list.php#type=1&code=" + championDetail.getId();
				
				intent.putExtra("pc", "true");
				intent.putExtra("title", getString(R.string.probuilder));
				intent.putExtra("url", strURL);
				
				startActivity(intent);
			}
		});
		
		((ImageView)findViewById(R.id.probuilder_info_image)).setLayoutParams(iconPamras);
		t = (TextView)findViewById(R.id.probuilder_info_text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		LinearLayout probuilderNet = (LinearLayout)findViewById(R.id.probuilder_net_btn);
		probuilderNet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ChampionWebViewActivity.class);

				String strURL = "http://www.probuilds.net/champions/details/" + championDetail.getId();
			
				intent.putExtra("pc", "true");
				intent.putExtra("title", getString(R.string.probuilder_2nd));
				intent.putExtra("url", strURL);
				
				startActivity(intent);
			}
		});
		
		Button runpageButton = (Button)findViewById(R.id.choice_item_btn);
		runpageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, ItemSelectActivity.class);
				startActivity(intent);
			}
		});
		
		Button btn = (Button)findViewById(R.id.choice_rune_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(me, BradaBexActivity.class);
				startActivity(intent);
				
			}
		});
	}

	/**
	 * Hides the spotlight section when there is no usable key; otherwise sizes the thumbnail to a
	 * 16:10 box and loads it with Glide, showing mask_quest_symbol if the load fails. Exceptions
	 * are swallowed, leaving the section as the layout defines it.
	 */
	private void loadSpotlightVideo() {
		try {
			ImageView thumbnail = (ImageView) findViewById(R.id.spotlight_img);

			if (StringUtils.isNullOrEmpty(youtubeKey) || youtubeKey.equals("x")) {
				LinearLayout spotlightLinear = (LinearLayout) findViewById(R.id.spotlight_ll);
				spotlightLinear.setVisibility(View.GONE);
			}
			else {

				// Width is the screen minus getDPSize(26), height is ten sixteenths of it: 1080 px
				// minus 78 px gives 1002 by 626.
				int tmpWidth = screenWidth3 - getDPSize(26);

				LinearLayout.LayoutParams spotlightParams = new LinearLayout.LayoutParams(tmpWidth, (tmpWidth * 10) / 16);
				thumbnail.setLayoutParams(spotlightParams);

				// YouTube's high-quality thumbnail path with the key substituted for
				// {youtube_key}.
				String path = "http://img.youtube.com/vi/{youtube_key}/hqdefault.jpg";
				path  = path.replace("{youtube_key}",  youtubeKey);

				Glide.with(getBaseContext())
						.load(path).apply(RequestOptions.errorOf(R.drawable.mask_quest_symbol))
						.into(thumbnail);

				thumbnail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						openYoutube(youtubeKey);
					}
				});
			}
		}catch (Exception ignored) {

		}
	}
	/**
	 * Draws the four ten-cell bars, writes each per-level growth label as "(+value/unit)", then
	 * caches the value views that refreshStatValues writes to; that call must stay after the
	 * caching or it would dereference null fields.
	 */
	private void bindStatistics() {

		InfoDto info = championDetail.getVariableStatisticsInfo();
		bindStatBar(info.attack, R.id.attack_text, R.id.attack_bar);
		bindStatBar(info.defense, R.id.defense_text, R.id.defense_bar);
		bindStatBar(info.magic, R.id.magic_text, R.id.magic_bar);
		bindStatBar(info.difficulty, R.id.difficulty_text, R.id.difficulty_bar);

		String physicalDamageLevelText = String.valueOf(championDetail.getPhysicalDamagePerLevel());
		physicalDamageLevelText = formatPerLevel(physicalDamageLevelText);

		// Only attack speed growth gets a percent sign before formatting, so 2.5 becomes
		// "(+2.5%/unit)".
		String attackSpeedLevelText = String.valueOf(championDetail.getAttackSpeedPerLevel())+"%";
		attackSpeedLevelText = formatPerLevel(attackSpeedLevelText);

		String hpLevelText = String.valueOf(championDetail.getHpPerLevel());
		hpLevelText = formatPerLevel(hpLevelText);

		String manaLevelText = String.valueOf(championDetail.getMpPerLevel());
		manaLevelText = formatPerLevel(manaLevelText);

		String moveSpeedLevelText = String.valueOf(championDetail.getMoveSpeedPerLevel());
		moveSpeedLevelText = formatPerLevel(moveSpeedLevelText);

		String armorLevelText = String.valueOf(championDetail.getArmorPerLevel());
		armorLevelText = formatPerLevel(armorLevelText);

		String spellBlockLevelText = String.valueOf(championDetail.getSpellBlockPerLevel());
		spellBlockLevelText = formatPerLevel(spellBlockLevelText);

		String hpRegenLevelText = String.valueOf(championDetail.getHpRegenPerLevel());
		hpRegenLevelText = formatPerLevel(hpRegenLevelText);

		String manaRegenLevelText = String.valueOf(championDetail.getMpRegenPerLevel());
		manaRegenLevelText = formatPerLevel(manaRegenLevelText);

		String attackRangeLevelText = String.valueOf(championDetail.getAttackRangePerLevel());
		attackRangeLevelText = formatPerLevel(attackRangeLevelText);

		TextView tv = (TextView) findViewById(R.id.physical_damage_level_text);
		tv.setText(physicalDamageLevelText);

		tv = (TextView) findViewById(R.id.attackspeed_level_text);
		tv.setText(attackSpeedLevelText);

		tv = (TextView) findViewById(R.id.hp_level_text);
		tv.setText(hpLevelText);

		tv = (TextView) findViewById(R.id.mana_level_text);
		tv.setText(manaLevelText);

		tv = (TextView) findViewById(R.id.movespeed_level_text);
		tv.setText(moveSpeedLevelText);

		tv = (TextView) findViewById(R.id.armor_level_text);
		tv.setText(armorLevelText);

		tv = (TextView) findViewById(R.id.spellblock_level_text);
		tv.setText(spellBlockLevelText);

		tv = (TextView) findViewById(R.id.health_regen_level_text);
		tv.setText(hpRegenLevelText);

		tv = (TextView) findViewById(R.id.mana_regen_level_text);
		tv.setText(manaRegenLevelText);

		tv = (TextView) findViewById(R.id.attack_range_level_text);
		tv.setText(attackRangeLevelText);

		physicalDamageText = (TextView) findViewById(R.id.physical_damage_text);

		attackSpeedText = (TextView) findViewById(R.id.attack_speed_text);

		hpText = (TextView) findViewById(R.id.hp_text);

		manaText = (TextView) findViewById(R.id.mana_text);

		moveSpeedText = (TextView) findViewById(R.id.move_speed_text);

		armorText = (TextView) findViewById(R.id.armor_text);

		spellBlockText = (TextView)findViewById(R.id.spell_block_text);

		hpRegenText = (TextView)findViewById(R.id.health_regen_text);

		manaRegenText = (TextView)findViewById(R.id.mana_regen_text);

		attackRangeText = (TextView)findViewById(R.id.attack_range_text);

		refreshStatValues();
	}

	/**
	 * Queues a cached download of the voice file and plays it on the UI thread when it completes,
	 * if sound is selected; errors are only logged.
	 */
	private void downloadSound(String url, String key) {
		
		if(StringUtils.isNullOrEmpty(url)){
			return;
		}
		
		// Only spaces are escaped; other characters in the URL are left as they are.
		url = url.replaceAll(" ", "%20");
		
		int st = url.lastIndexOf("/")+1;
		
		// Takes the text after the last slash, so ".../greet.mp3" yields "greet.mp3".
		String fileName = url.substring(st, url.length());
		
		// replaceAll works on every "mp3" match, so "greet.mp3" becomes "greet.pa", and key "K"
		// then gives cache file "K_greet.pa".
		fileName = fileName.replaceAll("mp3", "pa");
		fileName = key + "_" +fileName;
		
		CacheFileRequest cacheFileRequest = new CacheFileRequest(url, new File(FileUtils.getSoundPath(this), fileName), new FileCallback() {
			
			@Override
			public void onComplete(final File file) {
				// The callback's thread is not assumed; playback is posted to the UI thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(soundPlayer.isSoundSelect()){
							soundPlayer.playSoundFile(file);
						}
					}
				});
			}
			
			@Override
			public void onError(Exception e) {
				Logger.exception(tag, e);
			}
		});
		
		RequestManager.getInstance().addToRequestQueue(cacheFileRequest);

	}
	
	/**
	 * Pairs a button label with the intent started when that button is tapped in showListMenu.
	 */
	class MenuEntry {
		
		private Intent intent;
		private String title;
		
		public MenuEntry(String title, Intent intent) {
			this.title = title;
			this.intent = intent;
		}

		public Intent getIntent() {
			return intent;
		}

		public String getTitle() {
			return title;
		}
	}
	
	/**
	 * Shows a title-less popup with a transparent window background that closes on an outside
	 * touch or the close button. One 200 by 40 dp red button is added per entry in list order;
	 * tapping one starts its intent and then dismisses the dialog. An empty list shows only the
	 * close button.
	 */
	public void showListMenu(List<MenuEntry> menus) {
		
		final Dialog dialog;
		LayoutInflater myInflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		LinearLayout mainLayout = (LinearLayout)myInflater.inflate(R.layout.layout_popup, null);
		
		LinearLayout menulist = (LinearLayout)mainLayout.findViewById(R.id.menulist);
		menulist.setPadding(getDPSize(10), getDPSize(10), getDPSize(10), getDPSize(10));
		
		// The dialog is themed through a wrapper context so Theme_CustomDialog applies without
		// changing the activity theme.
		dialog = new Dialog(new ContextThemeWrapper(this, R.style.Theme_CustomDialog));
		
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mainLayout);
        dialog.show();
        
        // close
 		ImageButton closeBtn = (ImageButton)mainLayout.findViewById(R.id.close_button);
 		closeBtn.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				dialog.dismiss();
 			}
 		});
 		
 		LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(getDPSize(200), getDPSize(40));
 		menuParams.gravity = Gravity.CENTER;

 		for(int i = 0; i < menus.size(); i++) {
 			final MenuEntry entry = menus.get(i);
 			
 			Button menuBtn = new Button(this);
 			menuBtn.setLayoutParams(menuParams);
 			menuBtn.setBackgroundResource(R.drawable.redbutton_selector);
 			menuBtn.setTextSize(16);
 			menuBtn.setTextColor(Color.WHITE);
 			menuBtn.setText(entry.getTitle());
 			menuBtn.setOnClickListener(new View.OnClickListener() {
				
 				@Override
 				public void onClick(View arg0) {
 					startActivity(entry.getIntent());
 					dialog.dismiss();
 				}
 			});
 			menulist.addView(menuBtn);
 		}
	}

	/**
	 * Growth curve applied to most stats: base + perLevel × (level − 1) × (0.685 + 0.0175 ×
	 * level). At level 1 the factor is 0, so base is returned; at level 2 it is 0.72, so base 600
	 * and growth 100 give 672; at level 18 it is exactly 17, giving 2300.
	 */
	private float scaledStat(float base, float perLevel) {
		return base + perLevel * (level - 1) * (0.685f + (0.0175f * level));
	}

	/**
	 * One hard-coded champion key reads its value from ChampionManager.YASUO_FLOW at index level −
	 * 1 instead of the growth curve, so the table needs an entry for each level 1 to 18.
	 */
	private float scaledManaStat(String key, float base, float perLevel) {
		return "Yasuo".equals(key)
				? ChampionManager.YASUO_FLOW[level - 1]
				: scaledStat(base, perLevel);
	}

	private String formatPerLevel(String valueText) {
		return "(+" + valueText + "/" + getString(R.string.level_unit) + ")";
	}

	/**
	 * Draws ten equal cells: value cells in the bar's color, then 10 − value grey ones, so 7 gives
	 * seven colored and three grey. A value over 10 gives only colored cells, and below 0 only
	 * grey ones, more than ten.
	 */
	@SuppressWarnings("deprecation")
	private void bindStatBar(int value, int textId, int viewId) {

		int totalWidth = AdActivity.getWidth() * 1 / 5;
		int cellWidth = getDPSize(18);
		int margin = getDPSize(3);

		TextView tv = (TextView) findViewById(textId);
		tv.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout ll = (LinearLayout) findViewById(viewId);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		barParams.leftMargin = getDPSize(2);
		ll.setLayoutParams(barParams);
		ll.setGravity(Gravity.LEFT);

		int grey = getResources().getColor(R.color.statbar_grey);
		int colored = grey;
		// The attack, defense and magic bars get their own colors; any other bar, in practice
		// difficulty, falls to statbar_gray.
		if(viewId == R.id.attack_bar){
			colored = getResources().getColor(R.color.statbar_red);
		}else if(viewId == R.id.defense_bar){
			colored = getResources().getColor(R.color.statbar_jelo);
		}else if(viewId == R.id.magic_bar){
			colored = getResources().getColor(R.color.statbar_blue);
		}else{
			colored = getResources().getColor(R.color.statbar_gray);
		}

		LinearLayout.LayoutParams statImageParams = new LinearLayout.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
		statImageParams.setMargins(0, margin, margin, margin);

		// Clearing first keeps repeated calls from stacking cells.
		ll.removeAllViews();

		for (int i = 0; i < value; i++) {
			View statBar = new View(this);
			statBar.setLayoutParams(statImageParams);
			statBar.setBackgroundColor(colored);
			ll.addView(statBar);
		}

		for (int i = 0; i < 10 - value; i++) {
			View statBar = new View(this);
			statBar.setLayoutParams(statImageParams);
			statBar.setBackgroundColor(grey);
			ll.addView(statBar);
		}
		
		ll.invalidate();

	}

	/**
	 * Joins localized tags after the category label with ", " between them, so tags A, B, C give
	 * "label : A, B, C"; the list must hold at least one tag.
	 */
	private String buildTagsText() {

		ArrayList<String> tags = championDetail.getTags();

		String tagsText = getString(R.string.category) + " : ";
		tagsText += championRepository.getTagsLocaleString(tags.get(0));

		if (tags.size() > 1) {
			tagsText += ", ";
			for (int i = 1; i < tags.size(); ++i) {
				tagsText += championRepository.getTagsLocaleString(tags.get(i));
				if (i < tags.size() - 1) {
					tagsText += ", ";
				}
			}
		}

		return tagsText;
	}

	/**
	 * Parses the positions string as ';'-separated "name:value" pairs, each rendered as a
	 * localized name with its value in parentheses and a trailing space, so "MID:70;TOP:30" gives
	 * "label : M(70) T(30) ". Every pair needs a ':' part; null or empty input returns just the
	 * label.
	 */
	private String buildPositionsText() {

		String tagsText = getString(R.string.typeposition) + " : ";
		String posString = championDetail.getPositions();
		if (StringUtils.isNullOrEmpty(posString))
			return tagsText;
		
		String[] spiltedStr = posString.split(";");
		for (String anItem : spiltedStr) {
			String[] spiltedstr2 = anItem.split(":");
			tagsText += championRepository.getPositionsLocaleString(spiltedstr2[0]) + "(" + spiltedstr2[1] + ") ";
		}

		return tagsText;
	}

	/**
	 * Matches the spell key case-insensitively; R and P use their mini drawables outside the
	 * Korean UI, and any other key returns -1, which the caller skips.
	 */
	private int getSpellKeyIconRes(String spellKey) {
		if (spellKey.equalsIgnoreCase("q")) {
			return R.drawable.q;
		} else if (spellKey.equalsIgnoreCase("w")) {
			return R.drawable.w;
		} else if (spellKey.equalsIgnoreCase("e")) {
			return R.drawable.e;
		} else if (spellKey.equalsIgnoreCase("r")) {
			
			if(LocaleUtil.isKoreaUI()){
				return R.drawable.r;
			}else{
				return R.drawable.r_mini;
			}
			
		} else if (spellKey.equalsIgnoreCase("p")) {
			if(LocaleUtil.isKoreaUI()){
				return R.drawable.p;
			}else{
				return R.drawable.p_mini;
			}
		} else {
			return -1;
		}
	}
	/**
	 * Inflates one spell row and appends it to the spell container. Icon size is a sixth of
	 * AdActivity.getWidth(), with name text a quarter and description a sixth of that. An
	 * exception in the image block skips the remaining image and video setup, but name, key icon
	 * and description are still bound.
	 */
	private void addSpellView(SpellInfo spellInfo, final String spellKey, final String code, final String videoId) {

		int resId;
		
		LinearLayout spellListContainer = (LinearLayout) findViewById(R.id.spell_list_container);
		RelativeLayout spellLayout =  (RelativeLayout)getLayoutInflater().inflate(R.layout.listview_champion_spell, null);
		
		ImageView spellImage = (ImageView) spellLayout.findViewById(R.id.spell_img);
		
		int tmpWidth = AdActivity.getWidth() / 6;

		LinearLayout.LayoutParams spellImageParams = new LinearLayout.LayoutParams(tmpWidth, tmpWidth);
		spellImageParams.gravity = Gravity.CENTER;
		ImageView playBtn = (ImageView) spellLayout.findViewById(R.id.play_btn);
		
		
		ResourceIdResolver resIDR = ResourceIdResolver.getInstance(this);
		
		try {

			String imgName = spellInfo.getImageName();
			resId = resIDR.getResID(imgName);

			spellImage.setImageResource(resId);
			spellImage.setLayoutParams(spellImageParams);

			String subImgName = spellInfo.getSubImageName();
			int subIconResId = resIDR.getResID(subImgName);
			
			// The resolver yields 0 when the sub-image is not found; only then does the half-size
			// sub-icon stay hidden.
			if (subIconResId != 0) {
				LinearLayout spellSubIconContainer = (LinearLayout) spellLayout.findViewById(R.id.spell_sub_icon_container);
				ImageView subIconImageView = (ImageView) spellLayout.findViewById(R.id.spell_sub_icon_image);
				LinearLayout.LayoutParams subIconImageParams = new LinearLayout.LayoutParams(tmpWidth / 2, tmpWidth / 2);
				subIconImageParams.gravity = Gravity.LEFT;
				subIconImageView.setImageResource(subIconResId);
				subIconImageView.setLayoutParams(subIconImageParams);
				spellSubIconContainer.setVisibility(View.VISIBLE);
			}
			// 비디오
			if (!videoId.equals("x")) {
				playBtn.setVisibility(View.VISIBLE);
				spellImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playAbilityVideo(code, videoId, spellKey);
					}
				});

				playBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playAbilityVideo(code, videoId, spellKey);
					}
				});
			}
		} catch (Exception ignored) {}
		
		TextView spellName = (TextView) spellLayout.findViewById(R.id.spell_name);
		spellName.setText(spellInfo.getName());
		spellName.setTextSize(TypedValue.COMPLEX_UNIT_PX, tmpWidth / 4);
		
		if(spellKey != null){
			ImageView spellKeyIcon = (ImageView) spellLayout.findViewById(R.id.spell_key_icon);
			int spellKeyIconResId = getSpellKeyIconRes(spellKey);
			
			if (spellKeyIconResId != -1) {
				spellKeyIcon.setImageResource(spellKeyIconResId);
			}
		}

		TextView spellDesc = (TextView) spellLayout.findViewById(R.id.spell_description);

		// The description holds HTML markup, so it is parsed with Html.fromHtml rather than set as
		// plain text.
		String strtext = spellInfo.getDescriptionColoredNumber();

		spellDesc.setText(Html.fromHtml(strtext));
		spellDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, tmpWidth / 6);
		
		spellListContainer.addView(spellLayout);
	}

	/**
	 * Adds five spell rows in P, Q, W, E, R order; index i selects both the spell info and its
	 * video code, so the spell list must hold at least five entries in that same order.
	 */
	public void createChampionSkillInfo() {

		String[] spellVodKeys = new String[] { "P", "Q", "W", "E", "R" };
		
		ArrayList<SpellInfo> spellInfoList = championDetail.getChampionSpellInfoList();
		
		for (int i = 0; i < 5; ++i) {
			addSpellView(spellInfoList.get(i), spellVodKeys[i], championDetail.getSpellVODSchema(), championDetail.getSpellVODCode(i));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshNativeAD();
		if(commentController != null){
			commentController.commentResume();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (championDetail != null) {
				championDetail = null;
			}
		
		}catch (Exception e) {
			Logger.exception(tag, e);
		}
		super.onDestroy();
	}

	/**
	 * Writes every level-dependent value and the level label. Most values round up to two decimals
	 * through ceil(x·100)/100, so 64.123 shows as 64.13; attack speed rounds to three decimals, HP
	 * and mana truncate to int, and movement speed adds linear growth then rounds half up.
	 */
	private void refreshStatValues() {
		physicalDamageText.setText(String.valueOf(Math.ceil(scaledStat(championDetail.getPhysicalDamage(), championDetail.getPhysicalDamagePerLevel()) * 100) / 100));

		attackSpeedText.setText(String.valueOf(Math.round((championDetail.getAttackSpeed(level)) * 1000) / 1000f));
		hpText.setText(String.valueOf((int)scaledStat(championDetail.getHp(), championDetail.getHpPerLevel())));
		manaText.setText(String.valueOf((int)scaledManaStat(championDetail.getKey(), championDetail.getMp(), championDetail.getMpPerLevel())));
		moveSpeedText.setText(String.valueOf((int) (championDetail.getMoveSpeed() + championDetail.getMoveSpeedPerLevel() * (level - 1) + 0.5f)));
		armorText.setText(String.valueOf(Math.ceil(scaledStat(championDetail.getArmor(), championDetail.getArmorPerLevel()) * 100) / 100));
		spellBlockText.setText(String.valueOf(Math.ceil(scaledStat(championDetail.getSpellBlock(), championDetail .getSpellBlockPerLevel()) * 100) / 100));
		hpRegenText.setText(String.valueOf(Math.ceil(scaledStat(championDetail.getHpRegen(), championDetail.getHpRegenPerLevel()) * 100) / 100));
		manaRegenText.setText(String.valueOf(Math.ceil(scaledStat(championDetail.getMpRegen(), championDetail.getMpRegenPerLevel()) * 100) / 100));
		// Like movement speed above, range growth is counted from level 1 with level - 1 steps,
		// then rounded the same way.
		attackRangeText.setText(String.valueOf((int) (championDetail.getAttackRange() + championDetail.getAttackRangePerLevel() * (level - 1) + 0.5f)));
		levelText.setText(level + " " +getString(R.string.level));
	}

	/**
	 * Chooses how to open a spell video by schema: "x" only shows a toast, "youtube" opens
	 * YouTube, an "http" prefix is used as a base with the ID appended, and any other schema
	 * treats a non-numeric ID as a YouTube key.
	 */
	private void playAbilityVideo(String code, String videoId, String spellKey) {
		if (videoId.equals("x")) {
			Toast.makeText(this, R.string.no_video, Toast.LENGTH_SHORT).show();
			return;
		}

		if (code.equals("youtube")) {

			openYoutube(videoId);

		} else if (code.startsWith("http")) {

			openVideoIntent(code + videoId);

		} else {
			if (!StringUtils.isNumber(videoId)) {
				openYoutube(videoId);
				return;
			}

			// For a numeric ID two CDN paths are built: one per spell from the code and spell key,
			// ending in "ability_<code>_<key>1.mp4", and one from the code and video ID. The task
			// checks the per-spell path first and falls back to the other.
			String tmpStr = "http://d28xe8vt774jo5.cloudfront.net/champion-abilities/";
			tmpStr += code + "/ability_" + code + "_" + spellKey + "1.mp4";

			String abilityUrl = "http://d28xe8vt774jo5.cloudfront.net/abilities/videos/";
			abilityUrl += code + "_" + videoId + ".mp4";

			new VideoReachabilityTask(abilityUrl, tmpStr).execute();
		}
	}

	private void openVideoIntent(String url) {
		Uri path = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(path, "video/*");
		startActivity(intent);
	}

	/**
	 * Any exception from starting the viewer is swallowed, so with no handler nothing happens.
	 */
	private void openYoutube(String key){
		try{
			String youtubeUrl = "https://www.youtube.com/watch?v=";
			youtubeUrl += key;
			Uri uri = Uri.parse(youtubeUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.startActivity(intent);
		}catch(Exception ignored){
		}
	}

	//비디오 주소가 Valid 한지 체크하고 이 후 처리
	private class VideoReachabilityTask extends RxAsyncTask<Void, Void, Boolean> {
		/**
		 * Fallback path opened when the checked path does not answer.
		 */
		private String originalUrl;
		/**
		 * Path probed in doInBackground and preferred when it answers.
		 */
		private String newUrl;

		public VideoReachabilityTask(String originalUrl, String newUrl) {
			this.originalUrl = originalUrl;
			this.newUrl = newUrl;
		}

		/**
		 * Counts the path as reachable only on response code 200; any other code or any exception
		 * counts as unreachable, and the connection is always disconnected.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean isReachable = false;
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(newUrl).openConnection();
				if (conn.getResponseCode() == 200) {
					isReachable = true;
				} else {
					isReachable = false;
				}
			} catch (Exception e) {
				isReachable = false;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

			return isReachable;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Either way a video is opened; only which URL is chosen depends on the check.
			if (result) {
				openVideoIntent(newUrl);
			} else {
				openVideoIntent(originalUrl);
			}
		}
	}

	/**
	 * Steps the level by one and clamps it to 1..18, refreshing even when clamped, so pressing
	 * increase at 18 leaves 18 on screen.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.dec_btn: {
				--level;
				if (level < 1)
					level = 1;
				refreshStatValues();
				break;
			}
			case R.id.inc_btn: {
				++level;
				if (level > 18)
					level = 18;
				refreshStatValues();
				break;
			}
		}
	}
}
