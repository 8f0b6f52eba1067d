/*
 * Stores supplementary per-champion data as one ORMLite row of plain strings beside ChampionDto.
 * Nothing here parses or validates values. List-like fields such as positions, tags and the skin
 * and chroma lists, as well as the prices rpPoint and ipPoint, stay text that callers must split
 * or convert themselves.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ChampionExtraDto implements Serializable {
    private static final long serialVersionUID = 7792995311516183608L;

    /**
     * Same generated-id rule as the other tables: a value of 0 lets the database assign it.
     */
    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    @DatabaseField
    public String invenID;

    @DatabaseField
    public String thisisgameID;

    @DatabaseField
    public String nameChosung; //검색에 필요한 초성 자음

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String release;

    @DatabaseField
    public String partype;

    @DatabaseField
    public String alliance;

    @DatabaseField
    public String rival;

    @DatabaseField
    public String positions;

    @DatabaseField
    public String spellVideo;

    @DatabaseField
    public String tags;

    @DatabaseField
    public String imageName;  //기본 이미지

    @DatabaseField
    public String rpPoint;  //RP 가격

    @DatabaseField
    public String ipPoint;  //IP 가격

    @DatabaseField
    public String skinNameKoList;

    @DatabaseField
    public String skinRpList;

    @DatabaseField
    public String skinYoutubeList;

    @DatabaseField
    public String chromaNameList;

    @DatabaseField
    public String chromaPriceList;
}
