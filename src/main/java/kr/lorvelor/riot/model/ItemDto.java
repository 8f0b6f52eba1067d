/*
 * Maps one item record from Gson JSON to an ORMLite table in the same way as ChampionDto. Scalar
 * values are columns, and nested JSON values are kept as JSON text in String columns. Typed
 * getters parse that text on first use with the Gson instance from GsonProvider.GsonInstance() and
 * keep the result in an unpersisted private field. List and map getters return null without
 * caching when the source text is null, so they re-parse on each call.
 */
package kr.lorvelor.riot.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.database.GsonProvider;

public class ItemDto implements Serializable {
    private static final long serialVersionUID = -8150650514499655821L;

    /**
     * Row key. The item number lives separately in id, and because id has no unique flag, the
     * table itself does not stop two rows from sharing an id value.
     */
    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    //아래는 DataBase에서 DataBaseField에 포함되며, 고유번호로 사용
    @DatabaseField
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String colloq;

    @DatabaseField
    public String description;

    //JSON으로 감싸진 데이터는 Adapter를 통해서 JSON을 String으로 저장
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String from;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String effect;

    /**
     * gold arrives as a JSON object, not a number, and getGold parses it into sell and total.
     */
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String gold;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String into;

    /**
     * maps holds a JSON object of string keys to booleans, which getMap reads back.
     */
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String maps;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String stats;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String image;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String tags;

    /**
     * group and requiredChampion have no adapter, so the JSON must supply them as plain strings.
     */
    @DatabaseField
    public String group;

    @DatabaseField
    public String requiredChampion;

    //아래는 JSON 문자열을 변환한 데이터이다.
    private GoldDto storedGold = null;
    /**
     * Caches for the getters. Reassigning a raw field after its getter has run leaves the old
     * parsed value in place.
     */
    private ArrayList<String> storedInto = null;
    private InventoryDataStatsDto storedStats = null;
    private HashMap<String, Boolean> storedMaps = null;
    private ImageDto storedImage = null;
    private ArrayList<String> storedTags = null;
    private HashMap<String, String> storedEffect = null;
    private ArrayList<String> storedFrom = null;


    /**
     * A TypeToken is needed because a generic Map type has no class literal after erasure. Gson's
     * own Map result is copied into a HashMap to fit the field type, and that copy does not keep
     * the JSON key order.
     */
    public HashMap<String, String> getEffect() {
        if (storedEffect == null) {
            java.lang.reflect.Type retType = new TypeToken<Map<String, String>>() {}.getType();
            Gson gson = GsonProvider.GsonInstance();
            Map<String, String> tmpMap = gson.fromJson(effect, retType);
            if (tmpMap == null) return null;
            storedEffect = new HashMap<>(tmpMap);
        }
        return storedEffect;
    }

    public ArrayList<String> getFrom() {
        if (storedFrom == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(from, String[].class);
            if (tmpList == null) return null;
            storedFrom = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedFrom;
    }

    /**
     * Object getter: a null gold string yields null and leaves the cache empty, so it is parsed
     * again on the next call.
     */
    public GoldDto getGold() {
        if (storedGold == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedGold = gson.fromJson(gold, GoldDto.class);
        }
        return storedGold;
    }

    public ImageDto getImage() {
        if (storedImage == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedImage = gson.fromJson(image, ImageDto.class);
        }
        return storedImage;
    }

    /**
     * Same rule as ChampionDto.getImageName but with an item_ prefix: full "1001.png" gives
     * "item_1001", and a missing image throws.
     */
    public String getImageName() {
        String full = getImage().full;
        //확장자를 제거하기 위해 끝에서 4글자를 뺌
        return "item_" + full.substring(0, full.length() - 4).toLowerCase();
    }

    public ArrayList<String> getInto() {
        if (storedInto == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(into, String[].class);
            if (tmpList == null) return null;
            storedInto = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedInto;
    }

    /**
     * Parses maps despite the singular method name, using the same TypeToken and HashMap copy as
     * getEffect.
     */
    public HashMap<String, Boolean> getMap() {
        if (storedMaps == null) {
            java.lang.reflect.Type retType = new TypeToken<Map<String, Boolean>>() {}.getType();
            Gson gson = GsonProvider.GsonInstance();
            Map<String, Boolean> tmpMap = gson.fromJson(maps, retType);
            if (tmpMap == null) return null;
            storedMaps = new HashMap<>(tmpMap);
        }
        return storedMaps;
    }

    /**
     * Stats stay null and are re-parsed on every call while the stats string is null.
     */
    public InventoryDataStatsDto getStats() {
        if (storedStats == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedStats = gson.fromJson(stats, InventoryDataStatsDto.class);
        }
        return storedStats;
    }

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
