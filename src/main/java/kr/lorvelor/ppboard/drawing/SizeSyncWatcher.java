/*
 * Watches the size field: each edit stamps the dialog's lastEditTime and schedules a SizeSyncTask
 * one second later on one lazily created Timer. A task copies the text to the seek bar only if no
 * edit came in the last 500 ms, so a burst of typing ends in one update.
 */
package kr.lorvelor.ppboard.drawing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

import java.util.Date;
import java.util.Timer;

class SizeSyncWatcher implements TextWatcher {
    final SizePickerDialog dialog;
    final SeekBar seekBar;
    private Timer timer;

    SizeSyncWatcher(SizePickerDialog paramSizePickerDialog, SeekBar paramSeekBar) {
      this.dialog = paramSizePickerDialog;
      this.seekBar = paramSeekBar;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {}

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
      this.dialog.lastEditTime = new Date();
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
      if (this.timer == null) {
        this.timer = new Timer();
      }
      // java.util.Timer runs its tasks on its own background thread, not the UI thread.
      this.timer.schedule(new SizeSyncTask(this), 1000L);
    }
  }
