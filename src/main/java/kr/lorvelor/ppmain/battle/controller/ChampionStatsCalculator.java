/*
 * Computes one side's combat statistics for a champion-versus-champion battle and tracks its
 * current and maximum health and resource. Base stats come from the selected ChampionDetail scaled
 * by level. They are summed with bonuses from equipped items keyed by slot, from the rune, mastery
 * and BradaBex helper calculators, and from timed effects that a BattleEffectStats holds by effect
 * id. The apply and terminate methods add and remove those effects, the stat getters rebuild their
 * totals on every call, and the set methods change the build and then refill health and resource
 * through initLifeAndMana. Damage, crowd control and view refreshes are forwarded to a
 * ChampionController, which also supplies the opposing side's calculator used for penetration,
 * slows, stuns and health-based item damage.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import item.category.ItemInfo;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import app.bradabex.data.RuneGroup;
import app.bradabex.data.RuneRepository;
import spell.SummonerSpell;

/**
 * One instance holds one side's build, and the opposing instance is reached through
 * getOtherCalculator. Slows are written into the other side's effect table, and its penetration
 * and health values are read when this side takes damage. Nothing is cached, so any change to
 * items, level or effects shows up on the next getter call.
 */
public class ChampionStatsCalculator {
	
	/**
	 * Null until setChampionDetailInfo runs; isChampionSelected tests it, and most getChampion
	 * getters dereference it without a check, so they need a champion to be set first.
	 */
	private ChampionDetail championInfo;
	/**
	 * Set to 18 by clear. It drives getLeveledStat, the per-level item bonuses, and the one-based
	 * index into the flow table in initLifeAndMana.
	 */
	private int level;
	/**
	 * The maximums are stored snapshots refreshed by initLifeAndMana and by the HP and MP increase
	 * effects, not live totals; plusHp and plusMp clamp the current values against them.
	 */
	private float maxHp, maxMp, currHp, currMp;
	
	/**
	 * Null when built through the no-argument constructor. getOtherCalculator and refreshStats
	 * check for that, but the damage, crowd-control and view forwarders call it directly.
	 */
	private ChampionController championController;
	
	/**
	 * Keys are the slot ids given to setItemInfo, not item ids, so two slots can hold the same
	 * item; unique bonuses are therefore collected per info.getId() through
	 * putUniqueInherentValue.
	 */
	private HashMap<String, ItemInfo> itemInfoMap;
	/**
	 * Keyed by the caller's spell slot key; it is only stored, read back and listed, and no stat
	 * computed here depends on it.
	 */
	private HashMap<String, SummonerSpell> summonerSpellInfoMap;
	
	/**
	 * Holds every timed effect by id; the opposing calculator reaches into this field directly
	 * when it applies or removes slows.
	 */
	private BattleEffectStats effectCalculator;
	/**
	 * The three helpers receive this instance and are recomputed together by refreshCalculators.
	 */
	private RuneStats runeCalculator;
	private MasteryStats masteryCalculator;
	private BradaBexStats bradaBexCalculator;
	
	private String versionString;
	
	/**
	 * Gives a calculator with no controller, suited to stat queries; methods that forward to the
	 * controller need one.
	 */
	public ChampionStatsCalculator() {
		this(null);
	}
	
	public ChampionStatsCalculator(ChampionController controller) {
		championController = controller;
		
		itemInfoMap = new HashMap<String, ItemInfo>();
		summonerSpellInfoMap = new HashMap<String, SummonerSpell>();

		effectCalculator = new BattleEffectStats();
		runeCalculator = new RuneStats(this);
		masteryCalculator = new MasteryStats(this);
		bradaBexCalculator = new BradaBexStats(this);
		
		// The maps and all four helpers must exist before clear runs, because clear empties each
		// of them and, through setLevel, calls refreshCalculators.
		clear();
		versionString = "6.24.1";
	}
	
	/**
	 * Registers the inherent effects of every equipped item again; setChampionDetailInfo relies on
	 * this because some of those effects land on the opposing calculator.
	 */
	public void applyAllItemInherentEffect() {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		while(itemIter.hasNext()) {
			String key = itemIter.next();
			applyItemInherentEffect(itemInfoMap.get(key));
		}
	}
	
	public void applyActionItem(String id, SpellEffect actionItem) {
		// Removing the id before adding it means a repeated call replaces that id's previous value
		// instead of adding a second entry; most apply methods below follow this pattern.
		effectCalculator.removeActionItem(id);
		effectCalculator.addActionItem(id, actionItem);
	}
	
	public void applyAttackBarrier(String id) {
		// Like several other apply methods, this one adds without removing the id first, so what a
		// repeated id does is decided inside BattleEffectStats.
		effectCalculator.addAttackBarrier(id);
	}
	
	public float applyBasicAttackDamage(float damage) {
		// Returns whatever amount the controller reports; no stat math happens in this class for
		// this path.
		return championController.applyBasicAttackDamage(damage);
	}
	
	public void applyBasicAttackPercentDamageReduce(String id, float percent) {
		effectCalculator.addBasicAttackPercentDamageReduce(id, percent);
	}
	
	public void applyCriticalChance(String id, float criticalPercent) {
		effectCalculator.removeCriticalChance(id);
		effectCalculator.addCriticalChance(id, criticalPercent);
	}
	
	public void applyCriticalDamageReduce(String id, float percent) {
		effectCalculator.removeCriticalDamageReduce(id);
		effectCalculator.addCriticalDamageReduce(id, percent);
	}
	
	public void applyCrowdControlReduce(String id, float percent) {
		effectCalculator.addEffectTenacity(id, percent);
	}
	
	public void applyDamageEffect(String id, float damage) {
		effectCalculator.addDamageEffect(id, damage);
	}
	
	public void applyDamageReduce(String id, float damage) {
		effectCalculator.addDamageReduce(id, damage);
	}
	
	public void applyDefenseShield(String id, float damage) {
		effectCalculator.removeDefenseShield(id);
		effectCalculator.addDefenseShield(id, damage);
		// The face view is refreshed because the shield total reported by getCurrShied has
		// changed.
		championController.refreshFaceView();
	}
	
	public void applyEffectAddMagicDamage(String id, float magicDamage) {
		effectCalculator.removeEffectAddMagicDamage(id);
		effectCalculator.addEffectAddMagicDamage(id, magicDamage);
	}
	
	public void applyEffectAddPhysicalDamage(String id, float physicalDamage) {
		effectCalculator.removeEffectAddPhysicalDamage(id);
		effectCalculator.addEffectAddPhysicalDamage(id, physicalDamage);
	}
	
	public void applyEffectArmor(String id, float armor) {
		effectCalculator.removeEffectArmor(id);
		effectCalculator.addEffectArmor(id, armor);
	}
	
	public void applyEffectArmorAndSpellBlock(String id, float armorAndSpellBlock) {
		// Both values are stored under one id, so terminateEffectArmorAndSpellBlock with the same
		// id removes both, and the single refreshStats covers the pair.
		applyEffectArmor(id, armorAndSpellBlock);
		applyEffectSpellBlock(id, armorAndSpellBlock);
		refreshStats();
	}
	
	public void applyEffectHpIncrease(String id, float amount) {
		effectCalculator.removeEffectHpIncrease(id);
		effectCalculator.addEffectHpIncrease(id, amount);
		// The stored maximum is raised first so the heal that follows is clamped against the new
		// cap. The heal adds the whole HP-increase total across all ids, not just this id's
		// amount, and goes through boostHealing, so healing-increase effects scale it as well.
		setMaxHp(getCalcMaxHp());
		plusHp(effectCalculator.getEffectHpIncrease());
	}
	
	public void applyEffectHpRegen(String id, float amount) {
		effectCalculator.removeHpRegen(id);
		effectCalculator.addHpRegen(id, amount);
	}
	
	public void applyEffectMagicDamage(String id, float amount) {
		effectCalculator.removeEffectMagicDamage(id);
		effectCalculator.addEffectMagicDamage(id, amount);
	}
	
	public void applyEffectMpIncrease(String id, float amount) {
		effectCalculator.removeEffectMpIncrease(id);
		effectCalculator.addEffectMpIncrease(id, amount);
		// Same order as the HP variant: raise the stored maximum, then grant the full MP-increase
		// total, clamped by plusMp with no healing boost.
		setMaxMp(getCalcMaxMp());
		plusMp(effectCalculator.getEffectMpIncrease());
	}
	
	public void applyEffectMpRegen(String id, float amount) {
		effectCalculator.removeMpRegen(id);
		effectCalculator.addMpRegen(id, amount);
	}
	
	public void applyEffectPercentArmor(String id, float amount) {
		effectCalculator.removeEffectPercentArmor(id);
		effectCalculator.addEffectPercentArmor(id, amount);
	}
	
	public void applyEffectPercentSpellBlock(String id, float percent) {
		effectCalculator.removeEffectPercentSpellBlock(id);
		effectCalculator.addEffectPercentSpellBlock(id, percent);
	}
	
	public void applyEffectPhysicalDamage(String id, float physical) {
		effectCalculator.removeEffectPhysicalDamage(id);
		effectCalculator.addEffectPhysicalDamage(id, physical);
	}
	
	public void applyEffectRange(String id, float amount) {
		effectCalculator.addEffectRange(id, amount);
	}
	
	public void applyEffectSpellBlock(String id, float spellBlock) {
		effectCalculator.removeEffectSpellBlock(id);
		effectCalculator.addEffectSpellBlock(id, spellBlock);
	}
	
	public float applyFixedDamage(float damage) {
		return championController.applyFixedDamage(damage);
	}
	
	public void applyHealingEffectIncrease(String id, float percent) {
		effectCalculator.addHealingEffectIncrease(id, percent);
	}
	
	public void applyInvincibility(String id) {
		effectCalculator.addInvincibility(id);
	}
	
	public void applyLifeStealIncrease(String id, float percent) {
		effectCalculator.removeLifeStealIncrease(id);
		effectCalculator.addLifeStealIncrease(id, percent);
	}
	
	public void applyMagicBarrier(String id, float amount) {
		effectCalculator.addMagicBarrier(id, amount);
	}
	
	public float applyMagicDamage(float magicDamage) {
		return championController.applyMagicDamage(magicDamage);
	}
	
	public float applyMagicDamageSpell(float magicDamage) {
		// Each overload ends at the four-argument form, defaulting to a null ability key and a
		// non-percent hit.
		return applyMagicDamageSpell(null, magicDamage, false);
	}
	
	public float applyMagicDamageSpell(float magicDamage, boolean isPercentDamage) {
		return applyMagicDamageSpell(null, magicDamage, isPercentDamage);
	}
	
	public float applyMagicDamageSpell(String abilityKey, float magicDamage) {
		return championController.applyMagicDamageSpell(abilityKey, magicDamage, false);
	}
	
	public float applyMagicDamageSpell(String abilityKey, float magicDamage, boolean isPercentDamage) {
		return championController.applyMagicDamageSpell(abilityKey, magicDamage, isPercentDamage);
	}
	
	public void applyMoveSpeed(String id, float amount) {
		effectCalculator.addMoveSpeed(id, amount);
		// refreshStats pushes the new speed to the controller, and it does nothing until a
		// champion is selected.
		refreshStats();
	}
	
	public void applyMultiplyCriticalChance(String id, float amount) {
		effectCalculator.removeMultiplyCriticalChance(id);
		effectCalculator.addMultiplyCriticalChance(id, amount);
	}
	
