package app.database;

import com.google.gson.Gson;

import app.boardapi.BoardApiClient;

/**
 * Shares the one Gson instance of BoardApiClient.
 */
public class GsonProvider {

    public static Gson GsonInstance() {
        return BoardApiClient.GsonInstance();
    }
}
