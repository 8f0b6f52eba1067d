/*
 * Fans battle events out to the spell effects held by a set of skill slots, and switches those
 * slots on and off as a group. Each broadcast first gathers every slot's action items into one
 * list. Items without a key are notified directly, and the distinct keys are collected along the
 * way. In every broadcast except battle stop, each key then reaches only its highest-valued item;
 * battle stop instead notifies the first item met for each key. The group toggles walk the same
 * slot map and use the per-tag predicates to choose which slots react.
 */
package app.battle.skillbar;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SkillSlotManager {
    protected BattleActivity activity;
    protected ChampionStatsCalculator controller;
    /**
     * Slots keyed by tag. HashMap iteration order is unspecified, so the order in which items are
     * collected and notified is not fixed.
     */
    protected HashMap<String, SkillSlotView> slots;
    protected TimerPool skillOwner;

    public SkillSlotManager(BattleActivity activity, ChampionStatsCalculator controller, TimerPool skillOwner) {
        this.activity = activity;
        this.controller = controller;
        this.skillOwner = skillOwner;
        this.slots = new HashMap();
    }

    /**
     * Concatenates each slot's live action-item list into a fresh list. An item held by two slots
     * appears twice, so a keyless item shared that way is notified twice.
     */
    private ArrayList<SpellEffect> collectAllItems() {
        Iterator<String> iter = this.slots.keySet().iterator();
        ArrayList<SpellEffect> inclusiveItems = new ArrayList();
        while (iter.hasNext()) {
            inclusiveItems.addAll(this.slots.get(iter.next()).getActionItemList());
        }
        return inclusiveItems;
    }

    /**
     * Returns the first item with the largest value among those whose key equals the given key, or
     * null when none match. The comparison is strict, so ties keep the earlier item: values 2, 5,
     * 5 yield the first 5. The broadcasts pass only keys taken from the same list, so the result
     * is not null there.
     */
    private SpellEffect pickHighestByKey(ArrayList<SpellEffect> items, String key) {
        SpellEffect resultItem = null;
        for (SpellEffect item : items) {
            if (key.equals(item.getKey())) {
                if (resultItem == null) {
                    resultItem = item;
                }
                if (item.getValue() > resultItem.getValue()) {
                    resultItem = item;
                }
            }
        }
        return resultItem;
    }

    // Items without a key are always notified; keyed items only once per key, through the highest-valued one
    public void broadCastBattleStart() {
        // Example: A has no key, B has key x and value 1, C has key x and value 3. A is notified
        // in the first loop, keys ends as [x], and only C is notified in the second loop.
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.battleStartNotify();
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).battleStartNotify();
        }
    }

    public void broadCastBattleStop() {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.battleStopNotify();
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
                item.battleStopNotify();
            }
        }
    }

    /**
     * Follows the same key rule as battle start; the targeting flag is passed through unchanged to
     * whichever items are chosen.
     */
    public void broadCastDamageBasicAttack(boolean isTargeting) {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.damageBasicAttackNotify(isTargeting);
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).damageBasicAttackNotify(isTargeting);
        }
    }

    public void broadCastDamageSkillAttack(String cardName) {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.damageSkillAttackNotify(cardName);
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).damageSkillAttackNotify(cardName);
        }
    }

    public void broadCastReceiveBasicAttack(float damage) {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.receiveBasicAttackNotify(damage);
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).receiveBasicAttackNotify(damage);
        }
    }

    public void broadCastReceiveDamage() {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.receivedDamageNotify();
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).receivedDamageNotify();
        }
    }

    public void broadCastReceiveSkillAttack() {
        ArrayList<SpellEffect> allItems = collectAllItems();
        ArrayList<String> keys = new ArrayList();
        for (SpellEffect item : allItems) {
            if (item.getKey() == null) {
                item.receiveSkillAttackNotify();
            } else if (!isContainsItem(keys, item)) {
                keys.add(item.getKey());
            }
        }
        for (String key : keys) {
            pickHighestByKey(allItems, key).receiveSkillAttackNotify();
        }
    }

    protected SkillSlotView getSlot(String slotTag) {
        return this.slots.get(slotTag);
    }

    /**
     * Base predicates: every slot counts as active, and none as basic-attack or passive. As
     * written, silence and sturn therefore reach every slot, and sturnPossibleSpell reaches none.
     */
    public boolean isActiveItem(String slotTag) {
        return true;
    }

    public boolean isBasicAttackItem(String slotTag) {
        return false;
    }

    /**
     * A linear List.contains check using String.equals. Only keyed items reach this call, so a
     * null key is never looked up.
     */
    public boolean isContainsItem(ArrayList<String> duplicateCheckKey, SpellEffect item) {
        return duplicateCheckKey.contains(item.getKey());
    }

    public boolean isPassiveItem(String slotTag) {
        return false;
    }

    /**
     * Forwards to each slot, which in turn forwards to its action items.
     */
    public void refreshChampionLevel() {
        for (String slotKey : this.slots.keySet()) {
            this.slots.get(slotKey).refreshChampionLevel();
        }
    }

    public void setLayout(LinearLayout layout) {
    }

    public void silence(boolean on) {
        for (String tag : this.slots.keySet()) {
            if (isActiveItem(tag)) {
                this.slots.get(tag).silence(on);
            }
        }
    }

    /**
     * Enables every button and hides its cover and countdown text, without clearing the slot's
     * silenced or cooldown flags.
     */
    public void start() {
        for (String tag : this.slots.keySet()) {
            this.slots.get(tag).enable();
        }
    }

    /**
     * Shows each slot's cover but leaves the button's enabled state unchanged.
     */
    public void stop() {
        for (String tag : this.slots.keySet()) {
            this.slots.get(tag).disable();
        }
    }

    /**
     * Uses the same silence call as silencing, but selects slots by not being passive instead of
     * by being active.
     */
    public void sturn(boolean on) {
        for (String tag : this.slots.keySet()) {
            if (!isPassiveItem(tag)) {
                this.slots.get(tag).silence(on);
            }
        }
    }

    public void sturnPossibleSpell(boolean on) {
        for (String tag : this.slots.keySet()) {
            if (isBasicAttackItem(tag)) {
                this.slots.get(tag).silence(on);
            }
        }
    }
}
