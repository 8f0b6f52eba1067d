/*
 * Saves and loads a list of `RuneInfo` as one Java-serialized object in a named file under
 * `FileUtils.getRunePath(context)`. Loading needs a file written by `saveData` with compatible
 * `RuneInfo` classes. Failures are logged through `Logger`: `loadData` then returns null and
 * `saveData` returns silently.
 */
package app.rune;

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

import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;

/**
 * 룬 데이터를 로컬에 파일로 저장하고 불러온다.
 */
public class RuneStorage {
	public static final String TAG = "RuneStorage";

	/**
	 * Returns true only when an existing regular file was deleted; a missing path or a directory
	 * gives false.
	 */
	public static boolean deleteSavedFile(Context context, String fileName) {
		File file = new File(FileUtils.getRunePath(context), fileName);

		if (true == file.exists() && true == file.isFile()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * 파일시스템에서 룬페이지정보를 불러온다.
	 * @return 불러온 룬 목록, 실패한 경우 null
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<RuneInfo> loadData(Context context, String fileName) {
		File file = new File(FileUtils.getRunePath(context), fileName);

		// Try-with-resources closes the file stream even when reading throws partway.
		try (FileInputStream fis = new FileInputStream(file)) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			// The cast is unchecked, so a file holding some other list type fails only later, when
			// an element is used as `RuneInfo`.
			ArrayList<RuneInfo> runeList = (ArrayList<RuneInfo>) ois.readObject();
			ois.close();
			return runeList;
		} catch (FileNotFoundException e) {
			Logger.exception(TAG, e);
		} catch (StreamCorruptedException e) {
			Logger.exception(TAG, e);
		} catch (IOException e) {
			Logger.exception(TAG, e);
		} catch (ClassNotFoundException e) {
			Logger.exception(TAG, e);
		}

		// Returned for a missing file, corrupt data, any I/O error or an unknown class.
		return null;
	}

	/**
	 * 파일시스템에 룬페이지정보를 저장한다.
	 * @param runePage
	 *                 저장할 룬 목록
	 * @param fileName
	 *                 저장할 파일명
	 */
	public static void saveData(Context context, ArrayList<RuneInfo> runePage, String fileName) {
		File file = new File(FileUtils.getRunePath(context), fileName);

		// Opening the `FileOutputStream` truncates an existing file of the same name before the
		// new data is written.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			ObjectOutput oo = new ObjectOutputStream(fos);
			oo.writeObject(runePage);
			oo.close();
		} catch (IOException e) {
			Logger.exception(TAG, e);
		}
	}
}
