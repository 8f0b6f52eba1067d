/*
 * Flat ORMLite record of string, int and boolean columns with no derived values; the chroma
 * details are three separate columns rather than a nested object.
 */
package kr.lorvelor.riot.model_tft;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class TFTAvatarDto implements Serializable {
    private static final long serialVersionUID = 201907101700001L;

    /**
     * At 0 the database generates the id; a nonzero id is inserted unchanged.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nameChosung;

    @DatabaseField
    public String name_ko;

    @DatabaseField
    public String type;

    @DatabaseField
    public int price;

    @DatabaseField
    public boolean chromas;

    @DatabaseField
    public String chromas_name;

    @DatabaseField
    public int chromas_price;

    @DatabaseField
    public int num;

    @DatabaseField
    public String avatarkey;

    @DatabaseField
    public String avatarNameKo;

    @DatabaseField
    public String avatarName;
}
