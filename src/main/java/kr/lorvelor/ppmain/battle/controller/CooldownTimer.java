/*
 * Drives one skill or effect timer on a shared TimerPool. start() stamps the wall-clock start,
 * resets the tick schedule and registers with the pool, which then calls run() about every 100 ms.
 * run() turns the time since start into seconds and, by the settings' timer type, reports
 * duration, cooldown, tick or elapsed progress to the TimerCallback listener. stop() zeroes the
 * start time, notifies the listener and unregisters, and the finishing timer types call it from
 * run() themselves. Cooldown and duration setters write through to the SkillTimer settings, which
 * run() rereads on every call.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.Locale;

public class CooldownTimer
{
    private SkillTimer settings;
    private TimerCallback listener;
    private TimerPool pool;
    /**
     * Seconds since startTime as of the last run(); isPassedCooldown reads this cached value, so
     * it is only as fresh as the last pool tick.
     */
    private float elapsed;
    /**
     * Wall-clock start in milliseconds; 0 marks an idle timer, which isCooldown() relies on.
     */
    private long startTime;
    /**
     * Seconds after startTime at which the next tick is due (before any delay in EFFECT_TICK);
     * each fired tick moves it on by one tick period.
     */
    private float nextTick;
    /**
     * Makes duriationComplete() fire once per run, although run() sees the duration as passed on
     * every later call.
     */
    private boolean durationDone;
    
    public CooldownTimer(SkillTimer settings, TimerCallback listener, TimerPool pool)
    {
        this.settings = settings;
        this.listener = listener;
        this.pool = pool;
    }
    
    public boolean isCooldown()
    {
        return this.startTime != 0L;
    }
    
    /**
     * True when the remaining cooldown is below passed; e.g. cooldown 8, elapsed 5.5, passed 3
     * gives 2.5 < 3, so true.
     */
    public boolean isPassedCooldown(float passed)
    {
        return this.settings.getCooldown() - this.elapsed < passed;
    }
    
    /**
     * Moves the start earlier, so the next run() sees elapsed larger by second; 1.5 subtracts 1500
     * ms and brings every threshold 1.5 s closer.
     */
    public void minusStartTime(float second)
    {
        this.startTime -= (long)(second * 1000.0F);
    }
    
    public void reduceCooldown(float second)
    {
        this.settings.reduceCooldown(second);
    }
    
    /**
     * Unregisters only; unlike stop(), state and listener stay untouched, so isCooldown() can
     * still be true.
     */
    public void remove()
    {
        this.pool.removeTimerItem(this);
    }
    
    /**
     * Restarts the clock but keeps nextTick and durationDone, so pending thresholds are now
     * measured from the new start.
     */
    public void resetStartTime()
    {
        this.startTime = System.currentTimeMillis();
    }
    
    /**
     * Same reset as start() but without listener.start() or pool registration; the timer must
     * already be in the pool to keep running.
     */
    public void restart()
    {
        this.startTime = System.currentTimeMillis();
        this.nextTick = this.settings.getTick();
        this.durationDone = false;
    }
    
    public void run()
    {
        this.elapsed = ((float)(System.currentTimeMillis() - this.startTime) / 1000.0F);
        switch (this.settings.getType())
        {
        // Ticks fire at delay + tick, delay + 2·tick and so on; with delay 0.5 and tick 1 they
        // land at 1.5 s, 2.5 s, until elapsed reaches the duration. At most one tick fires per
        // run().
        case EFFECT_TICK: 
            if (this.elapsed >= this.settings.getDuriation())
            {
                this.listener.duriationComplete();
                stop();
            }
            else if (this.elapsed >= this.nextTick + this.settings.getDelay())
            {
                this.listener.refreshDuriation();
                this.nextTick += this.settings.getTick();
                // Past 100000 s the clock and tick schedule are rebased to zero, so elapsed stays
                // bounded.
                if (this.elapsed > 100000.0F)
                {
                    this.startTime = System.currentTimeMillis();
                    this.nextTick = this.settings.getTick();
                }
            }
            break;
        // Runs for getRunTime() in total: nothing before the delay, duration refreshes until the
        // duration ends, then the rest of the run time counts down as cooldown.
        case COOLDOWN_AFTER_DURIATION: 
            if (this.elapsed >= this.settings.getRunTime())
            {
                this.listener.cooldownComplete();
                stop();
            }
            else if (this.elapsed >= this.settings.getDelay())
            {
                if (this.elapsed >= this.settings.getDuriation())
                {
                    if (!this.durationDone)
                    {
                        this.durationDone = true;
                        this.listener.duriationComplete();
                    }
                    // Rounds remaining seconds to one decimal through text; Locale.US forces the
                    // dot separator Float.parseFloat accepts. E.g. runTime 10, elapsed 7.34 gives
                    // 2.66, reported as 2.7.
                    this.listener.refreshCooldown(Float.parseFloat(String.format(Locale.US, "%.1f", new Object[] { Float.valueOf(this.settings.getRunTime() - this.elapsed) })));
                }
                else
                {
                    this.listener.refreshDuriation();
                }
            }
            break;
        case ALWAYS: 
            // Reports elapsed seconds to one decimal on every call; there is no end condition,
            // only the rebase past 100000 s.
            this.listener.refreshAlways(Float.parseFloat(String.format(Locale.US, "%.1f", new Object[] { Float.valueOf(this.elapsed) })));
            if (this.elapsed > 100000.0F) {
                this.startTime = System.currentTimeMillis();
            }
            break;
        case ALWAYS_TICK: 
            // Like EFFECT_TICK but with no delay and no end: ticks at tick, 2·tick and so on until
            // stop().
            if (this.elapsed >= this.nextTick)
            {
                this.listener.refreshAlwaysTick();
                this.nextTick += this.settings.getTick();
                if (this.elapsed > 100000.0F)
                {
                    this.startTime = System.currentTimeMillis();
                    this.nextTick = this.settings.getTick();
                }
            }
            break;
        // Ends at the cooldown; after the delay each call reports the remaining cooldown and,
        // while elapsed is under the duration, also refreshes the duration.
        case COOLDOWN: 
            if (this.elapsed >= this.settings.getCooldown())
            {
                this.listener.cooldownComplete();
                stop();
            }
            else if (this.elapsed >= this.settings.getDelay())
            {
                this.listener.refreshCooldown(Float.parseFloat(String.format(Locale.US, "%.1f", new Object[] { Float.valueOf(this.settings.getCooldown() - this.elapsed) })));
                if (this.elapsed >= this.settings.getDuriation())
                {
                    if (!this.durationDone)
                    {
                        this.durationDone = true;
                        this.listener.duriationComplete();
                    }
                }
                else {
                    this.listener.refreshDuriation();
                }
            }
            break;
        }
    }
    
    public void setCooldown(float second)
    {
        this.settings.setCooldown(second);
    }
    
    public void setDuriation(float second)
    {
        this.settings.setDuriation(second);
    }
    
    public void start()
    {
        this.startTime = System.currentTimeMillis();
        this.nextTick = this.settings.getTick();
        this.durationDone = false;
        // The listener's start() runs before registration, so it comes before any run() callback
        // from the pool.
        this.listener.start();
        this.pool.addTimerItem(this);
    }
    
    public void stop()
    {
        // Zeroing startTime first makes isCooldown() false by the time listener.stop() runs; this
        // can be called from run() because the pool iterates a copy of its list.
        this.startTime = 0L;
        this.nextTick = 0.0F;
        this.durationDone = false;
        this.listener.stop();
        this.pool.removeTimerItem(this);
    }
}
