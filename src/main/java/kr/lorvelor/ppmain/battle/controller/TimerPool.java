/*
 * Runs every registered CooldownTimer about every 100 ms on the thread whose Looper the
 * no-argument Handler binds to, the thread that built the pool. start() posts the first tick, each
 * tick runs all timers and reposts itself, and stop() cancels the pending tick and stops every
 * timer.
 */
package kr.lorvelor.ppmain.battle.controller;

import android.os.Handler;

import java.util.Iterator;
import java.util.Vector;

public class TimerPool
{
    private final Handler handler;
    private Runnable tickRunnable;
    private Vector<CooldownTimer> timerItems;
    
    public TimerPool()
    {
        this.handler = new Handler();
        this.tickRunnable = new Runnable()
        {
            public void run()
            {
                try
                {
                    // Iterates a copy because timers remove themselves through stop() or remove()
                    // during run(), which would make the live Vector's fail-fast iterator throw
                    // ConcurrentModificationException.
                    Vector<CooldownTimer> items = (Vector<CooldownTimer>)TimerPool.this.timerItems.clone();
                    Iterator<CooldownTimer> iterator = items.iterator();
                    while (iterator.hasNext())
                    {
                        CooldownTimer timerItem = iterator.next();
                        timerItem.run();
                    }
                    // Reposting only after all timers ran leaves 100 ms between the end of one
                    // tick and the start of the next, so the period stretches when timers are
                    // slow.
                    TimerPool.this.handler.postDelayed(TimerPool.this.tickRunnable, 100L);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        this.timerItems = new Vector<CooldownTimer>();
    }
    
    public void addTimerItem(CooldownTimer addTimerItem)
    {
        this.timerItems.add(addTimerItem);
    }
    
    public void removeTimerItem(CooldownTimer removeTimerItem)
    {
        this.timerItems.remove(removeTimerItem);
    }
    
    public void start()
    {
        // Only this first post is needed; each tick reposts itself.
        this.handler.postDelayed(this.tickRunnable, 100L);
    }
    
    public void stop()
    {
        try
        {
            // Pending ticks are cancelled before the timers stop; each timer's stop() also removes
            // itself from timerItems, hence the copy, and clear() drops any left.
            this.handler.removeCallbacks(this.tickRunnable);
            Vector<CooldownTimer> items = (Vector<CooldownTimer>)this.timerItems.clone();
            Iterator<CooldownTimer> iterator = items.iterator();
            while (iterator.hasNext())
            {
                CooldownTimer timerItem = iterator.next();
                timerItem.stop();
            }
            this.timerItems.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
