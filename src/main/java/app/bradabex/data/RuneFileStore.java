/*
 * Reads, writes and deletes one serialized ArrayList of BradaBexInfo per file name, resolving
 * every name against FileUtils.getBradaBexPath. The methods are static and keep no state. Load and
 * save failures are logged through Logger instead of thrown, so a failed load gives callers null
 * and a failed save leaves them nothing to check.
 */
package app.bradabex.data;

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
import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;

/**
 * Stores and loads rune lists as Java-serialized files, named by the caller, in the directory from
 * FileUtils.getBradaBexPath.
 */
public class RuneFileStore {
    public static final String TAG = "RuneFileStore";

    /**
     * Returns true when a regular file was found and delete() removed it.
     */
    public static boolean deleteSavedFile(Context context, String fileName) {
        String savePath = FileUtils.getBradaBexPath(context);
        File file = new File(savePath, fileName);
        // A directory with that name is left alone and reported as false, just like a missing
        // file.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static ArrayList<BradaBexInfo> loadData(Context context, String fileName) {
        String savePath = FileUtils.getBradaBexPath(context);
        File file = new File(savePath, fileName);
        try (FileInputStream fis = new FileInputStream(file)) {
            // Only one object is read. The cast checks just the outer ArrayList type, not the
            // element types.
            ObjectInputStream ois = new ObjectInputStream(fis);
            @SuppressWarnings("unchecked")
            ArrayList<BradaBexInfo> objectList = (ArrayList<BradaBexInfo>) ois.readObject();
            ois.close();
            return objectList;
        } catch (FileNotFoundException e) {
            Logger.exception(TAG, e);
        } catch (StreamCorruptedException e) {
            Logger.exception(TAG, e);
        } catch (java.io.IOException e) {
            Logger.exception(TAG, e);
        } catch (ClassNotFoundException e) {
            Logger.exception(TAG, e);
        }
        return null;
    }

    public static void saveData(Context context, ArrayList<BradaBexInfo> objectList, String fileName) {
        String savePath = FileUtils.getBradaBexPath(context);
        File file = new File(savePath, fileName);
        // FileOutputStream truncates an existing file with the same name, so each save replaces
        // the previous list instead of appending to it.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            ObjectOutput ooStream = new ObjectOutputStream(fos);
            ooStream.writeObject(objectList);
            ooStream.close();
        } catch (java.io.IOException e) {
            Logger.exception(TAG, e);
        }
    }

}
