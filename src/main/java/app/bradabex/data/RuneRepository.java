/*
 * Builds and holds the six rune groups, loads their tree, effect and rune data from
 * LolInfoDatabase on construction, and tracks which groups fill the first, second and third slots.
 * The third slot is only ever the stat shards group. The first and second slots are chosen by key
 * and default to precision and domination. Selection changes go through setSelected, which keeps
 * one pick per row and limits the picks the second group keeps. setSavePosition stamps slot
 * numbers on entries so setBradaBexInfoList can restore the slots from a saved list.
 */
package app.bradabex.data;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.database.GsonProvider;
import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.riot.model.BradaBexDto;
import kr.lorvelor.riot.model.BradaBexStatsDto;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;
import kr.lorvelor.riot.model.BradaBexTreeListDto;

public class RuneRepository {

    /**
     * Each slot holds a group taken from groupMap, not a copy, so selections made through a slot
     * show up in getTotalBradaBexInfoList.
     */
    private RuneGroup firstGroup = null;
    private RuneGroup secondGroup = null;
    private RuneGroup thirdGroup = null;
    /**
     * Created on the first getInstance call. The constructor reads AppManager's app context and
     * database helper, so that first call must come after those are available.
     */
    private static RuneRepository instance;
    HashMap<String, RuneGroup> groupMap = null;

    public static RuneRepository getInstance() {
        if (instance == null) {
            instance = new RuneRepository();
        }
        return instance;
    }

    /**
     * Every group is registered before loadFromDatabase, because applyGroupDto and addRuneInfo
     * look groups up in groupMap by key.
     */
    public RuneRepository() {
        groupMap = new HashMap<>();
        groupMap.put(RuneGroup.KEY_PRECISION,
                new RuneGroup(RuneGroup.KEY_PRECISION,
                        AppManager.getInstance().getAppContext().getString(R.string.precision_bradabex_text)));
        groupMap.put(RuneGroup.KEY_DOMINATION,
                new RuneGroup(RuneGroup.KEY_DOMINATION,
                        AppManager.getInstance().getAppContext().getString(R.string.domination_bradabex_text)));
        groupMap.put(RuneGroup.KEY_SORCERY,
                new RuneGroup(RuneGroup.KEY_SORCERY,
                        AppManager.getInstance().getAppContext().getString(R.string.sorcery_bradabex_text)));
        groupMap.put(RuneGroup.KEY_RESOLVE,
                new RuneGroup(RuneGroup.KEY_RESOLVE,
                        AppManager.getInstance().getAppContext().getString(R.string.resolve_bradabex_text)));
        groupMap.put(RuneGroup.KEY_INSPIRATION,
                new RuneGroup(RuneGroup.KEY_INSPIRATION,
                        AppManager.getInstance().getAppContext().getString(R.string.inspiration_bradabex_text)));
        groupMap.put(RuneGroup.KEY_STAT_SHARDS,
                new RuneGroup(RuneGroup.KEY_STAT_SHARDS,
                        AppManager.getInstance().getAppContext().getString(R.string.statshards_bradabex_text)));
        loadFromDatabase();
    }

    /**
     * bradaBexDto.type must be a groupMap key. The row index comes from the group's tree, so
     * applyGroupDto must already have run.
     */
    private void addRuneInfo(BradaBexDto bradaBexDto) {
        RuneGroup group = groupMap.get(bradaBexDto.type);
        int idx = group.getRowIndex(bradaBexDto.id);
        group.addBradaBexInfo(new BradaBexInfo(bradaBexDto, idx));
    }

