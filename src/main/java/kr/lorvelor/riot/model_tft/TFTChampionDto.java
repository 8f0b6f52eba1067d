/*
 * ORMLite row for a champion whose spell column stores JSON text instead of a nested object.
 * getSpell parses that text once with the Gson from GsonProvider and caches the
 * TFTChampionSpellDto in a private field. Later calls return the cached object, so all callers
 * share one mutable instance.
 */
package kr.lorvelor.riot.model_tft;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import kr.lorvelor.riot.model.RawJsonAdapter;

import app.database.GsonProvider;

public class TFTChampionDto implements Serializable {
    private static final long serialVersionUID = 6661228060937557047L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nameChosung;

    @DatabaseField
    public int cost;

    @DatabaseField
    public String lineTypes;

    @DatabaseField
    public String classTypes;

    @DatabaseField
    public String health;

    @DatabaseField
    public String damage;

    @DatabaseField
    public int armor;

    @DatabaseField
    public int mr;

    @DatabaseField
    public String dps;

    @DatabaseField
    public double attackspeed;

    @DatabaseField
    public int range;

    @DatabaseField
    public int mana;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String spell;
    /**
     * Not refreshed when spell is reassigned after the first getSpell call, so set spell before
     * reading it.
     */
    private TFTChampionSpellDto storedSpell = null;

    public TFTChampionSpellDto getSpell() {
        if (storedSpell == null) {
            Gson gson = GsonProvider.GsonInstance();
            // Malformed JSON makes fromJson throw before anything is cached; a null spell gives
            // null here, so the next call parses again.
            storedSpell = gson.fromJson(spell, TFTChampionSpellDto.class);
        }
        return storedSpell;
    }
}
