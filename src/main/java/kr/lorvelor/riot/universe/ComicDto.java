/*
 * ORMLite row for a comic entry whose imageUrlList column holds a JSON array of strings as text,
 * next to a single imageUrl column. getImageUrlList parses the array on its first call and keeps
 * the resulting list for later calls.
 */
package kr.lorvelor.riot.universe;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kr.lorvelor.riot.model.RawJsonAdapter;

import app.database.GsonProvider;

public class ComicDto implements Serializable {
    private static final long serialVersionUID = -6992940136209709338L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String type;

    @DatabaseField
    public String title;

    @DatabaseField
    public String date;

    @DatabaseField
    public String imageUrl;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String imageUrlList;
    private ArrayList<String> storedImageUrlList = null;

    public ArrayList<String> getImageUrlList() {
        if (storedImageUrlList == null) {
            Gson gson = GsonProvider.GsonInstance();
            // The cached list reflects imageUrlList as it was at the first successful call and is
            // not rebuilt if the field changes; a null field yields null.
            String[] arr = gson.fromJson(imageUrlList, String[].class);
            if (arr != null) {
                storedImageUrlList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedImageUrlList;
    }
}
