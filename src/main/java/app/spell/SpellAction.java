package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.data.SpellEffect;

/**
 * Base of the champion and item spell classes. A subclass puts its effects in the action list and
 * itself last; the slot takes them all.
 */
public class SpellAction extends SpellEffect {
    private ArrayList<SpellEffect> actionItemList = new ArrayList<SpellEffect>();

    public ArrayList<SpellEffect> getActionItemList() {
        return actionItemList;
    }
}
