/*
 * Converts a champion build between the live ChampionStatsCalculator and a SimulatorData record of
 * '/'-separated entry strings, and keeps one such record in a static field shared by every
 * instance. Saving snapshots the calculator through getCurrSimulatorData, either into that static
 * cache or into storage via SimulatorStorage, carrying skill levels over from the cache when one
 * exists. Loading goes from file name to SimulatorData to the cache, then loadCashedSimulatorData
 * parses each string and pushes champion, level, items, runes, spells, masteries and the BradaBex
 * list into the calculator and the BuilderController. The cache must be set before
 * loadCashedSimulatorData runs, which the SimulatorData overload of loadSimulatorData ensures.
 */
package app.simulator2;

import android.content.Context;
import android.util.Log;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import app.mastery.MasteryManager;
import app.rune.RuneRepository;
import app.simulator.SimulatorStorage;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.battle.utils.SimulatorData;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.builder.BuilderController;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.riot.model.RuneDto;
import kr.lorvelor.riot.model.SummonerSpellDto;

public class SimulatorDataManager
{
    /**
     * Static, so every instance reads and writes the same record; it is null until a save or load
     * sets it, and loadCashedSimulatorData dereferences it without a null check.
     */
    private static   SimulatorData cachedSimulatorData = null;
    private          Context       context;
    private          BuilderController builderController;
    /**
     * Name of the file last saved or loaded; loading a SimulatorData copies that record's file
     * name here even when it is null.
     */
    private          String        loadedFileName;


    public SimulatorDataManager(Context context, BuilderController builderController)
    {
        this.context = context;
        this.builderController = builderController;
    }

    public SimulatorData getCachedSimulatorData()
    {
        return cachedSimulatorData;
    }
    /**
     * Builds a fresh record from the calculator on each call; skill levels are not read from the
     * calculator, so they start at fixed defaults that only saveSimulatorData replaces from the
     * cache.
     */
    public SimulatorData getCurrSimulatorData(ChampionStatsCalculator calculator)
    {
        SimulatorData data = new SimulatorData();

        data.setChampionKey(calculator.getChampionInfo().getKey());
        data.setChampionLevel(calculator.getLevel());
        data.setItems(calculator.getItemListString());
        data.setRunes(calculator.getRuneListString());
        data.setMasteries(calculator.getMasteryListString());
        data.setSpells(calculator.getSummonerSpellListString());
        data.setVersion(calculator.getVersionString());
        data.setNewRunes(calculator.getBradaBexListString());

        // Default skill levels
        data.setChampionSkillB(0);
        data.setChampionSkillP(0);
        data.setChampionSkillQ(5);
        data.setChampionSkillW(5);
        data.setChampionSkillE(5);
        data.setChampionSkillR(3);

        return data;
    }


    public String getLoadedFileName()
    {
        return loadedFileName;
    }


