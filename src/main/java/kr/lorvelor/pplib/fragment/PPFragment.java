package kr.lorvelor.pplib.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kr.lorvelor.pplib.ActionBarView;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;
import kr.lorvelor.pplib.ads.mediation.NativeMediation;
import kr.lorvelor.pplib.ads.mediation.PopupMediation;

/**
 * A screen shown by PPFragmentManager inside a PPActivityF: its popup and native ads, the
 * activity's title bar, and the Back, key and new-Intent events the activity hands on.
 */
public abstract class PPFragment extends Fragment {
	protected PopupMediation adController = new PopupMediation(this);
	protected NativeMediation nativeAdController = new NativeMediation(this);
	private ActionBarView titleBar = null;

	public abstract String getTagString();

	/** Whether the activity resumes its banner while this fragment is in front. */
	public boolean isResumeBanner() {
		return true;
	}

	public PPActivityF getPPActivity() {
		return (PPActivityF) getActivity();
	}

	public PopupMediation getPopupMediation() {
		return adController;
	}

	/** Returns true when the key was used here. */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public void onBackPressed() {
		getActivity().finish();
	}

	public void onNewIntent(Intent intent) {
	}

	/** Started from the activity, so that its onActivityResult gets the request code (e.g. SETTING_ACTIVITY_RESULT). */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		getActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onPause() {
		super.onPause();
		nativeAdController.onPause();
	}

	/** The activity's action bar, placed in its action_bar_container the first time. */
	public ActionBarView getTitleBar() {
		if (titleBar == null) {
			titleBar = new ActionBarView(getActivity());
			ViewGroup container = getActivity().findViewById(R.id.action_bar_container);
			container.removeAllViews();
			container.addView(titleBar.getLayout());
		}
		return titleBar;
	}

	public void setTitleBarVisible(boolean visible) {
		if (visible) {
			getTitleBar().show();
		} else {
			getTitleBar().hide();
		}
	}

	public View findViewById(int id) {
		return getView().findViewById(id);
	}

	public void runOnUiThread(Runnable runnable) {
		getActivity().runOnUiThread(runnable);
	}

	public Object getSystemService(String name) {
		return getActivity().getSystemService(name);
	}

	public String getServer(String url) {
		return getPPActivity().getServer(url);
	}

	public boolean isNetworkable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
