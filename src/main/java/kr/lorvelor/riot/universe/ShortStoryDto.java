/*
 * Flat ORMLite row for a short story; champions is a single string column with no parsing getter,
 * so callers receive it exactly as stored.
 */
package kr.lorvelor.riot.universe;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ShortStoryDto implements Serializable {
    private static final long serialVersionUID = -158952834454919747L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String title;

    @DatabaseField
    public String subTitle;

    @DatabaseField
    public String date;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String description;

    @DatabaseField
    public String champions;
}
