/*
 * Turns one skill-bar slot into an item holder. setItemInfo stores the item and builds its effects
 * by loading, through reflection, an action class chosen from the item id, then fills the
 * inherited actionItems list. The button's id holds the slot index. Its tag is set to this slot by
 * setBackground and cleared by setEmpty, so click handlers can tell an occupied slot from an empty
 * one. setEmpty stops and drops every effect.
 */
package kr.lorvelor.ppmain.battle.view.item;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import item.category.ItemInfo;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import app.battle.skillbar.SkillSlotView;
import app.spell.SpellAction;

public class GameItem extends SkillSlotView {
    private ItemInfo itemInfo = null;
    private BattleActivity battleActivity = null;
    
    public GameItem(LinearLayout parent, ChampionStatsCalculator controller, BattleActivity battleActivity, int index) {
        super(parent, controller);
        this.battleActivity = battleActivity;
        // The slot index doubles as the button id. getIndex reads it back, and click handlers use
        // v.getId() as the slot number.
        button.setId(index);
        button.setEnabled(true);
        //아이템 칸에 남은 시간 안 쓰이도록....
        cooldownLayout.setVisibility(View.INVISIBLE);
        cooldownText.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Listed ids share one class; any other id loads a class named after it, so id 42 resolves to
     * "...item.item_42". The class needs a public constructor taking (BattleActivity,
     * ChampionStatsCalculator, GameItem). Any reflection failure, or a result that is not a
     * SpellAction, is caught and yields null.
     */
    private SpellAction createActionItem(int id) {
        String spelleEffectAction = "kr.lorvelor.ppmain.battle.data.item.item_" + String.valueOf(id);
        String specialSpellEffectAction = "";
        if (id == 3068 || id == 3751 || id == 1401 || id == 1409 || id == 1413 || id == 3672) {
            specialSpellEffectAction = "kr.lorvelor.ppmain.battle.data.item.SunfireAction";
        } else if (id == 3082 || id == 3143) {
            specialSpellEffectAction = "kr.lorvelor.ppmain.battle.data.item.ColdSteelAction";
        }
        String className = specialSpellEffectAction.isEmpty() ? spelleEffectAction : specialSpellEffectAction;
        try {
            Class<?> clazz = Class.forName(className);
            Class<?>[] paramTypes = {BattleActivity.class, ChampionStatsCalculator.class, GameItem.class };
            Constructor<?> c = clazz.getConstructor(paramTypes);
            Object[] params = {battleActivity, controller, this };
            return (SpellAction) c.newInstance(params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.w("", "JSP getActionItemByClassName : " + e.getMessage());
        }
        return null;
    }
    
    public int getIndex() {
        return button.getId();
    }
    
    public ItemInfo getItemInfo() {
        return itemInfo;
    }
    
    public void onClickActionItem() {
        for (SpellEffect effect : actionItems) {
            effect.onClick();
        }
    }
    
    @Override
    public void setBackground(int resId) {
        super.setBackground(resId);
        button.setTag(this);
    }
    
    public void setEmpty() {
        super.setBackground(R.drawable.emp_item_45);
        for (SpellEffect effect : actionItems) {
            effect.stop();
        }
        actionItems.clear();
        
        button.setTag(null);
    }
    
    /**
     * If no action class can be built, the item is still stored, but the slot has no effects to
     * run on click.
     */
    public void setItemInfo(ItemInfo info) {
        actionItems.clear();
        this.itemInfo = info;
        SpellAction spellAction = createActionItem(info.getId());
        if (spellAction != null) {
            actionItems.addAll(spellAction.getActionItemList());
        }
    }
    
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        button.setOnLongClickListener(listener);
    }
}
