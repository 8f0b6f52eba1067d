/*
 * Maps one champion record from Gson JSON to an ORMLite table. Scalar values become columns
 * directly, while each nested JSON value is kept as JSON text in a String column. The typed
 * getters parse that text on first use with the Gson instance from GsonProvider.GsonInstance() and
 * keep the result in a private stored field, so later calls return the same object. Those stored
 * fields have no DatabaseField annotation, so only the scalars and the raw strings reach the
 * table. getImageName builds an image resource name from the parsed image data.
 */
package kr.lorvelor.riot.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.database.GsonProvider;

public class ChampionDto implements Serializable {
    private static final long serialVersionUID = 214257377588855839L;

    /**
     * Row key: when it is left at 0 the database generates it, and because allowGeneratedIdInsert
     * is on, a nonzero value set before insert is written as given.
     */
    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    //아래는 DataBase에서 DataBaseField에 포함되며, 고유번호로 사용
    @SerializedName("key")
    @DatabaseField
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String title;

    @DatabaseField
    public String nameEn;

    /**
     * The JSON names are crossed: the JSON "key" value fills the int id column and the JSON "id"
     * value fills this String key, so the "key" value must parse as an integer.
     */
    @SerializedName("id")
    @DatabaseField
    public String key;

    @DatabaseField
    public String lore;

    //Json을 순수 문자열로 바꾸기 위해서 JsonAdapter을 이용해 문자열 처리를 함
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String allytips;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String enemytips;

    /**
     * getImageName reads full from the parsed form of this text, so a row without image data fails
     * there.
     */
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String image;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String info;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String passive;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String recommended;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String skins;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String spells;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String stats;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String tacticalInfo;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String tags;

    /**
     * Unlike the fields above, partype has no adapter and is read as a plain JSON string value.
     */
    @DatabaseField
    public String partype;

    //아래는 JSON 문자열을 변환한 데이터이다.
    private InfoDto storedInfo = null;
    /**
     * In these caches null means not yet parsed, and none of them is cleared when its source
     * string is reassigned, so the old parsed value keeps being returned.
     */
    private TacticalInfoDto storedTacticalInfo = null;
    private ArrayList<String> storedEnemytips = null;
    private StatsDto storedStats = null;
    private ImageDto storedImage = null;
    private ArrayList<String> storedTags = null;
    private ArrayList<SkinDto> storedSkins = null;
    private PassiveDto storedPassive = null;
    private ArrayList<RecommendedDto> storedRecommended = null;
    private ArrayList<String> storedAllytips = null;
    private ArrayList<ChampionSpellDto> storedSpells = null;

    /**
     * List getters parse the JSON array into a String[] and copy it into an ArrayList. When the
     * source is null, Gson returns null, and the method returns null without caching and retries
     * the parse on every call. Callers get the cached list itself, so any change they make to it
     * persists on this object.
     */
    public ArrayList<String> getAllytips() {
        if (storedAllytips == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(allytips, String[].class);
            if (tmpList == null) return null;
            storedAllytips = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedAllytips;
    }

    public ArrayList<String> getEnemytips() {
        if (storedEnemytips == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(enemytips, String[].class);
            if (tmpList == null) return null;
            storedEnemytips = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedEnemytips;
    }

    /**
     * Object getters assign the Gson result directly, so a null image leaves storedImage null and
     * the method keeps re-parsing and returning null until image holds JSON.
     */
    public ImageDto getImage() {
        if (storedImage == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedImage = gson.fromJson(image, ImageDto.class);
        }
        return storedImage;
    }

    /**
     * Example: full "Ahri.png" becomes "Ahri" and then "champion_ahri". If getImage returns null
     * the next line throws, and a full value shorter than four characters makes substring throw.
     */
    public String getImageName() {
        String full = getImage().full;
        //확장자를 제거하기 위해 끝에서 4글자를 뺌
        return "champion_" + full.substring(0, full.length() - 4).toLowerCase();
    }

    public InfoDto getInfo() {
        if (storedInfo == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedInfo = gson.fromJson(info, InfoDto.class);
        }
        return storedInfo;
    }

    public PassiveDto getPassive() {
        if (storedPassive == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedPassive = gson.fromJson(passive, PassiveDto.class);
        }
        return storedPassive;
    }

    public ArrayList<RecommendedDto> getRecommended() {
        if (storedRecommended == null) {
            Gson gson = GsonProvider.GsonInstance();
            RecommendedDto[] tmpList = gson.fromJson(recommended, RecommendedDto[].class);
            if (tmpList == null) return null;
            storedRecommended = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedRecommended;
    }

    public ArrayList<SkinDto> getSkins() {
        if (storedSkins == null) {
            Gson gson = GsonProvider.GsonInstance();
            SkinDto[] tmpList = gson.fromJson(skins, SkinDto[].class);
            if (tmpList == null) return null;
            storedSkins = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedSkins;
    }

    /**
     * Each array element becomes a ChampionSpellDto whose nested image and vars are built in the
     * same parse rather than kept as text.
     */
    public ArrayList<ChampionSpellDto> getSpells() {
        if (storedSpells == null) {
            Gson gson = GsonProvider.GsonInstance();
            ChampionSpellDto[] tmpList = gson.fromJson(spells, ChampionSpellDto[].class);
            if (tmpList == null) return null;
            storedSpells = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedSpells;
    }

    public StatsDto getStats() {
        if (storedStats == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedStats = gson.fromJson(stats, StatsDto.class);
        }
        return storedStats;
    }

    public TacticalInfoDto getTacticalInfo() {
        if (storedTacticalInfo == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedTacticalInfo = gson.fromJson(tacticalInfo, TacticalInfoDto.class);
        }
        return storedTacticalInfo;
    }

    /**
     * Tags use the same list rule: null until tags holds a JSON array, then parsed once.
     */
    public ArrayList<String> getTags() {
        if (storedTags == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(tags, String[].class);
            if (tmpList == null) return null;
            storedTags = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedTags;
    }

}
