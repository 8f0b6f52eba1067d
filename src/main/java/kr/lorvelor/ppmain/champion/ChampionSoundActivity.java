/*
 * Shows a champion's voice lines as a collapsible list parsed from a text resource, and plays or
 * forwards the one the user taps. onCreate reads the intent extras, and loadSounds parses the
 * champion's sound text into a tree of categories, sections and entries held in groups.
 * refreshList and addSoundItems rebuild the whole list view from that tree and from the open flag
 * on each node. A language button tap goes through soundClickListener, which either opens a
 * YouTube link or builds a file key that playSound turns into a URL. downloadSound caches that
 * file and plays it through the shared SoundManager on the UI thread, or, when started with the
 * fromppboard extra, a tap can instead return the chosen voice to the caller as an activity
 * result.
 */
package kr.lorvelor.ppmain.champion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.boardapi.CacheFileRequest;
import app.boardapi.FileCallback;
import app.boardapi.RequestManager;
import app.champion.ChampionManager;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;

import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.riot.model.ChampionDto;

public class ChampionSoundActivity extends PPActivity {
    /**
     * Log tag passed to Logger for exceptions from onDestroy and from download errors.
     */
    private static String TAG11 = ChampionSoundActivity.class.getCanonicalName();
    private TextView titleView = null;
    private LinearLayout listContainer = null;

    /**
     * Parsed tree of categories, each holding sections of sound entries; null until loadSounds
     * finds sound text, and cleared and nulled again in onDestroy.
     */
    private ArrayList<SoundCategory> groups = null;
    /**
     * Shared SoundManager instance, assigned only at the end of onCreate and used for playback and
     * for the isSoundSpeech check.
     */
    private SoundManager soundPlayer = null;
    private String championKey = null;
    /**
     * From the "is_hide" extra; when true every category is laid out as if it were marked
     * Korean-only, and the not-supported notice is shown in the title view.
     */
    private boolean isHideMode = false;
    /**
     * From the "fromppboard" extra; when true a sound tap opens the send/listen popup instead of
     * playing directly.
     */
    private boolean fromPpBoard = false;

    /**
     * Stops any playing sound before the normal back handling, but only when isSoundSpeech reports
     * that voice playback is enabled.
     */
    @Override
    public void onBackPressed() {
        if (soundPlayer.isSoundSpeech()) {
            soundPlayer.stopSound();
        }
        super.onBackPressed();
    }

