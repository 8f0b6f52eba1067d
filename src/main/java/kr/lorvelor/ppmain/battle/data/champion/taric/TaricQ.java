/*
 * Manages a healing spell with up to three stored charges. A click sets the heal's multiple value
 * to the charges held, spends mana, reports the cast, starts the cooldown and the item's passive
 * second timer, and empties the charges. refreshAlwaysTick and reduceCooldownSecond advance qTick,
 * and each time it passes qDuriation one charge is regained. refreshSpellLevel sets qDuriation
 * from the item's cooldown and reads the per-level f3 reduction. Battle start refills the charges
 * to three; battle stop empties them and stops the timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.HpRecovery;
import app.spell.SpellAction;

public class TaricQ extends SpellAction {
  private ChampionSpellItem item;
  private CooldownTimer cooldownTimer;
  /**
   * Charges currently held, between 0 and MAX_Q_COUNT, mirrored to the item through setUseCount.
   */
  private int qCount;
  /**
   * Ticks since the last charge gain or cast. It is an int, so the float additions made to it are
   * truncated.
   */
  private int qTick;

  private float qDuriation;
  private float reduceCooldown;
  private HpRecovery healAction;

  private CooldownTimer qTimer;
  private ArrayList<Double> reduceCooldownList;

  private static final int MAX_Q_COUNT = 3;

  public TaricQ(BattleActivity battleActivity, ChampionStatsCalculator calc,
      ChampionSpellItem item) {
    super();
    this.item = item;
    setCalculator(calc);
    SpellInfo spellInfo = item.getChampionSpellInfo();
    setKey(spellInfo.getKey());

    ArrayList<Double> eList = spellInfo.getEffectList("e1");
    ArrayList<Double> aList = spellInfo.getEffectList("a1");
    ArrayList<Double> wList = spellInfo.getEffectList("f1");
    healAction = new HpRecovery(calc, eList, aList, wList);
    getActionItemList().add(healAction);

    reduceCooldownList = spellInfo.getEffectList("f3");
    qCount = MAX_Q_COUNT;
    item.setUseCount(qCount);

    // Timer obtained from the item with this spell as its owner. Battle start, battle stop and
    // onClick control it.
    qTimer = item.getPassiveSecondTimer(this, battleActivity.getTimerPool());

    getActionItemList().add(this);
  }
  

  @Override
  public void battleStartNotify() {
    qCount = MAX_Q_COUNT;
    item.setUseCount(qCount);
    qTimer.start();
  }

  @Override
  public void battleStopNotify() {
    qCount = 0;
    item.setUseCount(qCount);
    qTimer.stop();
  }

  @Override
  public void duriationComplete() {
    item.setUseCount(qCount);
  }

  public float getQDuriation() {
    return qDuriation;
  }

  public float getReduceCooldown() {
    return reduceCooldown;
  }

  @Override
  public void onClick() {
    // The multiple value is taken before qCount is cleared. A cast with three charges sets it to
    // 3, and one with zero charges sets it to 0.
    healAction.setMultipleValue(qCount);
    getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
    getCalculator().refreshUsedSpell(getKey());
    cooldownTimer = item.startTimer();
    qTimer.start();
    qCount = 0;
    qTick = 0;
    item.setUseCount(qCount);
  }

  @Override
  public void reduceCooldownSecond(float second) {
    if (cooldownTimer != null && cooldownTimer.isCooldown()) {
      cooldownTimer.reduceCooldown(second + getReduceCooldown());
    }
    // Cooldown reductions also push the charge counter forward, by the reduction plus the
    // per-level bonus.
    qTick += (second + getReduceCooldown());
  }

  @Override
  public void refreshAlwaysTick() {
    qTick++;
    // With qDuriation 8 the check passes on the ninth tick, adds one charge and restarts the
    // count. At three charges qTick keeps rising until a cast resets it.
    if (qTick > getQDuriation()) {
      if (qCount < MAX_Q_COUNT) {
        qTick = 0;
        item.setUseCount(qCount += 1);
      }
    }
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      // The charge interval equals the item's cooldown as read when the level changes.
      setQDuriation(item.getCooldown());
      setReduceCooldown(getValue(reduceCooldownList, level));
    } else {
      setQDuriation(0);
      setReduceCooldown(0);
    }
  }

  public void setQDuriation(float qDuriation) {
    this.qDuriation = qDuriation;
  }

  public void setReduceCooldown(float reduceCooldown) {
    this.reduceCooldown = reduceCooldown;
  }
}
