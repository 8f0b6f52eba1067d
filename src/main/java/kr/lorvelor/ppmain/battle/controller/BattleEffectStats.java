/*
 * Keeps the temporary battle modifiers of one unit as entries keyed by their source, and reports
 * each stat as the sum of the entries still active. Numeric stats live in maps from a source key
 * to a float. Add calls keep the first value for a key, remove calls drop a key, and get calls
 * total whatever is left, giving 0 when the map is empty. Key lists act as on/off states that stay
 * active while any source holds them, and three booleans are plain flags. removeShield spends
 * shield entries against incoming damage, cleanse strips only the two slow maps, and clear resets
 * everything.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class BattleEffectStats {

	/**
	 * Each Float map below holds one stat. The key names the source that applied the value, so a
	 * source cannot stack with itself, and it can later be removed without knowing its amount.
	 */
	private HashMap<String, Float> defenseShield = new HashMap<String, Float>();
	private HashMap<String, Float> percentMoveSpeed = new HashMap<String, Float>();
	private HashMap<String, Float> percentAttackSpeed = new HashMap<String, Float>();
	private HashMap<String, Float> percentDamageEffect = new HashMap<String, Float>();
	private HashMap<String, Float> damageEffect = new HashMap<String, Float>();
	private HashMap<String, Float> percentBonusArmor = new HashMap<String, Float>();
	private HashMap<String, Float> percentBonusSpellBlock = new HashMap<String, Float>();
	private HashMap<String, Float> percentMaxHpRegen = new HashMap<String, Float>();
	private HashMap<String, Float> percentMpRegen = new HashMap<String, Float>();
	private HashMap<String, Float> hpRegen = new HashMap<String, Float>();
	private HashMap<String, Float> mpRegen = new HashMap<String, Float>();
	private HashMap<String, Float> bonusPercentArmorPenetration = new HashMap<String, Float>();
	private HashMap<String, Float> effectTenacity = new HashMap<String, Float>();
	private HashMap<String, Float> percentReduceAttackSpeed = new HashMap<String, Float>();
	private HashMap<String, Float> percentReduceMoveSpeed = new HashMap<String, Float>();
	private HashMap<String, Float> abilityHaste = new HashMap<String, Float>();
	private HashMap<String, Float> percentPhysicalDamage = new HashMap<String, Float>();
	private HashMap<String, Float> percentDamageReduce = new HashMap<String, Float>();
	private HashMap<String, Float> criticalChance = new HashMap<String, Float>();
	private HashMap<String, Float> multiplyCriticalChance = new HashMap<String, Float>();
	private HashMap<String, Float> criticalDamageReduce = new HashMap<String, Float>();
	private HashMap<String, Float> effectArmor = new HashMap<String, Float>();
	private HashMap<String, Float> effectSpellBlock = new HashMap<String, Float>();
	private HashMap<String, Float> effectPercentArmor = new HashMap<String, Float>();
	private HashMap<String, Float> effectPercentSpellBlock = new HashMap<String, Float>();
	private HashMap<String, Float> effectHpIncrease = new HashMap<String, Float>();
	private HashMap<String, Float> effectMpIncrease = new HashMap<String, Float>();
	private HashMap<String, Float> effectPhysicalDamage = new HashMap<String, Float>();
	private HashMap<String, Float> effectMagicDamage = new HashMap<String, Float>();
	private HashMap<String, Float> effectAddPhysicalDamage = new HashMap<String, Float>();
	private HashMap<String, Float> effectAddMagicDamage = new HashMap<String, Float>();
	private HashMap<String, Float> healingEffectIncrease = new HashMap<String, Float>();
	private HashMap<String, Float> effectRange = new HashMap<String, Float>();
	private HashMap<String, Float> basicAttackPercentDamageReduce = new HashMap<String, Float>();
	private HashMap<String, Float> damageReduce = new HashMap<String, Float>();
	private HashMap<String, Float> spellVampIncrease = new HashMap<String, Float>();
	private HashMap<String, Float> lifeStealIncrease = new HashMap<String, Float>();
	private HashMap<String, Float> wideAreaDamageWhenUseSpell = new HashMap<String, Float>();
	private HashMap<String, Float> undying = new HashMap<String, Float>();
	private HashMap<String, Float> moveSpeed = new HashMap<String, Float>();
	/**
	 * Holds SpellEffect objects by key rather than numbers, so no getter sums it; getActionItem
	 * returns whatever object was stored for a key.
	 */
	private HashMap<String, SpellEffect> actionItems = new HashMap<String, SpellEffect>();
	/**
	 * Summed like the other stat maps, but isMagicBarrier only asks whether any entry exists, so
	 * an entry worth 0 still counts as an active barrier.
	 */
	private HashMap<String, Float> magicBarrier = new HashMap<String, Float>();
	/**
	 * These four lists act as sets of source keys. Add refuses a key that is already present, so
	 * one remove of that key ends that source's hold, and each is-check is true while at least one
	 * key remains.
	 */
	private ArrayList<String> spellBarrier = new ArrayList<String>();
	private ArrayList<String> attackBarrier = new ArrayList<String>();
	private ArrayList<String> invincibility = new ArrayList<String>();
	private ArrayList<String> revival = new ArrayList<String>();
	/**
	 * These flags are set directly and carry no source keys, so a single setter call with false
	 * turns a flag off no matter how many effects set it. Only clear resets them; cleanse leaves
	 * them as they are.
	 */
	private boolean noCost = false;
	private boolean slowRegist = false;
	private boolean doubleAttack = false;
	
	/**
	 * A key that is already present keeps its first value: adding key "a" with 20 after "a" with
	 * 10 leaves 10. To change a source's amount, remove the key first and then add it again. Every
	 * add method below follows the same first-wins rule.
	 */
	public void addAbilityHaste(String key, float abilityHaste)
	{
		if (this.abilityHaste.containsKey(key) == false)
			this.abilityHaste.put(key, new Float(abilityHaste));
	}

	/**
	 * Stores the reference it is given, under the same first-wins rule as the numeric adds; a
	 * later SpellEffect for an existing key is ignored.
	 */
	public void addActionItem(String key, SpellEffect spellEffect)
	{
		if (actionItems.containsKey(key) == false)
			actionItems.put(key, spellEffect);
	}

	/**
	 * The list's equals-based contains check drops a second add of an equal key string, so the
	 * attack barrier list never holds duplicates.
	 */
	public void addAttackBarrier(String key)
	{
		if (attackBarrier.contains(key) == false)
			attackBarrier.add(key);
	}

	public void addBasicAttackPercentDamageReduce(String key, float basicAttackPercentDamageReduce)
	{
		if (this.basicAttackPercentDamageReduce.containsKey(key) == false)
			this.basicAttackPercentDamageReduce.put(key, new Float(basicAttackPercentDamageReduce));
	}

	public void addBonusPercentArmorPenetration(String key, float bonusPercentArmorPenetration)
	{
		if (this.bonusPercentArmorPenetration.containsKey(key) == false)
			this.bonusPercentArmorPenetration.put(key, new Float(bonusPercentArmorPenetration));
	}

	/**
	 * Kept apart from multiplyCriticalChance; each map is totalled by its own getter, and this
	 * class never combines the two.
	 */
	public void addCriticalChance(String key, float criticalChance)
	{
		if (this.criticalChance.containsKey(key) == false)
			this.criticalChance.put(key, new Float(criticalChance));
	}

	public void addCriticalDamageReduce(String key, float criticalDamageReduce)
	{
		if (this.criticalDamageReduce.containsKey(key) == false)
			this.criticalDamageReduce.put(key, new Float(criticalDamageReduce));
	}

	public void addDamageEffect(String key, float damageEffect)
	{
		if (this.damageEffect.containsKey(key) == false)
			this.damageEffect.put(key, new Float(damageEffect));
	}

	/**
	 * Flat reductions are summed here, separately from percentDamageReduce and
	 * basicAttackPercentDamageReduce; this class leaves combining them to callers.
	 */
	public void addDamageReduce(String key, float damageReduce)
	{
		if (this.damageReduce.containsKey(key) == false)
			this.damageReduce.put(key, new Float(damageReduce));
	}
	
	/**
	 * Each key is one shield pool. removeShield later drains and rewrites these values, so the
	 * amount stored under a key can shrink below what was added here.
	 */
	public void addDefenseShield(String key, float defenseShield)
	{
		if (this.defenseShield.containsKey(key) == false)
			this.defenseShield.put(key, new Float(defenseShield));
	}
	
	public void addEffectAddMagicDamage(String key, float effectAddMagicDamage)
	{
		if (this.effectAddMagicDamage.containsKey(key) == false)
			this.effectAddMagicDamage.put(key, new Float(effectAddMagicDamage));
	}

	public void addEffectAddPhysicalDamage(String key, float effectAddPhysicalDamage)
	{
		if (this.effectAddPhysicalDamage.containsKey(key) == false)
			this.effectAddPhysicalDamage.put(key, new Float(effectAddPhysicalDamage));
	}

	public void addEffectArmor(String key, float effectArmor)
	{
		if (this.effectArmor.containsKey(key) == false)
			this.effectArmor.put(key, new Float(effectArmor));
	}
	
	public void addEffectHpIncrease(String key, float effectHpIncrease)
	{
		if (this.effectHpIncrease.containsKey(key) == false)
			this.effectHpIncrease.put(key, new Float(effectHpIncrease));
	}

	public void addEffectMagicDamage(String key, float effectMagicDamage)
	{
		if (this.effectMagicDamage.containsKey(key) == false)
			this.effectMagicDamage.put(key, new Float(effectMagicDamage));
	}

	public void addEffectMpIncrease(String key, float effectMpIncrease)
	{
		if (this.effectMpIncrease.containsKey(key) == false)
			this.effectMpIncrease.put(key, new Float(effectMpIncrease));
	}
	
	public void addEffectPercentArmor(String key, float effectPercentArmor)
	{
		if (this.effectPercentArmor.containsKey(key) == false)
			this.effectPercentArmor.put(key, new Float(effectPercentArmor));
	}
	
	public void addEffectPercentSpellBlock(String key, float effectPercentSpellBlock)
	{
		if (this.effectPercentSpellBlock.containsKey(key) == false)
			this.effectPercentSpellBlock.put(key, new Float(effectPercentSpellBlock));
	}

	public void addEffectPhysicalDamage(String key, float effectPhysicalDamage)
	{
		if (this.effectPhysicalDamage.containsKey(key) == false)
			this.effectPhysicalDamage.put(key, new Float(effectPhysicalDamage));
	}

	public void addEffectRange(String key, float effectRange)
	{
		if (this.effectRange.containsKey(key) == false)
			this.effectRange.put(key, new Float(effectRange));
	}

	public void addEffectSpellBlock(String key, float effectSpellBlock)
	{
		if (this.effectSpellBlock.containsKey(key) == false)
			this.effectSpellBlock.put(key, new Float(effectSpellBlock));
	}

	public void addEffectTenacity(String key, float effectTenacity)
	{
		if (this.effectTenacity.containsKey(key) == false)
			this.effectTenacity.put(key, new Float(effectTenacity));
	}

	public void addHealingEffectIncrease(String key, float healingEffectIncrease)
	{
		if (this.healingEffectIncrease.containsKey(key) == false)
			this.healingEffectIncrease.put(key, new Float(healingEffectIncrease));
	}

	public void addHpRegen(String key, float hpRegen)
	{
		if (this.hpRegen.containsKey(key) == false)
			this.hpRegen.put(key, new Float(hpRegen));
	}
	
	/**
	 * isInvincibility turns true once the first key is added. It stays true until every added key
	 * has been removed or clear runs.
	 */
	public void addInvincibility(String key)
	{
		if (invincibility.contains(key) == false)
			invincibility.add(key);
	}

	public void addLifeStealIncrease(String key, float lifeStealIncrease)
	{
		if (this.lifeStealIncrease.containsKey(key) == false)
			this.lifeStealIncrease.put(key, new Float(lifeStealIncrease));
	}

	/**
	 * The amount counts toward getMagicBarrier's total, and any entry at all, including 0, makes
	 * isMagicBarrier true.
	 */
	public void addMagicBarrier(String key, float magicBarrier)
	{
		if (this.magicBarrier.containsKey(key) == false)
			this.magicBarrier.put(key, new Float(magicBarrier));
	}

	/**
	 * Flat move speed, summed apart from percentMoveSpeed and percentReduceMoveSpeed; none of the
	 * three is netted against another here.
	 */
	public void addMoveSpeed(String key, float moveSpeed)
	{
		if (this.moveSpeed.containsKey(key) == false)
			this.moveSpeed.put(key, new Float(moveSpeed));
	}

	public void addMpRegen(String key, float mpRegen)
	{
		if (this.mpRegen.containsKey(key) == false)
			this.mpRegen.put(key, new Float(mpRegen));
	}

	public void addMultiplyCriticalChance(String key, float multiplyCriticalChance)
	{
		if (this.multiplyCriticalChance.containsKey(key) == false)
			this.multiplyCriticalChance.put(key, new Float(multiplyCriticalChance));
	}

	public void addPercentAttackSpeed(String key, float percentAttackSpeed)
	{
		if (this.percentAttackSpeed.containsKey(key) == false)
			this.percentAttackSpeed.put(key, new Float(percentAttackSpeed));
	}

	public void addPercentBonusArmor(String key, float percentBonusArmor)
	{
		if (this.percentBonusArmor.containsKey(key) == false)
			this.percentBonusArmor.put(key, new Float(percentBonusArmor));
	}

	public void addPercentBonusSpellBlock(String key, float percentBonusSpellBlock)
	{
		if (this.percentBonusSpellBlock.containsKey(key) == false)
			this.percentBonusSpellBlock.put(key, new Float(percentBonusSpellBlock));
	}

	public void addPercentDamageEffect(String key, float percentDamageEffect)
	{
		if (this.percentDamageEffect.containsKey(key) == false)
			this.percentDamageEffect.put(key, new Float(percentDamageEffect));
	}

	public void addPercentDamageReduce(String key, float percentDamageReduce)
	{
		if (this.percentDamageReduce.containsKey(key) == false)
			this.percentDamageReduce.put(key, new Float(percentDamageReduce));
	}

	public void addPercentMaxHpRegen(String key, float percentMaxHpRegen)
	{
		if (this.percentMaxHpRegen.containsKey(key) == false)
			this.percentMaxHpRegen.put(key, new Float(percentMaxHpRegen));
	}

	public void addPercentMoveSpeed(String key, float percentMoveSpeed)
	{
		if (this.percentMoveSpeed.containsKey(key) == false)
			this.percentMoveSpeed.put(key, new Float(percentMoveSpeed));
	}

	public void addPercentMpRegen(String key, float percentMpRegen)
	{
		if (this.percentMpRegen.containsKey(key) == false)
			this.percentMpRegen.put(key, new Float(percentMpRegen));
	}

	public void addPercentPhysicalDamage(String key, float percentPhysicalDamage)
	{
		if (this.percentPhysicalDamage.containsKey(key) == false)
			this.percentPhysicalDamage.put(key, new Float(percentPhysicalDamage));
	}

	/**
	 * Entries here are the only attack-speed entries dropped by cleanse and
	 * clearPercentReduceAttackSpeed; entries in percentAttackSpeed survive both.
	 */
	public void addPercentReduceAttackSpeed(String key, float percentReduceAttackSpeed)
	{
		if (this.percentReduceAttackSpeed.containsKey(key) == false)
			this.percentReduceAttackSpeed.put(key, new Float(percentReduceAttackSpeed));
	}

	/**
	 * Entries here are the only move-speed entries that cleanse and clearPercentReduceMoveSpeed
	 * remove; percentMoveSpeed and moveSpeed entries survive both.
	 */
	public void addPercentReduceMoveSpeed(String key, float percentReduceMoveSpeed)
	{
		if (this.percentReduceMoveSpeed.containsKey(key) == false)
			this.percentReduceMoveSpeed.put(key, new Float(percentReduceMoveSpeed));
	}

	/**
	 * Stores keys only; isRevival reports whether any key remains.
	 */
	public void addRevival(String key)
	{
		if (revival.contains(key) == false)
			revival.add(key);
	}
	
	/**
	 * Read by getSpellBarrier and isSpellBarrier; duplicate keys are dropped the same way as for
	 * attack barriers.
	 */
	public void addSpellBarrier(String key)
	{
		if (spellBarrier.contains(key) == false)
			spellBarrier.add(key);
	}
	
	public void addSpellVampIncrease(String key, float spellVampIncrease)
	{
		if (this.spellVampIncrease.containsKey(key) == false)
			this.spellVampIncrease.put(key, new Float(spellVampIncrease));
	}

	/**
	 * The values are totalled by getUndyingHp, whose name differs from this map's.
	 */
	public void addUndying(String key, float undying)
	{
		if (this.undying.containsKey(key) == false)
			this.undying.put(key, new Float(undying));
	}

	public void addWideAreaDamageWhenUseSpell(String key, float wideAreaDamageWhenUseSpell)
	{
		if (this.wideAreaDamageWhenUseSpell.containsKey(key) == false)
			this.wideAreaDamageWhenUseSpell.put(key, new Float(wideAreaDamageWhenUseSpell));
	}

	/**
	 * Strips only the two slowing maps, the same as calling clearPercentReduceAttackSpeed and
	 * clearPercentReduceMoveSpeed together. Every other stat, list and flag is left untouched.
	 */
	public void cleanse()
	{
		percentReduceAttackSpeed.clear();
		percentReduceMoveSpeed.clear();
	}
	
	/**
	 * Empties every map and list and sets all three flags back to false, returning the object to
	 * its newly constructed state. Any stat added to the class needs a matching line here, or it
	 * will survive a reset.
	 */
	public void clear()
	{
		defenseShield.clear();
		percentMoveSpeed.clear();
		percentAttackSpeed.clear();
		percentDamageEffect.clear();
		damageEffect.clear();
		percentBonusArmor.clear();
		percentBonusSpellBlock.clear();
		percentMaxHpRegen.clear();
		percentMpRegen.clear();
		hpRegen.clear();
		mpRegen.clear();
		bonusPercentArmorPenetration.clear();
		effectTenacity.clear();
		percentReduceAttackSpeed.clear();
		percentReduceMoveSpeed.clear();
		abilityHaste.clear();
		percentPhysicalDamage.clear();
		percentDamageReduce.clear();
		criticalChance.clear();
		multiplyCriticalChance.clear();
		criticalDamageReduce.clear();
		effectArmor.clear();
		effectSpellBlock.clear();
		effectPercentArmor.clear();
		effectPercentSpellBlock.clear();
		effectHpIncrease.clear();
		effectMpIncrease.clear();
		effectPhysicalDamage.clear();
		effectMagicDamage.clear();
		effectAddPhysicalDamage.clear();
		effectAddMagicDamage.clear();
		healingEffectIncrease.clear();
		effectRange.clear();
		basicAttackPercentDamageReduce.clear();
		damageReduce.clear();
		spellVampIncrease.clear();
		lifeStealIncrease.clear();
		wideAreaDamageWhenUseSpell.clear();
		moveSpeed.clear();
		undying.clear();
		actionItems.clear();
		magicBarrier.clear();
		spellBarrier.clear();
		attackBarrier.clear();
		invincibility.clear();
		revival.clear();
		noCost = false;
		slowRegist = false;
		doubleAttack = false;
	}
	
	/**
	 * Has the same effect on attack slows as half of cleanse, for callers that lift only one kind
	 * of slow.
	 */
	public void clearPercentReduceAttackSpeed()
	{
		percentReduceAttackSpeed.clear();
	}
	
	/**
	 * The move-speed counterpart of clearPercentReduceAttackSpeed; other move speed maps are
	 * untouched.
	 */
	public void clearPercentReduceMoveSpeed()
	{
		percentReduceMoveSpeed.clear();
	}
	
	/**
	 * Totals every source's value: an empty map gives 0, and sources of 10 and 15 give 25. Every
	 * float getter below sums its map the same way, so negative entries lower the total, and no
	 * cap or clamp is applied.
	 */
	public float getAbilityHaste()
	{
		float abilityHaste = 0;
		for (String key : this.abilityHaste.keySet())
			abilityHaste += this.abilityHaste.get(key).floatValue();
		return abilityHaste;
	}

	/**
	 * Returns null when no item was stored under the key, as HashMap.get does.
	 */
	public SpellEffect getActionItem(String key)
	{
		return actionItems.get(key);
	}
	
	/**
	 * Searches the list by equals and returns the stored string equal to uid, or null when that
	 * source holds no attack barrier. This lets callers test one specific source, whereas
	 * isAttackBarrier answers for any source.
	 */
	public String getAttackBarrier(String uid)
	{
		for (String key : attackBarrier)
			if (key.equals(uid))
				return key;
		return null;
	}
	
	public float getBasicAttackPercentDamageReduce()
	{
		float basicAttackPercentDamageReduce = 0;
		for (String key : this.basicAttackPercentDamageReduce.keySet())
			basicAttackPercentDamageReduce += this.basicAttackPercentDamageReduce.get(key).floatValue();
		return basicAttackPercentDamageReduce;
	}
	
	/**
	 * Reads percentBonusArmor, the map that addPercentBonusArmor writes, even though the word
	 * order in this getter's name differs.
	 */
	public float getBonusPercentArmor()
	{
		float percentBonusArmor = 0;
		for (String key : this.percentBonusArmor.keySet())
			percentBonusArmor += this.percentBonusArmor.get(key).floatValue();
		return percentBonusArmor;
	}
	
	public float getBonusPercentArmorPenetration()
	{
		float bonusPercentArmorPenetration = 0;
		for (String key : this.bonusPercentArmorPenetration.keySet())
			bonusPercentArmorPenetration += this.bonusPercentArmorPenetration.get(key).floatValue();
		return bonusPercentArmorPenetration;
	}
	
	public float getCriticalChance()
	{
		float criticalChance = 0;
		for (String key : this.criticalChance.keySet())
			criticalChance += this.criticalChance.get(key).floatValue();
		return criticalChance;
	}

	public float getCriticalDamageReduce()
	{
		float criticalDamageReduce = 0;
		for (String key : this.criticalDamageReduce.keySet())
			criticalDamageReduce += this.criticalDamageReduce.get(key).floatValue();
		return criticalDamageReduce;
	}

	public float getDamageEffect()
	{
		float damageEffect = 0;
		for (String key : this.damageEffect.keySet())
			damageEffect += this.damageEffect.get(key).floatValue();
		return damageEffect;
	}
	
	public float getDamageReduce()
	{
		float damageReduce = 0;
		for (String key : this.damageReduce.keySet())
			damageReduce += this.damageReduce.get(key).floatValue();
		return damageReduce;
	}
	
	/**
	 * Reports the shield left after earlier removeShield calls, since those calls overwrite or
	 * delete entries in this map.
	 */
	public float getDefenseShield()
	{
		float defenseShield = 0;
		for (String key : this.defenseShield.keySet())
			defenseShield += this.defenseShield.get(key).floatValue();
		return defenseShield;
	}
	
	public float getEffectAddMagicDamage()
	{
		float effectAddMagicDamage = 0;
		for (String key : this.effectAddMagicDamage.keySet())
			effectAddMagicDamage += this.effectAddMagicDamage.get(key).floatValue();
		return effectAddMagicDamage;
	}
	
	public float getEffectAddPhysicalDamage()
	{
		float effectAddPhysicalDamage = 0;
		for (String key : this.effectAddPhysicalDamage.keySet())
			effectAddPhysicalDamage += this.effectAddPhysicalDamage.get(key).floatValue();
		return effectAddPhysicalDamage;
	}

	public float getEffectArmor()
	{
		float effectArmor = 0;
		for (String key : this.effectArmor.keySet())
			effectArmor += this.effectArmor.get(key).floatValue();
		return effectArmor;
	}
	
	public float getEffectHpIncrease()
	{
		float effectHpIncrease = 0;
		for (String key : this.effectHpIncrease.keySet())
			effectHpIncrease += this.effectHpIncrease.get(key).floatValue();
		return effectHpIncrease;
	}
	
	public float getEffectMagicDamage()
	{
		float effectMagicDamage = 0;
		for (String key : this.effectMagicDamage.keySet())
			effectMagicDamage += this.effectMagicDamage.get(key).floatValue();
		return effectMagicDamage;
	}
	
	public float getEffectMpIncrease()
	{
		float effectMpIncrease = 0;
		for (String key : this.effectMpIncrease.keySet())
			effectMpIncrease += this.effectMpIncrease.get(key).floatValue();
		return effectMpIncrease;
	}

	public float getEffectPercentArmor()
	{
		float effectPercentArmor = 0;
		for (String key : this.effectPercentArmor.keySet())
			effectPercentArmor += this.effectPercentArmor.get(key).floatValue();
		return effectPercentArmor;
	}
	
	public float getEffectPercentSpellBlock()
	{
		float effectPercentSpellBlock = 0;
		for (String key : this.effectPercentSpellBlock.keySet())
			effectPercentSpellBlock += this.effectPercentSpellBlock.get(key).floatValue();
		return effectPercentSpellBlock;
	}
	
	public float getEffectPhysicalDamage()
	{
		float effectPhysicalDamage = 0;
		for (String key : this.effectPhysicalDamage.keySet())
			effectPhysicalDamage += this.effectPhysicalDamage.get(key).floatValue();
		return effectPhysicalDamage;
	}

	public float getEffectRange()
	{
		float effectRange = 0;
		for (String key : this.effectRange.keySet())
			effectRange += this.effectRange.get(key).floatValue();
		return effectRange;
	}

	public float getEffectSpellBlock()
	{
		float effectSpellBlock = 0;
		for (String key : this.effectSpellBlock.keySet())
			effectSpellBlock += this.effectSpellBlock.get(key).floatValue();
		return effectSpellBlock;
	}

	public float getEffectTenacity()
	{
		float effectTenacity = 0;
		for (String key : this.effectTenacity.keySet())
			effectTenacity += this.effectTenacity.get(key).floatValue();
		return effectTenacity;
	}

	public float getHealingEffectIncrease()
	{
		float healingEffectIncrease = 0;
		for (String key : this.healingEffectIncrease.keySet())
			healingEffectIncrease += this.healingEffectIncrease.get(key).floatValue();
		return healingEffectIncrease;
	}

	public float getHpRegen()
	{
		float hpRegen = 0;
		for (String key : this.hpRegen.keySet())
			hpRegen += this.hpRegen.get(key).floatValue();
		return hpRegen;
	}

	public float getLifeStealIncrease()
	{
		float lifeStealIncrease = 0;
		for (String key : this.lifeStealIncrease.keySet())
			lifeStealIncrease += this.lifeStealIncrease.get(key).floatValue();
		return lifeStealIncrease;
	}

	/**
	 * Sums the barrier amounts; isMagicBarrier uses only the entry count, not this total.
	 */
	public float getMagicBarrier()
	{
		float magicBarrier = 0;
		for (String key : this.magicBarrier.keySet())
			magicBarrier += this.magicBarrier.get(key).floatValue();
		return magicBarrier;
	}
	
	public float getMoveSpeed()
	{
		float moveSpeed = 0;
		for (String key : this.moveSpeed.keySet())
			moveSpeed += this.moveSpeed.get(key).floatValue();
		return moveSpeed;
	}

	public float getMpRegen()
	{
		float mpRegen = 0;
		for (String key : this.mpRegen.keySet())
			mpRegen += this.mpRegen.get(key).floatValue();
		return mpRegen;
	}

	public float getMultiplyCriticalChance()
	{
		float multiplyCriticalChance = 0;
		for (String key : this.multiplyCriticalChance.keySet())
			multiplyCriticalChance += this.multiplyCriticalChance.get(key).floatValue();
		return multiplyCriticalChance;
	}

	public float getPercentAttackSpeed()
	{
		float percentAttackSpeed = 0;
		for (String key : this.percentAttackSpeed.keySet())
			percentAttackSpeed += this.percentAttackSpeed.get(key).floatValue();
		return percentAttackSpeed;
	}

	public float getPercentBonusSpellBlock()
	{
		float percentBonusSpellBlock = 0;
		for (String key : this.percentBonusSpellBlock.keySet())
			percentBonusSpellBlock += this.percentBonusSpellBlock.get(key).floatValue();
		return percentBonusSpellBlock;
	}

	public float getPercentDamageEffect()
	{
		float percentDamageEffect = 0;
		for (String key : this.percentDamageEffect.keySet())
			percentDamageEffect += this.percentDamageEffect.get(key).floatValue();
		return percentDamageEffect;
	}

	public float getPercentDamageReduce()
	{
		float percentDamageReduce = 0;
		for (String key : this.percentDamageReduce.keySet())
			percentDamageReduce += this.percentDamageReduce.get(key).floatValue();
		return percentDamageReduce;
	}

	public float getPercentMaxHpRegen()
	{
		float percentMaxHpRegen = 0;
		for (String key : this.percentMaxHpRegen.keySet())
			percentMaxHpRegen += this.percentMaxHpRegen.get(key).floatValue();
		return percentMaxHpRegen;
	}

	public float getPercentMoveSpeed()
	{
		float percentMoveSpeed = 0;
		for (String key : this.percentMoveSpeed.keySet())
			percentMoveSpeed += this.percentMoveSpeed.get(key).floatValue();
		return percentMoveSpeed;
	}

	public float getPercentMpRegen()
	{
		float percentMpRegen = 0;
		for (String key : this.percentMpRegen.keySet())
			percentMpRegen += this.percentMpRegen.get(key).floatValue();
		return percentMpRegen;
	}

	public float getPercentPhysicalDamage()
	{
		float percentPhysicalDamage = 0;
		for (String key : this.percentPhysicalDamage.keySet())
			percentPhysicalDamage += this.percentPhysicalDamage.get(key).floatValue();
		return percentPhysicalDamage;
	}

	public float getPercentReduceAttackSpeed()
	{
		float percentReduceAttackSpeed = 0;
		for (String key : this.percentReduceAttackSpeed.keySet())
			percentReduceAttackSpeed += this.percentReduceAttackSpeed.get(key).floatValue();
		return percentReduceAttackSpeed;
	}

	public float getPercentReduceMoveSpeed()
	{
		float percentReduceMoveSpeed = 0;
		for (String key : this.percentReduceMoveSpeed.keySet())
			percentReduceMoveSpeed += this.percentReduceMoveSpeed.get(key).floatValue();
		return percentReduceMoveSpeed;
	}
	
	/**
	 * Works like getAttackBarrier but over the spell barrier list, returning null when uid is not
	 * held.
	 */
	public String getSpellBarrier(String uid)
	{
		for (String key : spellBarrier)
			if (key.equals(uid))
				return key;
		return null;
	}
	
	public float getSpellVampIncrease()
	{
		float spellVampIncrease = 0;
		for (String key : this.spellVampIncrease.keySet())
			spellVampIncrease += this.spellVampIncrease.get(key).floatValue();
		return spellVampIncrease;
	}
	
	/**
	 * Sums the undying map, so sources of 1 and 50 give 51 rather than the largest single value.
	 */
	public float getUndyingHp()
	{
		float undyingHp = 0;
		for (String key : this.undying.keySet())
			undyingHp += this.undying.get(key).floatValue();
		return undyingHp;
	}

	public float getWideAreaDamageWhenUseSpell()
	{
		float wideAreaDamageWhenUseSpell = 0;
		for (String key : this.wideAreaDamageWhenUseSpell.keySet())
			wideAreaDamageWhenUseSpell += this.wideAreaDamageWhenUseSpell.get(key).floatValue();
		return wideAreaDamageWhenUseSpell;
	}
	
	/**
	 * True while any source key remains, whichever source it is.
	 */
	public boolean isAttackBarrier()
	{
		return attackBarrier.size() > 0;
	}
	
	public boolean isDoubleAttack()
	{
		return doubleAttack;
	}
	
	public boolean isInvincibility()
	{
		// Counts keys, not values, so two sources keep the unit invincible until both have been
		// removed.
		return invincibility.size() > 0;
	}

	public boolean isMagicBarrier()
	{
		return magicBarrier.size() > 0;
	}
	
	public boolean isNoCost()
	{
		return noCost;
	}
	
	public boolean isRevival()
	{
		return revival.size() > 0;
	}

	public boolean isSlowRegist()
	{
		return slowRegist;
	}
	
	public boolean isSpellBarrier()
	{
		return spellBarrier.size() > 0;
	}
	
	/**
	 * Removing a key that was never added does nothing, and the same holds for every remove method
	 * below. After removal the key can be added again with a new value.
	 */
	public void removeAbilityHaste(String key)
	{
		abilityHaste.remove(key);
	}
	
	public void removeActionItem(String key)
	{
		actionItems.remove(key);
	}
	
	/**
	 * ArrayList.remove(Object) drops the first string equal to the key. Because add never stores
	 * duplicates, that one call fully ends this source's barrier.
	 */
	public void removeAttackBarrier(String key)
	{
		this.attackBarrier.remove(key);
	}

	public void removeBasicAttackPercentDamageReduce(String key)
	{
		basicAttackPercentDamageReduce.remove(key);
	}
	
	public void removeBonusPercentArmorPenetration(String key)
	{
		bonusPercentArmorPenetration.remove(key);
	}
	
	public void removeCriticalChance(String key)
	{
		criticalChance.remove(key);
	}
	
	public void removeCriticalDamageReduce(String key)
	{
		criticalDamageReduce.remove(key);
	}
	
	public void removeDamageEffect(String key)
	{
		damageEffect.remove(key);
	}
	
	public void removeDamageReduce(String key)
	{
		damageReduce.remove(key);
	}

	public void removeDefenseShield(String key)
	{
		defenseShield.remove(key);
	}

	public void removeEffectAddMagicDamage(String key)
	{
		effectAddMagicDamage.remove(key);
	}

	public void removeEffectAddPhysicalDamage(String key)
	{
		effectAddPhysicalDamage.remove(key);
	}
	
	public void removeEffectArmor(String key)
	{
		effectArmor.remove(key);
	}
	
	public void removeEffectHpIncrease(String key)
	{
		effectHpIncrease.remove(key);
	}
	
	public void removeEffectMagicDamage(String key)
	{
		effectMagicDamage.remove(key);
	}

	public void removeEffectMpIncrease(String key)
	{
		effectMpIncrease.remove(key);
	}
	
	public void removeEffectPercentArmor(String key)
	{
		effectPercentArmor.remove(key);
	}
	
	public void removeEffectPercentSpellBlock(String key)
	{
		effectPercentSpellBlock.remove(key);
	}

	public void removeEffectPhysicalDamage(String key)
	{
		effectPhysicalDamage.remove(key);
	}

	public void removeEffectRange(String key)
	{
		effectRange.remove(key);
	}

	public void removeEffectSpellBlock(String key)
	{
		effectSpellBlock.remove(key);
	}

	public void removeEffectTenacity(String key)
	{
		effectTenacity.remove(key);
	}

	public void removeHealingEffectIncrease(String key)
	{
		healingEffectIncrease.remove(key);
	}
	public void removeHpRegen(String key)
	{
		hpRegen.remove(key);
	}

	/**
	 * Ends only this source's invincibility; isInvincibility stays true while another source's key
	 * remains.
	 */
	public void removeInvincibility(String key)
	{
		invincibility.remove(key);
	}

	public void removeLifeStealIncrease(String key)
	{
		lifeStealIncrease.remove(key);
	}

	public void removeMagicBarrier(String key)
	{
		magicBarrier.remove(key);
	}

	public void removeMoveSpeed(String key)
	{
		moveSpeed.remove(key);
	}

	public void removeMpRegen(String key)
	{
		mpRegen.remove(key);
	}

	public void removeMultiplyCriticalChance(String key)
	{
		multiplyCriticalChance.remove(key);
	}

	public void removePercentAttackSpeed(String key)
	{
		percentAttackSpeed.remove(key);
	}

	/**
	 * Pairs with addPercentBonusArmor and getBonusPercentArmor.
	 */
	public void removePercentBonusArmor(String key)
	{
		this.percentBonusArmor.remove(key);
	}

	public void removePercentBonusSpellBlock(String key)
	{
		percentBonusSpellBlock.remove(key);
	}

	public void removePercentDamageEffect(String key)
	{
		percentDamageEffect.remove(key);
	}

	public void removePercentDamageReduce(String key)
	{
		percentDamageReduce.remove(key);
	}

	public void removePercentMaxHpRegen(String key)
	{
		percentMaxHpRegen.remove(key);
	}

	public void removePercentMoveSpeed(String key)
	{
		percentMoveSpeed.remove(key);
	}

	public void removePercentMpRegen(String key)
	{
		percentMpRegen.remove(key);
	}

	public void removePercentPhysicalDamage(String key)
	{
		percentPhysicalDamage.remove(key);
	}

	public void removePercentReduceAttackSpeed(String key)
	{
		percentReduceAttackSpeed.remove(key);
	}

	public void removePercentReduceMoveSpeed(String key)
	{
		this.percentReduceMoveSpeed.remove(key);
	}

	public void removeRevival(String key)
	{
		revival.remove(key);
	}
	
	/**
	 * Spends shield entries against damage one at a time, in HashMap iteration order. That order
	 * is unspecified, so when there are several shields, which one absorbs first is not fixed.
	 * Entries that are used up are deleted; the entry that stops the damage is rewritten with what
	 * is left of it, and the loop ends. A positive result is that entry's remaining shield; a
	 * negative result is the unabsorbed damage. With no shields at all, the result is -damage.
	 */
	public float removeShield(float damage)
	{
         Iterator<String> it = this.defenseShield.keySet().iterator();
         while (it.hasNext()) {
                 String key = it.next();
                 // After this line, damage is what still gets through after this shield; a value
                 // of zero or less means this shield covered the rest.
                 damage -= this.defenseShield.get(key).floatValue();
                 // Example: shields of 30 and then 50 against 40 damage. First 40 - 30 = 10, so
                 // the first shield is deleted. Then 10 - 50 = -40, so the second shield is kept
                 // at 40, and 40 is returned.
                 if (damage <= 0) {
                         // -damage is the amount of this shield that was not used.
                         Float rest = new Float(-damage);
                         this.defenseShield.remove(key);
                         defenseShield.put(key, rest);
                         // Leaving the loop at once matters: the remove and put above went through
                         // the map, not the iterator, so advancing the iterator afterwards could
                         // throw ConcurrentModificationException.
                         break;
                 }
                 // Reached only when this shield ran out and damage is still positive. The entry
                 // is removed through the iterator, which is the way to delete during iteration
                 // without a ConcurrentModificationException.
                 it.remove();
         }
         // If the loop runs out of shields, damage is still positive and the negative return tells
         // the caller how much passed through. For example, a single 30 shield against 40 damage
         // returns -10 and leaves the map empty.
         return -damage;
	}

	public void removeSpellBarrier(String key)
	{
		spellBarrier.remove(key);
	}
	
	public void removeSpellVampIncrease(String key)
	{
		spellVampIncrease.remove(key);
	}

	public void removeUndying(String key)
	{
		undying.remove(key);
	}

	public void removeWideAreaDamageWhenUseSpell(String key)
	{
		wideAreaDamageWhenUseSpell.remove(key);
	}
	
	public void setDoubleAttack(boolean doubleAttack)
	{
		this.doubleAttack = doubleAttack;
	}
	
	public void setNoCost(boolean noCost)
	{
		this.noCost = noCost;
	}

	public void setSlowRegist(boolean slowRegist)
	{
		this.slowRegist = slowRegist;
	}
}
