/*
 * Resolves per-feature folders under the app's external files folder, falling back to the internal
 * files folder when there is none, and creates them on demand. It also names timestamped temp
 * files, copies streams, files and content uris into files, and reads and writes Java-serialized
 * objects. Failures are logged through Logger and come back as null or false, except in
 * copyAppFile, which throws. The path getters and the temp-file methods all go through getPath, so
 * a missing context yields a null path rather than an exception.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import kr.lorvelor.ppmain.AppConstants;

/**
 * App folders under Context.getExternalFilesDir (AppConstants paths), file copies and
 * Java-serialized objects.
 */
public class FileUtils {
    /**
     * Tag under which every failure in this class is logged.
     */
    private static final String TAG = "FileUtils";

    /** Creates the folder if needed; null without a context. */
    private static String getPath(Context context, String sub) {
        if (context == null) {
            return null;
        }
        // getExternalFilesDir(null) can return null when shared storage is unavailable, and the
        // internal files folder is used then.
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), sub);
        // The result of mkdirs is not checked, so a folder that already exists (for which mkdirs
        // returns false) is still fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Each getter below passes one AppConstants folder name to getPath, so each returns an
     * absolute path with that folder created, or null without a context.
     */
    public static String getPPBoardPath(Context context) {
        return getPath(context, AppConstants.BOARD_PATH);
    }

    public static String getPPUserPath(Context context) {
        return getPath(context, AppConstants.USER_PATH);
    }

    public static String getSoundPath(Context context) {
        return getPath(context, AppConstants.SOUND_PATH);
    }

    public static String getBradaBexPath(Context context) {
        return getPath(context, AppConstants.BRADABEX_PATH);
    }

    public static String getRunePath(Context context) {
        return getPath(context, AppConstants.RUNE_PATH);
    }

    public static String getMasteryPath(Context context) {
        return getPath(context, AppConstants.MASTERY_PATH);
    }

    public static String getRenmeTiaPath(Context context) {
        return getPath(context, AppConstants.TFT_BUILDER_PATH);
    }

    public static String getSimulatorPath(Context context) {
        return getPath(context, AppConstants.SIMULATOR_PATH);
    }

    private static File newTempFile(Context context, String ext) {
        // The name is "tmp_", the current milliseconds and the extension, e.g. "tmp_12345.jpg"; a
        // null extension adds nothing. Two calls in the same millisecond with the same extension
        // get the same file. The file is only named here, not created.
        return new File(getPath(context, AppConstants.BOARD_TEMP_PATH),
                "tmp_" + System.currentTimeMillis() + (ext == null ? "" : ext));
    }

    public static Uri getTempFileUri(Context context) {
        return Uri.fromFile(newTempFile(context, ".png"));
    }

    public static Uri createSaveCropFile(Context context) {
        return createSaveCropFile(context, ".jpg");
    }

    public static Uri createSaveCropFile(Context context, String ext) {
        return Uri.fromFile(newTempFile(context, ext));
    }

    public static File createSaveCropFileForCamera(Context context) {
        return newTempFile(context, ".jpg");
    }

    /** The uri itself when it can be opened for reading, otherwise null. */
    public static Uri getImageUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // The stream is opened only to test access and is closed at once by try-with-resources.
        // Any exception, including one for a missing or forbidden uri, gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null ? uri : null;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return null;
        }
    }

    /** Extension of the last path segment with its dot (".gif"), or "". */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Without a '/', lastIndexOf gives -1, so the whole string is the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // For "/dir/x.tar.gz" only ".gz" is returned; a name such as "x" with no dot gives "".
        return dot < 0 ? "" : name.substring(dot);
    }

    /** From the content type of a content uri, else from its path. */
    public static String getFileExtension(Uri uri, Context context) {
        // Only "content" uris get a MIME type from the resolver; e.g. "image/gif" maps to "gif"
        // and returns ".gif". For other schemes, or an unknown type, the path is used, and a null
        // path gives "".
        String type = "content".equals(uri.getScheme()) ? context.getContentResolver().getType(uri) : null;
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext != null ? "." + ext : getFileExtension(uri.getPath());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /** Leaves the input open; a failed copy deletes the partial file. */
    public static boolean copyToFile(InputStream in, File dst) {
        // FileOutputStream creates dst or truncates it. A failure at open or during writing
        // deletes dst, so earlier content is lost too.
        try (OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.exception(TAG, e);
            dst.delete();
            return false;
        }
    }

    public static boolean copyToFile(byte[] data, File dst) {
        try (OutputStream out = new FileOutputStream(dst)) {
            // Only IOException is caught, so a null array throws.
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.exception(TAG, e);
            dst.delete();
            return false;
        }
    }

    public static boolean copyFile(File src, File dst) {
        try (InputStream in = new FileInputStream(src)) {
            // copyToFile catches its own write errors, so the catch below sees only errors from
            // opening or closing src. A missing src leaves dst untouched.
            return copyToFile(in, dst);
        } catch (IOException e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /** Writes the file into a stream the caller owns and closes. */
    public static void copyAppFile(File src, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            // copy flushes out but does not close it; errors go to the caller.
            copy(in, out);
        }
    }

    public static boolean copyAlbumFile(Uri uri, File dst, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The resolver can return a null stream, and then dst is never created.
            return in != null && copyToFile(in, dst);
        } catch (IOException e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /** Null when the folder is null, the file is missing or unreadable. */
    public static Object loadObjectFromFile(String dir, String name) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir, name);
        // isFile also rejects a path that is a folder.
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. A class mismatch or a corrupt file throws and is caught
            // below as null.
            return in.readObject();
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return null;
        }
    }

    public static boolean saveObjectToFile(String dir, String name, Object object) {
        if (dir == null) {
            return false;
        }
        // dir must already exist, e.g. a path from one of the getters above. An existing file is
        // overwritten. An object that cannot be serialized throws NotSerializableException, an
        // IOException, so the method returns false.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            Logger.exception(TAG, e);
            return false;
        }
    }
}