    private BradaBexDto findRuneDto(List<BradaBexDto> list, int id) {
        BradaBexDto result = null;
        for (BradaBexDto item : list) {
            if (item.id == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    private void loadFromDatabase() {
        LolInfoDatabase database = AppManager.getInstance().getDbHelper();

        // The default slots are set before loading, so they exist even if the database read below
        // throws.
        setFirstGroup(RuneGroup.KEY_PRECISION);
        setSecondGroup(RuneGroup.KEY_DOMINATION);

        // Any exception stops the rest of loading and is only printed. The groups keep whatever
        // was filled so far, and the third slot stays unset.
        try {
            BradaBexTreeDto runeTreeDto = database.getBradaBexTreeDto();
            // All six trees are applied before the loop below, which both walks each group's tree
            // and looks up row indexes in it.
            applyGroupDto(runeTreeDto.getPrecision());
            applyGroupDto(runeTreeDto.getDomination());
            applyGroupDto(runeTreeDto.getSorcery());
            applyGroupDto(runeTreeDto.getResolve());
            applyGroupDto(runeTreeDto.getInspiration());
            applyGroupDto(runeTreeDto.getStatShards());

            List<BradaBexDto> list = database.getBradaBexDtoList();
            // Entries are added by walking each group's tree rows and their idList in order, so a
            // group's entry list follows tree order. Database runes whose ids appear in no tree
            // are never added, and an id listed twice adds two entries.
            Set<String> keySet = groupMap.keySet();
            for (String key : keySet) {
                RuneGroup group = groupMap.get(key);
                ArrayList<BradaBexTreeListDto> trees = group.getBradaBexTreeList();
                for (BradaBexTreeListDto treeListDto : trees) {
                    for (Integer mId : treeListDto.idList) {
                        BradaBexDto at = findRuneDto(list, mId);
                        if (at != null) {
                            BradaBexStatsDto bradaBexStatsDto = at.getStats();
                            if (bradaBexStatsDto == null) {
                                bradaBexStatsDto = new BradaBexStatsDto();
                            }
                            // Missing stats become empty stats, so every BradaBexInfo receives a
                            // stats JSON string.
                            at.stats = GsonProvider.GsonInstance().toJson(bradaBexStatsDto);
                            addRuneInfo(at);
                        }
                    }
                }
            }
            setThirdGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * groupDto.key must match a registered group key. Otherwise group is null, the call throws,
     * and loadFromDatabase catches the exception.
     */
    private void applyGroupDto(BradaBexTreeGroupDto groupDto) {
        RuneGroup group = groupMap.get(groupDto.key);
        group.setDescription(groupDto.description);
        group.setEffectList(groupDto.effect);
        group.setBradaBexTreeList(groupDto.tree);
    }

    /**
     * Stat shards and any unmatched key fall back to the precision drawable. key must not be null,
     * since equals is called on it. The three other drawable helpers below follow the same
     * pattern.
     */
    public int getCoreIconResId(String key) {
        int resId = R.drawable.rune_path_precision_core;
        if (key.equals(RuneGroup.KEY_DOMINATION)) {
            resId = R.drawable.rune_path_domination_core;
        } else if (key.equals(RuneGroup.KEY_SORCERY)) {
            resId = R.drawable.rune_path_sorcery_core;
        } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
            resId = R.drawable.rune_path_resolve_core;
        } else if (key.equals(RuneGroup.KEY_INSPIRATION)) {
            resId = R.drawable.rune_path_inspiration_core;
        }
        return resId;
    }

    public RuneGroup getFirstGroup() {
        return firstGroup;
    }

    public int getFocusedCircleColor(String key) {
        int colorResId = R.drawable.rune_path_precision_focus;
        if (key.equals(RuneGroup.KEY_DOMINATION)) {
            colorResId = R.drawable.rune_path_domination_focus;
        } else if (key.equals(RuneGroup.KEY_SORCERY)) {
            colorResId = R.drawable.rune_path_sorcery_focus;
        } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
            colorResId = R.drawable.rune_path_resolve_focus;
        } else if (key.equals(RuneGroup.KEY_INSPIRATION)) {
            colorResId = R.drawable.rune_path_inspiration_focus;
        }
        return colorResId;
    }

    /**
     * Returns an RGB hex string with no leading '#'. Inspiration, stat shards and any other key
     * share the last branch, and a null group gives white.
     */
    public String getFontColor(RuneGroup group) {
        String result = "ffffff";
        if (group != null) {
            String key = group.getKey();
            if (key.equals(RuneGroup.KEY_PRECISION)) {
                result = "C1A365";
            } else if (key.equals(RuneGroup.KEY_DOMINATION)) {
                result = "E41133";
            } else if (key.equals(RuneGroup.KEY_SORCERY)) {
                result = "A3A2FF";
            } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
                result = "8FDD85";
            } else {
                result = "13AEBC";
            }
        }
        return result;
    }

    public RuneGroup getGroup(String key) {
        return groupMap.get(key);
    }

    /**
     * Returns the same colors as getFontColor as opaque ARGB ints, with 0xFF in the alpha byte. A
     * null group gives opaque white.
     */
    public int getGruopColor(RuneGroup group) {
        int resId = 0xFFFFFFFF;
        if (group != null) {
            String key = group.getKey();
            if (key.equals(RuneGroup.KEY_PRECISION)) {
                resId = 0xFFC1A365;
            } else if (key.equals(RuneGroup.KEY_DOMINATION)) {
                resId = 0xFFE41133;
            } else if (key.equals(RuneGroup.KEY_SORCERY)) {
                resId = 0xFFA3A2FF;
            } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
                resId = 0xFF8FDD85;
            } else {
                resId = 0xFF13AEBC;
            }
        }
        return resId;
    }

    /**
     * Searches only the given list, unlike getBradaBexInfoByID(int), which searches every group.
     */
    public BradaBexInfo getBradaBexInfoByID(ArrayList<BradaBexInfo> list, int id) {
        BradaBexInfo result = null;
        for (BradaBexInfo info : list) {
            if (info.getId() == id) {
                result = info;
                break;
            }
        }
        return result;
    }

    /**
     * Concatenates the first, second and third slot entries in that order. firstGroup must be set,
     * since only the second and third slots are null-checked, and after init it stays null until
     * setFirstGroup runs.
     */
    public ArrayList<BradaBexInfo> getBradaBexInfoList() {
        ArrayList<BradaBexInfo> list = new ArrayList<>();
        list.addAll(firstGroup.getBradaBexInfoList());
        if (secondGroup != null) {
            list.addAll(secondGroup.getBradaBexInfoList());
        }
        if (thirdGroup != null) {
            list.addAll(thirdGroup.getBradaBexInfoList());
        }
        return list;
    }

    public RuneGroup getSecondGroup() {
        return secondGroup;
    }

    public int getSelectedCircleColor(String key) {
        int colorResId = R.drawable.rune_path_precision_circle;
        if (key.equals(RuneGroup.KEY_DOMINATION)) {
            colorResId = R.drawable.rune_path_domination_circle;
        } else if (key.equals(RuneGroup.KEY_SORCERY)) {
            colorResId = R.drawable.rune_path_sorcery_circle;
        } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
            colorResId = R.drawable.rune_path_resolve_circle;
        } else if (key.equals(RuneGroup.KEY_INSPIRATION)) {
            colorResId = R.drawable.rune_path_inspiration_circle;
        }
        return colorResId;
    }

