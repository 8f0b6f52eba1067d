/*
 * Manages the six item slots of the battle screen on top of the inherited slot map, which is keyed
 * by the slot index as a string. setLayout creates a GameItem per slot and shares one click
 * listener and one long-click listener among them. A tap on an empty slot records its index and
 * opens item selection for a result. A tap on a filled slot runs its effects. A long press empties
 * the slot and updates the controller's item data and stats. getCurrItemIndex exposes the recorded
 * index so setBackground can fill that slot. Two popups show an item's name and icon with either a
 * required-champion or a duplicate-item message.
 */
package kr.lorvelor.ppmain.battle.view.item;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import item.category.ItemInfo;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import app.battle.skillbar.SkillSlotManager;

public class GameItemView extends SkillSlotManager {
    private int currItemIndex;
    private int requestCode = 0;
    
    public GameItemView(BattleActivity battleActivity, ChampionStatsCalculator controller, TimerPool timerPool, int requestCode) {
        super(battleActivity, controller, timerPool);
        this.requestCode = requestCode;
        currItemIndex = 0;
    }
    
    /**
     * A null key yields an empty message. In the Korean UI the champion name comes before the
     * label text; in other locales it comes after.
     */
    private String getChampionRequirementText(String key) {
        String need_champion_text = "";
        
        if (key != null) {
            ChampionManager instance = ChampionManager.getInstance();
            ChampionDetail championInfo = instance.getChampionDetailInfoByKey(key);
            if (!LocaleUtil.isKoreaUI()) {
                need_champion_text = activity.getString(R.string.item_select_need_champion) + championInfo.getName();
            } else {
                need_champion_text = championInfo.getName() + activity.getString(R.string.item_select_need_champion);
            }
            
        }
        return need_champion_text;
    }
    
    public int getCurrItemIndex() {
        return currItemIndex;
    }
    
    @Override
    public boolean isContainsItem(ArrayList<String> actionKeys, SpellEffect spellEffect) {
        return actionKeys.contains(spellEffect.getKey());
    }
    
    /**
     * Slots are emptied first so their effects stop. Then the controller drops all item data and
     * recomputes stats.
     */
    public void resetGameItem() {
        for (String key : slots.keySet()) {
            GameItem slot = (GameItem) slots.get(key);
            if (slot != null) {
                slot.setEmpty();
            }
        }
        
        controller.removeAllItemsInfo();
        controller.refreshStats();
    }
    
    /**
     * The index must be one created by setLayout (0 to 5). The background is set before the item
     * info, so the tag already marks the slot as occupied.
     */
    public void setBackground(ItemInfo info, int index) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        GameItem slot = (GameItem) slots.get(String.valueOf(index));
        slot.setBackground(resolver.getResID(info.getImageName()));
        slot.setItemInfo(info);
    }
    
    @Override
    public void setLayout(LinearLayout itemLayout) {
        View.OnClickListener listener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The tag set by GameItem.setBackground decides the branch. A null tag means an
                // empty slot, so the tapped index is remembered for when the selection result
                // comes back.
                if (v.getTag() == null) {
                    currItemIndex = v.getId();
                    Intent intent = new Intent(activity, ItemSelectActivity.class);
                    intent.putExtra("simulator", true);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    GameItem item = (GameItem) v.getTag();
                    item.onClickActionItem();
                }
            }
        };
        
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                // Returning true only for an occupied slot consumes the long press. On an empty
                // slot, returning false lets the press fall through to the normal click, which
                // opens item selection.
                boolean isSuccess = false;
                if (v.getTag() != null) {
                    GameItem item = (GameItem) v.getTag();
                    item.setEmpty();
                    // Item data is removed before the two refreshes so the recomputed stats no
                    // longer include the item.
                    controller.removeItemInfo(item.getIndex());
                    controller.refreshPutOnItem();
                    controller.refreshStats();
                    isSuccess = true;
                }
                return isSuccess;
            }
        };
        
        // Button ids become 0 to 5 in this order, matching the map keys "0" to "5".
        int[] array = {R.id.item_01_slot, R.id.item_02_slot, R.id.item_03_slot, R.id.item_04_slot, R.id.item_05_slot, R.id.item_06_slot};
        for (int i = 0; i < array.length; i++) {
            GameItem skillSlot = new GameItem((LinearLayout) itemLayout.findViewById(array[i]), controller, activity, i);
            skillSlot.setOnClickListener(listener);
            skillSlot.setOnLongClickListener(longClickListener);
            slots.put(String.valueOf(i), skillSlot);
        }
    }
    
    public void showChampionSubItemPopup(ItemInfo info) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(info.getName());
        builder.setIcon(resolver.getResID(info.getImageName()));
        builder.setMessage(getChampionRequirementText(info.getRequiredChampion()));
        builder.setNeutralButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    public void showDuplicateItemPopup(ItemInfo info) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(info.getName());
        builder.setIcon(resolver.getResID(info.getImageName()));
        builder.setMessage(R.string.item_select_duplicate_item);
        builder.setNeutralButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
