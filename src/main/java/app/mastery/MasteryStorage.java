/*
 * Persists a mastery info list as a Java-serialized file, named by the caller, inside the
 * directory from FileUtils.getMasteryPath, and reads or deletes such files. saveData writes the
 * whole ArrayList through ObjectOutputStream and loadData reads it back through ObjectInputStream,
 * so MasteryInfo must stay serialization-compatible between a save and a later load. I/O and
 * class-lookup failures are logged through Logger and turned into a null result or a silent return
 * instead of being thrown.
 */
package app.mastery;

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

import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;

public class MasteryStorage {
    /**
     * Log tag passed to Logger.exception for each caught failure.
     */
    public static final String TAG = "MasteryStorage";

    /**
     * Returns true only when the named entry existed as a regular file and delete removed it.
     */
    public static boolean deleteSavedFile(Context context, String str) {
        File file = new File(FileUtils.getMasteryPath(context), str);
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }

            // A directory with that name is left in place and reported as false.
            return false;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<MasteryInfo> loadData(Context context, String str) {
        File file = new File(FileUtils.getMasteryPath(context), str);
        try {
            FileInputStream fileStream = new FileInputStream(file);
            try {
                ObjectInputStream stream = new ObjectInputStream(fileStream);
                ArrayList<MasteryInfo> list = (ArrayList<MasteryInfo>) stream.readObject();
                stream.close();
                return list;
            } finally {
                // Runs even when readObject throws, so the file handle is released on every path.
                fileStream.close();
            }
        } catch (FileNotFoundException e) {
            Logger.exception(TAG, e);
        } catch (StreamCorruptedException e) {
            Logger.exception(TAG, e);
        } catch (IOException e) {
            Logger.exception(TAG, e);
        } catch (ClassNotFoundException e) {
            Logger.exception(TAG, e);
        }
        return null;
    }

    /**
     * Opening the stream replaces any existing file of that name. An element that is not
     * Serializable raises an IOException that is only logged, and the file can then be left partly
     * written.
     */
    public static void saveData(Context context, ArrayList<MasteryInfo> arrayList, String str) {
        File file = new File(FileUtils.getMasteryPath(context), str);
        try {
            FileOutputStream fileStream = new FileOutputStream(file);
            try {
                ObjectOutput output = new ObjectOutputStream(fileStream);
                output.writeObject(arrayList);
                // Closing flushes the object stream's buffered bytes to the file; the finally
                // block still closes fileStream when writeObject throws.
                output.close();
            } finally {
                fileStream.close();
            }
        } catch (IOException iOException) {
            Logger.exception(TAG, iOException);
        }
    }
}
