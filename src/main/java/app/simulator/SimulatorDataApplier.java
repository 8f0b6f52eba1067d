/*
 * Restores a saved simulator build into one champion controller of the battle screen, and captures
 * that controller's current build for saving. Loading reads a SimulatorData through
 * SimulatorStorage and resets the controller and its calculator. It then decodes the
 * slash-separated, colon-delimited strings for items, runes, spells, masteries and the newer rune
 * layout, resolving each id through its shared repository singleton. Saving goes the other way: it
 * reads the calculator's list strings and skill levels into a new SimulatorData that
 * SimulatorStorage serializes.
 */
package app.simulator;

import android.util.Log;

import app.rune.RuneRepository;

import java.util.ArrayList;

import app.champion.ChampionManager;
import app.mastery.MasteryManager;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import kr.lorvelor.helperoflol.battle.utils.SimulatorData;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionController;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;
import app.champion.ChampionDetail;

public class SimulatorDataApplier {
    /**
     * Supplies both the controllers, picked by position, and the Context that SimulatorStorage
     * uses to find the save folder.
     */
    private BattleActivity activity;

    public SimulatorDataApplier(BattleActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns without changing anything when the file cannot be read or holds no champion key.
     * Once the controller has been touched, a malformed entry in any list throws out of this
     * method, and the earlier steps stay applied.
     */
    public void loadSimulatorData(String loadFileName, int position) throws Exception {
        SimulatorData data = SimulatorStorage.loadData(activity, loadFileName);

        if (data == null) {
            return;
        }

        ChampionManager championManager = ChampionManager.getInstance();
        ItemCategoryCache itemCategoryCache = ItemCategoryCache.getInstance();
        SummonerSpellRepository spellRepository = SummonerSpellRepository.getInstance();
        RuneRepository runeRepository = RuneRepository.getInstance();
        MasteryManager masteryManager = MasteryManager.getInstance();
        app.bradabex.data.RuneRepository bradaBexRepository = app.bradabex.data.RuneRepository.getInstance();

        String loadChampionKey = data.getChampionKey();
        String items = data.getItems();
        String runes = data.getRunes();
        String spells = data.getSpells();
        String masteries = data.getMasteries();
        String version = data.getVersion();
        String newRunes = data.getNewRunes();

        // Saves made before versions were recorded get the same default that SimulatorStorage
        // fills in.
        if (StringUtils.isNullOrEmpty(version)) {
            version = "6.24.1";
        }

        Log.d("SIM", String.valueOf(items));

        if (StringUtils.isNullOrEmpty(loadChampionKey)) {
            return;
        }

        ChampionDetail loadChampionInfo = championManager.getChampionDetailInfoByKey(loadChampionKey);
        ChampionController controller = activity.getChampionControllerByPosition(position);

        // The calculator is cleared and given the version before the champion and levels are set,
        // and items are reset before the item loop below places the new ones.
        controller.setLoadedFileName(loadFileName);
        controller.getCalculator().clear();
        controller.getCalculator().setVersionString(version);
        controller.resetItems();
        controller.setChampionDetailInfo(loadChampionInfo);
        controller.setChampionLevel(data.getChampionLevel());
        controller.setChampionSkillLevel("Q", data.getChampionSkillQ());
        controller.setChampionSkillLevel("W", data.getChampionSkillW());
        controller.setChampionSkillLevel("E", data.getChampionSkillE());
        controller.setChampionSkillLevel("R", data.getChampionSkillR());

        // Items are stored as position:id pairs joined by '/'; for example "0:3031/1:3006" puts
        // item 3031 in slot 0 and item 3006 in slot 1, and ids the cache does not know are
        // skipped.
        if (!StringUtils.isNullOrEmpty(items)) {
            String[] itemsSplit = items.split("/");

            for (String s : itemsSplit) {
                String[] splits = s.split(":");

                int itemPosition = Integer.parseInt(splits[0]);
                int itemId = Integer.parseInt(splits[1]);

                ItemInfo tempInfo = itemCategoryCache.getItemInfoByID(itemId);

                if (tempInfo != null) {
                    controller.setItemInfo(tempInfo, itemPosition);
                }
            }
        }

        // Entries are type:id, and only the id is used for the lookup; the built list replaces the
        // controller's rune list in stored order.
        if (!StringUtils.isNullOrEmpty(runes)) {
            ArrayList<RuneInfo> reverseRunesList = new ArrayList<>();
            String[] runesSplit = runes.split("/");

            for (String s : runesSplit) {
                String[] splits = s.split(":");

                String runeType = splits[0];
                int runeId = Integer.parseInt(splits[1]);

                kr.lorvelor.riot.model.RuneDto tempInfo = runeRepository.getRuneInfoByID(runeId);

                reverseRunesList.add(new RuneInfo(tempInfo));
            }

            controller.setRuneInfoList(reverseRunesList);
        }

        // Entries are position:key, with the position kept as text and the spell looked up by its
        // string key rather than a number.
        if (!StringUtils.isNullOrEmpty(spells)) {
            String[] spellsSplit = spells.split("/");

            for (String s : spellsSplit) {
                String[] splits = s.split(":");

                String spellPosition = splits[0];
                String spellKey = splits[1];

                kr.lorvelor.riot.model.SummonerSpellDto tempInfo = spellRepository.getSummonerSpellInfoByKey(spellKey);

                controller.setSummonerSpellInfo(new SummonerSpell(tempInfo), spellPosition);
            }
        }

        // Points are reset on the manager before the loop applies each stored id:points pair; for
        // example "6111:5" gives mastery 6111 five points, and only the listed masteries go to the
        // controller.
        if (!StringUtils.isNullOrEmpty(masteries)) {
            masteryManager.resetPoint();

            ArrayList<MasteryInfo> totalMasteries = masteryManager.getTotalMasteryInfoList();
            ArrayList<MasteryInfo> masteryPoints = new ArrayList<>();

            String[] masterySplit = masteries.split("/");

            for (String s : masterySplit) {
                String[] splits = s.split(":");

                int masteryId = Integer.parseInt(splits[0]);
                int masteryPoint = Integer.parseInt(splits[1]);

                MasteryInfo tempInfo = masteryManager.getMasteryInfoByID(totalMasteries, masteryId);

                tempInfo.setPoint(masteryPoint);

                masteryPoints.add(tempInfo);
            }

            controller.setMasteryInfoList(masteryPoints);
        }

        // Newer rune entries carry three fields, id:position:selected. A selected value of 1 marks
        // the rune as chosen and any other number leaves it unchosen, so "8005:2:1" places rune
        // 8005 at position 2, selected.
        if (!StringUtils.isNullOrEmpty(newRunes)) {
            // Selection flags are reset on the repository before the stored ones are applied.
            bradaBexRepository.resetSelected();

            ArrayList<BradaBexInfo> totalBradaBexList = bradaBexRepository.getTotalBradaBexInfoList();
            ArrayList<BradaBexInfo> newSelectedRuneList = new ArrayList<>();

            String[] splits = newRunes.split("/");

            for (String s : splits) {
                String[] tempSplits = s.split(":");

                int id = Integer.parseInt(tempSplits[0]);
                int position_tmp = Integer.parseInt(tempSplits[1]);
                int selected = Integer.parseInt(tempSplits[2]);

                BradaBexInfo tempRune = bradaBexRepository.getBradaBexInfoByID(totalBradaBexList, id);

                tempRune.setPosition(position_tmp);
                tempRune.setSelected(selected == 1);

                newSelectedRuneList.add(tempRune);
            }

            controller.setBradaBexInfoList(newSelectedRuneList);
        }
    }

    /**
     * The given version is stored on the calculator first and then read back from it, so the saved
     * version matches what the calculator now holds. Write failures are only logged inside
     * SimulatorStorage, so this method gives no sign of them.
     */
    public void saveSimulatorData(String saveFileName, int position, String version) {
        ChampionController controller = activity.getChampionControllerByPosition(position);
        controller.getCalculator().setVersionString(version);

        SimulatorData saveData = new SimulatorData();
        saveData.setFileName(saveFileName);
        saveData.setChampionKey(controller.getCalculator().getChampionInfo().getKey());
        saveData.setChampionLevel(controller.getCalculator().getLevel());
        saveData.setItems(controller.getCalculator().getItemListString());
        saveData.setRunes(controller.getCalculator().getRuneListString());
        saveData.setMasteries(controller.getCalculator().getMasteryListString());
        saveData.setSpells(controller.getCalculator().getSummonerSpellListString());
        saveData.setVersion(controller.getCalculator().getVersionString());
        saveData.setNewRunes(controller.getCalculator().getBradaBexListString());

        // All six skill slots are written, including B and P.
        saveData.setChampionSkillB(controller.getChampionSkillLevel("B"));
        saveData.setChampionSkillP(controller.getChampionSkillLevel("P"));
        saveData.setChampionSkillQ(controller.getChampionSkillLevel("Q"));
        saveData.setChampionSkillW(controller.getChampionSkillLevel("W"));
        saveData.setChampionSkillE(controller.getChampionSkillLevel("E"));
        saveData.setChampionSkillR(controller.getChampionSkillLevel("R"));

        SimulatorStorage.saveData(activity, saveData);
    }
}
