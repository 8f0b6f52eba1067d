package kr.lorvelor.pplib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kr.lorvelor.pplib.R;

/**
 * The list of the files saved in one app folder (dir, e.g. "lolhelper/rune", under the app's
 * external files folder as FileUtils makes it), shown as a popup; the callers load on a tap and
 * delete on a long press.
 */
public class SaveFilePopupView {
	private Activity activity;
	private String dir;
	private ArrayAdapter<String> adapter;
	private AlertDialog dialog;

	public SaveFilePopupView(Activity activity, String dir) {
		this.activity = activity;
		this.dir = dir;
	}

	public void showFileSelectPopup(AdapterView.OnItemClickListener clickListener,
			AdapterView.OnItemLongClickListener longClickListener) {
		File base = activity.getExternalFilesDir(null);
		String[] names = new File(base != null ? base : activity.getFilesDir(), dir).list();
		if (names == null || names.length == 0) {
			showMessagePopup(R.string.save_file_empty);
			return;
		}
		Arrays.sort(names);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList(names)));
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		listView.setOnItemLongClickListener(longClickListener);
		dialog = new AlertDialog.Builder(activity).setTitle(R.string.save_file_list_title)
				.setView(listView).setNegativeButton(android.R.string.cancel, null).show();
	}

	public String getAdapterItem(int position) {
		return adapter.getItem(position);
	}

	public void removeAdapterItem(String name) {
		adapter.remove(name);
	}

	public void showMessagePopup(int messageRes) {
		new AlertDialog.Builder(activity).setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
