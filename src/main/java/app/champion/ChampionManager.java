/*
 * Looks up champion and skin data through the shared database helper and combines the rows into
 * summary, detail and story objects, or skin item lists. It also keeps three pieces of in-memory
 * state on a single lazily created instance: the rotation list, the current sale, and the favorite
 * names. Favorites are stored in the default SharedPreferences as one semicolon-joined string, and
 * they are loaded again on demand when no app context existed at construction. Sale data must be
 * passed to setSale before getSaleSkinList or isSaleSkin report anything, and each such call can
 * append rows to the sale history table. The remaining methods read per-champion sound text files
 * from assets and swap tag and position words between English and the app's string resources.
 */
package app.champion;

import kr.lorvelor.ppmain.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.model.PPSaleDto;
import kr.lorvelor.pplib.model.PPSaleItemDto;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.ChampionExtraDto;
import kr.lorvelor.riot.model.SkinDto;
import kr.lorvelor.riot.model.SkinExtraDto;
import kr.lorvelor.riot.model.SkinSaleHistory;

public class ChampionManager {
    public static final String EFFECT_SOUND_KEY = "Effect";
    public static final String ANNOUNCER_SOUND_KEY = "Announcer";
    public static final String NPC_SOUND_KEY = "Npc";
    public static final String JHIN_KEY = "Jhin";

    /**
     * Eighteen non-decreasing values, from 100 at index 0 to 510 at index 17.
     */
    public static final float[] YASUO_FLOW = {
            100f, 105f, 110f, 115f, 120f, 130f, 140f, 150f, 165f, 180f, 200f, 225f, 255f, 290f, 330f, 370f, 440f, 510f};

    private static ChampionManager instance = null;

    /*
     * 로테이션 챔피언 리스트와 즐겨 찾는 챔피언 리스트
     */
    private ArrayList<ChampionSummary> rotationChampions = null;
    /**
     * Holds the last non-null value given to setSale; while it is null, getSaleSkinList returns an
     * empty list and isSaleSkin returns false.
     */
    private PPSaleDto sale = null;
    /**
     * Stays null until loadFavorites runs with an available context.
     */
    private ArrayList<String> favoriteChampions = null;
    /**
     * Set when the constructor ran before AppManager had a context; getFavoriteChampionList,
     * addFavoriteChampion and isFavoriteChampion reload while it is true.
     */
    private boolean favoritesStale = false;

    private ChampionManager()
    {
        rotationChampions = new ArrayList<>();

        // Needs the app context from AppManager; without one the list stays null and only the
        // stale flag is set.
        loadFavorites();
    }

    private void loadFavorites(){
        Context ctx = AppManager.getInstance().getAppContext();
        if (ctx != null){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Must match the key written by saveFavorites, or saved favorites would not be read
            // back.
            String key = "favorite_champion_key";
            String roll = pref.getString(key, "");
            // String.split on an empty stored value gives one empty string, and a value saved
            // with a leading separator gives a leading one; empty elements are skipped.
            String[] temp = roll.split(";"); // 세미콜론으로 나눈다.
            favoriteChampions = new ArrayList<>();
            if (temp != null) {
                for (String favorite : temp) {
                    if (!favorite.isEmpty()) {
                        favoriteChampions.add(favorite);
                    }
                }
            }
            // A successful read clears the flag, so later calls skip the reload.
            favoritesStale = false;
        }
        else{
            favoritesStale = true;
        }
    }

