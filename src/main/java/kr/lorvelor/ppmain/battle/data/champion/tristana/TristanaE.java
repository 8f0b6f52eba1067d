/*
 * Builds a spell that pairs a physical-damage action (e4 base, f1 scaled by bonus attack damage,
 * a1 scaled by spell damage, fixed duration 4.0) with a hit counter. Basic attacks and counted
 * skill hits advance the counter. Every fourth counted hit adds a percent bonus to the damage
 * action and reports this spell's key to the calculator as used. The counter is cleared at battle
 * start and stop, so hits never carry over between battles.
 */
package kr.lorvelor.ppmain.battle.data.champion.tristana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class TristanaE extends SpellAction {
    private static final int MAX_COUNT = 4;  //4회 타격후 추가 퍼센트 데미지를 더함
    /**
     * Stored as a fraction, not a percent: refreshSpellLevel keeps the level's e8 entry times
     * 0.01, so an entry of 30 becomes 0.3.
     */
    private float addPercentDamage;
    private ChampionSpellItem spellItem;
    private PhysicalDamageSpell physicalDamageAction;
    private ArrayList<Double> addPercentDamageList;
    /**
     * Stays in the range 0 to 3 between bursts, because it is reset to 0 as soon as it reaches
     * MAX_COUNT.
     */
    private int attackCount; //추가 데미지 적용까지 센 공격 횟수

    public TristanaE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        ArrayList<Double> damage = spellInfo.getEffectList("e4");
        ArrayList<Double> bonusPercentDamage = spellInfo.getEffectList("f1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        ArrayList<Double> duriation = new ArrayList<>();
        duriation.add(4.0);
        this.physicalDamageAction = new PhysicalDamageSpell(calculator, damage, bonusPercentDamage, "bonusattackdamage", addDamage, "spelldamage", duriation, true);
        this.getActionItemList().add(physicalDamageAction);
        // Kept so that refreshSpellLevel can look up the e8 entry each time the spell level
        // changes.
        this.addPercentDamageList = spellInfo.getEffectList("e8");

        this.attackCount = 0;
        // The spell itself is appended after its damage action, so it sits last in the action
        // list.
        this.getActionItemList().add(this);
    }

    //attackCount가 MAX_COUNT에 도달하면 추가 퍼센트 데미지를 더하고 사용된 스킬을 알림
    private void applyAttackCount() {
        this.attackCount++;
        if (this.attackCount == MAX_COUNT) {
            // The bonus is the stored fraction times MAX_COUNT, so a fraction of 0.3 adds 1.2 on
            // the fourth hit. At spell level 0 the fraction is 0 and nothing is added.
            this.physicalDamageAction.addPercentDamage(this.getAddPercentDamage() * MAX_COUNT);
            // The counter is reset before the used-spell notice goes out, so the next burst again
            // needs four fresh hits.
            this.attackCount = 0;
            // TristanaW's refreshUsedSpell stops its cooldown timer when it is passed a key equal
            // to the simple name "TristanaE".
            this.getCalculator().refreshUsedSpell(this.getKey());
        }

    }

    private void setAddPercentDamage(float addPercentDamage) {
        this.addPercentDamage = addPercentDamage;
    }

    @Override
    public void battleStartNotify() {
        this.attackCount = 0;
    }

    @Override
    public void battleStopNotify() {
        this.attackCount = 0;
    }

    @Override
    public void damageBasicAttackNotify(boolean isCritical) {
        this.applyAttackCount();
    }

    //스킬이펙트에 의한 사격이면 체크하지 않고, 기본공격과 다른 스킬에 의한 사격이면 체크 진행함
    @Override
    public void damageSkillAttackNotify(String skillKey) {
        // A null key is not counted. A hit whose key equals TristanaW's simple class name is also
        // not counted, so W's own damage cannot feed the burst.
        if ((skillKey != null) && (false == skillKey.equals(TristanaW.class.getSimpleName()))) {
            this.applyAttackCount();
        }
    }

    public float getAddPercentDamage() {
        return this.addPercentDamage;
    }


    @Override
    public void onClick() {
        // The mana cost is read at the item's current level at click time, then the item's
        // cooldown timer starts.
        this.getCalculator().minusMp(this.spellItem.getChampionSpellInfo().getCost(this.spellItem.getLevel()));
        this.spellItem.startTimer();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            // Any level above 0 takes that level's e8 entry. Levels 0 and below fall to the else
            // branch and disable the bonus.
            this.setAddPercentDamage(this.getValue(this.addPercentDamageList, level) * 0.01f);
        } else {
            this.setAddPercentDamage(0);
        }
    }
}
