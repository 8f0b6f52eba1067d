/*
 * onCreate sets the layout and asks for storage permission if AppManager reports it as not
 * granted. It then shows the loading fragment and posts the switch to MainMenuFragment. A
 * permission result reloads the saved lists once the permission is granted. Back presses, key
 * events and new Intents are all handed to fragmentController's current fragment.
 */
package kr.lorvelor.helperoflol;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.MainMenuFragment;
import kr.lorvelor.ppmain.loading.LoadingScreenFragment;

/**
 * The launcher: the loading screen, then the home (MainMenuFragment). Back, keys and new Intents
 * go to the fragment in front. It asks for the storage the saved board, ban and notification lists need.
 */
public class MainActivity extends PPActivityF {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (!AppManager.getInstance().getPermissionGranted()) {
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		fragmentController.showFragment(new LoadingScreenFragment());
		// Posting defers the switch until after onCreate returns and any earlier queued messages
		// have run, so the loading fragment is shown first.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Skips the switch if the activity began finishing before the posted task ran.
				if (!isFinishing()) {
					fragmentController.showFragment(new MainMenuFragment());
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not checked; only AppManager's flag, read after super has handled
		// the result, decides whether the lists are reloaded.
		if (AppManager.getInstance().getPermissionGranted()) {
			PPUController.getInstance().loadSavedLists();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so Back does not finish the activity by itself; the
		// fragment decides what happens.
		fragmentController.getCurrFragment().onBackPressed();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The current fragment gets the event first, and the default dispatch runs only when the
		// fragment returns false.
		return fragmentController.getCurrFragment().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fragmentController.getCurrFragment().onNewIntent(intent);
	}
}