	public void applyOtherChampionPercentReduceAttackSpeed(String id, float percent) {
		// Skipped when there is no opposing calculator or when that side resists slows; the slow
		// is written into the opponent's effect table under this side's id.
		if(getOtherCalculator() != null && !getOtherCalculator().isSlowRegist()) {
			// Unlike the move-speed variant below, no removal precedes the add here.
			getOtherCalculator().effectCalculator.addPercentReduceAttackSpeed(id, percent);
			getOtherCalculator().refreshStats();
		}
	}
	
    public void applyOtherChampionPercentReduceMoveSpeed(String id, float movePercent) {
        if (getOtherCalculator() != null && !getOtherCalculator().isSlowRegist()) {
            getOtherCalculator().effectCalculator.removePercentReduceMoveSpeed(id);
            getOtherCalculator().effectCalculator.addPercentReduceMoveSpeed(id, movePercent);
            getOtherCalculator().refreshStats();
        }
    }
	
	public void applyPASAndMS(String id, float AS, float MS) {
		// Attack speed percent and flat move speed share one id, so terminatePASAndMS removes both
		// together.
		effectCalculator.removePercentAttackSpeed(id);
		effectCalculator.removeMoveSpeed(id);
		effectCalculator.addPercentAttackSpeed(id, AS);
		effectCalculator.addMoveSpeed(id, MS);
		refreshStats();
	}
		 
	public void applyPainfulHurtEffect() {
		
	}
	
	public void applyPercentAttackSpeed(String id, float percent) {
		effectCalculator.removePercentAttackSpeed(id);
		effectCalculator.addPercentAttackSpeed(id, percent);
		refreshStats();
	}
	
	public void applyPercentDamageEffect(String id, float per) {
		effectCalculator.addPercentDamageEffect(id, per);
	}
	
	public void applyPercentDamageReduce(String id, float per) {
		effectCalculator.addPercentDamageReduce(id, per);
	}
	
	public void applyPercentMaxHpRegen(String id, float percent) {
		effectCalculator.removePercentMaxHpRegen(id);
		effectCalculator.addPercentMaxHpRegen(id, percent);
	}
	
	public void applyPercentMoveSpeed(String id, float percent) {
		effectCalculator.removePercentMoveSpeed(id);
		effectCalculator.addPercentMoveSpeed(id, percent);
		refreshStats();
	}
	
	public void applyPercentMpRegen(String id, float percent) {
		effectCalculator.removePercentMpRegen(id);
		effectCalculator.addPercentMpRegen(id, percent);
	}
	
	public void applyPercentPhysicalDamage(String id, float percent) {
		effectCalculator.removePercentPhysicalDamage(id);
		effectCalculator.addPercentPhysicalDamage(id, percent);
		refreshStats();
	}
	
	public float applyPhysicalDamageSpell(float physicalDamage) {
		return applyPhysicalDamageSpell(physicalDamage, false);
	}
	
	public float applyPhysicalDamageSpell(String abilityKey, float physicalDamage) {
		return applyPhysicalDamageSpell(abilityKey, physicalDamage, false);
	}
	
	public float applyPhysicalDamageSpell(float physicalDamage, boolean isPercentDamage) {
		return applyPhysicalDamageSpell(null, physicalDamage, isPercentDamage);
	}
	
	public float applyPhysicalDamageSpell(String abilityKey, float physicalDamage, boolean isPercentDamage) {
		// Every physical spell overload funnels here with a null key and a non-percent hit as the
		// defaults.
		return championController.applyPhysicalDamageSpell(abilityKey, physicalDamage, isPercentDamage);
	}
	
	public float applyPhysicalOnHitDamage(float physicalDamage) {
		return applyPhysicalOnHitDamage(null, physicalDamage);
	}
	
	public float applyPhysicalOnHitDamage(String abilityKey, float physicalDamage) {
		return championController.applyPhysicalOnHitDamage(abilityKey, physicalDamage);
	}
	
	public void applyRevival(String id) {
		effectCalculator.addRevival(id);
	}
	
	public void applySilenceOtherChampion() {
		// Skipped while the opposing side is invincible; the result of getOtherCalculator is used
		// without a null check, so an opposing calculator must exist.
		if(!getOtherCalculator().isInvincibility()) {
			championController.applySilenceOtherChampion();
		}
	}
	
	public void applySpellBarrier(String id) {
		effectCalculator.addSpellBarrier(id);
	}
	
	public void applySpellVampIncrease(String id, float percent) {
		effectCalculator.removeSpellVampIncrease(id);
		effectCalculator.addSpellVampIncrease(id, percent);
	}
	
	public void applySturnOtherChampion() {
		if(!getOtherCalculator().isInvincibility()) {
			championController.applySturnOtherChampion();
		}
	}
	
	public void applySturnPossibleSpellOtherChampion() {
		if(!getOtherCalculator().isInvincibility()) {
			championController.applySturnPossibleSpellOtherChampion();
		}
	}
	
	public void applySturnSelfChampion() {
		championController.applySturnSelfChampion();
	}
	
	public void applyUndying(String id, float hp) {
		// minusHp restores HP to this stored value when a hit would take current HP below zero.
		effectCalculator.addUndying(id, hp);
	}
	
	public void applyWideAreaDamageWhenUseSpell(String id, float wideAreaPer) {
		effectCalculator.addWideAreaDamageWhenUseSpell(id, wideAreaPer);
	}
	
	/**
	 * Resets the build to no champion, no items and level 18. setLevel recomputes the helpers, but
	 * initLifeAndMana does nothing while championInfo is null, so the life fields are zeroed
	 * explicitly afterwards. The summoner spell map is left as it is.
	 */
	public void clear() {
		championInfo = null;
		itemInfoMap.clear();
		effectCalculator.clear();
		runeCalculator.clear();
		masteryCalculator.clear();
		bradaBexCalculator.clear();
		setLevel(18);
		maxHp = 0;
		maxMp = 0;
		currHp = 0;
		currMp = 0;
	}
	
	public boolean containsItemInfo(int id) {
		// The slot id is turned into its decimal string to match the map keys.
		return itemInfoMap.containsKey(String.valueOf(id));
	}
	
	public float getAbilityHaste() {
		// Sums item, BradaBex and effect haste; getCooldownReduce turns this total into a
		// fraction.
		return sumItemCooldown() + bradaBexCalculator.getAbilityHaste() + getEffectAbilityHaste();
	}
	
	public SpellEffect getActionItem(String id) {
		return effectCalculator.getActionItem(id);
	}
	
	public float getAddMp() {
		// Mana above the champion's own leveled base: a maxMp of 1400 with a base of 400 gives
		// 1000, which sumItemMagicDamage converts into ability power.
		return maxMp - getChampionMp();
	}
	
	public float getArmor() {
		float championArmor = getChampionArmor();
		float itemArmor = sumItemArmor();
		float runeArmor = runeCalculator.getArmor();
		float masteryArmor = masteryCalculator.getArmor();
		float bradaBexArmor = bradaBexCalculator.getArmor();
		
		float totalArmor = championArmor + itemArmor + runeArmor + masteryArmor + bradaBexArmor;
		// The bonus-percent effects scale only the non-champion armor, then the percent armor
		// total scales everything. Example: champion 80, items 60, others 0, a 0.5 bonus percent
		// adds 30 and effect armor adds 10 for 180, and a 0.1 percent then gives 198.
		totalArmor += getBonusArmor(itemArmor + runeArmor + masteryArmor + bradaBexArmor) + getEffectArmor();
		
		float totalPerArmor = getTotalPercentArmor();
		float finalArmor = (totalArmor + (totalArmor * totalPerArmor));
		
		return finalArmor;
	}
	
	public float getArmorPenetration() {
		// Flat penetration from items, runes and masteries; the defending side subtracts it in
		// getArmorDamageMultiplier after the percent part.
		float itemArmorPentation = sumItemArmorPenetration();
		float runeArmorPentration = runeCalculator.getArmorPenetration();
		float masteryArmorPenetration = masteryCalculator.getArmorPenetration();
		
		return itemArmorPentation + runeArmorPentration + masteryArmorPenetration;
	}
	
	public float getAttackRange() {
		// Leveled base range plus any range effects.
		return getChampionAttackRange() + getEffectRange();
	}
	
	public float getAttackSpeed() {
		float championAttackSpeed = getChampionAttackSpeed();
		float bonusAttackSpeed = getBonusAttackSpeed();
		
		// For the one special-cased champion key the bonus is not added and no 2.5 cap applies;
		// every other champion adds the bonus and is capped at 2.5.
		if (championInfo.getKey().equals("Jhin") == false) {
			championAttackSpeed += bonusAttackSpeed;
			if (championAttackSpeed > 2.5f) {
				championAttackSpeed = 2.5f;
			}
		}
		
		// Item slows arrive as negative fractions, since applyItemInherentEffect only forwards
		// negative values, so adding 1 gives the multiplier. A leveled 0.625 with a bonus capped
		// at 1.875 reaches 2.5, and a -0.2 slow yields 2.0.
		float totalPercent = effectCalculator.getPercentReduceAttackSpeed() + 1;
		return championAttackSpeed * totalPercent;
	}
	
	public float getBaseChampionAttackSpeed() {
		// Level-0 attack speed from the champion data, the base that the item and effect percent
		// bonuses multiply.
		return championInfo.getAttackSpeed(0);
	}
	
	public float getBonusAttackSpeed() {
		float itemAttackSpeed = sumItemAttackSpeed();
		float runeAttackSpeed = runeCalculator.getAttackSpeed();
		float masteryAttackSpeed = masteryCalculator.getAttackSpeed();
		float bradaBexAttackSpeed = bradaBexCalculator.getAttackSpeed();
		float effectAttackSpeed = getEffectAttackSpeed();
		
		float totalAttackSpeed = itemAttackSpeed + runeAttackSpeed + 
				masteryAttackSpeed + bradaBexAttackSpeed + effectAttackSpeed;
		// The bonus may only fill the gap up to 2.5: with a leveled speed of 0.7 it is held to
		// 1.8.
		float maxAttackSpeed = 2.5f - getChampionAttackSpeed();
		
		if (totalAttackSpeed > maxAttackSpeed) {
			totalAttackSpeed = maxAttackSpeed;
		}
		
		return totalAttackSpeed;
	}
	
	public float getCalcMaxHp() {
		float championHp = getChampionHp();
		float itemHp = sumItemHp();
		float runeHp = runeCalculator.getHp();
		float masteryHp = masteryCalculator.getHp();
		float bradaBexHp = bradaBexCalculator.getHp();
		
		float additiveHp = itemHp + runeHp + masteryHp + bradaBexHp;
		// The item percent applies only to the additive bonus and the mastery percent only to the
		// champion's leveled HP. Example: champion 2000, additive 1000, item percent 0.1 and
		// mastery 0.02 give 2000 + 1000 + 100 + 40 = 3140 before the HP-increase effects.
		float addPerProperties = sumItemPercentHp() * additiveHp + masteryCalculator.getPercentMaxHP() * championHp;
		
		return championHp + additiveHp + addPerProperties + effectCalculator.getEffectHpIncrease();
	}
	
	public float getCalcMaxMp() {
		// The local maxMp shadows the field, so the stored maximum is untouched. Mana champions
		// get item, rune, mastery-percent and effect bonuses, energy champions only add rune
		// energy, and any other resource type returns the leveled base.
		float maxMp = getChampionMp();
		
		if (championInfo.getPartType() == ChampionDetail.ResourceType.MANA) {
			float itemMp = sumItemMp();
			float runeMp = runeCalculator.getMp();
			
			float additiveMp = itemMp + runeMp;
			float addPerMp = masteryCalculator.getPercentMaxMP() * maxMp;
			
			maxMp = maxMp + additiveMp + addPerMp + effectCalculator.getEffectMpIncrease();
		} else if (championInfo.getPartType() == ChampionDetail.ResourceType.ENERGY) {
			maxMp += runeCalculator.getEnergy();
		}
		
		return maxMp;
	}
	
