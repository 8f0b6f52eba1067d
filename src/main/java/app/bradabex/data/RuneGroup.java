/*
 * Holds one rune path: its BradaBexInfo entries, the tree rows that order those entries by id, and
 * per-key descriptions and RuneStats built from effect data. Row lookups read the tree, so
 * setBradaBexTreeList must come before getRowIndex and getRowIndexBradaBexInfoList. Selection
 * state lives on the entries themselves. This class reads and clears it, and prevRuneInfo
 * remembers an earlier pick so RuneRepository can limit the selections kept in its second group.
 */
package app.bradabex.data;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.riot.model.BradaBexTreeGroupEffectDto;
import kr.lorvelor.riot.model.BradaBexTreeListDto;

public class RuneGroup {

    public static final String KEY_PRECISION = "precision";
    public static final String KEY_DOMINATION = "domination";
    public static final String KEY_SORCERY = "sorcery";
    public static final String KEY_RESOLVE = "resolve";
    public static final String KEY_INSPIRATION = "inspiration";
    public static final String KEY_STAT_SHARDS = "statshards";

    private String description;
    private ArrayList<BradaBexInfo> runeInfoList = null;
    private String key = null;
    private String name = null;
    private ArrayList<BradaBexTreeListDto> runeTreeList = null;
    /**
     * Set and read by RuneRepository.setSelected for the second-slot group; resetSelected clears
     * it.
     */
    private BradaBexInfo prevRuneInfo;
    /**
     * Both maps are keyed by effect key and are filled together in setEffectList, so a key present
     * in one is present in the other.
     */
    private HashMap<String, String> descriptionMap;
    private HashMap<String, RuneStats> statsMap;

    public RuneGroup(String key, String name) {
        this.name = name;
        this.key = key;
        runeInfoList = new ArrayList<>();
        descriptionMap = new HashMap<>();
        statsMap = new HashMap<>();
    }

    public void addBradaBexInfo(BradaBexInfo bradaBexInfo) {
        runeInfoList.add(bradaBexInfo);
    }

    public String getEffect() {
        return description;
    }

    // An "all" entry takes precedence over the per-key entry
    public String getEffect(String key) {
        String description = descriptionMap.get("all");
        if (description == null) {
            description = descriptionMap.get(key);
        }
        return description;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public BradaBexInfo getBradaBexInfoById(int id) {
        BradaBexInfo result = null;
        for (BradaBexInfo bradaBexInfo : runeInfoList) {
            if (bradaBexInfo.getId() == id) {
                result = bradaBexInfo;
                break;
            }
        }
        return result;
    }

    public ArrayList<BradaBexInfo> getBradaBexInfoList() {
        return runeInfoList;
    }

    public ArrayList<BradaBexTreeListDto> getBradaBexTreeList() {
        return runeTreeList;
    }

    public BradaBexInfo getPrevBradaBexInfo() {
        return prevRuneInfo;
    }

    /**
     * Gives the index of the tree row whose idList holds id, skipping null ids. An unknown id
     * returns 0, which cannot be told apart from the first row. setBradaBexTreeList must have run
     * first.
     */
    public int getRowIndex(int id) {
        for (int i = 0; i < runeTreeList.size(); i++) {
            BradaBexTreeListDto list = runeTreeList.get(i);
            for (Integer mId : list.idList) {
                if (mId != null && mId == id) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the other entries in bradaBexInfo's tree row, in the row's idList order. The row
     * comes from the index stored on the entry, not from a fresh lookup, and the entry itself is
     * left out by id. Example: row ids [5, 8, 21] and an entry with id 8 give the entries for 5
     * and 21.
     */
    public ArrayList<BradaBexInfo> getRowIndexBradaBexInfoList(BradaBexInfo bradaBexInfo) {
        int idx = bradaBexInfo.getRowIndex();
        int myId = bradaBexInfo.getId();
        ArrayList<BradaBexInfo> list = new ArrayList<>();
        BradaBexTreeListDto runeTreeListDto = runeTreeList.get(idx);
        for (Integer id : runeTreeListDto.idList) {
            if (id != null && id != myId) {
                for (BradaBexInfo item : runeInfoList) {
                    if (item.getId() == id) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    public ArrayList<BradaBexInfo> getSelectedBradaBexInfoList() {
        ArrayList<BradaBexInfo> list = new ArrayList<>();
        for (BradaBexInfo item : runeInfoList) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        return list;
    }

    // An "all" entry takes precedence over the per-key entry
    public RuneStats getStatsInfo(String key) {
        RuneStats result = statsMap.get("all");
        if (result == null) {
            result = statsMap.get(key);
        }
        return result;
    }

    /**
     * True when selectedCount is positive and the group already has exactly that many selected
     * entries, or otherwise when some selected entry shares bradaBexInfo's row. Example: with
     * selectedCount 2 and two entries selected, every row reports true. With selectedCount 0, only
     * rows that hold a selected entry do.
     */
    public boolean isSelectedRow(BradaBexInfo bradaBexInfo, int selectedCount) {
        boolean result = false;
        if (selectedCount > 0) {
            int count = 0;
            for (BradaBexInfo item : runeInfoList) {
                if (item.isSelected()) {
                    count++;
                }
            }
            if (count == selectedCount) {
                result = true;
            }
        }
        if (!result) {
            int idx = bradaBexInfo.getRowIndex();
            for (BradaBexInfo item : runeInfoList) {
                if (idx == item.getRowIndex() && item.isSelected()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Position is zeroed along with selection, so a reset group no longer claims a first, second
     * or third slot until RuneRepository stamps one again.
     */
    public void resetSelected() {
        for (BradaBexInfo item : runeInfoList) {
            item.setSelected(false);
            item.setPosition(0);
        }
        prevRuneInfo = null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectList(ArrayList<BradaBexTreeGroupEffectDto> effectList) {
        if (effectList != null) {
            // A repeated key overwrites the earlier description and stats. A null list leaves both
            // maps unchanged.
            for (BradaBexTreeGroupEffectDto item : effectList) {
                descriptionMap.put(item.key, item.description);
                statsMap.put(item.key, new RuneStats(item.getStats()));
            }
        }
    }

    /**
     * Copies only the selected flag from another instance matched by id. An unknown id changes
     * nothing.
     */
    public void setBradaBexInfo(BradaBexInfo bradaBexInfo) {
        if (runeInfoList != null) {
            for (BradaBexInfo item : runeInfoList) {
                if (item.getId() == bradaBexInfo.getId()) {
                    item.setSelected(bradaBexInfo.isSelected());
                    break;
                }
            }
        }
    }

    public void setBradaBexTreeList(ArrayList<BradaBexTreeListDto> treeList) {
        runeTreeList = treeList;
    }

    /**
     * Stamps the same position on every entry. RuneRepository uses 1, 2 and 3 for its first,
     * second and third slots, and 0 for none.
     */
    public void setPosition(int position) {
        for (BradaBexInfo item : runeInfoList) {
            item.setPosition(position);
        }
    }

    public void setPrevBradaBexInfo(BradaBexInfo bradaBexInfo) {
        prevRuneInfo = bradaBexInfo;
    }

}
