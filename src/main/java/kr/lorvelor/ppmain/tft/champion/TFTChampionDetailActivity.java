/*
 * Shows one TFT champion, chosen by the "champion_key" intent extra and looked up in the
 * SynergyCache singleton. If the key is missing, onCreate stops with the layout unbound; if no
 * champion matches, a dialog ends the screen. Otherwise the steps fill in the header, external
 * source links, comments, stats, spell and synergy sections, then download a voice clip and play
 * it. Every binder and click listener reads the shared champion field. Tapping a synergy member
 * opens another instance of this same activity for that champion.
 */
package kr.lorvelor.ppmain.tft.champion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.boardapi.CacheFileRequest;
import app.boardapi.FileCallback;
import app.boardapi.RequestManager;
import app.champion.ChampionManager;
import app.tft.synergy.SynergyCache;
import app.tft.synergy.SynergyInfo;

import html.HtmlTextConverter;

import java.io.File;
import java.util.List;

import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.util.CommentController;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.web.ChampionWebViewActivity;
import kr.lorvelor.riot.model_tft.TFTChampionDto;
import kr.lorvelor.riot.model_tft.TFTChampionSpellDto;

public class TFTChampionDetailActivity extends PPActivity {
    /**
     * Tag passed to Logger.exception by every catch block and by the voice download error path.
     */
    private static String TAG = TFTChampionDetailActivity.class.getCanonicalName();

    /**
     * Null until initCommentController runs, which never happens when onCreate returns early, so
     * dispatchTouchEvent and onResume test it first.
     */
    private CommentController commentController;

    private TFTChampionDto champion = null;
    private SynergyCache dataManager = null;
    /**
     * Used only in onCreate to turn the champion key into a default voice clip name.
     */
    private ChampionManager soundManager = null;


    /**
     * Set at the end of onCreate and used later from the download callback, which runs on the UI
     * thread, to play the cached clip.
     */
    private SoundManager soundPlayer = null;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The comment controller sees each touch first, but the event is always passed on to
        // normal view dispatch as well.
        if(commentController!=null)
            commentController.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public String getCommentKeyString() {
        // The comment thread key is the champion key with a "tft_" prefix; a key of "Ahri" gives
        // "tft_Ahri".
        return "tft_"+champion.key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tft_champion_detail);

        initHomeActionBar();
        createSideMenu();

        String key = getIntent().getStringExtra("champion_key");
        // Returning here leaves champion, the comment controller and the sound player all null,
        // with only the action bar and side menu set up.
        if(StringUtils.isNullOrEmpty(key))
            return;

        dataManager = SynergyCache.getInstance();
        soundManager = ChampionManager.getInstance();

        champion = dataManager.getTFTChampionDtoByKey(key);
        if(champion == null) {
            // The popup's OK button finishes the activity, so nothing below runs for an unknown
            // key.
            showFinishMessagePopup();
            return;
        }
        setTitle(champion.name);

        bindChampionInfo();
        setupSourceLinks();

        initCommentController();

        bindStats();


        createChampionSkillInfo();
        createSynergyInfo();


        // While this screen is in front, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPlayer = SoundManager.getInstance(this);

        String voiceName = soundManager.getDefaultSoundResourceString(key);
        // Outside a Korean UI the clip name gets an "en_" prefix, so a name "x" becomes "en_x".
        if(!LocaleUtil.isKoreaUI()) {
            voiceName = "en_" + voiceName;
        }