	public BattleEffectStats getCalculatorStats() {
		return effectCalculator;
	}
	
	public SpellEffect getChampionActionItem(String id) {
		return championController.getChampionActionItem(id);
	}
	
	public float getChampionArmor() {
		float armor = championInfo.getArmor();
		float armorPerLevel = championInfo.getArmorPerLevel();
		
		// Leveled through getLeveledStat; the HP, MP, regen, damage and spell block getters below
		// use the same growth curve.
		return getLeveledStat(armor, armorPerLevel);
	}
	
	public float getChampionAttackRange() {
		float range = championInfo.getAttackRange();
		float rangePerLevel = championInfo.getAttackRangePerLevel();
		
		// Range grows linearly with each level above 1, unlike the curved growth of
		// getLeveledStat.
		return range + (rangePerLevel * (level - 1));
	}
	
	public float getChampionAttackSpeed() {
		// ChampionDetail works out the per-level attack speed itself from the level passed in.
		return championInfo.getAttackSpeed(level);
	}
	
	public float getChampionCriticalDamage() {
		// Base critical multiplier is 1.75, or 1.5 for the special-cased key; unlike the other
		// champion getters, this one tolerates a null champion.
		if (championInfo != null && championInfo.getKey().equals("Jhin")) {
			return 1.5f;
		}
		
		return 1.75f;
	}
	
	public float getChampionHp() {
		float hp = championInfo.getHp();
		float hpPerLevel = championInfo.getHpPerLevel();
		
		return getLeveledStat(hp, hpPerLevel);
	}
	
	public float getChampionHpRegen() {
		float hpRegen = championInfo.getHpRegen();
		float hpRegenPerLevel = championInfo.getHpRegenPerLevel();
		
		// The leveled value is divided by 5, and that is the amount getHpRegen starts from for
		// each regenLife call.
		return getLeveledStat(hpRegen, hpRegenPerLevel) / 5;
	}
	
	public ChampionDetail getChampionInfo() {
		return championInfo;
	}
	
	public float getChampionMovementSpeed() {
		float moveSpeed = championInfo.getMoveSpeed();
		float moveSpeedPerLevel = championInfo.getMoveSpeedPerLevel();
		
		// Like range, movement speed grows linearly with level − 1.
		return moveSpeed + (moveSpeedPerLevel * (getLevel() - 1));
	}
	
	public float getChampionMp() {
		float mp = championInfo.getMp();
		float mpPerLevel = championInfo.getMpPerLevel();
		
		return getLeveledStat(mp, mpPerLevel);
	}
	
	public float getChampionMpRegen() {
		float mpRegen = championInfo.getMpRegen();
		float mpRegenPerLevel = championInfo.getMpRegenPerLevel();
		
		// Divided by 5 in the same way as HP regen, and used as the base for the percent-based
		// mana regen bonuses.
		return getLeveledStat(mpRegen, mpRegenPerLevel) / 5;
	}
	
	public float getChampionPhysicalDamage() {
		float physicalDamage = championInfo.getPhysicalDamage();
		float physicalDamagePerLevel = championInfo.getPhysicalDamagePerLevel();
		
		return getLeveledStat(physicalDamage, physicalDamagePerLevel);
	}
	
	public float getChampionSpellBlock() {
		float spellBlock = championInfo.getSpellBlock();
		float spellBlockPerLevel = championInfo.getSpellBlockPerLevel();
		
		return getLeveledStat(spellBlock, spellBlockPerLevel);
	}
	
	public float getCooldown(String key) {
		// Only the basic-attack key B has a cooldown here, the interval between attacks: an attack
		// speed of 2.0 gives 0.5. Every other key returns 0.
		if (key.equals("B")) {
			return 1f / getAttackSpeed();
		}
		
		return 0;
	}
	
	public float getCooldownReduce() {
		float abilityPower = getAbilityHaste();
		// Returns a negative fraction: 50 haste gives -50/150, about -0.333, and zero haste gives
		// 0.
		return -abilityPower / (abilityPower + 100f);
	}
	
	public float getCriticalChance() {
		float itemCriticalChance = sumItemCritChance();
		float runeCriticalChance = runeCalculator.getCriticalChance();
		float effectCriticalChance = effectCalculator.getCriticalChance();
		float effectMultiplyCriticalChance = effectCalculator.getMultiplyCriticalChance();
		
		float criticalChance = itemCriticalChance + runeCriticalChance + effectCriticalChance;
		// Both multipliers apply only when positive, so a zero multiplier leaves the chance
		// unchanged rather than zeroing it. Example: items 0.4 plus effect 0.2 with an effect
		// multiplier of 2 gives 1.2, which the cap below lowers to 1.
		if (effectMultiplyCriticalChance > 0) {
			criticalChance = criticalChance * effectMultiplyCriticalChance;
		}
		
		// Only the last positive item multiplier met in map order is used; several such items do
		// not combine.
		float multiplyCriticalChance = getItemMultiplyCritChance();
		if (multiplyCriticalChance > 0) {
			criticalChance = criticalChance * multiplyCriticalChance;
		}
		
		if (criticalChance > 1) {
			criticalChance = 1;
		}
		
		return criticalChance;
	}
	
	public float getCriticalChanceDamage(float damage) {
		// Rolls through isCritical on each call, so repeated calls with the same damage can return
		// different results.
		if (isCritical()) {
			return damage * getCriticalDamage();
		}
		
		return damage;
	}
	
	public float getCriticalDamage() {
		float championCriticalDamage = getChampionCriticalDamage();
		// getItemCritDamage returns the first positive value in map iteration order, so critical
		// damage from several items does not stack.
		float itemCriticalDamage = getItemCritDamage();
		float runeCriticalDamage = runeCalculator.getCriticalDamage();
		float effectCriticalDamageReduce = effectCalculator.getCriticalDamageReduce();
		
		float criticalDamage = championCriticalDamage + itemCriticalDamage + runeCriticalDamage;
		if (effectCriticalDamageReduce > 0) {
			// Example: a 1.75 base plus 0.35 from an item is 2.1, and a 0.1 reduction brings it to
			// 1.89.
			criticalDamage -= criticalDamage * effectCriticalDamageReduce;
		}
		
		return criticalDamage;
	}
	
	public float getCurrHp() {
		return currHp;
	}
	
	public float getCurrMp() {
		return currMp;
	}
	
	public float getCurrShied() {
		return effectCalculator.getDefenseShield();
	}
	
	public float getDamageReduce(float damage) {
		float damageReduce = effectCalculator.getPercentDamageReduce();
		// Only positive reductions apply: 0.25 turns 200 into 150. Every received-damage path runs
		// this before the damage-taken effects.
		if (damageReduce > 0) {
			damage = damage - (damage * damageReduce);
		}
		
		return damage;
	}
	
	public float getEffectAddMagicDamage() {
		return effectCalculator.getEffectAddMagicDamage();
	}
	
	public float getEffectAddPhysicalDamage() {
		return effectCalculator.getEffectAddPhysicalDamage();
	}
	
	public float getHpRegen() {
		float championHpRegen = getChampionHpRegen();
		// sumItemHpRegen already includes the champion's own regen and the item percent of it, so
		// the champion value is not added a second time here.
		float itemHpRegen = sumItemHpRegen(championHpRegen);
		float runeHpRegen = runeCalculator.getHpRegen();
		float masteryHpRegen = masteryCalculator.getHpRegen();
		float effectHpRegen = getEffectHpRegen();
		
		float totalHpRegen = itemHpRegen + runeHpRegen + masteryHpRegen + effectHpRegen;
		return totalHpRegen;
	}
	
	public ItemInfo getItemInfo(int id) {
		return itemInfoMap.get(String.valueOf(id));
	}
	
	public HashMap<String, ItemInfo> getItemInfoMap() {
		return itemInfoMap;
	}
	
