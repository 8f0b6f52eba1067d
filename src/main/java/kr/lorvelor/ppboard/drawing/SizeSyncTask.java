package kr.lorvelor.ppboard.drawing;

import java.util.Date;
import java.util.TimerTask;

import kr.lorvelor.ppboard.utils.StringUtils;

// Applies the typed size to the seek bar once no edit happened for 500 ms
class SizeSyncTask extends TimerTask {
	final SizeSyncWatcher watcher;

	SizeSyncTask(SizeSyncWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		Date now = new Date();
		if (this.watcher.dialog.lastEditTime.getTime() + 500L <= now.getTime()) {
			String text = this.watcher.dialog.sizeField.getText().toString();
			if (!StringUtils.isNullOrEmpty(text)) {
				this.watcher.dialog.size = Integer.parseInt(text);
				this.watcher.seekBar.setProgress(this.watcher.dialog.size);
			}
		}
	}
}
