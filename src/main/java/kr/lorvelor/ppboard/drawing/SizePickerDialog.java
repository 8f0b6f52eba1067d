/*
 * Shows a dialog where a size from 0 to 100 is picked with a seek bar or typed into a text field,
 * keeping the two in step. Moving the bar writes the number into the field at once; typing goes
 * through SizeSyncWatcher, which later copies the text to the bar. Callers read the result with
 * getSize, usually from their button listeners, and show must run first so the field exists.
 */
package kr.lorvelor.ppboard.drawing;

import kr.lorvelor.ppboard.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;

import kr.lorvelor.ppboard.utils.StringUtils;

public class SizePickerDialog {
	/**
	 * Fallback for an empty field; show overwrites it with the initial size.
	 */
	private int defaultSize = 10;
	int size = defaultSize;
	Date lastEditTime = null;
	EditText sizeField = null;

	public int getSize() {
		// Reads the field rather than the cached size: empty text gives defaultSize, and text that
		// is not an integer makes Integer.parseInt throw NumberFormatException.
		String text = sizeField.getText().toString();
		if (StringUtils.isNullOrEmpty(text)) size = defaultSize;
		else size = Integer.parseInt(text);

		return size;
	}

	public void show(Context context, int inititalSize, int iconResId, String title, String message,
			String text1, DialogInterface.OnClickListener listener1,
			String text2, DialogInterface.OnClickListener listener2) {
		defaultSize = inititalSize;
		size = defaultSize;

		// Setup size picker layout
		LayoutInflater li =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.dialog_size_picker, null);

		// View fields
		ImageView iconView = (ImageView) v.findViewById(R.id.size_picker_icon);
		TextView titleView = (TextView) v.findViewById(R.id.size_picker_title);
		TextView messageView = (TextView) v.findViewById(R.id.size_picker_message);
		SeekBar pickerView = (SeekBar) v.findViewById(R.id.size_picker_seekbar);
		sizeField = (EditText) v.findViewById(R.id.size_picker_edit);

		// Setup views
		iconView.setImageResource(iconResId);
		titleView.setText((title == null) ? "" : title);
		messageView.setText(message);
		pickerView.setMax(100);
		pickerView.setProgress(size);
		sizeField.setText(size + "");

		// The watcher is attached after the initial setText, so filling in the starting value does
		// not schedule a sync.
		sizeField.addTextChangedListener(new SizeSyncWatcher(this, pickerView));

		pickerView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				size = progress;
				// Writing the field here also fires the text watcher, which schedules a sync back
				// to the bar.
				sizeField.setText(size + "");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				return;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				return;
			}
		});




		//Build Dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setView(v);

		// A button is added only when both its label and its listener are given.
		if (listener1 != null && text1 != null) {
			builder.setPositiveButton(text1, listener1);
		}
		if (listener2 != null && text2 != null) {
			builder.setNegativeButton(text2, listener2);
		}

		// With cancel turned off, the back key and outside touches do not dismiss the dialog.
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
