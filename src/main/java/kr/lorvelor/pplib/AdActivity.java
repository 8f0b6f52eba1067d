package kr.lorvelor.pplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import kr.lorvelor.pplib.ads.mediation.AdMediation;
import kr.lorvelor.pplib.ads.mediation.MopubMediation;

/**
 * Base of every PPActivity screen: screen size, network check and the screen's native ad slot
 * (its AdMediation), created, resumed and destroyed with the activity.
 */
public abstract class AdActivity extends AppCompatActivity {
	/** Written by the banner adapters with their own name when they serve. */
	public static String sBannerAdapterName = null;

	private static int width = 0;
	private static int height = 0;
	/** The mediation of the screen in front; removeAds stops it. */
	private static AdMediation resumedMediation = null;

	private AdMediation adMediation = null;

	/** Screen width in px. */
	public static int getWidth() {
		return width;
	}

	/** Screen height in px. */
	public static int getHeight() {
		return height;
	}

	/** Stops the native ad refresh of the screen in front (called as it pauses). */
	public static void removeAds() {
		if (resumedMediation != null) {
			resumedMediation.onPause();
			resumedMediation = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepareWindow();
		adMediation = new MopubMediation(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedMediation = adMediation;
		adMediation.onResume();
	}

	@Override
	protected void onDestroy() {
		adMediation.onDestroy();
		super.onDestroy();
	}

	/** Reads the screen size that getWidth()/getHeight() give. */
	protected void prepareWindow() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	/** The keyboard stays down until a field is tapped. */
	protected void prepareLayout() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/** The screen may have turned while paused. */
	protected void refreshState() {
		prepareWindow();
	}

	/** Fills the layout's native_wrapper every 60 s until the screen pauses. */
	public void refreshNativeAD() {
		adMediation.refreshNativeAD();
	}

	public AdMediation getAdMediation() {
		return adMediation;
	}

	/** Back as the platform does it, for screens that override onBackPressed. */
	protected void defaultBackAction() {
		super.onBackPressed();
	}

	public boolean isNetworkable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Ads are destroyed, then every activity of the task is finished. */
	public void exitApp() {
		Log.d("admob", "ok");
		adMediation.onDestroy();
		finishAffinity();
	}

	/** The close popup was dismissed: the screen stays as it is. */
	public void cancelExit() {
		Log.d("admob", "cancel");
	}

	/** Lets the user pick the keyboard (the house ad's "keyboard" target). */
	public void initKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showInputMethodPicker();
	}

	/** dp to px, truncated toward zero. */
	public int getDPSize(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density);
	}
}