        String url = getServer("http://{static_server}/lolhelper/voice/");
        // The final URL is base + key + "/" + name + ".mp3"; for key "Ahri" and name "en_x" it
        // ends in "Ahri/en_x.mp3".
        String voice = url + champion.key + "/" + voiceName + ".mp3";
        playVoice(voice, key);
    }

    private void initCommentController() {
        //코멘트 컨트롤러 초기화.
        this.commentController = new CommentController(this);
    }



    private void bindChampionInfo() {
        ImageButton info_opener = (ImageButton) findViewById(R.id.championSingleInfo);
        RelativeLayout single_info = (RelativeLayout) findViewById(R.id.singleInfoViewA);

        // The portrait box is a third of the screen width; on a 1080-pixel-wide screen that is 360
        // px, and the name text below is 360/5 = 72 px.
        int pro_size = AdActivity.getWidth()/3;

        // Any exception in this block ends binding and is logged, and views after the failing step
        // keep their layout defaults.
        try {
            ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);

            // Drawables are named "tft_" plus the lowercased key, a pattern also used for traits,
            // spells and member tiles.
            info_opener.setBackgroundResource(resolver.getResID("tft_" + champion.key.toLowerCase()));
            single_info.setLayoutParams(new LinearLayout.LayoutParams(pro_size, pro_size));


            String championName  = champion.name;
            String championTier = String.valueOf(champion.cost);

            ImageView championImportant = (ImageView) findViewById(R.id.pp_icon_sub_important);
            // The tier badge is shown only for cost above 1. For cost 1 the badge keeps whatever
            // visibility the layout gives it.
            if(champion.cost>1) {
                championImportant.setVisibility(View.VISIBLE);
                championImportant.setImageResource(resolver.getResID("tft_tier_"+String.valueOf(champion.cost)));
            }

            TextView namebox = (TextView) findViewById(R.id.pp_main_name);
            namebox.setText(championName);
            namebox.setTextSize(TypedValue.COMPLEX_UNIT_PX, pro_size/5);

            TextView tierbox = (TextView) findViewById(R.id.tier);
            tierbox.setText(championTier);



            //라인 표시 부분

            String[] lanes = champion.lineTypes.split(";");

            if(lanes != null){
                LinearLayout lanesView = (LinearLayout) findViewById(R.id.dpl_main_icon_group);
                // With more than two entries only icons are drawn, 24dp each or 16dp when there
                // are more than four, so five entries gives 16dp icons. With one or two entries
                // each 24dp icon is followed by its localized name in bold 15sp text.
                if(lanes.length > 2){
                    int laneSize = getDPSize(24);
                    if(lanes.length > 4) laneSize = getDPSize(16);
                    for(String laneType : lanes) {
                        ImageView icon = new ImageView(this);
                        LinearLayout.LayoutParams laneSizeParam = new LinearLayout.LayoutParams(laneSize, laneSize);
                        laneSizeParam.setMargins(0, 0, getDPSize(2), 0);
                        icon.setLayoutParams(laneSizeParam);

                        icon.setImageResource(resolver.getResID("tft_"+laneType.toLowerCase()));
                        lanesView.addView(icon);
                    }
                }else {
                    for (String laneType : lanes) {
                        ImageView icon = new ImageView(this);
                        LinearLayout.LayoutParams laneSizeParam = new LinearLayout.LayoutParams(getDPSize(24), getDPSize(24));
                        laneSizeParam.setMargins(0, 0, getDPSize(2), 0);
                        icon.setLayoutParams(laneSizeParam);

                        icon.setImageResource(resolver.getResID("tft_" + laneType.toLowerCase()));
                        lanesView.addView(icon);

                        TextView laneTextView = new TextView(this);
                        laneTextView.setTextSize(15);
                        laneTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        laneTextView.setText(dataManager.getSynergyLocaleString(laneType));
                        LinearLayout.LayoutParams laneSizeParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        laneSizeParam2.setMargins(0, 0, getDPSize(4), 0);
                        laneTextView.setLayoutParams(laneSizeParam2);
                        lanesView.addView(laneTextView);

                    }
                }
            }

            // split always yields at least one element, so classes[0] exists even for an empty
            // string. Only the first two classes are shown, and the second slot is made visible
            // only when a second class exists.
            String[] classes = champion.classTypes.split(";");
            if(classes != null){

                ImageView classView1 = (ImageView) findViewById(R.id.class1);
                ImageView classView2 = (ImageView) findViewById(R.id.class2);
                TextView classTextView1 = (TextView) findViewById(R.id.classtext1);
                TextView classTextView2 = (TextView) findViewById(R.id.classtext2);


                classTextView1.setText(dataManager.getSynergyLocaleString(classes[0]));
                classView1.setImageResource(resolver.getResID("tft_"+classes[0].toLowerCase()));

                if(classes.length > 1){
                    classTextView2.setVisibility(View.VISIBLE);
                    classView2.setVisibility(View.VISIBLE);
                    classTextView2.setText(dataManager.getSynergyLocaleString(classes[1]));
                    classView2.setImageResource(resolver.getResID("tft_"+classes[1].toLowerCase()));
                }

            }
        }catch (Exception e){
            Logger.exception(TAG, e);

        }
    }


    private void setupSourceLinks() {
        // Logos are a sixteenth of the screen width and link text a twenty-fourth; at 1080 px that
        // is 67 px square (integer division of 67.5) and 45 px text.
        int logoWidth = AdActivity.getWidth()/16;
        int textHeight = AdActivity.getWidth()/24;
        LinearLayout.LayoutParams logoSize = new LinearLayout.LayoutParams(logoWidth, logoWidth);

        ((ImageView) findViewById(R.id.lcs_logo)).setLayoutParams(logoSize);
        TextView text1 = (TextView) findViewById(R.id.lcs_name);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHeight);

        LinearLayout link1 = (LinearLayout) findViewById(R.id.lcs_link);
        link1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first link opens the in-app board list for the named board rather than a web
                // page.
                Intent intent = new Intent(TFTChampionDetailActivity.this, PPListActivity.class);
                Board rebornBoard = new Board("loltochess_guide"); //보드명
                intent.putExtra("ppboard",rebornBoard);
                startActivity(intent);
            }
        });

        ((ImageView) findViewById(R.id.rbn_logo)).setLayoutParams(logoSize);
        TextView text2 = (TextView) findViewById(R.id.rbn_name);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHeight);

        LinearLayout link2 = (LinearLayout) findViewById(R.id.rbn_link);
        link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The URL is built at click time from the lowercased key, so it depends on the
                    // champion field still being set when the row is tapped.
                    String url = "https://lolchess.gg/champions/set4/"+champion.key.toLowerCase();
                    Intent intent = new Intent(TFTChampionDetailActivity.this, ChampionWebViewActivity.class);
                    intent.putExtra("title",getString(R.string.champion_lolchess));
                    intent.putExtra("url",url);
                    startActivity(intent);
            }
        });

        ((ImageView) findViewById(R.id.mbs_logo)).setLayoutParams(logoSize);
        TextView text3 = (TextView) findViewById(R.id.mbs_name);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHeight);

        LinearLayout link3 = (LinearLayout) findViewById(R.id.mbs_link);
        link3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://rankedboost.com/league-of-legends/teamfight-tactics/"+champion.key.toLowerCase()+"/";
                Intent intent = new Intent(TFTChampionDetailActivity.this, ChampionWebViewActivity.class);
                intent.putExtra("title",getString(R.string.champion_rankedboost));
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

        ((ImageView) findViewById(R.id.lol_logo)).setLayoutParams(logoSize);
        TextView text4 = (TextView) findViewById(R.id.lol_name);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHeight);

        LinearLayout link4 = (LinearLayout) findViewById(R.id.lol_link);
        link4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://tftactics.gg/champions/"+champion.key.toLowerCase();
                Intent intent = new Intent(TFTChampionDetailActivity.this, ChampionWebViewActivity.class);
                intent.putExtra("title",getString(R.string.champion_tftactics));
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

    }

    /**
     * Health, damage and DPS are handed to setText as they are, while mana, armor, MR and attack
     * speed go through String.valueOf.
     */
    private void bindStats() {
        TextView health_text = (TextView) findViewById(R.id.text_chamHP);
        health_text.setText(champion.health);

        TextView mana_text = (TextView) findViewById(R.id.text_chamMana);
        mana_text.setText(String.valueOf(champion.mana));

        TextView armor_text = (TextView) findViewById(R.id.text_chamArmor);
        armor_text.setText(String.valueOf(champion.armor));

        TextView mr_text = (TextView) findViewById(R.id.text_chamMR);
        mr_text.setText(String.valueOf(champion.mr));

        TextView damage_text = (TextView) findViewById(R.id.text_chamDamage);
        damage_text.setText(champion.damage);

        TextView dps_text = (TextView) findViewById(R.id.text_chamDPS);
        dps_text.setText(champion.dps);


        TextView atk_speed_text = (TextView) findViewById(R.id.text_chamAttackSpeed);
        atk_speed_text.setText(String.valueOf(champion.attackspeed));

        TextView range_text = (TextView) findViewById(R.id.text_chamRange);
        // Range is shown with a localized short unit string appended directly, with no space.
        range_text.setText(String.valueOf(champion.range)+getString(R.string.chamRange_short_text));

    }

    private void playVoice(String url, final String championKey) {
        // A null or empty URL skips the download and playback entirely.
        if(StringUtils.isNullOrEmpty(url)) return;
        // 캐시 파일은 확장자를 mp3 대신 pa로 저장
        url = url.replaceAll(" ","%20");
        // The cache name is the part after the last "/". replaceAll swaps every "mp3" substring
        // for "pa", so "en_x.mp3" becomes "en_x.pa", stored as "Ahri_en_x.pa" under the sound
        // directory.
        String fileName = url.substring(url.lastIndexOf('/')+1, url.length());
        fileName = fileName.replaceAll("mp3","pa");

        // The request is queued on the shared RequestManager. On success, playback is posted to
        // the UI thread and happens only when the sound player reports sound as selected; on
        // failure the error is logged and nothing plays.
        CacheFileRequest cfr = new CacheFileRequest(url,
                new File(FileUtils.getSoundPath(this), championKey+ "_" +fileName),
                new FileCallback() {
                    @Override public void onComplete(final File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(soundPlayer.isSoundSelect()){
                                    soundPlayer.playSoundFile(file);
                                }
                            }
                        });
                    }
                    @Override public void onError(Exception e) {
                        Logger.exception(TAG, e);
                    }
                });
        RequestManager.getInstance().addToRequestQueue(cfr);
    }



    /**
     * An empty LinearLayout used purely as a fixed gap between tiles or sections.
     */
    private LinearLayout createSpacer(int width, int height) {
        LinearLayout spacer = new LinearLayout(this);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return spacer;
    }

    public void createChampionSkillInfo(){
        TFTChampionSpellDto spellDto = champion.getSpell();

        LinearLayout spellInfoRootView = (LinearLayout) findViewById(R.id.tft_chamInfo);
        RelativeLayout spellView = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_tft_champion_spell, null);


        ImageView skill_icon = (ImageView) spellView.findViewById(R.id.skillIcon);
        // Sizes derive from a sixth of the screen width; at 1080 px the icon is 180 px square, the
        // spell name 45 px and the description 30 px.
        int view_width = AdActivity.getWidth()/6;
        LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(view_width, view_width);
        size.gravity = Gravity.CENTER;

        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        // A failure to resolve or set the spell icon is swallowed. Since setLayoutParams sits
        // inside the same try, the icon then also keeps its inflated size.
        try{
            int resId = resolver.getResID("tft_"+spellDto.key.toLowerCase()+"_spell");
            skill_icon.setImageResource(resId);
            skill_icon.setLayoutParams(size);
        }catch(Exception e){

        }

        ImageView video_icon = (ImageView) spellView.findViewById(R.id.videoIcon);
        video_icon.setVisibility(View.GONE);

        TextView skillNameBox = (TextView) spellView.findViewById(R.id.skillSpellName);
        skillNameBox.setText(spellDto.name);
        skillNameBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,view_width/4);

        TextView skillDetailBox = (TextView) spellView.findViewById(R.id.skillDetail);
        // The description is first rewritten by HtmlTextConverter and the result is then parsed as
        // HTML into styled text.
        skillDetailBox.setText(Html.fromHtml(HtmlTextConverter.convert(spellDto.description)));
        skillDetailBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,view_width/6);




        spellInfoRootView.addView(spellView);
    }

    /**
     * Builds one inflated card per synergy returned for this champion and appends it to the
     * synergy section. Each card holds the trait icon and name, a row of member champion tiles, an
     * optional HTML description and an optional plain-text effect list.
     */
    public void createSynergyInfo(){
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);



        LinearLayout synergyInfoRootView = (LinearLayout) findViewById(R.id.synergyInformation);

        //챔피언의 시너지 정보로 테마들을 생성함.
        List<SynergyInfo> synergies = dataManager.getTFTSynergyInfoList(champion);
        for (SynergyInfo synergyInfo : synergies) {
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.view_synergy_single_info, null);
            //시너지 아이콘 삽입.
            ((ImageView) view.findViewById(R.id.synergyImage)).setImageResource(resolver.getResID("tft_" + synergyInfo.getSynergyDto().key.toLowerCase()));

            //시너지 이름 삽입
            TextView name_text = (TextView) view.findViewById(R.id.synergyName);
            name_text.setText(synergyInfo.getSynergyDto().name);


            LinearLayout synergyMembers = (LinearLayout) view.findViewById(R.id.synergyMembers);
            List<TFTChampionDto> members = synergyInfo.getChampionDtoList();

            // A null member list leaves the card's member row empty but still shows the rest of
            // the card.
            if (members != null) {
                for (final TFTChampionDto championDto : members) {
                    LinearLayout championView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_champion_resource, null);
                    ImageView championImage = (ImageView) championView.findViewById(R.id.championImage);
                    championImage.setImageResource(resolver.getResID("tft_" + championDto.key.toLowerCase()));

                    TextView championNameText = (TextView) championView.findViewById(R.id.championName);
                    championNameText.setText(championDto.name);


                    ImageView importantIcon = (ImageView) championView.findViewById(R.id.championImportant);
                    // Cost 1 members get INVISIBLE rather than GONE, so the badge space is kept
                    // and tiles stay aligned.
                    if(championDto.cost>1) {
                        importantIcon.setVisibility(View.VISIBLE);
                        importantIcon.setImageResource(dataManager.getTierIcon(championDto.cost));
                    }else{
                        importantIcon.setVisibility(View.INVISIBLE);
                    }

                    TextView costBox = (TextView) championView.findViewById(R.id.championBuyChance);
                    // Cost shows as "$" plus the number, for example "$3". The same tier colour
                    // fills both the cost box and the tile frame.
                    costBox.setText("$"+String.valueOf(championDto.cost));
                    costBox.setBackgroundColor(getResources().getColor(dataManager.getTierColor(championDto.cost)));

                    RelativeLayout frame = (RelativeLayout) championView.findViewById(R.id.championFrame);
                    frame.setBackgroundColor(getResources().getColor(dataManager.getTierColor(championDto.cost)));

                    championView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Each tap pushes a new detail screen on top of this one, including
                            // one for the current champion if it appears among its own synergy
                            // members.
                            Intent intent = new Intent(TFTChampionDetailActivity.this, TFTChampionDetailActivity.class);
                            intent.putExtra("champion_key", championDto.key);
                            startActivity(intent);
                        }
                    });

                    synergyMembers.addView(championView);
                    // A 4dp spacer follows every tile, the last one included.
                    synergyMembers.addView(createSpacer(getDPSize(4), ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            String synergyDescription = synergyInfo.getSynergyDto().description;

            TextView synergyDetailDescription = (TextView) view.findViewById(R.id.synergyDetail1);
            // The synergy description is parsed as HTML and hidden when empty; the effect list
            // below is shown as plain text and hidden the same way.
            if (!StringUtils.isNullOrEmpty(synergyDescription)) {
                synergyDetailDescription.setText(Html.fromHtml(synergyDescription));
            }else{
                synergyDetailDescription.setVisibility(View.GONE);
            }

            TextView synergyDetail = (TextView) view.findViewById(R.id.synergyDetail2);
            String detailDescription = synergyInfo.getEffectListString();
            if (!StringUtils.isNullOrEmpty(detailDescription)) {
                synergyDetail.setText(detailDescription);
            }else{
                synergyDetail.setVisibility(View.GONE);
            }


            synergyInfoRootView.addView(view);
            // A 2dp full-width spacer follows every synergy card, the last one included.
            synergyInfoRootView.addView(createSpacer(ViewGroup.LayoutParams.MATCH_PARENT,getDPSize(2)));
        }
    }


    @Override
    protected void onDestroy() {
        try {
            if(champion != null) {
                // Only the champion reference is cleared here; listeners that read it afterwards
                // would see null.
                champion = null;
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The native ad refresh runs on every resume, and comments resume only when the controller
        // was created.
        refreshNativeAD();

        if(commentController != null)
            commentController.commentResume();
    }

    /**
     * Builds a modal alert with the app name and icon. Its OK button both dismisses the dialog and
     * finishes the activity.
     */
    public void showFinishMessagePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.nameofapp);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(R.string.error_message_cant_show_champion_information);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.create().show();
    }


}