	/**
	 * Builds slot:itemId pairs joined by a slash, such as 1:10/2:20, and returns an empty string
	 * for an empty map. Pair order follows HashMap iteration, not slot order.
	 */
	public String getItemListString() {
		HashMap<String, ItemInfo> map = getItemInfoMap();
		String str = "";
		
		for (String itemKey : map.keySet()) {
			str = str + itemKey + ":" + map.get(itemKey).getId() + "/";
		}
		
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	/**
	 * Unique flat magic damage plus a unique percent of this side's own ability power from
	 * getMagicDamage; each item id counts once even when it sits in two slots.
	 */
	public float getItemsAddMagicDamage() {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		HashMap<String, Float> inherentMagicDamage = new HashMap<String, Float>();
		HashMap<String, Float> inherentPercentAdditive = new HashMap<String, Float>();
		
		while(itemIter.hasNext()) {
			String key = itemIter.next();
			ItemInfo info = itemInfoMap.get(key);
			
			putUniqueInherentValue(inherentMagicDamage, info.getId(), info.getInherentMagicDamageIncrease());
			putUniqueInherentValue(inherentPercentAdditive, info.getId(), info.getInherentPercentMaxMagicDamageAdd());
		}
		
		float totalAbilityPower = sumMapValues(inherentMagicDamage);
		float addMaxMagicDamage = sumMapValues(inherentPercentAdditive) * getMagicDamage();
		
		return totalAbilityPower + addMaxMagicDamage;
	}
	
	public float getItemsAddPhysicalDamage() {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		HashMap<String, Float> inherentAttackDamage = new HashMap<String, Float>();
		HashMap<String, Float> inherentPercentAdditive = new HashMap<String, Float>();
		
		while(itemIter.hasNext()) {
			String key = itemIter.next();
			ItemInfo info = itemInfoMap.get(key);
			
			putUniqueInherentValue(inherentAttackDamage, info.getId(), info.getInherentPercentCurrentHPPhysicalDamage());
			putUniqueInherentValue(inherentPercentAdditive, info.getId(), info.getInherentPercentMaxHPPhysicalDamage());
		}
		
		// One sum scales the opponent's current HP and the other its stored maximum HP: 0.08
		// against an opponent at 1500 current HP gives 120. This needs an opposing calculator.
		float totalAttackDamage = sumMapValues(inherentAttackDamage) * getOtherCalculator().getCurrHp();
		float addMaxPhysicalDamage = sumMapValues(inherentPercentAdditive) * getOtherCalculator().getMaxHp();
		
		return totalAttackDamage + addMaxPhysicalDamage;
	}
	
	/**
	 * Counts slots whose group is exactly Legendary, so a repeated item counts once per slot; the
	 * Mith bonuses elsewhere multiply by this count.
	 */
	public int getLegendaryItemCount() {
		int count = 0;
		Iterator<String> iter = itemInfoMap.keySet().iterator();
		
		while(iter.hasNext()) {
			ItemInfo info = itemInfoMap.get(iter.next());
			if(info.getGroup() != null && info.getGroup().equals("Legendary")) {
				count++;
			}
		}
		return count;
	}
	
	public int getLevel() {
		return level;
	}
	
	public float getLifeHealPerDamage() {
		return sumItemLifeHealPerDamage();
	}
	
	public float getLifeHealPerPhysicalDamage() {
		return sumItemLifeHealPerPhysicalDamage();
	}
	
	public float getLifeHealPerSpellDamage() {
		return 0;
	}
	
	public float getLifeSteal() {
		float itemLifesteal = sumItemLifeSteal();
		float runeLifesteal = runeCalculator.getLifeSteal();
		float masteryLifesteal = masteryCalculator.getLifeSteal();
		float newRunelifesteal = bradaBexCalculator.getLifeSteal();
		
		// Items, runes, masteries, BradaBex and lifesteal effects all add linearly.
		return itemLifesteal + runeLifesteal + masteryLifesteal + newRunelifesteal + getEffectLifeStealIncrease();
	}
	
	public float getMagicBarrier() {
		return effectCalculator.getMagicBarrier();
	}
	
	public float getMagicDamage() {
		return getMagicDamage(false);
	}
	
	public float getMagicDamage(boolean isNormalAttack) {
		float itemMagicDamage = sumItemMagicDamage();
		float runeMagicDamage = runeCalculator.getMagicDamage();
		float masteryMagicDamage = masteryCalculator.getMagicDamage();
		float effectMagicDamage = getEffectMagicDamage();
		
		float totalMagicDamage = itemMagicDamage + runeMagicDamage + masteryMagicDamage + effectMagicDamage;
		// Basic attacks leave out the BradaBex magic damage, while spells include it.
		if (isNormalAttack == false) {
			totalMagicDamage += bradaBexCalculator.getMagicDamage();
		}
		
		// The multiplier is 1 plus the last positive item percent increase found, so 100 ability
		// power with a 0.35 increase becomes 135.
		float itemMagicDamageMultiplier = getItemMagicDamageMultiplier();
		totalMagicDamage *= itemMagicDamageMultiplier;
		return totalMagicDamage;
	}
	
	public float getMagicPenetration() {
		float itemMagicPentation = sumItemMagicPenetration();
		float runeMagicPentration = runeCalculator.getMagicPenetration();
		float masteryMagicPentration = masteryCalculator.getMagicPenetration();
		
		// Flat magic penetration, subtracted by the defending side in getSpellDamageMultiplier
		// after the percent part.
		return itemMagicPentation + runeMagicPentration + masteryMagicPentration;
	}
	
	public ArrayList<MasteryInfo> getMasteryInfoList() {
		return masteryCalculator.getMasteryInfoList();
	}
	
	public String getMasteryListString() {
		ArrayList<MasteryInfo> masteryInfoList = getMasteryInfoList();
		String str = "";
		
		for (MasteryInfo info : masteryInfoList) {
			// Each mastery is written as id:point, joined by a slash, with the trailing slash
			// trimmed.
			str = str + info.getId() + ":" + info.getPoint() + "/";
		}
		
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	public float getMaxHp() {
		return maxHp;
	}
	
	public float getMaxMp() {
		return maxMp;
	}
	
	public float getMovementSpeed() {
		float championMovementSpeed = getChampionMovementSpeed();
		float itemMovementSpeed = sumItemMovementSpeed();
		float runeMovementSpeed = runeCalculator.getMovementSpeed();
		float masteryMovementSpeed = masteryCalculator.getMovementSpeed();
		float bradaBexMovementSpeed = getBradaBexMovementSpeed();
		float effectMovementSpeed = getEffectPercentMoveSpeed();
		float effectMoveSpeed = getEffectMoveSpeed();
		
		float totalMovementSpeed = championMovementSpeed;
		totalMovementSpeed += (itemMovementSpeed+runeMovementSpeed+masteryMovementSpeed+bradaBexMovementSpeed+effectMovementSpeed+effectMoveSpeed);
		// The BradaBex percent bonus scales only the bonus part, not the champion base: a base of
		// 340 with 60 bonus and a 0.1 percent gives 340 + 60 + 6 = 406.
		totalMovementSpeed += (itemMovementSpeed+runeMovementSpeed+masteryMovementSpeed+bradaBexMovementSpeed+effectMovementSpeed+effectMoveSpeed) * getBradaBexPercentBonusMovementSpeed();
		
		// soft caps on movement speed
		if (totalMovementSpeed > 415) {
			// Excess above 415 is kept at 80 percent, then excess above 490 at 50 percent: 520
			// becomes 499, then 494.5.
			totalMovementSpeed = 415 + (totalMovementSpeed-415) * (float)0.80;
		}
		if (totalMovementSpeed > 490) {
			totalMovementSpeed = 490 + (totalMovementSpeed-490) * (float)0.50;
		}
		
		// Slows are negative fractions here, so a -0.3 slow turns 494.5 into about 346.2; the slow
		// is applied after the soft caps.
		float totalPercent = effectCalculator.getPercentReduceMoveSpeed() + 1;
		return totalMovementSpeed * totalPercent;
	}
	
	public float getMpRegen() {
		float championMpRegen = getChampionMpRegen();
		
		// Mana champions add item, rune, mastery and effect regen, with the effect percent scaling
		// the champion's own regen; energy champions add only rune energy regen, and other types
		// keep the leveled base.
		if (championInfo.getPartType() == ChampionDetail.ResourceType.MANA) {
			float itemMpRegen = sumItemMpRegen(championMpRegen);
			float runeMpRegen = runeCalculator.getMpRegen();
			float masteryMpRegen = masteryCalculator.getMpRegen();
			
			championMpRegen += itemMpRegen + runeMpRegen + masteryMpRegen + getEffectMpRegen(championMpRegen);
		} else if (championInfo.getPartType() == ChampionDetail.ResourceType.ENERGY) {
			championMpRegen += runeCalculator.getEnergyRegen();
		}
		
		return championMpRegen;
	}
	
	public ArrayList<BradaBexInfo> getBradaBexInfoList() {
		return bradaBexCalculator.getBradaBexInfoList();
	}
	
	public String getBradaBexListString() {
		ArrayList<BradaBexInfo> BradaBexInfoList = getBradaBexInfoList();
		String str = "";
		
		for (BradaBexInfo info : BradaBexInfoList) {
			// Each entry is id:position:selected, with selected written as 1 or 0.
			str = str + info.getId() + ":" + info.getPosition() + ":" + (info.isSelected()?1:0) + "/";
		}
		
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	public ChampionStatsCalculator getOtherCalculator() {
		// Returns null without a controller; callers that use the result unchecked need a
		// controller that supplies an opposing calculator.
		return championController != null?championController.getOtherCalculator():null;
	}
	
	public float getPercentArmorPenetration() {
		float championPercentArmor = getMasteryPercentArmorPenetration();
		float effectBonusArmorPenetration = getEffectBonusArmorPenetration();
		// combinePercent keeps the total below 1 whenever each part is below 1: 0.3 from masteries
		// and 0.2 from items give 0.44.
		championPercentArmor = combinePercent(championPercentArmor, effectBonusArmorPenetration);
		championPercentArmor = combinePercent(championPercentArmor, combineItemPercentArmorPenetration());
		
		return championPercentArmor;
	}
	
	public float getPercentMagicPenetration() {
		float masteryPercentMagicPenetration = getMasteryPercentMagicPenetration();
		float itemPercentMagicPenetration = combineItemPercentMagicPenetration();
		
		// Mastery and item percents are folded together the same way as for armor.
		return combinePercent(masteryPercentMagicPenetration, itemPercentMagicPenetration);
	}
	
	public float getPhysicalDamage() {
		return getPhysicalDamage(false);
	}
	
	public float getPhysicalDamage(boolean isNormalAttack) {
		float championPhysicalDamage = getChampionPhysicalDamage();
		float itemPhysicalDamage = sumItemPhysicalDamage();
		float runePhysicalDamage = runeCalculator.getPhysicalDamage();
		float masteryPhysicalDamage = masteryCalculator.getPhysicalDamage();
		float effectPhysicalDamage = getEffectPhysicalDamage();
		
		float totalPhysicalDamage = itemPhysicalDamage + runePhysicalDamage + masteryPhysicalDamage + effectPhysicalDamage;
		if (isNormalAttack == false) {
			totalPhysicalDamage += bradaBexCalculator.getPhysicalDamage();
		}
		
		// The percent multiplies champion plus bonus damage together and applies only when
		// positive: a 100 base, 50 bonus and 0.2 give 180.
		float totalPercent = effectCalculator.getPercentPhysicalDamage();
		float addDamage = championPhysicalDamage + totalPhysicalDamage;
		
		if (totalPercent > 0) {
			addDamage += addDamage * totalPercent;
		}
		
		return addDamage;
	}
	
	public float getReceivedBasicAttackDamage(float damage) {
		float armorMultiplier = getArmorDamageMultiplier();
		damage *= armorMultiplier;
		
		float currentDamage = getDamageReduce(damage);
		float basicAttackDamageReduce = effectCalculator.getBasicAttackPercentDamageReduce();
		
		float damageEffect = (currentDamage * effectCalculator.getPercentDamageEffect()) + effectCalculator.getDamageEffect();
		// Steps in order: armor multiplier, general percent reduction, then the basic-attack
		// reduction on that amount plus damage-taken effects computed on the same amount, then the
		// flat reduction. Example: 200 at a 0.5 multiplier is 100, 0.2 reduction leaves 80, 0.25
		// basic reduction removes 20, effects of 0.1 and 2 add 10, and a flat 5 gives 65. Nothing
		// here floors the result at zero.
		damage = currentDamage - (currentDamage * basicAttackDamageReduce) + damageEffect - effectCalculator.getDamageReduce();
		
		return damage;
	}
	
	public float getReceivedFixedDamage(float damage) {
		// Skips armor and spell block, but keeps the percent reduction, the damage-taken effects
		// and the flat reduction.
		damage = getDamageReduce(damage);
		damage += ((damage * effectCalculator.getPercentDamageEffect()) + effectCalculator.getDamageEffect());
		damage -= effectCalculator.getDamageReduce(); 
		return damage;
	}
	
	public float getReceivedMagicDamage(float damage) {
		float magicMultiplier = getSpellDamageMultiplier();
		// Uses the same pipeline as fixed damage, after scaling by the spell-block multiplier.
		damage *= magicMultiplier;
		
		damage = getDamageReduce(damage);
		damage += ((damage * effectCalculator.getPercentDamageEffect()) + effectCalculator.getDamageEffect());
		damage -= effectCalculator.getDamageReduce(); 
		
		return damage;
	}
	
	public float getReceivedPhysicalDamage(float damage) {
		float armorMultiplier = getArmorDamageMultiplier();
		// Uses the same pipeline as fixed damage, after scaling by the armor multiplier.
		damage *= armorMultiplier;
		
		damage = getDamageReduce(damage);
		damage += ((damage * effectCalculator.getPercentDamageEffect()) + effectCalculator.getDamageEffect());
		damage -= effectCalculator.getDamageReduce(); 
		
		return damage;
	}
	
	public ArrayList<RuneInfo> getRuneInfoList() {
		return runeCalculator.getRuneInfoList();
	}
	
	public String getRuneListString() {
		ArrayList<RuneInfo> runeInfoList = getRuneInfoList();
		String str = "";
		
		for (RuneInfo info : runeInfoList) {
			// Each rune is written as type:id, joined by a slash.
			str = str + info.getType() + ":" + info.getId() + "/";
		}
		
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	public String getSpellBarrier(String id) {
		return effectCalculator.getSpellBarrier(id);
	}
	
	public float getSpellBlock() {
		float championSpellBlock = getChampionSpellBlock();
		float itemSpellBlock = sumItemSpellBlock();
		float runeSpellBlock = runeCalculator.getSpellBlock();
		float masterySpellBlock = masteryCalculator.getSpellBlock();
		float bradaBexSpellBlock = bradaBexCalculator.getSpellBlock();
		
		float totalSpellBlock = championSpellBlock + itemSpellBlock + runeSpellBlock + masterySpellBlock + bradaBexSpellBlock;
		// Mirrors getArmor: bonus-percent effects scale only the non-champion spell block, and the
		// percent total then scales the whole.
		totalSpellBlock += getBonusSpellBlock(itemSpellBlock + runeSpellBlock + masterySpellBlock + bradaBexSpellBlock) + getEffectSpellBlock();
		
		float totalPercent = getTotalPercentSpellBlock();
		float addedPercent = totalSpellBlock * totalPercent;
		
		return totalSpellBlock + addedPercent;
	}
	
	public float getSpellVamp() {
		return getSpellVamp(false);
	}
	
	public float getSpellVamp(boolean isBasicAttack) {
		float itemSpellVamp = sumItemSpellVamp();
		float runeSpellVamp = runeCalculator.getSpellVamp();
		float masterySpellVamp = masteryCalculator.getSpellVamp();
		float effectSpellVamp = getEffectSpellVampIncrease();
		
		float totalSpellVamp = itemSpellVamp + runeSpellVamp + masterySpellVamp + effectSpellVamp;
		// Basic attacks get a third of the spell vamp, so 0.15 becomes 0.05.
		if (isBasicAttack) {
			if (totalSpellVamp > 0) {
				totalSpellVamp /= 3f;
			}
		}
		
		return totalSpellVamp;
	}
	
	public SummonerSpell getSummonerSpellInfo(String id) {
		return summonerSpellInfoMap.get(id);
	}
	
	public HashMap<String, SummonerSpell> getSummonerSpellInfoMap() {
		return summonerSpellInfoMap;
	}
	
	public String getSummonerSpellListString() {
		HashMap<String, SummonerSpell> map = getSummonerSpellInfoMap();
		String str = "";
		
		for (String spellKey : map.keySet()) {
			// Each entry is slotKey:spellKey, in HashMap iteration order.
			str = str + spellKey + ":" + map.get(spellKey).getKey() + "/";
		}
		
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
	public float getTenacity() {
		float masteryTenacity = getMasteryTenacity();
		float itemTenacity = combineItemTenacity();
		float bradaBexTenacity = getBradaBexTenacity();
		
		// Mastery, item, BradaBex and effect tenacity are chained through combinePercent: 0.35 and
		// 0.3 give 0.545.
		float tenacity = combinePercent(masteryTenacity, itemTenacity);
		tenacity = combinePercent(tenacity, bradaBexTenacity);
		tenacity = combinePercent(tenacity, getEffectTenacity());
		return tenacity;
	}
	
	public float getUndyingHp() {
		return effectCalculator.getUndyingHp();
	}
	
	public String getVersionString() {
		return versionString;
	}
	
	public float getWideAreaDamageWhenUseSpell(float damage) {
		// Scales the given damage by the stored wide-area fraction; with no such effect the result
		// depends on BattleEffectStats' default.
		return effectCalculator.getWideAreaDamageWhenUseSpell() * damage;
	}
	
	public boolean hasMasteryInfoList() {
		boolean result = false;
		
		// False for a null or empty list.
		if (masteryCalculator.getMasteryInfoList() != null && 
				masteryCalculator.getMasteryInfoList().size() > 0) {
			result = true;
		}
		
		return result;
	}
	
	public boolean hasRuneInfoList() {
		boolean result = false;
		
		if (runeCalculator.getRuneInfoList() != null &&
				runeCalculator.getRuneInfoList().size() > 0) {
			result = true;
		}
		
		return result;
	}
	
	public boolean isAttackBarrier() {
		return effectCalculator.isAttackBarrier();
	}
	
	public boolean isChampionSelected() {
		return !(championInfo == null);
	}
	
	/**
	 * True when the item names a required champion and either no champion is selected or a
	 * different one is; a null or empty requirement gives false.
	 */
	public boolean isChampionSubItem(ItemInfo info) {
		boolean result = false;
		String requiredChampion = info.getRequiredChampion();
		
		if (requiredChampion != null && !requiredChampion.equals("")) {
			if (!isChampionSelected() || !championInfo.getKey().equals(requiredChampion)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Checks whether another slot already holds an item of the same group. Items with no group, an
	 * empty group or the Legendary group never conflict, and the slot being filled (id) is skipped
	 * so an item can be replaced in place.
	 */
	public boolean isContainsGroupItem(ItemInfo info, int id) {
		boolean result = false;
		
		if (info.getGroup() == null || info.getGroup().equals("") || info.getGroup().equals("Legendary")) {
			result = false;
		} else {
			String targetKey = String.valueOf(id);
			String key;
			String group;
			ItemInfo containsInfo;
			Iterator<String> iter = itemInfoMap.keySet().iterator();
			
			while (iter.hasNext()) {
				key = iter.next();
				containsInfo = itemInfoMap.get(key);
				group = containsInfo.getGroup();
				
				if (group != null && info.getGroup().equals(group) && !key.equals(targetKey)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	public boolean isCritical() {
		float criticalChance = getCriticalChance();
		// Math.random() yields a value in [0, 1), so a chance of 1 always passes and 0.25 passes
		// about a quarter of the time.
		return (float) Math.random() <= criticalChance;
	}
	
	public boolean isDoubleAttack() {
		return effectCalculator.isDoubleAttack();
	}
	
	public boolean isInterruptEffect() {
		// Any active slow, meaning a negative move-speed reduction, counts, as does whatever the
		// controller reports.
		if (effectCalculator.getPercentReduceMoveSpeed() < 0 || championController.isInterruptEffect()) {
			return true;
		}
		
		return false;
	}
	
	public boolean isInvincibility() {
		return effectCalculator.isInvincibility();
	}
	
	public boolean isMagicBarrier() {
		return effectCalculator.isMagicBarrier();
	}
	
	public boolean isNoCost() {
		return effectCalculator.isNoCost();
	}
	
	public boolean isRevival() {
		return effectCalculator.isRevival();
	}
	
	public boolean isSlowRegist() {
		return effectCalculator.isSlowRegist();
	}
	
	public boolean isSpellBarrier() {
		return effectCalculator.isSpellBarrier();
	}
	
	public void minusHp(float damage) {
		// The shield takes damage first; removeShield's result counts as leftover damage only when
		// negative, and only that leftover reaches current HP.
		float minusHp = effectCalculator.removeShield(damage);
		
		if (minusHp < 0) {
			minusHp = -minusHp;
			
			float undyingHp = getUndyingHp();
			currHp -= minusHp;
			// When a hit would take HP below zero, an undying effect sets HP to its stored value
			// instead of 0: 50 HP taking 80 with undying 1 ends at 1. Undying only acts on
			// overkill, not when HP lands exactly on 0.
			if (currHp < 0) {
				if (undyingHp > 0) {
					currHp = undyingHp;
				} else {
					currHp = 0;
				}
			}
		}
	}
	
	public void minusMp(float mp) {
		// Mana cannot go below 0; the shortfall is simply dropped.
		currMp -= mp;
		if (currMp < 0) {
			currMp = 0;
		}
	}
	
	public void plusHp(float hp) {
		// Heals are boosted by the healing-increase fraction before clamping: 100 with a 0.2
		// increase adds 120, capped at the stored maximum.
		hp = boostHealing(hp);
		
		currHp += hp;
		if (currHp > getMaxHp()) {
			currHp = getMaxHp();
		}
	}
	
	public void plusMp(float mp) {
		currMp += mp;
		if (currMp > getMaxMp()) {
			currMp = getMaxMp();
		}
	}
	
	public void reduceCooldownSecondAllSpell(float second) {
		championController.reduceCooldownSecondAllSpell(second);
	}
	
	public void refreshPutOnItem() {
		championController.refreshPutOnItem();
	}
	
	public void refreshSpellCostCheck() {
		championController.spellCostCheck();
	}
	
	public void refreshStats() {
		// Does nothing until both a champion and a controller are present, so effect changes made
		// earlier are only shown on the next refresh.
		if (isChampionSelected() && championController != null) {
			championController.refreshStats();
		}
	}
	
	public void refreshUsedSpell(String abilityKey) {
		championController.refreshUsedSpell(abilityKey);
	}
	
	public void regenLife() {
		// HP always regenerates; mana only does for mana champions, so the energy regen that
		// getMpRegen computes is not applied here.
		plusHp(getHpRegen());
		
		if (championInfo.getPartType() == ChampionDetail.ResourceType.MANA) {
			plusMp(getMpRegen());
		}
	}
	
	public void removeAllItemsInfo() {
		// Effects are undone before the map is cleared so each item's id is still available;
		// unlike removeItemInfo, the helpers are not recomputed here.
		Iterator<String> iter = itemInfoMap.keySet().iterator();
		while(iter.hasNext()) {
			removeItemInherentEffect(itemInfoMap.get(iter.next()));
		}
		itemInfoMap.clear();
		initLifeAndMana();
	}
	
	public void removeInterruptEffect() {
		effectCalculator.cleanse();
		
		championController.terminateSilence();
		championController.terminateSturn();
		championController.terminateSturnPossibleSpell();
	}
	
	public void removeItemInfo(int id) {
		String key = String.valueOf(id);
		
		// A missing slot is a no-op; otherwise the effects are undone, the helpers recomputed, and
		// health and resource refilled to the new maximums.
		if (itemInfoMap.containsKey(key)) {
			removeItemInherentEffect(itemInfoMap.get(String.valueOf(id)));
			itemInfoMap.remove(String.valueOf(id));
			refreshCalculators();
			initLifeAndMana();
		}
	}
	
	public void resetLife() {
		// Refills from the stored maximums without recomputing them.
		setCurrHp(getMaxHp());
		setCurrMp(getMaxMp());
		refreshStats();
	}
	
	public void setChampionDetailInfo(ChampionDetail championDetailInfo) {
		championInfo = championDetailInfo;
		applyAllItemInherentEffect();
		
		// The opposing side reapplies its item effects as well, because its attack-speed slows are
		// written into this calculator and its refresh only takes effect once a champion is
		// selected.
		if (getOtherCalculator() != null) {
			getOtherCalculator().applyAllItemInherentEffect();
		}
		
		refreshCalculators();
		initLifeAndMana();
	}
	
	public void setCurrHp(float currHp) {
		this.currHp = currHp;
	}
	
	public void setCurrMp(float currMp) {
		this.currMp = currMp;
	}
	
	public void setDoubleAttack(boolean doubleAttack) {
		effectCalculator.setDoubleAttack(doubleAttack);
	}
	
	public void setItemInfo(ItemInfo itemInfo, int id) {
		// Clearing the slot first undoes the old item's inherent effects, so swapping items in a
		// slot leaves no stale entries. Every call refills HP and resource to the new maximums.
		removeItemInfo(id);
		itemInfoMap.put(String.valueOf(id), itemInfo);
		applyItemInherentEffect(itemInfo);
		refreshCalculators();
		initLifeAndMana();
	}
	
	public void setLevel(int level) {
		this.level = level;
		// A level change recomputes the helpers and refills life, so current HP is reset to full
		// rather than scaled.
		refreshCalculators();
		initLifeAndMana();
	}
	
	public void setMasteryInfoList(ArrayList<MasteryInfo> masteryInfoList) {
		masteryCalculator.setMasteryInfoList(masteryInfoList);
		initLifeAndMana();
	}
	
	public void setMaxHp(float maxHp) {
		this.maxHp = maxHp;
	}
	
	public void setMaxMp(float maxMp) {
		this.maxMp = maxMp;
	}
	
	public void setBradaBexInfoList(ArrayList<BradaBexInfo> bradaBexInfoList) {
		RuneRepository runeRepository = RuneRepository.getInstance();
		RuneGroup firstRuneGroup = runeRepository.getFirstGroup();
		RuneGroup secondRuneGroup = runeRepository.getSecondGroup();
		
		app.bradabex.data.RuneStats rsInfo = null;
		
		if (firstRuneGroup != null && secondRuneGroup != null) {
			// The stats info comes from the first group looked up by the second group's key; if
			// either group is missing, null is passed on instead.
			rsInfo = firstRuneGroup.getStatsInfo(secondRuneGroup.getKey());
		}
		
		bradaBexCalculator.setBradaBexInfoList(bradaBexInfoList, rsInfo);
		initLifeAndMana();
	}
	
	public void setNoCost(boolean status) {
		effectCalculator.setNoCost(status);
		// The controller rechecks spell costs at once so the new state is shown immediately.
		refreshSpellCostCheck();
	}
	
	public void setRuneInfoList(ArrayList<RuneInfo> runeInfoList) {
		runeCalculator.setRuneInfoList(runeInfoList);
		initLifeAndMana();
	}

	public void setSlowRegist(boolean status) {
		effectCalculator.setSlowRegist(status);
	}
	
	public void setSummonerSpellInfo(SummonerSpell summonerSpellInfo, String key) {
		summonerSpellInfoMap.remove(key);
		// Replaces whatever spell held that key, then refills life as every build change does.
		summonerSpellInfoMap.put(key, summonerSpellInfo);
		initLifeAndMana();
	}
	
	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}
	
	public void terminateActionItem(String id) {
		effectCalculator.removeActionItem(id);
	}
	
	public void terminateAttackBarrier(String id) {
		effectCalculator.removeAttackBarrier(id);
	}
	
	public void terminateBasicAttackPercentDamageReduce(String id) {
		effectCalculator.removeBasicAttackPercentDamageReduce(id);
	}
	
	public void terminateCriticalChance(String id) {
		effectCalculator.removeCriticalChance(id);
	}
	
	public void terminateCriticalDamageReduce(String id) {
		effectCalculator.removeCriticalDamageReduce(id);
	}
	
	public void terminateCrowdControlReduce(String id) {
		effectCalculator.removeEffectTenacity(id);
	}
	
	public void terminateDamageEffect(String id) {
		effectCalculator.removeDamageEffect(id);
	}
	
	public void terminateDamageReduce(String id) {
		effectCalculator.removeDamageReduce(id);
	}
	
	public void terminateDefenseShield(String id) {
		effectCalculator.removeDefenseShield(id);
		championController.refreshFaceView();
	}
	
	public void terminateEffectAddMagicDamage(String id) {
		effectCalculator.removeEffectAddMagicDamage(id);
	}
	
	public void terminateEffectAddPhysicalDamage(String id) {
		effectCalculator.removeEffectAddPhysicalDamage(id);
	}
	
	public void terminateEffectArmor(String id) {
		effectCalculator.removeEffectArmor(id);
	}
	
	public void terminateEffectArmorAndSpellBlock(String id) {
		terminateEffectArmor(id);
		// Removes both halves registered by applyEffectArmorAndSpellBlock under the same id.
		terminateEffectSpellBlock(id);
		refreshStats();
	}
	
	public void terminateEffectHpIncrease(String id) {
		effectCalculator.removeEffectHpIncrease(id);
		// Only the stored maximum is recomputed; current HP is not lowered here.
		setMaxHp(getCalcMaxHp());
	}

	public void terminateEffectHpRegen(String id) {
		effectCalculator.removeHpRegen(id);
	}

	public void terminateEffectMagicDamage(String id) {
		effectCalculator.removeEffectMagicDamage(id);
	}

	public void terminateEffectMpIncrease(String id) {
		effectCalculator.removeEffectMpIncrease(id);
		// Only the stored maximum is recomputed; current mana is not lowered here.
		setMaxMp(getCalcMaxMp());
	}

	public void terminateEffectMpRegen(String id) {
		effectCalculator.removeMpRegen(id);
	}
	
	public void terminateEffectPercentArmor(String id) {
		effectCalculator.removeEffectPercentArmor(id);
	}
	
	public void terminateEffectPercentSpellBlock(String id) {
		effectCalculator.removeEffectPercentSpellBlock(id);
	}
	
	public void terminateEffectPhysicalDamage(String id) {
		effectCalculator.removeEffectPhysicalDamage(id);
	}
	
	public void terminateEffectRange(String id) {
		effectCalculator.removeEffectRange(id);
	}
	
	public void terminateEffectSpellBlock(String id) {
		effectCalculator.removeEffectSpellBlock(id);
	}
	
	public void terminateHealingEffectIncrease(String id) {
		effectCalculator.removeHealingEffectIncrease(id);
	}
	
	public void terminateInvincibility(String id) {
		effectCalculator.removeInvincibility(id);
	}
	
	public void terminateLifeStealIncrease(String id) {
		effectCalculator.removeLifeStealIncrease(id);
		refreshStats();
	}
	
	public void terminateMagicBarrier(String id) {
		effectCalculator.removeMagicBarrier(id);
	}
	
	public void terminateMoveSpeed(String id) {
		effectCalculator.removeMoveSpeed(id);
		refreshStats();
	}
	
	public void terminateMultiplyCriticalChance(String id) {
		effectCalculator.removeMultiplyCriticalChance(id);
	}
	
	public void terminateOtherChampionPercentReduceAttackSpeed(String id) {
		if(getOtherCalculator() != null) {
			// Removal is not gated on slow resistance, so a slow applied earlier can always be
			// cleared.
			getOtherCalculator().effectCalculator.removePercentReduceAttackSpeed(id);
			getOtherCalculator().refreshStats();
		}
	}
	
    public void terminateOtherChampionPercentReduceMoveSpeed(String id) {
        if (getOtherCalculator() != null) {
            getOtherCalculator().effectCalculator.removePercentReduceMoveSpeed(id);
            getOtherCalculator().refreshStats();
        }
    }
	
	public void terminatePASAndMS(String id) {
		// Removes both parts that applyPASAndMS stored under this id.
		effectCalculator.removePercentAttackSpeed(id);
		effectCalculator.removeMoveSpeed(id);
		refreshStats();
	}
	
	public void terminatePainfulHurtEffect() {
		
	}
	
	public void terminatePercentAttackSpeed(String id) {
		effectCalculator.removePercentAttackSpeed(id);
		refreshStats();
	}
	
	public void terminatePercentDamageEffect(String id) {
		effectCalculator.removePercentDamageEffect(id);
	}
	
	public void terminatePercentDamageReduce(String id) {
		effectCalculator.removePercentDamageReduce(id);
	}
	
	public void terminatePercentMaxHpRegen(String id) {
		effectCalculator.removePercentMaxHpRegen(id);
	}
	
	public void terminatePercentMoveSpeed(String id) {
		effectCalculator.removePercentMoveSpeed(id);
		refreshStats();
	}
	
	public void terminatePercentMpRegen(String id) {
		effectCalculator.removePercentMpRegen(id);
	}
	
	public void terminatePercentPhysicalDamage(String id) {
		effectCalculator.removePercentPhysicalDamage(id);
		refreshStats();
	}
	
	public void terminateRevival(String id) {
		effectCalculator.removeRevival(id);
	}
	
	public void terminateSilenceOtherChampion() {
		championController.terminateSilenceOtherChampion();
	}
	
	public void terminateSlowEffect() {
		// Clears every slow entry at once, whatever ids added them.
		effectCalculator.clearPercentReduceMoveSpeed();
		effectCalculator.clearPercentReduceAttackSpeed();
		refreshStats();
	}
	
	public void terminateSpellBarrier(String id) {
		effectCalculator.removeSpellBarrier(id);
	}
	
	public void terminateSpellVampIncrease(String id) {
		effectCalculator.removeSpellVampIncrease(id);
		refreshStats();
	}
	
	public void terminateSturnOtherChampion() {
		championController.terminateSturnOtherChampion();
	}
	
	public void terminateSturnPossibleSpellOtherChampion() {
		championController.terminateSturnPossibleSpellOtherChampion();
	}
	
	public void terminateSturnSelfChampion() {
		championController.terminateSturnSelfChampion();
	}
	
	public void terminateUndying(String id) {
		effectCalculator.removeUndying(id);
	}
	
	public void terminateWideAreaDamageWhenUseSpell(String id) {
		effectCalculator.removeWideAreaDamageWhenUseSpell(id);
	}
	
	private float boostHealing(float hp) {
		// Adds the healing-increase fraction of the amount; with no such effects the amount passes
		// through as is.
		return hp + (hp * effectCalculator.getHealingEffectIncrease());
	}
	
	private float sumMapValues(HashMap<String, Float> values) {
		// Adds up a map filled by putUniqueInherentValue; an empty map gives 0.
		float total = 0f;
		Iterator<String> iter = values.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			total += values.get(key).floatValue();
		}
		
		return total;
	}
	
	private float sumItemCooldown() {
		float totalPerAbilityPower = 0;
		float inherentPerCooldownSum = 0;

		HashMap<String, Float> inherentPerCooldownMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			String key = itemIter.next();
			ItemInfo info = itemInfoMap.get(key);
			
			// Flat haste per slot, plus Mith haste times the legendary count, plus unique inherent
			// haste counted once per item id. Example: two slots of 20 and one Mith 5 with three
			// legendary items give 55.
			totalPerAbilityPower += info.getPercentCooldown();
			if (info.getMithPercentCooldown() > 0) {
				totalPerAbilityPower += info.getMithPercentCooldown() * getLegendaryItemCount();
			}
			
			putUniqueInherentValue(inherentPerCooldownMap, info.getId(), 
					info.getInherentPercentCooldownMod());
		}
		
		inherentPerCooldownSum = sumMapValues(inherentPerCooldownMap);
		totalPerAbilityPower += inherentPerCooldownSum;
		
		return totalPerAbilityPower;
	}
	
	private float sumItemHpRegen(float championHpRegen) {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		float totalHpRegen = 0;
		float totalPercentHpRegen = 0;
		
		while (itemIter.hasNext()) {
			String key = itemIter.next();
			ItemInfo info = itemInfoMap.get(key);
			
			totalHpRegen += info.getHpRegen();
			totalPercentHpRegen += (info.getPercentHpRegen() * championHpRegen);
		}
		totalHpRegen += totalPercentHpRegen;
		// Returns flat item regen, the item percent of the champion's regen, and the champion
		// regen itself: a base of 2 with 3 flat and 0.5 percent gives 3 + 1 + 2 = 6.
		totalHpRegen += championHpRegen;
		
		return totalHpRegen;
	}
	
	private float sumItemMpRegen(float championMpRegen) {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		float totalMpRegen = 0;
		float totalPercentMpRegen = 0;
		float inherentReduceMpRegen = 0;
		
		while (itemIter.hasNext()) {
			String key = itemIter.next();
			ItemInfo info = itemInfoMap.get(key);
			
			totalMpRegen += info.getMpRegen();
			totalPercentMpRegen += info.getPercentMpRegen() * championMpRegen;
			
			if (info.getInherentPercentLossMpRegen() > 0) {
				inherentReduceMpRegen = info.getInherentPercentLossMpRegen();
			}
		}
		totalMpRegen += totalPercentMpRegen;
		// Only the last positive percent-loss value found is kept, and it adds that fraction of
		// missing mana: 0.01 with 300 missing adds 3.
		totalMpRegen += (getMaxMp() - getCurrMp()) * inherentReduceMpRegen;
		
		return totalMpRegen;
	}
	
	private float sumItemLifeHealPerDamage() {
		HashMap<String, Float> inherentUniqueMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			putUniqueInherentValue(inherentUniqueMap, info.getId(),
					info.getInherentrLifeHealPerDamage());
		}
		
		// Each item id contributes once, even when the item fills several slots.
		return sumMapValues(inherentUniqueMap);
	}
	
	private float sumItemLifeHealPerPhysicalDamage() {
		HashMap<String, Float> inherentUniqueMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			putUniqueInherentValue(inherentUniqueMap, info.getId(),
					info.getInherentrLifeHealPerPhysicalDamage());
		}
		
		return sumMapValues(inherentUniqueMap);
	}
	
	private float sumItemArmorPenetration() {
		float totalPentation = 0;
		HashMap<String, Float> inherentPentration = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
				
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());

			// Flat and Mith penetration add per slot, while the inherent part counts once per item
			// id.
			totalPentation += info.getArmorPenetration();
			if (info.getMithArmorPenetration() > 0) {
				totalPentation += info.getMithArmorPenetration() * getLegendaryItemCount();
			}
			putUniqueInherentValue(inherentPentration, info.getId(),
					info.getInherentArmorPenetration());
		}
		
		totalPentation += sumMapValues(inherentPentration);

		return totalPentation;
	}
	
	private float sumItemMagicPenetration() {
		float totalPentation = 0;
		float inherentPentrationEye = 0;
		HashMap<String, Float> inherentPentration = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
				
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			if (info.getMagicPenetration() > 0) {
				totalPentation += info.getMagicPenetration();
			}
			
			if (info.getMithMagicPenetration() > 0) {
				totalPentation += info.getMithMagicPenetration() * getLegendaryItemCount();
			}
			
			if (info.getInherentMagicPenetrationEye() > 0) {
				inherentPentrationEye = info.getInherentMagicPenetrationEye();
			}
			
			putUniqueInherentValue(inherentPentration, info.getId(),
					info.getInherentMagicPenetration());
		}
		
		// The Eye value is not summed; only the last positive one found is added, next to the
		// unique per-item-id penetration.
		totalPentation += inherentPentrationEye + sumMapValues(inherentPentration);
		return totalPentation;
	}
	
	private float sumItemMovementSpeed() {
		float totalAbsolute = 0;
		float totalBonus = 0;
		float inherentSum = 0;
		float inherentMax = 0;
		HashMap<String, Float> inherentPercentValues = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			totalAbsolute += info.getMoveSpeed();
			totalBonus += info.getPercentMoveSpeed();
			
			if (info.getMithMovementSpeed() > 0) {
				totalAbsolute += info.getMithMovementSpeed() * getLegendaryItemCount();
			}
			
			if (info.getMithPercentMovementSpeed() > 0) {
				totalBonus += info.getMithPercentMovementSpeed() * getLegendaryItemCount();
			}
			
			putUniqueInherentValue(inherentPercentValues, info.getId(),
					info.getInherentPercentMoveSpeed());
			
			if (inherentMax < info.getInherentMoveSpeed()) {
				inherentMax = info.getInherentMoveSpeed();
			}
		}
		
		inherentSum = sumMapValues(inherentPercentValues);
		
		// Percent bonuses stack additively and scale the champion's leveled speed, and only the
		// largest inherent flat bonus is kept. Example: base 340 with a 0.05 percent and inherent
		// bonuses of 25 and 10 adds 17 + 25 = 42 on top of the flat item speed.
		totalAbsolute += getChampionMovementSpeed() * totalBonus;
		totalAbsolute += getChampionMovementSpeed() * inherentSum;
		totalAbsolute += inherentMax;
		return totalAbsolute;
	}
	
	private float sumItemSpellVamp() {
		float totalVamp = 0;
		HashMap<String, Float> unique = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			// Adds each slot's spell vamp and its Mith spell vamp times the legendary count.
			totalVamp += info.getSpellVamp();
			
			if (info.getMithPercentSpellVamp() > 0) {
				totalVamp += info.getMithPercentSpellVamp() * getLegendaryItemCount();
			}
		}
		
		totalVamp += sumMapValues(unique);
		
		return totalVamp;
	}
	
	private float sumItemAttackSpeed() {
		float totalPercentAttackSpeed = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			totalPercentAttackSpeed += info.getPercentAttackSpeed();
			
			if (info.getMithPercentAttackSpeed() > 0) {
				totalPercentAttackSpeed += info.getMithPercentAttackSpeed() * getLegendaryItemCount();
			}
		}
		
		// Item percents are summed and converted into attack speed against the level-0 base: a
		// 0.625 base with a 0.4 total gives 0.25.
		float totalChampionAttackSpeed = getBaseChampionAttackSpeed() * totalPercentAttackSpeed;
		return totalChampionAttackSpeed;
	}
	
	private float sumItemCritChance() {
		float totalCritChance = 0f;
		float unique = 0;
		HashMap<String, Float> inherentUniqueMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			// Flat chance adds per slot, while the inherent chance counts once per item id.
			totalCritChance += info.getCritChance();
			
			putUniqueInherentValue(inherentUniqueMap, info.getId(), 
					info.getInherentCritChance());
		}
		
		unique = sumMapValues(inherentUniqueMap);
		totalCritChance += unique;
		return totalCritChance;
	}
	
