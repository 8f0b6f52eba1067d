/*
 * Stores a key and name pair as an ORMLite row, with _id generated when it is left at 0.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ItemTreeNameDto implements Serializable {
    private static final long serialVersionUID = -6222203816652689893L;

    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

}