    /**
     * Requires cachedSimulatorData to be non-null. A malformed entry, such as one missing a ':'
     * field or holding a non-numeric ID, throws from the array indexing or Integer.parseInt and
     * aborts the load partway, after the calculator has already been cleared.
     */
    public void loadCashedSimulatorData(ChampionStatsCalculator calculator) throws Exception
    {
        ChampionManager       championManager       = ChampionManager.getInstance();
        ItemCategoryCache     itemCategoryCache     = ItemCategoryCache.getInstance();
        SummonerSpellRepository summonerSpellRepository = SummonerSpellRepository.getInstance();
        RuneRepository        runeRepository        = RuneRepository.getInstance();
        MasteryManager        masteryManager        = MasteryManager.getInstance();
        app.bradabex.data.RuneRepository   bradaBexRepository     = app.bradabex.data.RuneRepository.getInstance();


        String championKey = cachedSimulatorData.getChampionKey();
        String items       = cachedSimulatorData.getItems();
        String runes       = cachedSimulatorData.getRunes();
        String spells      = cachedSimulatorData.getSpells();
        String masteries   = cachedSimulatorData.getMasteries();
        String version     = cachedSimulatorData.getVersion();
        String newRunes    = cachedSimulatorData.getNewRunes();


        // Fallback version for data saved without one
        if(StringUtils.isNullOrEmpty(version))
        {
            version = "6.24.1";
        }

        Log.d("SIM",String.valueOf(items));

        // With no champion key nothing is changed, and an unknown key likewise skips the whole
        // load, leaving the calculator and builder untouched.
        if(StringUtils.isNullOrEmpty(championKey)) return;

        ChampionDetail championDetail = championManager.getChampionDetailInfoByKey(championKey);
        if(championDetail != null)
        {
            // Runs before any section is parsed; a section whose string is null or empty is
            // skipped and receives nothing from this record.
            calculator.clear();
            calculator.setVersionString(version);


            builderController.resetItems();
            builderController.setChampionDetailInfo(championDetail);
            builderController.setLevel(cachedSimulatorData.getChampionLevel());

            // Entries are separated by '/', fields within an entry by ':'
            if(!StringUtils.isNullOrEmpty(items))
            {
                // Each entry is slot:itemID, so "0:1001/3:3006" puts item 1001 in slot 0 and item
                // 3006 in slot 3; IDs the cache does not know are dropped silently.
                String[] item_array = items.split("/");

                for (String item : item_array)
                {
                    String[] item_detail_array = item.split(":");
                    int      slotNum = Integer.parseInt(item_detail_array[0]);
                    int      itemID  = Integer.parseInt(item_detail_array[1]);

                    ItemInfo itemInfo = itemCategoryCache.getItemInfoByID(itemID);
                    if (itemInfo != null)
                    {
                        calculator.setItemInfo(itemInfo, slotNum);
                    }
                }
            }


            if(!StringUtils.isNullOrEmpty(runes))
            {
                ArrayList<RuneInfo> runeInfoList = new ArrayList<>();
                String[] rune_array = runes.split("/");

                for (String rune : rune_array)
                {
                    String[] rune_detail_array = rune.split(":");
                    // The type field is read but not used; only the numeric ID selects the rune,
                    // and unknown IDs are left out of the list.
                    String   runeType          = rune_detail_array[0];
                    int      runeID            = Integer.parseInt(rune_detail_array[1]);

                    RuneDto runeInfo = runeRepository.getRuneInfoByID(runeID);
                    if (runeInfo != null)
                    {
                        runeInfoList.add(new RuneInfo(runeInfo));
                    }
                }

                calculator.setRuneInfoList(runeInfoList);
            }

            if(!StringUtils.isNullOrEmpty(spells))
            {
                String[] spell_array = spells.split("/");

                for (String spell : spell_array)
                {
                    String[] spell_detail_array = spell.split(":");
                    // Unlike the other sections the key stays a string, and the type string is
                    // handed to the calculator together with the spell.
                    String   spellType          = spell_detail_array[0];
                    String   spellKey           = spell_detail_array[1];

                    SummonerSpellDto spellInfo = summonerSpellRepository.getSummonerSpellInfoByKey(spellKey);
                    if (spellInfo != null)
                    {
                        SummonerSpell info = new SummonerSpell(spellInfo);
                        calculator.setSummonerSpellInfo(info, spellType);
                    }
                }
            }

            if(!StringUtils.isNullOrEmpty(masteries))
            {
                // Points are reset before the saved ones are applied; the MasteryInfo objects come
                // from the manager's full list and are modified in place, so "6111:5" sets mastery
                // 6111 to 5 points.
                masteryManager.resetPoint();
                ArrayList<MasteryInfo> totalMasteryInfoList = masteryManager.getTotalMasteryInfoList();
                ArrayList<MasteryInfo> selectedMasteryInfoList = new ArrayList<>();

                String[] mastery_array = masteries.split("/");

                for (String mastery : mastery_array)
                {
                    String[]    mastery_detail_array = mastery.split(":");
                    int         masteryID            = Integer.parseInt(mastery_detail_array[0]);
                    int         masteryPoint         = Integer.parseInt(mastery_detail_array[1]);

                    MasteryInfo masteryInfo = masteryManager.getMasteryInfoByID(totalMasteryInfoList, masteryID);
                    if (masteryInfo != null)
                    {
                        masteryInfo.setPoint(masteryPoint);
                        selectedMasteryInfoList.add(masteryInfo);
                    }
                }

                calculator.setMasteryInfoList(selectedMasteryInfoList);

            }

            if(!StringUtils.isNullOrEmpty(newRunes))
            {
                bradaBexRepository.resetSelected();
                ArrayList<BradaBexInfo> totalBradaBexInfoList = bradaBexRepository.getTotalBradaBexInfoList();
                ArrayList<BradaBexInfo> selectedBradaBexInfoList = new ArrayList<>();

                String[] bradaBex_array = newRunes.split("/");

                for (String bradaBex : bradaBex_array)
                {
                    String[]    bradaBex_detail_array = bradaBex.split(":");
                    // Entries carry three fields, id:position:selected; "8005:0:1" gives BradaBex
                    // 8005 position 0 and marks it selected, while any selected value other than 1
                    // means not selected.
                    int         bradaBexID            = Integer.parseInt(bradaBex_detail_array[0]);
                    int         position             = Integer.parseInt(bradaBex_detail_array[1]);
                    int         selected             = Integer.parseInt(bradaBex_detail_array[2]);

                    BradaBexInfo bradaBexInfo = bradaBexRepository.getBradaBexInfoByID(totalBradaBexInfoList, bradaBexID);
                    if (bradaBexInfo != null)
                    {
                        bradaBexInfo.setPosition(position);
                        bradaBexInfo.setSelected(selected == 1);
                        selectedBradaBexInfoList.add(bradaBexInfo);
                    }
                }

                // Keep the order of the full rune list
                ArrayList<BradaBexInfo> sortedBradaBexInfoList = new ArrayList<>();

                // Rebuilds the selection in the order of the full list rather than the order the
                // entries were saved in, keeping only IDs found among the parsed entries.
                for(BradaBexInfo totalInfo : totalBradaBexInfoList)
                {
                    BradaBexInfo bradaBexInfo = bradaBexRepository.getBradaBexInfoByID(selectedBradaBexInfoList, totalInfo.getId());
                    if(bradaBexInfo !=null)
                    {
                        sortedBradaBexInfoList.add(bradaBexInfo);
                    }
                }


                calculator.setBradaBexInfoList(sortedBradaBexInfoList);
            }
            else
            {
                // With no saved BradaBex string the repository is reinitialized rather than reset,
                // and the calculator's BradaBex list is not set.
                bradaBexRepository.init();
            }


        }

    }

