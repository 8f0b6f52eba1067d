/*
 * Holds the timing values of one skill: a TimerType plus cooldown, duration, delay and tick, with
 * the delay added into the cooldown, duration and run time that the getters report.
 */
package kr.lorvelor.ppmain.battle.controller;

public class SkillTimer {
	/**
	 * Null until setType is called.
	 */
	private TimerType type;
	private float cooldown;
	private float duration = 0;
	private float delay = 0;
	private float tick = 1;
	
	public enum TimerType
	{
		ALWAYS,
		ALWAYS_TICK,
		COOLDOWN,
		COOLDOWN_AFTER_DURIATION,
		EFFECT_TICK
	}
	
	public float getCooldown()
	{
		// Example: a cooldown of 8 with a delay of 2 reports 10.
		return cooldown + delay;
	}
	
	public float getDelay()
	{
		return delay;
	}
	
	public float getDuriation()
	{
		return duration + delay;
	}
	
	public float getRunTime()
	{
		// Adds all three values: a cooldown of 8, a duration of 3 and a delay of 2 give 13.
		return cooldown + duration + delay;
	}
	
	public float getTick()
	{
		return tick;
	}
	
	public TimerType getType()
	{
		return type;
	}
	
	public void reduceCooldown(float rate)
	{
		// Subtracts with no floor, so cooldown can drop below zero; the delay is not reduced.
		cooldown -= rate;
	}

	public void setCooldown(float cooldown)
	{
		this.cooldown = cooldown;
	}
	
	public void setDelay(float delay)
	{
		this.delay = delay;
	}

	public void setDuriation(float duriation)
	{
		this.duration = duriation;
	}

	public void setTick(float tick)
	{
		this.tick = tick;
	}

	public void setType(TimerType timerType)
	{
		this.type = timerType;
	}
}
