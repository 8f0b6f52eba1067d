/*
 * Drives the bar above the board: the smiley new-game button, the mines-left counter and a
 * tenths-of-a-second timer. The timer runs on a background thread that recomputes the elapsed time
 * from a base System.nanoTime value. It posts a message to a Handler, and the Handler redraws the
 * text on the thread that built the bar. Pausing drops the thread but keeps the running flag, so
 * unpauseTimer can start a fresh thread from the stored elapsed time. Stopping or resetting clears
 * both.
 */
package kr.lorvelor.ppgames.minesweeper.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import kr.lorvelor.ppgames.minesweeper.R;
import kr.lorvelor.ppgames.minesweeper.WindowFrame;

public class TopBar implements View.OnClickListener {
    /**
     * Button states accepted by refreshButton.
     */
    public static final int GAME = 0;
    public static final int PRESS = 1;
    public static final int LOSE = 2;
    public static final int WIN = 3;
    private WindowFrame frame;
    private ImageButton newGameButton;
    private TextView minesLeftView, timeView;
    private Handler timeHandler;
    private volatile int timePassed;
    private volatile boolean timeRunning;
    private volatile TimerThread timerThread;
    private volatile long baseNanos;
    private FrameLayout layout;

    public TopBar(WindowFrame f, FrameLayout tb) {
        // The no-argument Handler binds to the constructing thread's Looper, so the timer's
        // messages touch the TextView only on that thread.
        timeHandler = new Handler() {
            public void handleMessage(Message msg) {
                if(msg.what == 0) updateTimeDisplay();
            }
        };
        frame = f;
        layout = tb;
        newGameButton = tb.findViewById(R.id.newgamebutton);
        newGameButton.setOnClickListener(this);
        minesLeftView = tb.findViewById(R.id.mcounter); //minecounter
        timeView = tb.findViewById(R.id.timecounter); //timecounter
        resetTime();
    }
    private void updateTimeDisplay() {
        // Pads to at least three integer digits: 57 becomes "5.7", then "005.7".
        String time = timePassed / 10 + "." + timePassed % 10;
        if(timePassed < 1000) time = "0" + time;
        if(timePassed < 100) time = "0" + time;
        timeView.setText(time);
    }
    public int getLayoutHeight() { return layout.getHeight(); }
    public int getTimePassed() { return timePassed; }
    /**
     * Returns false while paused, even though timeRunning stays true.
     */
    public boolean isTimeRunning() { return timerThread != null; }
    public void onClick(View v) {
        if(v == newGameButton) frame.renewGame();
    }
    public void pauseTimer() { timerThread = null; }
    public void refreshButton(int state) {
        if(state == GAME) newGameButton.setImageResource(R.drawable.smiley);
        else if(state == PRESS) newGameButton.setImageResource(R.drawable.grimace);
        else if(state == LOSE) newGameButton.setImageResource(R.drawable.deadsmiley);
        else if(state == WIN) newGameButton.setImageResource(R.drawable.coolsmiley);
    }
    public void refreshMinesLeft(int m) {
        String mines = m + "";
        minesLeftView.setText(mines);
    }
    public void resetTime() {
        timeRunning = false;
        timerThread = null;
        timePassed = 0;
        updateTimeDisplay();
    }
    public void setButtonEnabled(boolean enabled) { newGameButton.setEnabled(enabled); }
    public void startTime(int passed) {
        timePassed = passed;
        updateTimeDisplay();
        // Sets the base back by the elapsed tenths. For example, a passed value of 25 places the
        // base 2.5 s before now.
        baseNanos = System.nanoTime() - (timePassed * 100000000L);
        timeRunning = true;
        timerThread = new TimerThread();
        timerThread.start();
    }
    public void stopTime() {
        timeRunning = false;
        timerThread = null;
    }
    public void unpauseTimer() {
        if(timeRunning) {
            baseNanos = System.nanoTime() - (timePassed * 100000000L);
            timerThread = new TimerThread();
            timerThread.start();
        }
    }
    private class TimerThread extends Thread {
        public void run() {
            // A thread that has been replaced by a newer one, or cleared, sees the mismatch and
            // exits by itself.
            while(timerThread == Thread.currentThread() && timeRunning) {
                try { //wait for the next tenth of a second
                    // Polls every 10 ms until the next tenth-of-a-second boundary after the base.
                    while(System.nanoTime() < baseNanos + (timePassed + 1) * 100000000L) {
                        if(timerThread != Thread.currentThread() || !timeRunning) break;
                        sleep(10);
                    }
                } catch (InterruptedException ie) { }
                if(timeRunning) {
                    // The time is derived from the clock instead of being incremented, so late
                    // wake-ups do not add up. It is capped at 99999, which displays as 9999.9.
                    timePassed = (int) ((System.nanoTime() - baseNanos) / 100000000L);
                    timePassed = Math.min(timePassed, 99999);
                    Message msg = timeHandler.obtainMessage(0);
                    timeHandler.sendMessage(msg);
                }
            }
        }
    }
}