    /**
     * Order matters here: titleView is looked up before loadSounds and showKoreanOnlyNotice, since
     * both may write into it, and showKoreanOnlyNotice runs after loadSounds so that groups is
     * already filled when it looks for Korean-only categories.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champion_sound);

        initHomeActionBar();
        createSideMenu();

        titleView = findViewById(R.id.messageText);
        championKey = getIntent().getStringExtra("champion_key");
        isHideMode = getIntent().getBooleanExtra("is_hide", false);
        fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);
        String imgname = getIntent().getStringExtra("champion_image_name");
        loadSounds(championKey);
        ChampionDto data = ChampionManager.getInstance().getChampionDtoByKey(championKey);

        // The title is replaced only when the champion is known and has a non-empty name;
        // otherwise the default activity title stays.
        if (data != null && !StringUtils.isNullOrEmpty(data.name)) {
            setTitle(data.name);
        }
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(ChampionSoundActivity.this);
        ImageView imageView = findViewById(R.id.ivImage);
        imageView.setImageResource(resolver.getResID(imgname));
        showKoreanOnlyNotice();
        // Routes the hardware volume keys to the music stream for as long as this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPlayer = SoundManager.getInstance(ChampionSoundActivity.this);
    }

    /**
     * Drops the parsed tree before destruction; any exception thrown while clearing is logged
     * rather than rethrown, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (groups != null) {
                groups.clear();
                groups = null;
            }
        } catch (Exception e) {
            Logger.exception(TAG11, e);

        }
        super.onDestroy();
    }

    /**
     * Parses the champion's sound text line by line: a line containing "<" starts a category, a
     * line containing "[" starts a section in the current category, and any other line is a
     * "title;file" entry in the current section. With no text at all, a warning dialog is shown
     * and its OK button finishes the activity.
     */
    private void loadSounds(String championKey) {

        ChampionManager champMgr = ChampionManager.getInstance();
        String champSound = champMgr.getSoundResourceString(championKey);
        if (champSound != null && champSound.length() > 0) {
            // Java's split drops trailing empty strings, so "<A>\n[S]\nt;f\n" gives three elements
            // and the last one is "t;f".
            String soundInfoList[] = champSound.split("\n");
            groups = new ArrayList<>();
            SoundCategory category = null;
            SoundSection list = null;

            for (int i = 0; i < soundInfoList.length; i++) {
                // The last element of the split is never parsed, so in the example above the "t;f"
                // line yields no entry.
                if (i == soundInfoList.length - 1) {
                    continue;
                }

                //카테고리
                if (soundInfoList[i].contains("<")) {
                    // A category line may read "<name;kr>"; the ";kr" suffix is stripped and marks
                    // the category as Korean-only, while any other suffix is kept as part of the
                    // name.
                    category = new SoundCategory();
                    groups.add(category);
                    String categoryName = soundInfoList[i].replace("<", "").replace(">", "");

                    String[] splitCategoryName = categoryName.split(";");
                    if (splitCategoryName.length > 1 && splitCategoryName[1].equals("kr")) {
                        categoryName = splitCategoryName[0];
                        category.setOnlyKor(true);
                    }

                    // Outside the Korean UI, a name containing the default-skin label becomes
                    // "Basic"; any other name is looked up as a skin name, and an empty result
                    // becomes "Unknown".
                    if (!LocaleUtil.isKoreaUI()) {
                        if (categoryName.contains("기본 스킨")) {
                            categoryName = "Basic";
                        } else {
                            String skinName = champMgr.getSkinNameByNameKo(categoryName);
                            if ("".equals(skinName)) {
                                skinName = "Unknown";
                            }
                            categoryName = skinName;
                        }
                    }
                    category.setTitle(categoryName);
                }
                //섹션명
                else if (soundInfoList[i].contains("[")) {
                    list = new SoundSection();
                    category.addSoundList(list);

                    String sectionName = soundInfoList[i].replace("[", "").replace("]", "");

                    // SoundSection.setTitle also translates the title outside the Korean UI, so
                    // every later use of the section title sees the translated text.
                    list.setTitle(sectionName);
                }
                // 음성 목록
                else {
                    // A line without a ';' or coming before any section throws here; the exception
                    // is printed and only that line is skipped.
                    try {

                        String[] soundInfo = soundInfoList[i].split(";");
                        // Outside the Korean UI, the entry title is replaced by the section title
                        // plus the entry's index within the section, e.g. the third entry of a
                        // section titled "Attack" becomes "Attack 2"; the second field is always
                        // the file name.
                        if (!LocaleUtil.isKoreaUI()) {
                            int count = list.getList().size();
                            list.addSoundData(new SoundEntry(list.getTitle() + " " + count, soundInfo[1]));
                        } else {
                            list.addSoundData(new SoundEntry(soundInfo[0], soundInfo[1]));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // listContainer is looked up only on this branch, just before the first refreshList
            // call that needs it.
            listContainer = findViewById(R.id.championSoundList);
            refreshList(championKey);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChampionSoundActivity.this);
            builder.setTitle(R.string.dialog_title_warning);
            builder.setIcon(R.mipmap.ic_dialog_alert);
            builder.setMessage(R.string.message_no_vioce);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ChampionSoundActivity.this.finish();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Adds the rows for one category's sections; each section row toggles its own open flag and
     * rebuilds the whole list, and only open sections get one row per sound entry.
     */
    private void addSoundItems(final String key, final SoundCategory category) {
        for (final SoundSection section : category.getList()) {
            RelativeLayout sectionView = (RelativeLayout) getLayoutInflater().inflate(R.layout.row_section_list_item, null);
            ((TextView) sectionView.findViewById(R.id.text)).setText(section.getTitle());
            listContainer.addView(sectionView);
            ImageView openSectionBtn = sectionView.findViewById(R.id.section_state);

            sectionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    section.setClick(!section.isOpen());
                    refreshList(key);
                }
            });

            if (!section.isOpen()) {
                openSectionBtn.setBackgroundResource(R.drawable.btn_view_detail_n);
            } else {
                for (SoundEntry sound : section.getList()) {
                    RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.row_sound_list_item, null);
                    ((TextView) view.findViewById(R.id.soundSubject)).setText(sound.getSoundTitle());

                    ImageButton btnKo = view.findViewById(R.id.btnKo);
                    ImageButton btnEn = view.findViewById(R.id.btnEn);
                    ImageButton btnJp = view.findViewById(R.id.btnJp);

                    // Korean-only layout: YouTube entries still get all three language buttons,
                    // while plain file entries hide them and show the single btnOnlyKo button,
                    // which is tagged as Korean.
                    if (isHideMode || category.isOnlyKor()) {
                        if (sound.hasYoutube()) {
                            btnKo.setTag(new SoundTag(sound, Language.KOREAN));
                            btnKo.setOnClickListener(soundClickListener);

                            btnEn.setTag(new SoundTag(sound, Language.ENGLISH));
                            btnEn.setOnClickListener(soundClickListener);

                            btnJp.setTag(new SoundTag(sound, Language.JAPANESE));
                            btnJp.setOnClickListener(soundClickListener);
                        } else {
                            btnKo.setVisibility(View.GONE);
                            btnEn.setVisibility(View.GONE);
                            btnJp.setVisibility(View.GONE);

                            Button btnOnlyKo = (Button) view.findViewById(R.id.btnOnlyKo);
                            btnOnlyKo.setVisibility(View.VISIBLE);
                            btnOnlyKo.setTag(new SoundTag(sound, Language.KOREAN));
                            btnOnlyKo.setOnClickListener(soundClickListener);
                        }
                    } else {
                        // Each button carries a SoundTag pairing the entry with its language, so
                        // soundClickListener, shared by every button, can tell which one was
                        // pressed.
                        btnKo.setTag(new SoundTag(sound, Language.KOREAN));
                        btnKo.setOnClickListener(soundClickListener);

                        btnEn.setTag(new SoundTag(sound, Language.ENGLISH));
                        btnEn.setOnClickListener(soundClickListener);

                        btnJp.setTag(new SoundTag(sound, Language.JAPANESE));
                        btnJp.setOnClickListener(soundClickListener);
                    }

                    listContainer.addView(view);
                }
                openSectionBtn.setBackgroundResource(R.drawable.btn_view_detail_p);
            }
        }
    }

    /**
     * Clears the container and rebuilds every row from the open flags stored in the tree, so every
     * expand or collapse redraws the list in full.
     */
    private void refreshList(final String key) {
        listContainer.removeAllViews();

        // With more than one category, each gets a coloured header row that expands or collapses
        // its sections; with exactly one, its sections are listed directly without a header.
        if (groups.size() > 1) {
            for (final SoundCategory category : groups) {
                RelativeLayout categoryView = (RelativeLayout) getLayoutInflater().inflate(R.layout.row_section_list_item, null);
                categoryView.setBackgroundColor(0x55AAAAAA);
                TextView txtCategoryName = categoryView.findViewById(R.id.text);
                txtCategoryName.setText(category.getTitle());
                txtCategoryName.setTextColor(0xFF5FBEEF);
                listContainer.addView(categoryView);
                ImageView openSectionBtn = categoryView.findViewById(R.id.section_state);

                categoryView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        category.setClick(!category.isOpen());
                        refreshList(key);
                    }
                });

                if (!category.isOpen()) {
                    openSectionBtn.setBackgroundResource(R.drawable.btn_view_detail_n);
                } else {
                    addSoundItems(key, category);
                    openSectionBtn.setBackgroundResource(R.drawable.btn_view_detail_p);
                }

            }
        } else {
            addSoundItems(key, groups.get(0));
        }
    }

    /**
     * Downloads a sound into the local sound cache through the shared request queue, then plays
     * it; both callbacks switch to the UI thread before touching the progress dialog or showing
     * toasts. A null or empty URL returns before the progress dialog is shown.
     */
    private void downloadSound(String sndUrl, final String key) {
        if (StringUtils.isNullOrEmpty(sndUrl)) {
            return;
        }
        showProgressDialog(0, R.string.message_down_vioce);

        // Spaces are percent-encoded before the URL goes to the request, and the cache file name
        // is taken from the encoded URL.
        sndUrl = sndUrl.replaceAll(" ", "%20");
        // The cache file name is the last path segment with every "mp3" replaced by "pa", prefixed
        // with the key: for key "Ahri" and URL ".../en_abc.mp3" the file is "Ahri_en_abc.pa" in
        // the sound path.
        String file = sndUrl.substring(sndUrl.lastIndexOf('/') + 1, sndUrl.length());
        file = file.replaceAll("mp3", "pa");

        CacheFileRequest sr
                = new CacheFileRequest(sndUrl,
                new File(FileUtils.getSoundPath(ChampionSoundActivity.this), key + "_" + file),
                new FileCallback() {

                    @Override
                    public void onComplete(final File downloaded) {
                        ChampionSoundActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // Nothing plays when isSoundSpeech is false; a toast tells the
                                // user that voice playback is disabled instead.
                                if (soundPlayer.isSoundSpeech()) {

                                    // A file of 400 bytes or less counts as a failed download and
                                    // is not played.
                                    if (downloaded != null && downloaded.length() > 400) {
                                        soundPlayer.playSoundFile(downloaded);
                                    } else {
                                        Toast.makeText(ChampionSoundActivity.this, R.string.message_voice_play_fail, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ChampionSoundActivity.this, R.string.message_voice_disabled, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Exception error) {
                        Logger.exception(TAG11, error);

                        ChampionSoundActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // A host lookup failure is reported as being offline; every other
                                // error gets the generic download failure message.
                                if (error != null && error instanceof UnknownHostException) {
                                    Toast.makeText(ChampionSoundActivity.this, getString(R.string.message_error_offline), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ChampionSoundActivity.this, getString(R.string.message_down_voice_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

        RequestManager.getInstance().addToRequestQueue(sr);
    }

    /**
     * Builds the URL as the server base resolved by getServer, then the champion key, the file key
     * and ".mp3", e.g. ".../voice/Ahri/en_abc.mp3", and shows the sound's title in the title view
     * while it downloads.
     */
    private void playSound(String sndUrl, String soundTitle) {
        String url = getServer("http://{static_server}/lolhelper/voice/") + championKey + "/" + sndUrl + ".mp3";

        titleView.setText(soundTitle);
        downloadSound(url, championKey);
    }

    //한국 음성팩 뺌
    private void showKoreanOnlyNotice() {
        // True when at least one parsed category is marked Korean-only; with no groups it stays
        // false.
        boolean show = false;
        if (groups != null) {
            for (SoundCategory category : groups) {
                if (category.isOnlyKor()) {
                    show = true;
                    break;
                }
            }
        }

        // The notice overwrites the title view, which later sound taps replace with the title of
        // the chosen sound.
        if (isHideMode || show) {
            titleView.setText(R.string.message_no_kor_support);
        }
    }

    /**
     * Opens the video page for the given id in whatever app handles the URL; any exception from
     * starting the activity, such as no handler being found, is swallowed.
     */
    private void openYoutube(String videoId) {
        try {
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
        }
    }

    /**
     * Shared by every language button; reads the SoundTag set in addSoundItems and either opens a
     * video or plays or offers the sound file.
     */
    private View.OnClickListener soundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundTag tag = (SoundTag) v.getTag();
            if (tag != null) {
                String key = tag.getSoundData().getSoundFileName();
                if (tag.getSoundData().hasYoutube()) {
                    // A YouTube entry's file field holds "|"-separated video ids in Korean,
                    // English, Japanese order; with fewer than three parts the tap does nothing.
                    String voiceUrls[] = key.split("\\|");

                    if (voiceUrls != null && voiceUrls.length > 2) {
                        if (tag.getLanguage() == Language.KOREAN) {
                            openYoutube(voiceUrls[0]);
                        } else if (tag.getLanguage() == Language.ENGLISH) {
                            openYoutube(voiceUrls[1]);
                        } else {
                            openYoutube(voiceUrls[2]);
                        }
                    }
                } else {
                    // File keys for the non-Korean voices get a language prefix, e.g. file "abc"
                    // becomes "jp_abc" or "en_abc"; Korean uses the bare name.
                    if (tag.getLanguage() == Language.JAPANESE) {
                        key = "jp_" + key;
                    } else if (tag.getLanguage() == Language.ENGLISH) {
                        key = "en_" + key;
                    }
                    if (!fromPpBoard) {
                        playSound(key, tag.getSoundData().getSoundTitle());
                    } else {
                        showSelectMessagePopup(key, tag.getSoundData().getSoundTitle());
                    }
                }
            }
        }
    };

    /**
     * Asks whether to send the chosen voice back to the caller or to listen to it first; listening
     * plays it and leaves the activity open, so the user can still send it.
     */
    public void showSelectMessagePopup(final String sndUrl, final String soundTitle) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(ChampionSoundActivity.this, R.mipmap.ic_dialog_alert,
                getString(R.string.label_select_voice), getString(R.string.send_voice_message),
                getString(R.string.send),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //확인시 값 넘겨주기.
                        Intent intent = new Intent();
                        // The result key joins the champion key and the file key with "$", e.g.
                        // "Ahri$en_abc".
                        intent.putExtra("key", championKey + "$" + sndUrl);
                        intent.putExtra("imageName", "ic_speech"); //음성은 아이콘 표시하기 위해.
                        intent.putExtra("name", soundTitle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        dialog.dismiss();
                    }
                }, getString(R.string.text_listen),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playSound(sndUrl, soundTitle);
                        dialog.dismiss();
                    }
                },
                false, 0, 0, true);
    }

    /**
     * Pairs a sound entry with the language of the button it is attached to, stored as the view
     * tag.
     */
    class SoundTag {
        private SoundEntry soundData;
        private Language language;

        public SoundTag(SoundEntry data, Language lang) {
            soundData = data;
            language = lang;
        }

        public Language getLanguage() {
            return language;
        }

        public SoundEntry getSoundData() {
            return soundData;
        }
    }

    /**
     * Language of a button; it picks the YouTube id index or the file name prefix in
     * soundClickListener.
     */
    enum Language {
        KOREAN, JAPANESE, ENGLISH;
    }

    /**
     * One playable line: the display title and the file field, which is either a file key or a
     * "|"-separated list of video ids.
     */
    class SoundEntry {
        private String soundTitle;
        private String soundFileName;
        private Boolean hasYoutubeFlag = false;

        public SoundEntry(String title, String fileName) {
            setSoundTitle(title);
            setSoundFileName(fileName);
        }

        public String getSoundFileName() {
            return soundFileName;
        }

        public String getSoundTitle() {
            return soundTitle;
        }

        public boolean hasYoutube() {
            return hasYoutubeFlag;
        }

        public void setSoundFileName(String fileName) {
            // Any "|" in the file field marks the entry as YouTube-based; the flag is only ever
            // set, never cleared.
            if (fileName.contains("|")) {
                hasYoutubeFlag = true;
            }
            this.soundFileName = fileName;
        }

        public void setSoundTitle(String title) {
            // Turns straight quotes into curly ones: a quote after a space opens and a quote
            // before a space closes, e.g. 'says "go" now' becomes 'says “go” now'.
            title = title.replace(" \"", " “").replace("\" ", "” ");
            // A leading quote becomes an opening mark and any remaining straight quotes become
            // closing marks, so '"Hello"' becomes '“Hello”', which then no longer ends with a
            // straight quote.
            if (title.startsWith("\"")) {
                title = "“" + title.substring(1);
                title = title.replace("\"", "”");
            }
            // A trailing quote becomes a closing mark and any remaining straight quotes become
            // opening marks, e.g. 'Hi "there"' ends up as 'Hi “there”'.
            if (title.endsWith("\"")) {
                title = title.substring(0, title.length() - 1) + "”";
                title = title.replace("\"", "“");
            }
            this.soundTitle = title;
        }
    }

    /**
     * Top level of the parsed tree: a titled group of sections with its own expand state and
     * Korean-only flag; it starts collapsed, so with several categories nothing below the headers
     * shows until one is tapped.
     */
    class SoundCategory {
        private String title;
        private ArrayList<SoundSection> sections = new ArrayList<SoundSection>();
        private boolean open = false;
        private boolean onlyKorean = false;

        public void addSoundList(SoundSection soundList) {
            this.sections.add(soundList);
        }

        public void clear() {
            setTitle("");
            this.sections.clear();
        }

        public ArrayList<SoundSection> getList() {
            return sections;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOnlyKor() {
            return onlyKorean;
        }

        public boolean isOpen() {
            return open;
        }

        public void setClick(boolean open) {
            this.open = open;
        }

        public void setOnlyKor(boolean onlyKor) {
            this.onlyKorean = onlyKor;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Middle level of the parsed tree: a titled list of sound entries with its own expand state,
     * starting collapsed.
     */
    class SoundSection {
        private String title;
        private ArrayList<SoundEntry> sounds = new ArrayList<SoundEntry>();
        private boolean open = false;

        public void addSoundData(SoundEntry soundEntry) {
            this.sounds.add(soundEntry);
        }

        public void clear() {
            setTitle("");
            this.sounds.clear();
        }

        public ArrayList<SoundEntry> getList() {
            return sounds;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOpen() {
            return open;
        }

        public void setClick(boolean open) {
            this.open = open;
        }

        /**
         * In the Korean UI the title is stored as given. Otherwise at most one parenthesised side
         * marker is cut out and kept, the remaining title is mapped to a localized label, and the
         * side is appended in parentheses; getString here is the enclosing activity's.
         */
        public void setTitle(String title1) {
            this.title = title1;
            if (!LocaleUtil.isKoreaUI() && title1 != null) {
                String side = "";
                // Markers are checked in this order and only the first match is removed, e.g.
                // "공격(인간)" leaves "공격" and the side text "(" + side_human + ")".
                if (title.contains("(인간)")) {
                    side = "(" + getString(R.string.side_human) + ")";
                    title = title.replace("(인간)", "");
                } else if (title.contains("(용)")) {
                    side = "(" + getString(R.string.side_monster) + ")";
                    title = title.replace("(용)", "");
                } else if (title.contains("(거미)")) {
                    side = "(" + getString(R.string.side_spider) + ")";
                    title = title.replace("(거미)", "");
                } else if (title.contains("(마피아 징크스)")) {
                    side = "(" + getString(R.string.jinx) + ")";
                    title = title.replace("(마피아 징크스)", "");
                } else if (title.contains("(스칼 탑승)")) {
                    side = "(" + getString(R.string.text_get_into_caitlyn) + ")";
                    title = title.replace("(스칼 탑승)", "");
                } else if (title.contains("(스칼 하차)")) {
                    side = "(" + getString(R.string.text_get_out_caitlyn) + ")";
                    title = title.replace("(스칼 하차)", "");
                }
                // Most labels must match the whole remaining title exactly, while the skill
                // markers and the kill label match anywhere in it.
                if ("선택 시".equals(title)) {
                    title = getString(R.string.text_when_select_champion);
                } else if ("공격".equals(title)) {
                    title = getString(R.string.attack);
                } else if ("이동".equals(title)) {
                    title = getString(R.string.label_move);
                } else if ("도발".equals(title)) {
                    title = getString(R.string.taunt);
                } else if ("농담".equals(title)) {
                    title = getString(R.string.joke);
                } else if ("농담/도발".equals(title)) {
                    title = getString(R.string.joke_or_taunt);
                } else if (title.contains("(패시브)")) {
                    title = getString(R.string.passive_skill);
                } else if (title.contains("(Q)")) {
                    title = getString(R.string.qSkill);
                } else if (title.contains("(W)")) {
                    title = getString(R.string.wSkill);
                } else if (title.contains("(E)")) {
                    title = getString(R.string.eSkill);
                } else if ("궁".equals(title) || "궁극기".equals(title) || title.contains("(R)")) {
                    title = getString(R.string.rSkill);
                } else if ("스킬".equals(title)) {
                    title = getString(R.string.skill);
                } else if ("웃음".equals(title)) {
                    title = getString(R.string.scream);
                } else if ("죽음".equals(title)) {
                    title = getString(R.string.death);
                } else if ("게임 시작".equals(title)) {
                    title = getString(R.string.label_start_game);
                } else if ("와드 설치".equals(title)) {
                    title = getString(R.string.ward_place);
                } else if ("초월 모드".equals(title)) {
                    title = getString(R.string.text_skin_evolution);
                } else if ("귀환".equals(title)) {
                    title = getString(R.string.recall);
                } else if ("아이템 구매".equals(title)) {
                    title = getString(R.string.buy_item);
                } else if ("아이템 사용".equals(title)) {
                    title = getString(R.string.label_use_item);
                } else if ("부활".equals(title)) {
                    title = getString(R.string.text_revived);
                } else if ("챔피언 처치".equals(title)) {
                    // The exact champion-kill label has already been handled above, so this branch
                    // maps every other title containing the kill word to text_killed.
                    title = getString(R.string.champion_killed);
                } else if (!"챔피언 처치".equals(title) && title.contains("처치")) {
                    title = getString(R.string.text_killed);
                } else if ("춤".equals(title)) {
                    title = getString(R.string.accused_of_murder);
                } else if ("포탑 파괴".equals(title)) {
                    title = getString(R.string.text_tower_demolition);
                } else if ("미분류".equals(title)) {
                    title = getString(R.string.text_unclassified);
                } else if ("빛".equals(title)) {
                    title = getString(R.string.throw_light_vioce);
                } else if ("불".equals(title)) {
                    title = getString(R.string.throw_fire_voice);
                } else if ("물".equals(title)) {
                    title = getString(R.string.throw_water);
                } else if ("대기".equals(title)) {
                    title = getString(R.string.text_standby);
                } else if ("자연".equals(title)) {
                    title = getString(R.string.text_natural);
                } else if ("용암".equals(title)) {
                    title = getString(R.string.text_yongam);
                } else if ("얼음".equals(title)) {
                    title = getString(R.string.throw_ice);
                } else if ("신비".equals(title)) {
                    title = getString(R.string.text_mystery);
                } else if ("폭풍".equals(title)) {
                    title = getString(R.string.text_storm);
                } else if ("어둠".equals(title)) {
                    title = getString(R.string.take_it_easy);
                } else {
                    // Any title that matches none of the labels becomes the generic text_etc
                    // string, so unknown sections all show the same name.
                    title = getString(R.string.text_etc);
                }

                // The side text goes last, so "공격(인간)" ends up as the attack label followed by the
                // human side label in parentheses.
                title = title + side;
            }
        }
    }
}
