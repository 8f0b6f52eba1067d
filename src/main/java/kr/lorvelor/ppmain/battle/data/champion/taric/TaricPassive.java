/*
 * Grants a temporary magic damage bonus after spell casts. Each refreshUsedSpell call arms the
 * passive and applies a bonus under its key. Each basic attack notification while armed cuts every
 * spell's cooldown by one second. After the second such attack, or when the battle stops, the
 * bonus is terminated.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class TaricPassive extends SpellAction {
  private boolean isUsedSpell;
  private int basicAttackCnt;
  private float reduceCooldown;
  private float armorRatio;

  public TaricPassive(BattleActivity battleActivity, ChampionStatsCalculator calc,
      ChampionSpellItem item) {
    super();
    setKey(item.getChampionSpellInfo().getKey());
    setCalculator(calc);

    isUsedSpell = false;
    basicAttackCnt = 0;
    // One second is taken off all spells for each counted basic attack.
    reduceCooldown = 1;
    armorRatio = 0.15f;

    getActionItemList().add(this);
  }

  @Override
  public void battleStopNotify() {
    getCalculator().terminateEffectAddMagicDamage(getKey());
  }
  @Override
  public void damageBasicAttackNotify(boolean isEnemyTurn) {
    if (isUsedSpell) {
      basicAttackCnt += 1;
      getCalculator().reduceCooldownSecondAllSpell(reduceCooldown);
      // Only two attacks are counted per cast, and a new cast resets the count to 0.
      if (basicAttackCnt == 2) {
        getCalculator().terminateEffectAddMagicDamage(getKey());
        isUsedSpell = false;
      }
    }
  }

  @Override
  public void refreshUsedSpell(String spellKey) {
    isUsedSpell = true;
    basicAttackCnt = 0;
    // The bonus is level * 4 + 18 plus 15 percent of armor above the champion's own armor. Level
    // 10 with 150 armor and 100 champion armor gives 40 + 18 + 7.5 = 65.5.
    float resultDamage = (getCalculator().getLevel() * 4 + 18+ (getCalculator().getArmor()-getCalculator().getChampionArmor()) * armorRatio);
    getCalculator().applyEffectAddMagicDamage(getKey(), resultDamage);
  }
}