    public int getSelectedLineColor(String key) {
        int colorResId = R.drawable.rune_path_precision_line;
        if (key.equals(RuneGroup.KEY_DOMINATION)) {
            colorResId = R.drawable.rune_path_domination_line;
        } else if (key.equals(RuneGroup.KEY_SORCERY)) {
            colorResId = R.drawable.rune_path_sorcery_line;
        } else if (key.equals(RuneGroup.KEY_RESOLVE)) {
            colorResId = R.drawable.rune_path_resolve_line;
        } else if (key.equals(RuneGroup.KEY_INSPIRATION)) {
            colorResId = R.drawable.rune_path_inspiration_line;
        }
        return colorResId;
    }

    public RuneGroup getThirdGroup() {
        return thirdGroup;
    }

    /**
     * Covers all six groups regardless of slots, in HashMap key order. That order is not defined,
     * so callers should not rely on the order of the result.
     */
    public ArrayList<BradaBexInfo> getTotalBradaBexInfoList() {
        ArrayList<BradaBexInfo> list = new ArrayList<>();
        Set<String> keys = groupMap.keySet();
        for (String key : keys) {
            RuneGroup group = groupMap.get(key);
            list.addAll(group.getBradaBexInfoList());
        }
        return list;
    }

    /**
     * Clears every selection and position, empties the first and second slots, and restores the
     * stat shards third slot with position 3.
     */
    public void init() {
        resetSelected();
        firstGroup = null;
        secondGroup = null;
        setThirdGroup();
    }

    /**
     * Passes 2 as the expected count only for the second-slot group, so there every row counts as
     * selected once two of its entries are. Elsewhere only rows holding a selection count. info's
     * type must be a group key.
     */
    public boolean isSelectedRow(BradaBexInfo info) {
        RuneGroup group = getGroup(info.getType());
        int count = 0;
        if (group.equals(secondGroup)) {
            count = 2;
        }
        return group.isSelectedRow(info, count);
    }

    public void resetSelected() {
        Set<String> keys = groupMap.keySet();
        for (String key : keys) {
            RuneGroup group = groupMap.get(key);
            group.resetSelected();
        }
    }

    public void resetSelected(String type) {
        Set<String> keys = groupMap.keySet();
        for (String key : keys) {
            if (type.equals(key)) {
                RuneGroup group = groupMap.get(key);
                group.resetSelected();
            }
        }
    }

