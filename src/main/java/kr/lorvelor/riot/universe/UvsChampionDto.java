/*
 * ORMLite row for a champion profile that holds plain text columns plus three columns of JSON
 * array text: gallery images, related champion keys and story summaries. Each array has a getter
 * that parses it with the Gson from GsonProvider on the first call and caches the list privately.
 * The three lists are parsed independently and only when asked for.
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

public class UvsChampionDto implements Serializable {
    private static final long serialVersionUID = -632646459777025849L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String championKey;

    @DatabaseField
    public String championName;

    @DatabaseField
    public String regionKey;

    @DatabaseField
    public String regionName;

    @DatabaseField
    public String championHeadLine;

    @DatabaseField
    public String role;

    @DatabaseField
    public String quote;

    @DatabaseField
    public String iconUrl;

    @DatabaseField
    public String biographyShort;

    @DatabaseField
    public String biographyLong;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String galleryList;
    private ArrayList<GalleryDto> storedGalleryList = null;

    public ArrayList<GalleryDto> getGalleryList() {
        if (storedGalleryList == null) {
            Gson gson = GsonProvider.GsonInstance();
            // When galleryList is null, the result is null and nothing is cached, so each call
            // parses again; malformed JSON throws and also caches nothing.
            GalleryDto[] arr = gson.fromJson(galleryList, GalleryDto[].class);
            if (arr != null) {
                // Copied because Arrays.asList is fixed-size; the same mutable list is handed to
                // every later caller.
                storedGalleryList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedGalleryList;
    }

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String relationChampionKeys;
    private ArrayList<String> storedRelationChampionKeys = null;

    public ArrayList<String> getRelationChampionKeys() {
        if (storedRelationChampionKeys == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] arr = gson.fromJson(relationChampionKeys, String[].class);
            if (arr != null) {
                storedRelationChampionKeys = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedRelationChampionKeys;
    }

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String storyList;
    /**
     * Like the other caches, this one is not cleared when storyList is reassigned, so set the text
     * before the first getStoryList call.
     */
    private ArrayList<StoryDto> storedStoryList = null;

    public ArrayList<StoryDto> getStoryList() {
        if (storedStoryList == null) {
            Gson gson = GsonProvider.GsonInstance();
            StoryDto[] arr = gson.fromJson(storyList, StoryDto[].class);
            if (arr != null) {
                storedStoryList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedStoryList;
    }
}
