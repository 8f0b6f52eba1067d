/*
 * Manages the six champion slots, keyed B, P, Q, W, E and R, in the inherited slots map. setLayout
 * builds each ChampionSpellItem from a fixed layout id and gives every slot except the passive one
 * a shared click listener. setBackgrounds then gives the basic slot null and the other five the
 * champion's spells in order. Most bulk operations loop over the map, act only on the active keys
 * Q, W, E and R, and cast each slot to ChampionSpellItem.
 */
package kr.lorvelor.ppmain.battle.view.spell.champion;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

import app.battle.skillbar.SkillSlotManager;

import app.battle.skillbar.SkillSlotView;

import app.champion.SpellInfo;

public class ChampionSpellView extends SkillSlotManager {
	public ChampionSpellView(BattleActivity activity, ChampionStatsCalculator controller, TimerPool pool) {
		super(activity, controller, pool);
	}

	private boolean isSpellUsable(ChampionSpellItem item) {
		// A click is allowed when the champion's getIP value is at most 1000 + 350 = 1350; the
		// basic slot is always allowed.
		return (controller.getChampionInfo().getIP() <= 1000 + 350) || ((ChampionSpellItem)getSlot(ChampionSpellItem.BASIC)).equals(item);
	}

	public SpellEffect getChampionActionItem(String key) {
		SpellEffect actionItem = null;

		// Stops at the first slot that holds an effect under this key, and returns null if no slot
		// does.
		for (String slotKey : slots.keySet()) {
			actionItem = ((ChampionSpellItem)slots.get(slotKey)).getActionItem(key);

			if (actionItem != null)
				break;
		}

		return actionItem;
	}

	/**
	 * Returns 0 for a key with no slot.
	 */
	public int getChampionSpellLevel(String key) {
		int level = 0;
		ChampionSpellItem item = (ChampionSpellItem)getSlot(key);

		if (item != null)
			level = item.getLevel();

		return level;
	}
	
	/**
	 * Basic and passive slots add nothing to the on-hit sum.
	 */
	public float getFixedDamageWhenBasicAttack() {
		float result = 0.0f;
		for (String slotKey : slots.keySet()) {
			if (isActiveItem(slotKey))
				result += ((ChampionSpellItem)slots.get(slotKey)).getFixedDamageWhenBasicAttack();
		}
		return result;
	}

	@Override
	public boolean isActiveItem(String key) {
		return !key.equals(ChampionSpellItem.BASIC) && !key.equals(ChampionSpellItem.PASSIVE);
	}

	@Override
	public boolean isBasicAttackItem(String key) {
		return key.equals(ChampionSpellItem.BASIC);
	}

	@Override
	public boolean isPassiveItem(String key) {
		return key.equals(ChampionSpellItem.PASSIVE);
	}

	public void reduceCooldownSecondAllSpell(float second) {
		for (String slotKey : slots.keySet()) {
			if (isActiveItem(slotKey))
				((ChampionSpellItem)slots.get(slotKey)).reduceCooldownSecond(second);
		}
	}
	
	public void refreshSpellLevel() {
		for (String slotKey : slots.keySet()) {
			if (isActiveItem(slotKey))
				((ChampionSpellItem)slots.get(slotKey)).refreshSpellLevel();
		}
	}

	public void refreshUsedSpell(String key) {
		// Unlike the other loops, this one includes the passive slot and skips only the basic one.
		for (String slotKey : slots.keySet()) {
			if (!isBasicAttackItem(slotKey)) {
				((ChampionSpellItem)slots.get(slotKey)).refreshUsedSpell(key);
			}
		}
	}

	public void setBackgrounds() {
		ResourceIdResolver.getInstance(activity);
		ArrayList<SpellInfo> spells = controller.getChampionInfo().getChampionSpellInfoList();

		ChampionSpellItem B = (ChampionSpellItem)getSlot(ChampionSpellItem.BASIC);
		ChampionSpellItem P = (ChampionSpellItem)getSlot(ChampionSpellItem.PASSIVE);
		ChampionSpellItem Q = (ChampionSpellItem)getSlot(ChampionSpellItem.Q);
		ChampionSpellItem W = (ChampionSpellItem)getSlot(ChampionSpellItem.W);
		ChampionSpellItem E = (ChampionSpellItem)getSlot(ChampionSpellItem.E);
		ChampionSpellItem R = (ChampionSpellItem)getSlot(ChampionSpellItem.R);

		// The spell list needs at least five entries, in P, Q, W, E, R order, or ArrayList.get
		// throws IndexOutOfBoundsException.
		B.setChampionSpellInfo(null);
		int index = 0;
		P.setChampionSpellInfo(spells.get(index++));
		Q.setChampionSpellInfo(spells.get(index++));
		W.setChampionSpellInfo(spells.get(index++));
		E.setChampionSpellInfo(spells.get(index++));
		R.setChampionSpellInfo(spells.get(index++));
	}

	public void setChampionSpellLevel(String key, int level) {
		ChampionSpellItem item = (ChampionSpellItem)getSlot(key);

		if (item != null) {
			item.setLevel(level);
		}
	}

	@Override
	public void setLayout(LinearLayout item) {
		slots.put(ChampionSpellItem.BASIC, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_0), controller, activity));	// Basic Attack
		slots.put(ChampionSpellItem.PASSIVE, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_1), controller, activity));	// Passive
		slots.put(ChampionSpellItem.Q, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_2), controller, activity));			// Q
		slots.put(ChampionSpellItem.W, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_3), controller, activity));			// W
		slots.put(ChampionSpellItem.E, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_4), controller, activity));			// E
		slots.put(ChampionSpellItem.R, new ChampionSpellItem((LinearLayout)item.findViewById(R.id.battle_skillbar_spell_item_5), controller, activity));			// R

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is set in setChampionSpellInfo, so untagged buttons ignore clicks.
				if (v.getTag() != null) {
					ChampionSpellItem spellItem = (ChampionSpellItem)v.getTag();

					if (isSpellUsable(spellItem))
						spellItem.onClickActionSpell();
					else
						activity.getPopupView().showMessagePopup(R.string.Toast_Champions_Level);
				}
			}
		};

		for (String slotKey : slots.keySet()) {
			SkillSlotView spellItem = slots.get(slotKey);

			// The passive slot gets no listener, so it can't be clicked into action.
			if (!slotKey.equals(ChampionSpellItem.PASSIVE))
				spellItem.setOnClickListener(listener);	// onClickActionSpell
		}
	}

	/**
	 * Recomputes the enabled state of Q, W, E and R from current mana.
	 */
	public void spellCostCheck() {
		for (String slotKey : slots.keySet()) {
			if (isActiveItem(slotKey))
				((ChampionSpellItem)slots.get(slotKey)).costCheck();
		}
	}
}