    public void setFirstGroup(String key) {
        firstGroup = groupMap.get(key);
        firstGroup.setPosition(1);
    }

    /**
     * Applies a saved list in three passes. First it copies selected flags onto the matching live
     * entries. Then the first entry with position 1 picks the first slot, and the first with
     * position 2 picks the second. A slot with no matching entry keeps its current group. A null
     * or empty list resets selections instead and leaves the slots as they are.
     */
    public void setBradaBexInfoList(ArrayList<BradaBexInfo> list) {
        if (list != null && list.size() > 0) {
            for (BradaBexInfo item : list) {
                groupMap.get(item.getType()).setBradaBexInfo(item);
            }
            for (BradaBexInfo item : list) {
                if (item.getPosition() == 1) {
                    setFirstGroup(item.getType());
                    break;
                }
            }
            for (BradaBexInfo item : list) {
                if (item.getPosition() == 2) {
                    setSecondGroup(item.getType());
                    break;
                }
            }
        } else {
            resetSelected();
        }
    }

    /**
     * Zeroes every group first so a group that left a slot keeps no old number, then stamps 1, 2
     * and 3 on the slot groups. setBradaBexInfoList reads positions 1 and 2 back.
     */
    public void setSavePosition() {
        Set<String> keys = groupMap.keySet();
        for (String key : keys) {
            groupMap.get(key).setPosition(0);
        }
        if (firstGroup != null) {
            firstGroup.setPosition(1);
        }
        if (secondGroup != null) {
            secondGroup.setPosition(2);
        }
        if (thirdGroup != null) {
            thirdGroup.setPosition(3);
        }
    }

    /**
     * An unknown key leaves the second slot null, while setFirstGroup needs a known key.
     */
    public void setSecondGroup(String key) {
        secondGroup = groupMap.get(key);
        if (secondGroup != null) {
            secondGroup.setPosition(2);
        }
    }

    /**
     * Example for the second-slot group: A in row 1 and B in row 2 are selected, and prev is B.
     * Picking C in row 3 finds nothing selected in row 3. prev differs from C and two entries are
     * selected, so A, the first selected entry that is not prev, is cleared. prev becomes C and C
     * is selected, leaving B and C.
     */
    public void setSelected(BradaBexInfo info) {
        RuneGroup group = groupMap.get(info.getType());
        ArrayList<BradaBexInfo> list = group.getRowIndexBradaBexInfoList(info);
        boolean done = false;
        // Swap the selection within the same row if another rune there is selected
        for (BradaBexInfo item : list) {
            if (item.isSelected()) {
                item.setSelected(false);
                info.setSelected(true);
                done = true;
                if (secondGroup != null && info.getType().equals(secondGroup.getKey())) {
                    group.setPrevBradaBexInfo(info);
                }
                break;
            }
        }
        if (!done) {
            // In the second group, deselect a rune other than the previous pick when two are already selected
            if (secondGroup != null && info.getType().equals(secondGroup.getKey())) {
                BradaBexInfo prev = group.getPrevBradaBexInfo();
                if (prev != null) {
                    if (!prev.equals(info)) {
                        ArrayList<BradaBexInfo> selectedBradaBexInfoList = group.getSelectedBradaBexInfoList();
                        if (selectedBradaBexInfoList.size() > 1) {
                            for (BradaBexInfo item : selectedBradaBexInfoList) {
                                if (!item.equals(prev)) {
                                    item.setSelected(false);
                                    break;
                                }
                            }
                        }
                        group.setPrevBradaBexInfo(info);
                    }
                } else {
                    // The first pick after a reset only records prev; nothing is deselected.
                    group.setPrevBradaBexInfo(info);
                }
            }
            info.setSelected(true);
        }
    }

    public void setThirdGroup() {
        thirdGroup = groupMap.get(RuneGroup.KEY_STAT_SHARDS);
        if (thirdGroup != null) {
            thirdGroup.setPosition(3);
        }
    }

    /**
     * Searches every group through getTotalBradaBexInfoList and returns the first match, or null.
     * If ids repeat, HashMap order decides which match is returned.
     */
    public BradaBexInfo getBradaBexInfoByID(int id) {
        BradaBexInfo result = null;
        ArrayList<BradaBexInfo> list = getTotalBradaBexInfoList();
        for (BradaBexInfo info : list) {
            if (info.getId() == id) {
                result = info;
                break;
            }
        }
        return result;
    }
}
