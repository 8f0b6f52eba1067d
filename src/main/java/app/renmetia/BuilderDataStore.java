/*
 * Reads, writes and deletes files holding one serialized String each, inside the directory given
 * by FileUtils.getRenmeTiaPath. Load failures are logged and returned as null, while save failures
 * are only logged. getBuilderFileName parses the "data|fileName" form that
 * BuilderDataCache.saveRenmeTiaData writes.
 */
package app.renmetia;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;

public class BuilderDataStore {

    public static final String TAG = "BuilderDataStore";

    public static boolean deleteSavedFile(Context context, String fileName) {
        File buildFile = new File(FileUtils.getRenmeTiaPath(context), fileName);
        // Returns false when the path is missing or is a directory, as well as when the delete
        // itself fails.
        if (buildFile.exists() && buildFile.isFile()) {
            return buildFile.delete();
        }
        return false;
    }

    public static String getBuilderFileName(String data) {
        // split takes a regex, so the pipe is escaped; "abc|a.dat" gives ["abc", "a.dat"] and
        // returns "a.dat", while text with no pipe gives one element and returns "".
        String[] dataArr = data.split("\\|");
        if (dataArr != null && dataArr.length > 1) {
            return dataArr[1];
        }
        return "";
    }

    public static String loadData (Context context, String fileName) {
        File buildFile = new File(FileUtils.getRenmeTiaPath(context), fileName);

        try (FileInputStream fis = new FileInputStream(buildFile)) {
            ObjectInputStream sis = new ObjectInputStream(fis);
            // A file holding a non-String object throws ClassCastException here, which none of the
            // catch blocks below handle.
            String data  = (String) sis.readObject();
            sis.close();
            return data;

        } catch (FileNotFoundException e) {
            Logger.exception(TAG, e);
        } catch (StreamCorruptedException e) {
            Logger.exception(TAG, e);
        } catch (IOException e) {
            Logger.exception(TAG, e);
        } catch (ClassNotFoundException e) {
            Logger.exception(TAG, e);
        }

        // Reached after any caught failure, so callers must expect null.
        return null;
    }

    public static void saveData(Context context, String fileName, String data) {
        File buildFile = new File(FileUtils.getRenmeTiaPath(context), fileName);

        // FileOutputStream truncates an existing file, so each save replaces the previous
        // contents.
        try (FileOutputStream fos = new FileOutputStream(buildFile)) {
            ObjectOutput out = new ObjectOutputStream(fos);
            out.writeObject(data);
            out.close();
        } catch (IOException e) {
            Logger.exception(TAG, e);
        }
    }
}