	private float getItemCritDamage() {
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		ItemInfo info;
		
		while (itemIter.hasNext()) {
			String key = itemIter.next();
			info = itemInfoMap.get(key);
			
			if(0 < info.getCritDamage()) {
				return info.getCritDamage();
			}
		}
		return 0f;
	}
	
	private float sumItemArmor() {
		float totalArmor = 0f;
		HashMap<String, Float> inherentUniqueMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			// Flat and Mith armor add per slot, while the inherent armor counts once per item id.
			totalArmor += info.getArmor();
			
			if (info.getMithArmor() > 0) {
				totalArmor += info.getMithArmor() * getLegendaryItemCount();
			}
			
			putUniqueInherentValue(inherentUniqueMap, info.getId(), 
					info.getInherentArmor());
		}
		
		totalArmor += sumMapValues(inherentUniqueMap);
		
		return totalArmor;
	}
	
	private float sumItemHp() {
		float totalHp = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			// Flat and Mith HP only; the percent HP items are handled separately in getCalcMaxHp.
			totalHp += info.getHp();
			if (info.getMithHP() > 0) {
				totalHp += info.getMithHP() * getLegendaryItemCount();
			}
		}
		
		return totalHp;
	}
	
	private float sumItemLifeSteal() {
		float totalLifeSteal = 0f;
		HashMap<String, Float> inherentUniqueMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			totalLifeSteal += info.getLifeSteal();
			
			putUniqueInherentValue(inherentUniqueMap, info.getId(),
					info.getInherentLifeSteal());
		}
		
		totalLifeSteal += sumMapValues(inherentUniqueMap);
		
		return totalLifeSteal;
	}
	
	private float sumItemMp() {
		float totalMp = 0;
		float inherentMp = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			totalMp += info.getMp();
			if (info.getMpPerLevel() > 0) {
				// Per-level mana multiplies the full level, not level minus 1, and only the last
				// positive tears value counts.
				totalMp += info.getMpPerLevel() * level;
			}
			
			if (info.getInherentMpOfTears() > 0) {
				inherentMp = info.getInherentMpOfTears();
			}
		}
		totalMp += inherentMp;
		
		return totalMp;
	}
	
	private float sumItemMagicDamage() {
		float totalMagicDamage = 0;
		float inherentAbilityPower = 0;
		float inherentMpToAbilityPowerRate = 0;
		HashMap<String, Float> inherentAbilityPowerMap = new HashMap<String, Float>();
		HashMap<String, Float> inherentMpToAbilityPowerMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			totalMagicDamage += info.getMagicDamage();
			if (info.getMagicDamagePerLevel() > 0) {
				totalMagicDamage += info.getMagicDamagePerLevel() * level;
			}
			
			if (info.getMithMagicDamage() > 0) {
				totalMagicDamage += info.getMithMagicDamage() * getLegendaryItemCount();
			}
			
			putUniqueInherentValue(inherentAbilityPowerMap, info.getId(),
					info.getInherentMagicDamage());
			putUniqueInherentValue(inherentMpToAbilityPowerMap, info.getId(),
					info.getInherentPercentMaxMpMagicDamage());
		}
		
		inherentAbilityPower = sumMapValues(inherentAbilityPowerMap);
		inherentMpToAbilityPowerRate = sumMapValues(inherentMpToAbilityPowerMap);
		
		totalMagicDamage += inherentAbilityPower;
		// Bonus mana turns into ability power: 1000 bonus mana at a 0.03 rate adds 30.
		totalMagicDamage += getAddMp() * inherentMpToAbilityPowerRate;
		
		return totalMagicDamage;
	}
	
	private float getItemMagicDamageMultiplier() {
		float inherentPowerMultiplier = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			if (info.getInherentPercentMagicDamageIncrease() > 0) {
				inherentPowerMultiplier = info.getInherentPercentMagicDamageIncrease();
			}
		}
		
		// Returns 1 when no item carries the increase, leaving getMagicDamage unchanged.
		return inherentPowerMultiplier + 1;
	}
	
	private float sumItemSpellBlock() {
		float totalSpellBlock = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());

			totalSpellBlock += info.getSpellBlock();
			if (info.getMithSpellBlock() > 0) {
				totalSpellBlock += info.getMithSpellBlock() * getLegendaryItemCount();
			}
		}
		
		return totalSpellBlock;
	}
	
	private float getItemMultiplyCritChance() {
		float totalPercentValue = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			if (info.getMultiplyCritChance() > 0) {
				totalPercentValue = info.getMultiplyCritChance();
			}
		}
		
		// Returns 0 when no item applies, which getCriticalChance treats as no multiplier.
		return totalPercentValue;
	}
	
	private float sumItemPercentHp() {
		float totalPercentHpRate = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			// Percents add linearly; getCalcMaxHp applies the sum to the additive HP only.
			totalPercentHpRate += info.getPercentAddHp();
		}
		
		return totalPercentHpRate;
	}
	
	private float sumItemPhysicalDamage() {
		float totalPhysicalDamage = 0f;
		float unique = 0;
		HashMap<String, Float> inherentAttackDamageMap = new HashMap<String, Float>();
		HashMap<String, Float> inherentMpToAttackDamageMap = new HashMap<String, Float>();
		
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			totalPhysicalDamage += info.getPhysicalDamage();
			if (info.getPercentPhysicalDamage() > 0) {
				// The percent uses the champion's leveled base damage, and the mana-to-damage rate
				// below uses the stored maximum mana.
				totalPhysicalDamage += info.getPercentPhysicalDamage() * getChampionPhysicalDamage();
			}
			
			if (info.getMithPhysicalDamage() > 0) {
				totalPhysicalDamage += info.getMithPhysicalDamage() * getLegendaryItemCount();
			}
			
			putUniqueInherentValue(inherentMpToAttackDamageMap, info.getId(), 
					info.getInherentPercentMaxMpPhysicalDamage());
		}
		
		unique += sumMapValues(inherentAttackDamageMap) + sumMapValues(inherentMpToAttackDamageMap)*getMaxMp();
		totalPhysicalDamage += unique;
		
		return totalPhysicalDamage;
	}
	
	private float combineItemTenacity() {
		float totalCrowdControlReducePercent = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			if (info.getInherentTenacity() > 0) {
				// Each positive value folds into the running total through combinePercent, so two
				// 0.25 items give 0.4375.
				totalCrowdControlReducePercent = combinePercent(totalCrowdControlReducePercent, info.getInherentTenacity());
			}
			
			if (info.getMithPercentTenacity() > 0) {
				totalCrowdControlReducePercent = combinePercent(totalCrowdControlReducePercent, info.getMithPercentTenacity() * getLegendaryItemCount());
			}
		}
		
		return totalCrowdControlReducePercent;
	}
	
	private float combineItemPercentMagicPenetration() {
		float combinedValue = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			if (info.getInherentPercentMagicPenetration() > 0) {
				// Inherent and Mith percents fold in the same way as tenacity, so the total stays
				// below 1 while each part does.
				combinedValue = combinePercent(combinedValue, info.getInherentPercentMagicPenetration());
			}
			
			if (info.getMithPercentMagicPenetration() > 0) {
				combinedValue = combinePercent(combinedValue, info.getMithPercentMagicPenetration() * getLegendaryItemCount());
			}
		}
		
		return combinedValue;
	}
	
	private float combineItemPercentArmorPenetration() {
		float combinedValue = 0;
		Iterator<String> itemIter = itemInfoMap.keySet().iterator();
		
		while (itemIter.hasNext()) {
			ItemInfo info = itemInfoMap.get(itemIter.next());
			
			if (info.getInherentPercentArmorPenetration() > 0) {
				// Folded the same way; getPercentArmorPenetration combines this result with the
				// mastery and effect values.
				combinedValue = combinePercent(combinedValue, info.getInherentPercentArmorPenetration());
			}
			
			if (info.getMithPercentArmorPenetration() > 0) {
				combinedValue = combinePercent(combinedValue, info.getMithPercentArmorPenetration() * getLegendaryItemCount());
			}
		}
		
		return combinedValue;
	}
	
	private float getArmorDamageMultiplier() {
		float currArmor = getArmor();
		float armor = currArmor * 1.0f;
		float registArmor = 0f;
		float currDamageMultiplier = 0f;
		
		if (armor > 0) {
			// Percent penetration is applied before flat, and the effective armor is floored at
			// zero, so penetration never pushes the multiplier above 1 in this branch. This branch
			// needs an opposing calculator.
			registArmor = (armor * (1 - getOtherCalculator().getPercentArmorPenetration())) - getOtherCalculator().getArmorPenetration();
			
			if (registArmor < 0) {
				registArmor = 0;
			}
			// Example: 100 armor against 0.3 percent and 10 flat penetration leaves 60, for a
			// multiplier of 100/160 = 0.625. In the other branch, -25 armor gives 2 - 100/125 =
			// 1.2, and 0 armor gives 1.
			currDamageMultiplier = 100f / (100f + registArmor);
		} else {
			// negative armor increases the damage taken
			currDamageMultiplier = 2 - (100f / (100f - currArmor));
		}
		
		return currDamageMultiplier;
	}
	
	private float getSpellDamageMultiplier() {
		float currSpellBlock = getSpellBlock();
		float spellBlock = currSpellBlock * 1.0f;
		float registSpellBlock = 0f;
		float currDamageMultiplier = 0;
		
		if (spellBlock > 0) {
			registSpellBlock = (spellBlock * (1 - getOtherCalculator().getPercentMagicPenetration())) - getOtherCalculator().getMagicPenetration();
			
			if (registSpellBlock < 0) {
				registSpellBlock = 0;
			}
			
			// Same formula as armor: 50 effective spell block gives 100/150, about 0.667.
			currDamageMultiplier = 100f / (100f + registSpellBlock);
		} else {
			currDamageMultiplier = 2 - (100f / (100f - currSpellBlock));
		}
		
		return currDamageMultiplier;
	}
	
	// stacks percentages multiplicatively on the remaining share
	private float combinePercent(float percent, float add) {
		// Example: 0.3 then 0.4 gives 0.3 + 0.7 × 0.4 = 0.58. When the running value is 0 or
		// below, the addition is returned as is, so a chain can start from 0.
		float result = 0;
		if (percent > 0) {
			percent += (1 - percent) * add;
			result = percent;
		} else {
			result = add;
		}
		
		return result;
	}

	private float getMasteryPercentArmorPenetration() {
		return masteryCalculator.getPercentArmorPenetration();
	}
	
	private float getMasteryPercentMagicPenetration() {
		return masteryCalculator.getPercentMagicPenetration();
	}
	
	private float getMasteryTenacity() {
		return masteryCalculator.getTenacity();
	}
	
	private float getBradaBexTenacity() {
		return bradaBexCalculator.getTenacity();
	}
	
	private void applyItemInherentEffect(ItemInfo info) {
		// Effect ids are the item id as a string, so two slots with the same item share one entry.
		// A negative attack-speed reduction goes to the opposing side, while a positive
		// basic-attack reduction and healing increase stay on this side.
		boolean isOtherChampionEffect = false;
		if (info.getInherentPercentReduceAttackSpeed() < 0) {
			isOtherChampionEffect = true;
			applyOtherChampionPercentReduceAttackSpeed(String.valueOf(info.getId()), info.getInherentPercentReduceAttackSpeed());
		} 
		
		if (info.getInherentBasicAttackPercentDamageReduce() > 0) {
			applyBasicAttackPercentDamageReduce(String.valueOf(info.getId()), info.getInherentBasicAttackPercentDamageReduce());
		}
		
		if (info.getInherentHealingEffectIncrease() > 0) {
			applyHealingEffectIncrease(String.valueOf(info.getId()), info.getInherentHealingEffectIncrease());
		}
		
		// The opposing side is refreshed once more after all effects are registered, and only when
		// an opposing effect was sent.
		if (isOtherChampionEffect && getOtherCalculator() != null) {
			getOtherCalculator().refreshStats();
		}
	}
	
	private void initLifeAndMana() {
		// Every build change ends here and refills current HP and resource to the new maximums.
		// Flow champions read their maximum from a table indexed by level minus 1, so level must
		// be a valid one-based index into it; champions with no resource get 0.
		if (isChampionSelected()) {
			setMaxHp(getCalcMaxHp());
			setCurrHp(getMaxHp());
			
			if (championInfo.getPartType() == ChampionDetail.ResourceType.FLOW) {
				setMaxMp(ChampionManager.YASUO_FLOW[getLevel() - 1]);
				setCurrMp(getMaxMp());
			} else if (championInfo.getPartType() != ChampionDetail.ResourceType.NONE) {
				setMaxMp(getCalcMaxMp());
				setCurrMp(getMaxMp());
			} else {
				setMaxMp(0);
				setCurrMp(getMaxMp());
			}
		}
	}
	
	// keeps only the first value per item id so unique effects do not stack
	private void putUniqueInherentValue(HashMap<String, Float> map, int id, float value) {
		// Zero values are not stored, so the map holds only items that carry the effect.
		if (value != 0) {
			String key = String.valueOf(String.valueOf(id));
			
			if (!map.containsKey(key)) {
				map.put(key, value);
			}
		}
	}
	
	private void removeItemInherentEffect(ItemInfo info) {
		// Mirrors applyItemInherentEffect with the same ids and conditions, so each entry it
		// registered is removed.
		boolean isOtherChampionEffect = false;
		if (info.getInherentPercentReduceAttackSpeed() < 0) {
			isOtherChampionEffect = true;
			terminateOtherChampionPercentReduceAttackSpeed(String.valueOf(info.getId()));
		} 
		
		if (info.getInherentBasicAttackPercentDamageReduce() > 0) {
			terminateBasicAttackPercentDamageReduce(String.valueOf(info.getId()));
		}
		
		if (info.getInherentHealingEffectIncrease() > 0) {
			terminateHealingEffectIncrease(String.valueOf(info.getId()));
		}
		
		if (isOtherChampionEffect && getOtherCalculator() != null) {
			getOtherCalculator().refreshStats();
		}
	}
	
	private void refreshCalculators() {
		// Recomputes the rune, mastery and BradaBex totals; wherever it is paired with
		// initLifeAndMana it runs first, so the maximums see fresh helper values.
		runeCalculator.calc();
		masteryCalculator.calc();
		bradaBexCalculator.calc();
	}
	
	private float getBonusSpellBlock(float itemSpellBlockSum) {
		// Scales only the non-champion spell block passed in; the effect and mastery percents add
		// linearly.
		float championSpellBlock = effectCalculator.getPercentBonusSpellBlock() * itemSpellBlockSum;
		float masterySpellBlock = masteryCalculator.getPercentBonusSpellBlock() * itemSpellBlockSum;
		
		return championSpellBlock + masterySpellBlock;
	}
	
	private float getBonusArmor(float itemArmorSum) {
		// Scales only the non-champion armor passed in: 60 bonus armor with a 0.5 effect and a 0.1
		// mastery percent adds 36.
		float championArmor = effectCalculator.getBonusPercentArmor() * itemArmorSum;
		float masteryArmor = masteryCalculator.getPercentBonusArmor() * itemArmorSum;
		
		return championArmor + masteryArmor;
	}
	
	private float getEffectAbilityHaste() {
		return effectCalculator.getAbilityHaste();
	}
	
	private float getEffectArmor() {
		return effectCalculator.getEffectArmor();
	}
	
	private float getEffectAttackSpeed() {
		// The effect percent scales the level-0 base, the same way item attack speed does.
		return getBaseChampionAttackSpeed() * effectCalculator.getPercentAttackSpeed();
	}
	
	private float getEffectBonusArmorPenetration() {
		return effectCalculator.getBonusPercentArmorPenetration();
	}
	
	private float getEffectHpRegen() {
		// The max-HP percent is given in whole percent and divided by 100: 2 on 2000 max HP adds
		// 40.
		return effectCalculator.getHpRegen() + (getMaxHp() * (effectCalculator.getPercentMaxHpRegen() / 100f));
	}
	
	private float getEffectLifeStealIncrease() {
		return effectCalculator.getLifeStealIncrease();
	}
	
	private float getEffectMagicDamage() {
		return effectCalculator.getEffectMagicDamage();
	}
	
	private float getEffectMoveSpeed() {
		return effectCalculator.getMoveSpeed();
	}
	
	private float getEffectMpRegen(float championMp5) {
		// Here the percent is a fraction of the champion's own regen, unlike the whole-percent HP
		// variant.
		return effectCalculator.getMpRegen() + (championMp5 * effectCalculator.getPercentMpRegen());
	}
	
	private float getEffectPhysicalDamage() {
		return effectCalculator.getEffectPhysicalDamage();
	}
	
	private float getEffectTenacity() {
		return effectCalculator.getEffectTenacity();
	}
	
	private float getTotalPercentArmor() {
		// Effect and BradaBex percents add linearly before getArmor scales the total armor.
		return effectCalculator.getEffectPercentArmor() + 
				bradaBexCalculator.getPercentArmor();
	}
	
	private float getEffectPercentMoveSpeed() {
		// Percent move-speed effects scale the champion's leveled speed only, not item or rune
		// speed.
		return getChampionMovementSpeed() * effectCalculator.getPercentMoveSpeed();
	}
	
	private float getEffectRange() {
		return effectCalculator.getEffectRange();
	}
	
	private float getEffectSpellBlock() {
		return effectCalculator.getEffectSpellBlock();
	}
	
	private float getBradaBexMovementSpeed() {
		// Same base as the effect percent: the BradaBex percent scales the champion's leveled
		// speed.
		return getChampionMovementSpeed() * bradaBexCalculator.getPercentMoveSpeed();
	}
	
	private float getBradaBexPercentBonusMovementSpeed() {
		return bradaBexCalculator.getPercentBonusMovementSpeedEffect();
	}
	
	private float getEffectSpellVampIncrease() {
		return effectCalculator.getSpellVampIncrease();
	}
	
	// adds the per-level growth for every level above 1
	private float getLeveledStat(float baseStat, float statPerLevel) {
		float currStat = baseStat;
		
		if (level > 1) {
			for (int i = 2; i < level + 1; i++) {
				// Each level i from 2 upward adds statPerLevel × (3.5i + 65) / 100: 0.72 at level
				// 2 and 0.755 at level 3. A base of 100 with 10 per level gives 114.75 at level 3,
				// and over levels 2 to 18 the factors add up to exactly 17.
				currStat = (float) (currStat + statPerLevel * (i * 3.5 - 7.0 + 72.0) / 100.0);
			}
		}
		
		return currStat;
	}
	
	private float getTotalPercentSpellBlock() {
		// Effect and BradaBex percents add linearly before getSpellBlock scales the total.
		return effectCalculator.getEffectPercentSpellBlock() + bradaBexCalculator.getPercentSpellBlock();
	}
		
}
