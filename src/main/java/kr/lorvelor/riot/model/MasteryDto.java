/*
 * Maps one mastery record from Gson JSON to an ORMLite table. Unlike the other stored DTOs here,
 * it declares no generated _id, so id is an ordinary column. description, image and stats are kept
 * as JSON text and parsed lazily by the getters, with the same null and caching rules as
 * ChampionDto.
 */
package kr.lorvelor.riot.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.database.GsonProvider;

public class MasteryDto implements Serializable {
    private static final long serialVersionUID = 2637908439752171823L;

    //아래는 DataBase에서 DataBaseField에 포함되며, 고유번호로 사용
    @DatabaseField
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public int ranks;

    /**
     * description is a JSON array of strings, not plain text, and getDescription returns one
     * string per array element.
     */
    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String description;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String image;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String stats;

    private ImageDto storedImage = null;
    private ArrayList<String> storedDescription = null;
    private MasteryStatsDto storedStats = null;

    public ArrayList<String> getDescription() {
        if (storedDescription == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(description, String[].class);
            if (tmpList == null) return null;
            storedDescription = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedDescription;
    }

    public ImageDto getImage() {
        if (storedImage == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedImage = gson.fromJson(image, ImageDto.class);
        }
        return storedImage;
    }

    /**
     * A null stats string yields null, and the getter parses again on each call until the string
     * is set.
     */
    public MasteryStatsDto getStats() {
        if (storedStats == null) {
            Gson gson = GsonProvider.GsonInstance();
            storedStats = gson.fromJson(stats, MasteryStatsDto.class);
        }
        return storedStats;
    }

}
