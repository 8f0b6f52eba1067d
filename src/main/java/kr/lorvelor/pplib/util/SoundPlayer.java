/*
 * Wraps a SoundPool for short effects, one MediaPlayer field for longer playback, and the system
 * Vibrator. Each MediaPlayer-based method calls stopLoop first, which stops and releases the
 * current player, so at most one such player is held at a time.
 */
package kr.lorvelor.pplib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundPlayer {
    private Context context;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private Vibrator vibrator;

    public SoundPlayer(Context context) {
        this.context = context;
        // With one stream, starting a new effect while one plays stops the lowest-priority stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public int load(int res) {
        return soundPool.load(context, res, 1);
    }

    public void play(int soundID) {
        // Full volume on both channels, priority 0, no repeat, normal speed.
        soundPool.play(soundID, 1f, 1f, 0, 0, 1f);
    }

    /** 백그라운드로 음악을 연주 */
    public void playBackgroud(int res) {
        stopLoop();

        // MediaPlayer.create returns an already prepared player, so start can follow directly.
        mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.start();
    }

    /** 음악을 반복적으로 연주 */
    public void playLoop(int res) {
        stopLoop();

        mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /** assets/sound 의 사운드 리소스를 불러와서 플레이 */
    public void playSound(String filePath) {
        try {
            stopLoop();

            // A filePath of "win" opens assets/sound/win.mp3; a missing file throws IOException,
            // which is caught below.
            AssetFileDescriptor afd = context.getResources().getAssets()
                    .openFd("sound/" + filePath + ".mp3");

            mediaPlayer = new MediaPlayer();
            try {
                // The offset and length select this asset within the descriptor, which may be
                // closed once setDataSource returns.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // 파일을 찾지 못한 경우 예외처리를 하지 않음.
            e.printStackTrace();
        }
    }

    /** 사운드 파일을 불러와서 플레이 */
    public void playSoundFile(File file) {
        try {
            stopLoop();

            mediaPlayer = new MediaPlayer();
            // The stream is closed in finally after start, whether or not preparing succeeded.
            FileInputStream fis = new FileInputStream(file);
            try {
                FileDescriptor fd = fis.getFD();
                mediaPlayer.setDataSource(fd);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            // 파일을 찾지 못한 경우 예외처리를 하지 않음.
            e.printStackTrace();
        }
    }

    /** 연주를 멈춤 */
    public void stopLoop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field lets later calls skip stop and release.
            mediaPlayer = null;
        }
    }

    /** 진동을 동작 */
    public void vibrate(long duration) {
        vibrator.vibrate(duration);
    }
}
