/*
 * Stores one item tree row in ORMLite, where header is a plain string and tags is JSON text that
 * getTags turns into a list of strings.
 */
package kr.lorvelor.riot.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.database.GsonProvider;

public class ItemTreeDto implements Serializable {
    private static final long serialVersionUID = -5644771132811859907L;

    @DatabaseField(generatedId = true, index = true, allowGeneratedIdInsert = true)
    public int _id;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String tags;

    @DatabaseField
    public String header;

    //아래는 JSON 문자열을 변환한 데이터이다.
    private ArrayList<String> storedTags = null;

    /**
     * Returns null without caching while tags is null; otherwise it parses once and returns the
     * same mutable list on later calls.
     */
    public ArrayList<String> getTags() {
        if (storedTags == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] tmpList = gson.fromJson(tags, String[].class);
            if (tmpList == null) return null;
            storedTags = new ArrayList<>(Arrays.asList(tmpList));
        }
        return storedTags;
    }
}
