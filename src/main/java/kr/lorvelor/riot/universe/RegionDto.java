/*
 * ORMLite row for a region in which three columns hold JSON arrays as text: two arrays of strings
 * and one array of GalleryListDto groups. Each column has its own getter that parses it on the
 * first call and caches the list in a matching private field. The GalleryListDto objects returned
 * by getGallerysList keep their own galleryList as text until their getGalleryList is called.
 * Parsing is therefore lazy at two levels.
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

public class RegionDto implements Serializable {
    private static final long serialVersionUID = -5891601034437192825L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String description;

    @DatabaseField
    public String iconUrl;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String relationChampionKeys;
    private ArrayList<String> storedRelationChampionKeys = null;

    public ArrayList<String> getRelationChampionKeys() {
        if (storedRelationChampionKeys == null) {
            Gson gson = GsonProvider.GsonInstance();
            // A null column gives a null result from fromJson, so the getter returns null and the
            // cache stays empty until the field is set.
            String[] arr = gson.fromJson(relationChampionKeys, String[].class);
            if (arr != null) {
                storedRelationChampionKeys = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedRelationChampionKeys;
    }

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String galleryKeyList;
    private ArrayList<String> storedGalleryKeyList = null;

    public ArrayList<String> getGalleryKeyList() {
        if (storedGalleryKeyList == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] arr = gson.fromJson(galleryKeyList, String[].class);
            if (arr != null) {
                storedGalleryKeyList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedGalleryKeyList;
    }

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String gallerysList;
    private ArrayList<GalleryListDto> storedGallerysList = null;

    public ArrayList<GalleryListDto> getGallerysList() {
        if (storedGallerysList == null) {
            Gson gson = GsonProvider.GsonInstance();
            // While Gson builds each element, it fills that element's galleryList field through
            // the RawJsonAdapter declared on that field.
            GalleryListDto[] arr = gson.fromJson(gallerysList, GalleryListDto[].class);
            if (arr != null) {
                storedGallerysList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedGallerysList;
    }
}
