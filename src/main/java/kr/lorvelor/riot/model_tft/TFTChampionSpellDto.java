/*
 * Gson target for the JSON in TFTChampionDto.spell, holding a key, name and description; it also
 * carries ORMLite column annotations.
 */
package kr.lorvelor.riot.model_tft;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class TFTChampionSpellDto implements Serializable {
    private static final long serialVersionUID = 8310108092025257533L;
    
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;
}
