/*
 * Builds a spell with two heal actions and a damage bonus. One heal uses e3 with an a1 part. The
 * other uses e4 with an f2 part, and casting multiplies it by all current mana before draining
 * that mana to 0. While the battle runs, the spell applies a flat physical-damage bonus from the
 * level's e1 entry. Each received basic or skill attack recomputes an extra bonus from the
 * fraction of HP lost. Stopping the battle removes both bonuses by key.
 */
package kr.lorvelor.ppmain.battle.data.champion.tryndamere;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.HpRecovery;

import app.champion.SpellInfo;

public class TryndamereQ extends SpellAction {
    /**
     * The level's e2 entry, scaled by the fraction of HP lost in addPercentLossHpDamage.
     */
    private float addDamage;
    private float percentLossHp;
    private ChampionSpellItem spellItem;
    private ArrayList<Double> damageList;
    private ArrayList<Double> addDamageList;
    /**
     * Holds the single entry 100.0, so every level reads the same multiplier, unlike the e1 and e2
     * tables.
     */
    private ArrayList<Double> percentLossHpList;
    /**
     * Kept as a field so that onClick can set its multiplier from current mana.
     */
    HpRecovery furyHealAction;

    public TryndamereQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        this.damageList = spellInfo.getEffectList("e1");
        this.addDamageList = spellInfo.getEffectList("e2");
        this.percentLossHpList = new ArrayList<>();
        this.percentLossHpList.add(100.0);
        ArrayList<Double> heal = spellInfo.getEffectList("e3");
        ArrayList<Double> additionalAd = spellInfo.getEffectList("a1");
        HpRecovery healAction = new HpRecovery(calculator, heal, additionalAd);
        this.getActionItemList().add(healAction);
        ArrayList<Double> furyHeal = spellInfo.getEffectList("e4");
        ArrayList<Double> fury = spellInfo.getEffectList("f2");
        // The second heal uses e4 as its base and f2 as its extra table, and its multiplier is set
        // on each cast.
        this.furyHealAction = new HpRecovery(calculator, furyHeal, fury);
        this.getActionItemList().add(this.furyHealAction);
        this.getActionItemList().add(this);
    }

    //잃은 체력 비율만큼 추가 데미지 적용
    private void addPercentLossHpDamage() {
        // Computes the fraction of HP lost. For example, max 1000 and current 750 give 0.25.
        float percentLossHp = (this.getCalculator().getMaxHp() - this.getCalculator().getCurrHp()) / this.getCalculator().getMaxHp();
        // Continuing the example with a multiplier of 100 and an addDamage of 10: 0.25 × 100 × 10
        // = 250.
        float damage = percentLossHp * this.getPercentLossHp() * this.getAddDamage();
        // Uses its own "_HP" key, separate from the flat e1 bonus, so the two can be applied and
        // removed independently.
        this.getCalculator().applyEffectPhysicalDamage(this.getKey() + "_HP", damage);

    }

    private float getAddDamage() {
        return this.addDamage;
    }

    private float getPercentLossHp() {
        return this.percentLossHp;
    }

    private void setAddDamage(float addDamage) {
        this.addDamage = addDamage;
    }

    private void setPercentLossHp(float percentLossHp) {
        this.percentLossHp = percentLossHp;
    }

    @Override
    public void battleStartNotify() {
        // Applies whatever value refreshSpellLevel last set. At level 0 that value is 0.
        this.getCalculator().applyEffectPhysicalDamage(this.getKey(), this.getValue());
    }

    @Override
    public void battleStopNotify() {
        this.getCalculator().terminateEffectPhysicalDamage(this.getKey());
        // Both keys are cleared, so neither bonus carries into the next battle.
        this.getCalculator().terminateEffectPhysicalDamage(this.getKey() + "_HP");
    }

    @Override
    public void receiveBasicAttackNotify(float damage) {
        // The damage taken is not used. Only current and max HP from the calculator go into the
        // bonus.
        this.addPercentLossHpDamage();
    }

    @Override
    public void receiveSkillAttackNotify() {
        this.addPercentLossHpDamage();
    }

    @Override
    public void onClick() {
        //현재 분노를 모두 소모하고 그만큼 회복량 배수 적용
        this.furyHealAction.setMultipleValue(this.getCalculator().getCurrMp());
        // The multiplier must be read before mana is drained; reading it afterwards would give 0.
        this.getCalculator().minusMp(this.getCalculator().getCurrMp());
        this.spellItem.startTimer();

    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        if (spellLevel > 0) {
            this.setValue(this.getValue(this.damageList, spellLevel));
            this.setAddDamage(this.getValue(this.addDamageList, spellLevel));
            this.setPercentLossHp(this.getValue(this.percentLossHpList, spellLevel));
        } else {
            // At level 0 or below, all three values are zeroed, so both damage bonuses become 0.
            this.setValue(0);
            this.setAddDamage(0);
            this.setPercentLossHp(0);
        }

    }
}
