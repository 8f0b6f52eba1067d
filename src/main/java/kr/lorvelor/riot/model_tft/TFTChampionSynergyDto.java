/*
 * ORMLite row for a synergy whose effectList column holds a JSON array as text. getEffectList
 * turns that array into TFTSynergyEffectDto objects on the first call and caches the list. Later
 * calls skip parsing and return the same list.
 */
package kr.lorvelor.riot.model_tft;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kr.lorvelor.riot.model.RawJsonAdapter;

import app.database.GsonProvider;

public class TFTChampionSynergyDto implements Serializable {
    private static final long serialVersionUID = -2955202901927922999L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;

    @DatabaseField
    public String type;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String effectList;
    private ArrayList<TFTSynergyEffectDto> storedEffectList = null;

    public ArrayList<TFTSynergyEffectDto> getEffectList() {
        if (storedEffectList == null) {
            Gson gson = GsonProvider.GsonInstance();
            // A null effectList makes fromJson return null, so the cache stays unset and the
            // getter returns null.
            TFTSynergyEffectDto[] arr = gson.fromJson(effectList, TFTSynergyEffectDto[].class);
            if (arr != null) {
                storedEffectList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedEffectList;
    }
}