    private void saveFavorites()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance().getAppContext());
        String key = "favorite_champion_key";
        // Joins the names with ";" and no trailing separator, e.g. ["Ahri","Zed"] becomes
        // "Ahri;Zed" and an empty list becomes "".
        String roll = "";
        for (int i = 0; i < favoriteChampions.size(); i++)
        {
            roll += i==0?"":";";
            roll += favoriteChampions.get(i);
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, roll);
        // commit writes synchronously before returning; its boolean result is not used here.
        editor.commit();
    }

    private void recordSaleHistory(PPSaleDto dto)
    {
        LolInfoDatabase helper = AppManager.getInstance().getDbHelper();

        String key = helper.getLastSkinSaleDate();
        // Nothing is inserted when the date stored in the database is null or empty, or when it
        // equals, ignoring case, the regdate of the first sale item; get(0) requires the sale list
        // to have at least one item.
        if (StringUtils.isNullOrEmpty(key) == true || key.equalsIgnoreCase(dto.sale.get(0).regdate) == true){
            return;
        }

        for (PPSaleItemDto itemDto : dto.sale){
            SkinSaleHistory skinSaleHistory = new SkinSaleHistory();

            skinSaleHistory.sale_srl = String.valueOf(itemDto.sale_srl);
            skinSaleHistory.key = itemDto.key;
            skinSaleHistory.name = itemDto.name;
            skinSaleHistory.regdate = itemDto.regdate;
            // The end date is derived by DateUtils from this item's own regdate.
            skinSaleHistory.lastdate = DateUtils.getNextWeekDay(3, skinSaleHistory.regdate);
            skinSaleHistory.price = itemDto.price;
            skinSaleHistory.salePrice = itemDto.salePrice;
            skinSaleHistory.salePercent = itemDto.salePercent;
            skinSaleHistory.type = itemDto.type;

            helper.insertSkinSaleHistory(skinSaleHistory);
        }
    }

    public static ChampionManager getInstance()
    {
        // Creates the instance on first use; the constructor's favorites load happens at that
        // moment.
        if (instance == null) instance = new ChampionManager();
        return instance;
    }

    public void clearRotationChampionList()
    {
        rotationChampions.clear();
    }

    public void addRotationChampion(String name_ko)
    {
        // Names that resolve to no champion, or to one without extra data, are skipped silently.
        ChampionSummary info = getChampionInfoByKey(name_ko);
        if (info != null) rotationChampions.add(info);
    }

    public ArrayList<ChampionSummary> getRotationChamptionList() { return rotationChampions; }

    public boolean hasRotationChampion()
    {
        if (rotationChampions.size()>0) return true;
        return false;
    }

    /**
     * Never returns null; a database failure yields the items added before the exception, or an
     * empty list.
     */
    public ArrayList<SkinItem> getSkinInfoListByKey(String champName_ko)
    {
        ArrayList<SkinItem> retVal = new ArrayList<>();
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        try
        {
            ArrayList<SkinDto> array = db.getSkinDtoList(champName_ko);
            for (SkinDto dto : array)
            {
                retVal.add(new SkinItem(dto));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    public ArrayList<SkinItem> getSkinDetailInfoListByKey(String champName_ko)
    {
        ArrayList<SkinItem> retVal = new ArrayList<>();
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        try
        {
            ArrayList<SkinDto> skinInfoArray = db.getSkinDtoList(champName_ko);
            ChampionExtraDto dto = db.getSkinChampionExtraDto(champName_ko);
            // String.split drops trailing empty strings, so "975;1350;;" gives two entries; each
            // index i in these four arrays is paired with the i-th skin row.
            String[] rpNumArray = dto.skinRpList.split(";");
            String[] youtubeNumArray = dto.skinYoutubeList.split(";");
            String[] chromaList = dto.chromaNameList.split(";");
            String[] chromaPriceList = dto.chromaPriceList.split(";");

            /*
             * 혹시 모를 오류를 피하기 위함
             */
            if (rpNumArray != null && skinInfoArray.size() >= rpNumArray.length)
            {
                // The rp list sets the item count, e.g. two rp values with three skin rows give
                // two items; a shorter youtube or chroma list throws inside the loop, and the
                // catch keeps only the items already added.
                for (int i = 0; i < rpNumArray.length; i++) // rp 값 개수만큼만 for문을 돌린다.
                {
                    SkinDto skinDto = skinInfoArray.get(i);
                    SkinItem item = new SkinItem(skinDto);

                    item.setRp(rpNumArray[i]);
                    item.setYoutubeID(youtubeNumArray[i]);
                    item.setChromaName(chromaList[i]);
                    item.setChromaPrice(chromaPriceList[i]);
                    retVal.add(item);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Returns null when either lookup or the constructor throws.
     */
    public ChampionDetail getChampionDetailInfoByKey(String name_ko) {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        ChampionDetail detailInfo = null;
        try {
            ChampionDto championDto = db.getChampionDetailDto(name_ko);
            ChampionExtraDto infoDto = db.getChampionExtraDto(name_ko);
            detailInfo = new ChampionDetail(championDto, infoDto);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return detailInfo;
    }

    public ChampionExtraDto getChampionExtraDtoByKey(String champName_ko)
    {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        ChampionExtraDto dto = null;
        try
        {
            dto = db.getChampionExtraDto(champName_ko);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return dto;
    }

    /**
     * Unlike the neighbouring getters, this one has no try block, so database exceptions reach the
     * caller.
     */
    public ChampionDto getChampionDtoByKey(String champName_ko)
    {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        return db.getChampionDtoByKey(champName_ko);
    }

    /**
     * The extra row is fetched with the key from the champion row rather than the argument; null
     * is returned when either row is missing.
     */
    public ChampionSummary getChampionInfoByKey(String champName_ko)
    {
        ChampionSummary champInfo = null;
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        ChampionDto plaininfo = db.getChampionDtoByKey(champName_ko);
        if (plaininfo != null)
        {
            ChampionExtraDto extraInfo = db.getChampionExtraDto(plaininfo.key);
            if (extraInfo != null) champInfo = new ChampionSummary(plaininfo, extraInfo);
        }

        return champInfo;
    }

    /**
     * Same pairing as getChampionInfoByKey, but the first lookup matches on name.
     */
    public ChampionSummary getChampionInfoByName(String champName)
    {
        ChampionSummary champInfo = null;
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        ChampionDto plaininfo = db.getChampionDtoByName(champName);
        if (plaininfo != null)
        {
            ChampionExtraDto extraInfo = db.getChampionExtraDto(plaininfo.key);
            if (extraInfo != null) champInfo = new ChampionSummary(plaininfo, extraInfo);
        }

        return champInfo;
    }

    public String getChampionNameByKey(String champName_ko)
    {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        ChampionDto dto = db.getChampionDtoByKey(champName_ko);
        // The key must match a champion row; otherwise dto is null and this line throws
        // NullPointerException.
        return dto.name;
    }

    public String getChampionNameByNameKo(String champName_ko)
    {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        // When no row matches, the Korean name passed in is returned unchanged.
        ChampionDto dto = db.getChampionNameByNameLocale(champName_ko);
        if (dto != null) return dto.name;

        return champName_ko;
    }

    public String getChampionSpotlightByKey(String champName_ko)
    {
        // "x" is the result when the lookup throws, for example when the extra row is null.
        String strVal = "x";
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();
        try
        {
            ChampionExtraDto dto = db.getSkinChampionExtraDto(champName_ko);
            String[] array = dto.skinYoutubeList.split(";");
            // Takes the first youtube entry; an empty stored list splits to [""] and so returns
            // "".
            strVal = (array != null)?array[0]:"x";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return strVal;
    }

    /**
     * The skin's name in the data's other language for its Korean name; "" when no skin has it.
     */
    public String getSkinNameByNameKo(String skinName_ko)
    {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        SkinExtraDto dto = db.getSkinExtraDto(skinName_ko);
        if (dto != null && dto.name != null) return dto.name;

        return "";
    }

    /**
     * Uses the story-specific queries and, like the detail getter, returns null on any exception.
     */
    public ChampionInfo getChampionStoryInfoByKey(String name_ko) {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        ChampionInfo detailInfo = null;
        try {
            ChampionDto championDto = db.getChampionStoryDto(name_ko);
            ChampionExtraDto infoDto = db.getChampionExtraStoryDto(name_ko);
            detailInfo = new ChampionInfo(championDto, infoDto);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return detailInfo;
    }

    public ArrayList<PPSaleItemDto> getSaleSkinList()
    {
        // Null entries are skipped; every other entry must have a non-null type, and only those
        // whose type equals "스킨" ignoring case are kept.
        ArrayList<PPSaleItemDto> array = new ArrayList<>();
        if (sale != null)
        {
            for (PPSaleItemDto dto : sale.sale)
            {
                if (dto == null) continue;
                if (dto.type.equalsIgnoreCase("스킨"))
                {
                    array.add(dto);
                }
            }
        }

        return array;
    }

    /**
     * Compares the argument with each item's key, ignoring case, and stops at the first match.
     */
    public boolean isSaleSkin(String name_ko)
    {
        if (sale != null)
        {
            for (PPSaleItemDto dto : sale.sale)
            {
                if (dto == null) continue;
                if (dto.key.equalsIgnoreCase(name_ko))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null argument leaves the previous sale in place; every non-null one is stored and then
     * checked against the sale history.
     */
    public void setSale(PPSaleDto dto)
    {
        if (dto != null)
        {
            sale = dto;
            recordSaleHistory(sale);
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers are not written to preferences.
     */
    public ArrayList<String> getFavoriteChampionList()
    {
        if (favoritesStale)
            loadFavorites();
        return favoriteChampions;
    }
    /**
     * Duplicates are not checked, so adding the same name twice stores it twice; each add rewrites
     * the whole preference string.
     */
    public void addFavoriteChampion(String name_eng)
    {
        if (favoritesStale)
            loadFavorites();
        favoriteChampions.add(name_eng);

        saveFavorites();
    }

    /**
     * Case-sensitive match, unlike isSaleSkin.
     */
    public boolean isFavoriteChampion(String name_eng)
    {
        if (favoritesStale)
            loadFavorites();
        for (String name : favoriteChampions)
        {
            if (name_eng.equals(name)) return true;
        }

        return false;
    }

    /**
     * ArrayList.remove takes out only the first equal entry before the list is saved.
     */
    public void delFavoriteChampion(String name_eng)
    {
        favoriteChampions.remove(name_eng);

        saveFavorites();
    }

    /**
     * Builds a ChampionDetail for every champion returned by the test query and discards it; the
     * first exception stops the loop and is printed.
     */
    public void loadChampionInfoTest() {
        LolInfoDatabase db = AppManager.getInstance().getDbHelper();

        try {
            List<ChampionDto> championList = db.getChampionDtoListTest();
            for (ChampionDto dto : championList) {
                ChampionExtraDto infoDto = db.getChampionExtraDto(dto.key);
                new ChampionDetail(dto, infoDto);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSoundResourceString(String name)
    {
        String retVal = "";
        InputStream inputStream = null;
        BufferedReader br = null;
        String str = "";

        try
        {
            // The three fixed keys name their own asset file, e.g. "Npc" opens text/sound/Npc.txt;
            // any other name is resolved to the champion row's key.
            if (ANNOUNCER_SOUND_KEY.equals(name) || NPC_SOUND_KEY.equals(name) || EFFECT_SOUND_KEY.equals(name))
                str = name;
            else {
                ChampionDto dto = getChampionDtoByKey(name);
                str = dto.key;
            }

            AssetManager assetManager = AppManager.getInstance().getAppContext().getResources().getAssets();
            inputStream = assetManager.open("text/sound/" + str + ".txt", AssetManager.ACCESS_BUFFER);
            br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // Each line is appended with "\n", so a non-empty result ends with a newline; a
            // failure midway returns the text read so far.
            while ((str = br.readLine()) != null) {
                retVal = retVal + str + "\n";
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The stream and the reader are both closed; closing the reader again after the
                // stream raises no error in this order.
                if(inputStream != null) inputStream.close();
                if(br != null) br.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return retVal;
    }

    public String getDefaultSoundResourceString(String name)
    {
        String retVal = "";
        InputStream inputStream = null;
        BufferedReader br = null;

        try
        {
            ChampionDto dto = getChampionDtoByKey(name);

            AssetManager assetManager = AppManager.getInstance().getAppContext().getResources().getAssets();
            inputStream = assetManager.open("text/sound/" + dto.key + ".txt", AssetManager.ACCESS_BUFFER);
            br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            /*
             * 세 번째 줄을 ;로 나눈 두 번째 항목을 가져온다.
             */
            String str = "";

            // For a third line "a;b;c" the result is "b"; with fewer than three lines str is null
            // and "" is returned.
            br.readLine();
            br.readLine();
            str = br.readLine();
            String[] items;
            if (StringUtils.isNullOrEmpty(str) == false)
            {
                items = str.split(";");
                // A third line without ";" yields one item, so the result stays "".
                if (items.length > 1) retVal = items[1];
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(inputStream != null) inputStream.close();
                if(br != null) br.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return retVal;
    }

    // 숫자는 문자열 리소스 ID
    public String getTagsEnString(String tagName)
    {
        Context context = AppManager.getInstance().getAppContext();

        // The input is lower-cased with the English locale first, so each localized resource text
        // only matches where it occurs in that lower-cased form.
        String strVal = tagName.toLowerCase(Locale.ENGLISH);
        // Replacements are plain substring swaps applied in this order, so a combined value such
        // as "Fighter,Tank" has each localized part replaced separately.
        strVal = strVal.replace(context.getString(R.string.fighter), "Fighter");
        strVal = strVal.replace(context.getString(R.string.mage), "Mage");
        strVal = strVal.replace(context.getString(R.string.support), "Support");
        strVal = strVal.replace(context.getString(R.string.assassin), "Assassin");
        strVal = strVal.replace(context.getString(R.string.marksman), "Marksman");
        strVal = strVal.replace(context.getString(R.string.tank), "Tank");

        return strVal;
    }

    public String getTagsLocaleString(String tagName)
    {
        Context context = AppManager.getInstance().getAppContext();

        String strVal = tagName.toLowerCase(Locale.ENGLISH);
        // For example "Mage,Tank" is lower-cased to "mage,tank" and each English word is swapped
        // for its resource text.
        strVal = strVal.replace("fighter", context.getString(R.string.fighter));
        strVal = strVal.replace("mage", context.getString(R.string.mage));
        strVal = strVal.replace("support", context.getString(R.string.support));
        strVal = strVal.replace("assassin", context.getString(R.string.assassin));
        strVal = strVal.replace("marksman", context.getString(R.string.marksman));
        strVal = strVal.replace("tank", context.getString(R.string.tank));
        // "melee" is mapped to the same resource text as "tank".
        strVal = strVal.replace("melee", context.getString(R.string.tank));

        return strVal;
    }

    public String getPositionsEnString(String positionName)
    {
        Context context = AppManager.getInstance().getAppContext();

        String strVal = positionName.toLowerCase(Locale.ENGLISH);
        strVal = strVal.replace(context.getString(R.string.top), "Top");
        strVal = strVal.replace(context.getString(R.string.jungle), "Jungle");
        strVal = strVal.replace(context.getString(R.string.middle), "Middle");
        // The adc resource text is translated back to "Bottom".
        strVal = strVal.replace(context.getString(R.string.adc), "Bottom");
        strVal = strVal.replace(context.getString(R.string.support), "Support");

        return strVal;
    }

    public String getPositionsLocaleString(String positionName)
    {
        Context context = AppManager.getInstance().getAppContext();

        String strVal = positionName.toLowerCase(Locale.ENGLISH);
        strVal = strVal.replace("top", context.getString(R.string.top));
        strVal = strVal.replace("jungle", context.getString(R.string.jungle));
        strVal = strVal.replace("middle", context.getString(R.string.middle));
        // Both "adc" and "bottom" become the adc resource text, so this direction is not
        // one-to-one with getPositionsEnString.
        strVal = strVal.replace("adc", context.getString(R.string.adc));
        strVal = strVal.replace("bottom", context.getString(R.string.adc));
        strVal = strVal.replace("support", context.getString(R.string.support));

        return strVal;
    }
}
