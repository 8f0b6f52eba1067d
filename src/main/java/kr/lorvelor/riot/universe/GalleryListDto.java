/*
 * Titled group of gallery images, produced as an element of RegionDto.gallerysList. Its
 * galleryList field holds a further JSON array as text. getGalleryList parses that text into
 * GalleryDto objects on its first call and caches them.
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

public class GalleryListDto implements Serializable {
    private static final long serialVersionUID = 5756788484716509468L;

    /**
     * Unlike the other ORMLite records here, it declares no id field.
     */
    @DatabaseField
    public String title;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String galleryList;
    private ArrayList<GalleryDto> storedGalleryList = null;

    public ArrayList<GalleryDto> getGalleryList() {
        if (storedGalleryList == null) {
            Gson gson = GsonProvider.GsonInstance();
            GalleryDto[] arr = gson.fromJson(galleryList, GalleryDto[].class);
            if (arr != null) {
                storedGalleryList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedGalleryList;
    }
}
