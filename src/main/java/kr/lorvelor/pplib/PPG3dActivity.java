package kr.lorvelor.pplib;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import kr.lorvelor.ppmain.common.AppManager;

/**
 * Base of the libGDX screens: the progress dialog shown while their data loads, and the
 * current-activity record the other screens keep in onResume.
 */
public class PPG3dActivity extends AndroidApplication {
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppManager.getInstance().setCurrentActivity(this);
	}

	public void showProgressDialog(final int message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.setMessage(getString(message));
				if (!isFinishing() && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		});
	}

	public void hideProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}
}
