/*
 * Counts one objective down in one-second steps on a Handler and reports through a TimerListener
 * under a fixed tag. A non-null handler means the countdown is running. startTimer either begins a
 * fresh run from the full duration or, if one is running, cuts 30 s. Completion, by ticking or by
 * cutting, nulls the handler, so the next startTimer begins again from the full duration.
 */
package kr.lorvelor.ppmain.timer;

import android.os.Handler;

public class ObjectiveTimer
{
    private Handler handler = null;
    private Runnable tickTask = null;

    private int remainingMs = 0;

    private String tag = null;
    private TimerListener listener = null;
    private int durationMs = 0;

    public ObjectiveTimer(int durationMs, String tag, TimerListener listener)
    {
        this.durationMs = durationMs;
        this.tag = tag;
        this.listener = listener;
    }

    public void clean()
    {
        if(handler != null)
        {
            handler.removeCallbacks(tickTask);
            handler = null;
            tickTask = null;
        }
    }

    public String getTag()
    {
        return tag;
    }

    public void startTimer()
    {
        if(handler == null)
        {
            remainingMs = durationMs;

            // The no-argument Handler binds to the calling thread's Looper. startTimer must
            // therefore run on a thread with one, such as the UI thread, where the ticks and
            // listener callbacks then run too.
            handler = new Handler();
            tickTask = new Runnable()
            {
                @Override
                public void run()
                {
                    boolean isFinish = false;

                    remainingMs = remainingMs - 1000;

                    if(remainingMs <= 0)
                    {
                        isFinish = true;

                        // Completion by ticking sends no final showTimer(0); the listener's
                        // completion callback replaces the display.
                        listener.setCompletionTimer(tag);
                        handler = null;
                        tickTask = null;
                    }
                    else
                    {
                        // The call fires only when a tick or a cut lands exactly on 30000. All values stay
                        // multiples of 1000, so plain ticking always hits it. A 30 s cut from
                        // between 30001 and 59000 skips it.
                        int callTime = 1000 * 30;

                        if(remainingMs == callTime)
                        {
                            listener.setCallSound(tag);
                        }
                    }

                    if(isFinish == false)
                    {
                        handler.postDelayed(tickTask, 1000);

                        listener.showTimer(tag, remainingMs);
                    }
                }
            };

            listener.showTimer(tag, remainingMs);

            handler.postDelayed(tickTask, 1000);
        }
        else
        {
            // 실행 중에 다시 누르면 30초를 줄임
            int baseTime = 1000 * 30;
            remainingMs = remainingMs - baseTime;

            // Only a negative result ends the run at once. Exactly 0 keeps it running: 30000 cut
            // to 0 shows 0:00, and the next tick goes to -1000 and completes.
            if(remainingMs < 0)
            {
                listener.showTimer(tag, 0);
                handler.removeCallbacks(tickTask);
                listener.setCompletionTimer(tag);
                handler = null;
                tickTask = null;
            }
            else
            {
                if(remainingMs == baseTime)
                {
                    listener.setCallSound(tag);
                }
                listener.showTimer(tag, remainingMs);
                // Reposting restarts the one-second wait, so the next tick comes a full second
                // after the cut.
                handler.removeCallbacks(tickTask);
                handler.postDelayed(tickTask, 1000);
            }
        }
    }
}
