package kr.lorvelor.helperoflol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.ppmain.MainMenuFragment;
import kr.lorvelor.ppmain.loading.LoadingScreenFragment;

/**
 * The launcher: the loading screen, then the home (MainMenuFragment). Back, keys and new Intents
 * go to the fragment in front.
 */
public class MainActivity extends PPActivityF {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentController.showFragment(new LoadingScreenFragment());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					fragmentController.showFragment(new MainMenuFragment());
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		fragmentController.getCurrFragment().onBackPressed();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return fragmentController.getCurrFragment().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fragmentController.getCurrFragment().onNewIntent(intent);
	}
}
