/*
 * A Singed spell that bundles six effects built from the same two lists, and adds itself last. The
 * six effects are an armour debuff, an armour buff, spell block, move speed, HP regen and MP
 * regen. Each effect takes "e2" as its effect values and "e1" as its second list. A click charges
 * the level's MP cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.singed;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ArmorDebuffSpell;
import app.spell.SpellAction;
import app.spell.ArmorBuffSpell;
import app.spell.MoveSpeedBuff;
import app.spell.EffectMpRegen;
import app.spell.EffectSpellBlock;
import app.spell.HpRegenEffect;

import app.champion.SpellInfo;

public class InsanityPotion extends SpellAction
{
	private ChampionSpellItem spellItem;
	
	public InsanityPotion(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();	
		// Must come before the first three effects, which receive getKey(). The last three receive
		// spellInfo.getKey() directly, which is the same value passed here.
		this.setKey(spellInfo.getKey());
		
		ArrayList<Double> effectList = spellInfo.getEffectList("e2");
		// Despite the variable name, this holds the "e1" list and not "a1".
		ArrayList<Double> a1List = spellInfo.getEffectList("e1");
		
		ArmorDebuffSpell action1 = new ArmorDebuffSpell(this.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action1);
		ArmorBuffSpell action2 = new ArmorBuffSpell(this.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action2);
		EffectSpellBlock action3 = new EffectSpellBlock(this.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action3);
		MoveSpeedBuff action4 = new MoveSpeedBuff(spellInfo.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action4);
		HpRegenEffect action5 = new HpRegenEffect(spellInfo.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action5);
		EffectMpRegen action6 = new EffectMpRegen(spellInfo.getKey(), calculator, effectList, a1List);
		this.getActionItemList().add(action6);
	
		// Added after the effects, so in the action list all six come before the spell itself.
		this.getActionItemList().add(this);
	}
	
	@Override
	public void onClick()
	{
		this.getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel())); 
		spellItem.startTimer();
	}
}
