/*
 * Flat record of string and int columns that ORMLite persists and Java serialization can carry; it
 * holds values only and derives nothing.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class WardSkinDto implements Serializable {
    private static final long serialVersionUID = 1077878134286251811L;

    /**
     * Left at 0, the database assigns the id on insert; a nonzero value is inserted as given.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public int skinID;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nameChosung;

    @DatabaseField
    public String type;

    @DatabaseField
    public String priceType;

    @DatabaseField
    public int price;

    @DatabaseField
    public String imageName;
}