    public void loadSimulatorData(String fileName, ChampionStatsCalculator calculator) throws Exception
    {
        SimulatorData data = SimulatorStorage.loadData(context, fileName);

        // If storage returns null, the cache and the loaded file name stay as they were.
        if (data != null)
        {
            loadSimulatorData(data,calculator);
        }
    }

    public void resetCachedSimulatorData()
    {
        cachedSimulatorData = null;
    }

    public void saveCashedSimulatorData(ChampionStatsCalculator calculator)
    {
        // Overwrites the shared cache with the current build, which also resets its skill levels
        // to the defaults from getCurrSimulatorData.
        cachedSimulatorData = getCurrSimulatorData(calculator);
    }

    public void saveSimulatorData(String fileName, ChampionStatsCalculator calculator)
    {
        SimulatorData data = getCurrSimulatorData(calculator);

        // Skill levels come from the cache when one exists, otherwise the defaults are saved; the
        // rest of the record always reflects the calculator.
        if (cachedSimulatorData != null)
        {
            data.setChampionSkillB(cachedSimulatorData.getChampionSkillB());
            data.setChampionSkillP(cachedSimulatorData.getChampionSkillP());
            data.setChampionSkillQ(cachedSimulatorData.getChampionSkillQ());
            data.setChampionSkillW(cachedSimulatorData.getChampionSkillW());
            data.setChampionSkillE(cachedSimulatorData.getChampionSkillE());
            data.setChampionSkillR(cachedSimulatorData.getChampionSkillR());
        }

        data.setFileName(fileName);
        // The loaded file name is recorded before the write is attempted.
        setLoadedFileName(fileName);

        SimulatorStorage.saveData(context, data);
    }

    public void setLoadedFileName(String fileName)
    {
        loadedFileName  = fileName;
    }


    public void loadSimulatorData(SimulatorData simulatorData, ChampionStatsCalculator calculator) throws Exception
    {
        // Assigned before the null check, so passing null clears the shared cache without touching
        // the calculator.
        cachedSimulatorData = simulatorData;

        if (cachedSimulatorData != null)
        {
            setLoadedFileName(cachedSimulatorData.getFileName());
            // Parses the record just stored in the cache; exceptions from malformed strings
            // propagate to the caller after the loaded file name has already been updated.
            loadCashedSimulatorData(calculator);
        }
    }

}
