/*
 * Singleton that keeps six on/off sound settings in the default SharedPreferences and routes
 * playback and vibration through one SoundPlayer. Construction loads and re-saves the settings,
 * then loads five effects whose sample IDs go into the static fields BOMB to WIN for use with
 * playSound(int). Play calls re-read their flag from preferences each time, so changes take effect
 * on the next play; vibrate instead uses the cached flag.
 */
package kr.lorvelor.pplib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.preference.PreferenceManager;

import java.io.File;

import kr.lorvelor.pplib.R;

/**
 * 게임음을 위한 헬퍼클래스.
 *
 */
public class SoundManager {
    private static SoundManager instance;
    public static final String SOUND_GAME = "sound_game";

    private SharedPreferences preferences;

    /**
     * Cached copies of the stored flags, updated by the setters and by each isX read.
     */
    private boolean soundAlarm = false;
    private boolean soundGame = false;
    private boolean soundSelect = false;
    private boolean soundSpeech = false;
    private boolean vibrateEnabled = false;
    private boolean statusBar = false;

    private SoundPlayer soundPlayer;

    /**
     * Set by loadPreferences to SoundPool sample IDs from this instance's player; pass them to
     * playSound(int).
     */
    public static int BOMB;
    public static int REMOVE;
    public static int CLICK;
    public static int START;
    public static int WIN;

    private SoundManager(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        soundPlayer = new SoundPlayer(context);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        loadPreferences();
    }

    private void loadPreferences() {
        // Each flag is read with default true and passed to its setter, which commits it, so after
        // the first run every key is stored explicitly.
        setSoundSelect(preferences.getBoolean("sound_select", true));
        setSoundSpeech(preferences.getBoolean("sound_speech", true));
        setSoundAlarm(preferences.getBoolean("sound_alarm", true));
        setSoundGame(preferences.getBoolean(SOUND_GAME, true));
        setVibrate(preferences.getBoolean("vibrate", true));
        setStatusBar(preferences.getBoolean("status_bar", true));

        // SoundPool loads asynchronously, so an ID comes back at once, but playing it before
        // loading finishes produces no sound.
        BOMB = soundPlayer.load(R.raw.boom);
        REMOVE = soundPlayer.load(R.raw.skill);
        CLICK = soundPlayer.load(R.raw.click);
        START = soundPlayer.load(R.raw.game_start);
        WIN = soundPlayer.load(R.raw.game_win);
    }

    /**
     * Only the first call's Context is used; later calls return the same instance.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }

        return instance;
    }

    /** Preference 의 알람 사용을 설정값에 대한 최신값 반환 */
    public boolean isSoundAlarm() {
        // The assignment inside return refreshes the cached flag, so each isX call reflects the
        // latest stored value.
        return (soundAlarm = preferences.getBoolean("sound_alarm", true));
    }

    /** Preference 의 게임 사용을 설정값에 대한 최신값 반환 */
    public boolean isSoundGame() {
        return (soundGame = preferences.getBoolean(SOUND_GAME, true));
    }

    public boolean isSoundSelect() {
        return (soundSelect = preferences.getBoolean("sound_select", true));
    }

    /** Preference 의 음성사용을 설정값에 대한 최신값 반환 */
    public boolean isSoundSpeech() {
        return (soundSpeech = preferences.getBoolean("sound_speech", true));
    }

    public boolean isStatusBar() {
        return (statusBar = preferences.getBoolean("status_bar", true));
    }

    public boolean isVibrate() {
        return (vibrateEnabled = preferences.getBoolean("vibrate", true));
    }

    /**
     * Gated by the game-sound flag; the player's new MediaPlayer replaces any current background
     * or looping one.
     */
    public void playBackgroud(int resId) {
        if (isSoundGame()) {
            soundPlayer.playBackgroud(resId);
        }
    }

    public void playSound(int res) {
        if (isSoundGame()) {
            soundPlayer.play(res);
        }
    }

    /** assets 의 사운드리소스를 플레이 */
    public void playSound(String filePath) {
        // Asset voice clips are gated by the speech flag rather than the game flag.
        if (isSoundSpeech()) {
            soundPlayer.playSound(filePath);
        }
    }

    /** 사운드 파일을 플레이 */
    public void playSoundFile(File file) {
        // Plays without checking any flag.
        soundPlayer.playSoundFile(file);
    }

    /** 알람 설정을 저장 */
    public void setSoundAlarm(boolean soundAlarm) {
        this.soundAlarm = soundAlarm;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound_alarm", this.soundAlarm);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    /** 게임사운드 설정 저장 */
    public void setSoundGame(boolean soundGame) {
        this.soundGame = soundGame;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SOUND_GAME, this.soundGame);
        editor.commit();
    }

    /** 선택 사운드 설정 값 저장 */
    public void setSoundSelect(boolean soundSelect) {
        this.soundSelect = soundSelect;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound_select", this.soundSelect);
        editor.commit();
    }

    /** 음성 설정 저장 */
    public void setSoundSpeech(boolean soundSpeech) {
        this.soundSpeech = soundSpeech;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound_speech", this.soundSpeech);
        editor.commit();
    }

    /** 상태바 표시 설정 값 저장 */
    public void setStatusBar(boolean statusBar) {
        this.statusBar = statusBar;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("status_bar", this.statusBar);
        editor.commit();
    }

    /** 진동 설정 저장 */
    public void setVibrate(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("vibrate", this.vibrateEnabled);
        editor.commit();
    }

    /** 반복 재생을 멈춤 */
    public void stopSound() {
        soundPlayer.stopLoop();
    }

    public void vibrate(long millis) {
        // Reads the cached vibrateEnabled, which changes only through setVibrate or isVibrate.
        if (vibrateEnabled) {
            soundPlayer.vibrate(millis);
        }
    }
}
