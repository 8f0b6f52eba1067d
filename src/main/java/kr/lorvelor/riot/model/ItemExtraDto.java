/*
 * Stores a simplified item row in ORMLite. Unlike ItemDto, gold is a single int, and tags and maps
 * are plain text with no parsing getters. nameChosung and colloqChosung are separate columns, and
 * nothing here derives them from name and colloq.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ItemExtraDto implements Serializable {
    private static final long serialVersionUID = 8962829745323991237L;

    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    @DatabaseField
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String colloq;

    @DatabaseField
    public String grade;

    @DatabaseField
    public int gold;

    @DatabaseField
    public String tags;

    @DatabaseField
    public String maps;

    @DatabaseField
    public String nameChosung;

    @DatabaseField
    public String colloqChosung;

    @DatabaseField
    public String imageName;  //기본 이미지
}
