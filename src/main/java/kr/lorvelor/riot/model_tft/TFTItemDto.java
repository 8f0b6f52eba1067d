/*
 * ORMLite row for an item whose intoList and fromList columns each hold a JSON array of strings as
 * text. Each column has its own getter and private cache and is parsed on its first call. The two
 * are parsed independently, so reading one list never parses the other.
 */
package kr.lorvelor.riot.model_tft;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kr.lorvelor.riot.model.RawJsonAdapter;

import app.database.GsonProvider;

public class TFTItemDto implements Serializable {
    private static final long serialVersionUID = 5880403912899580958L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nameChosung;

    @DatabaseField
    public String description;

    @DatabaseField
    public String synergy;

    @DatabaseField
    public String stats;

    @DatabaseField
    public String type;

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String intoList;
    private ArrayList<String> storedIntoList = null;

    public ArrayList<String> getIntoList() {
        if (storedIntoList == null) {
            Gson gson = GsonProvider.GsonInstance();
            // With intoList null, fromJson returns null and the getter returns null; each later
            // call tries to parse again.
            String[] arr = gson.fromJson(intoList, String[].class);
            if (arr != null) {
                // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList;
                // callers receive the cached list itself, and any changes they make show up in
                // later calls.
                storedIntoList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedIntoList;
    }

    @JsonAdapter(RawJsonAdapter.class)
    @DatabaseField
    public String fromList;
    private ArrayList<String> storedFromList = null;

    public ArrayList<String> getFromList() {
        if (storedFromList == null) {
            Gson gson = GsonProvider.GsonInstance();
            String[] arr = gson.fromJson(fromList, String[].class);
            if (arr != null) {
                storedFromList = new ArrayList<>(Arrays.asList(arr));
            }
        }
        return storedFromList;
    }
}
