/*
 * Receives the progress events CooldownTimer.run() emits for each timer type, plus start() and
 * stop() when the timer is started or stopped; the float arguments are seconds rounded to one
 * decimal.
 */
package kr.lorvelor.ppmain.battle.controller;

public abstract interface TimerCallback
{
    public abstract void cooldownComplete();
    
    public abstract void duriationComplete();
    
    public abstract void refreshAlways(float second);
    
    public abstract void refreshAlwaysTick();
    
    public abstract void refreshCooldown(float second);
    
    public abstract void refreshDuriation();
    
    public abstract void start();
    
    public abstract void stop();
}
