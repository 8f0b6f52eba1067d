/*
 * Gson target for one champion spell, parsed from ChampionDto's spells text by getSpells. Here
 * image and vars are real objects, not JSON strings.
 */
package kr.lorvelor.riot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChampionSpellDto implements Serializable {
    private static final long serialVersionUID = -8667471033385782029L;
    public ArrayList<Double> cooldown;
    public String cooldownBurn;
    public ArrayList<Integer> cost;
    public String costBurn;
    public String costType;
    /**
     * Declared as Object, so Gson picks the element types itself: JSON numbers arrive as Double,
     * arrays as List, and null as null, and callers must check each type.
     */
    public ArrayList<Object> effect;
    public ArrayList<String> effectBurn;
    public ImageDto image;
    @SerializedName("id")
    public String key;
    public int maxrank;
    public String name;
    /**
     * Same Object rule as effect: a number comes back as a Double and an array as a List.
     */
    public Object range;
    public String rangeBurn;
    public String resource;
    public String tooltip;
    public ArrayList<SpellVarsDto> vars;
}
