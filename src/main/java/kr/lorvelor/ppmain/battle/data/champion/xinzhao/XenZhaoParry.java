/*
 * Implements Xin Zhao's parry. The constructor registers, under the spell key, a physical HP
 * damage effect (e1, f1 and a fixed 15, with the flag true) and a stun effect. It then adds a
 * spell block and an armor buff, which share an empty value list and the e3 durations, and finally
 * the action itself. Each click keeps the spell item's timer so reduceCooldownSecond can shorten
 * it.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalHpDamageSpell;
import app.spell.ArmorBuffSpell;
import app.spell.EffectSpellBlock;
import app.spell.SturnEffect;

import app.champion.SpellInfo;

public class XenZhaoParry extends SpellAction {
	private CooldownTimer cooldownTimer;
	private ChampionSpellItem spellItem;

	public XenZhaoParry(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		ArrayList<Double> damageList = spellInfo.getEffectList("e1");
		ArrayList<Double> percentHpList = spellInfo.getEffectList("f1");
		ArrayList<Double> percentList = new ArrayList<>();
		percentList.add(15d);
		PhysicalHpDamageSpell hpDamageSpellAction = new PhysicalHpDamageSpell(getKey(), calculator,
				damageList, percentHpList, percentList, true);
		getActionItemList().add(hpDamageSpellAction);
		ArrayList<Double> duriationList = new ArrayList<>();
		SturnEffect sturnEffect = new SturnEffect(calculator, duriationList);
		// The stun's list receives its single entry, 1, after the effect is built; it is the same
		// list object passed to the effect.
		duriationList.add(1d);
		getActionItemList().add(sturnEffect);
		ArrayList<Double> valueList = new ArrayList<>();
		// The variable is reused for the e3 list, while the stun keeps the earlier list.
		duriationList = spellInfo.getEffectList("e3");
		EffectSpellBlock blockDamage = new EffectSpellBlock(getKey(), calculator, valueList, duriationList);
		getActionItemList().add(blockDamage);
		ArmorBuffSpell armorBuffAction = new ArmorBuffSpell(getKey(), calculator, valueList, duriationList);
		getActionItemList().add(armorBuffAction);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		cooldownTimer = spellItem.startTimer();
	}

	@Override
	public void reduceCooldownSecond(float second) {
		// Ignored before the first click or when no cooldown is running.
		if (cooldownTimer != null && cooldownTimer.isCooldown()) {
			cooldownTimer.reduceCooldown(second);
		}
	}
}
