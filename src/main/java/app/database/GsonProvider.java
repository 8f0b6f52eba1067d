package app.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One plain Gson for the JSON text columns of the game data (the same setup as BoardApiClient's).
 */
public class GsonProvider {
    private static final Gson gson = new GsonBuilder().create();

    public static Gson GsonInstance() {
        return gson;
    }
}
