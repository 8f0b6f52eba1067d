/*
 * Keeps the most recently loaded or saved text in a static field shared by all instances, while
 * each instance remembers the file name it last used. Loading reads through BuilderDataStore and
 * then caches the result; saving appends a pipe and the file name, writes that, then caches the
 * combined string.
 */
package app.renmetia;

import android.content.Context;

public class BuilderDataCache {

    /**
     * Static, so every instance reads and overwrites the same value; resetCachedRenmeTiaData sets
     * it back to null.
     */
    private static String cachedData = null;

    private Context context;
    private String loadedFileName;

    public BuilderDataCache(Context context) {
        this.context = context;
    }

    public String getCachedRenmeTiaData(){
        return cachedData;
    }

    public String getLoadedFileName() {
        return loadedFileName;
    }

    public String loadRenmeTiaData(String fileName) {
        // A failed read yields null, which still replaces the cached value and the remembered file
        // name.
        String data = BuilderDataStore.loadData(context, fileName);
        this.setLoadedFileName(fileName);
        this.saveCashedRenmeTiaData(data);
        return data;
    }

    public void resetCachedRenmeTiaData() {
        cachedData = null;
    }

    public void saveCashedRenmeTiaData(String data) {
        cachedData = data;
    }

    public void saveRenmeTiaData(String fileName, String data) {
        // Stored as "<data>|<fileName>"
        data = data + "|" + fileName;
        this.setLoadedFileName(fileName);
        BuilderDataStore.saveData(context, fileName, data);
        // The cache holds the combined "data|fileName" string, not the raw data that was passed
        // in.
        this.saveCashedRenmeTiaData(data);
    }

    public void setLoadedFileName(String fileName) {
        this.loadedFileName = fileName;
    }
}
