/*
 * Shows one champion skin's 3D model in a libGDX view. load reads the intent, configures the
 * viewer and transform button, then queues one cache download per listed file into a per-champion,
 * per-skin cache folder. pending counts unfinished downloads: the last success hands the folder
 * and optional recolour file to the viewer, while the first error shows one connection toast.
 */
package kr.lorvelor.ppmain.champion;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;
import java.util.ArrayList;

import app.boardapi.CacheFileRequest;
import app.boardapi.FileCallback;
import app.boardapi.RequestManager;
import app.modelviewer.ModelLoadListener;
import app.modelviewer.ModelViewer;
import kr.lorvelor.pplib.PPG3dActivity;
import kr.lorvelor.pplib.model.PPPPDataItemDto;
import kr.lorvelor.pplib.model.PPPPDataListDto;
import kr.lorvelor.ppmain.R;

/**
 * Shows one skin's 3D model: downloads the files its ppdata list names ("3d", "anm", "texture"...)
 * into one folder and hands that folder to ModelViewer. rcnum (1-based) picks a recolour texture
 * from rclist; a transform key adds a button that loads the other form.
 */
public class Champion3DActivity extends PPG3dActivity implements ModelLoadListener {
	private ModelViewer viewer;
	private Button transformButton;
	/**
	 * Downloads still outstanding for the current load.
	 */
	private int pending;
	/**
	 * Set by the first download error so that error is reported once and the model is not shown.
	 */
	private boolean failed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewer = new ModelViewer();
		viewer.setListener(this);
		initialize(viewer, new AndroidApplicationConfiguration());
		transformButton = new Button(this);
		// The button sits over the GL view at the top end corner.
		addContentView(transformButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		load(getIntent());
	}

	/** The launcher starts this screen SINGLE_TOP, so a transform from here arrives as a new intent. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		load(intent);
	}

	private void load(Intent intent) {
		final String championKey = intent.getStringExtra("championkey");
		final int skinNum = intent.getIntExtra("skinnum", 0);
		int rcNum = intent.getIntExtra("rcnum", 0);
		final boolean isTransform = intent.getBooleanExtra("isTransform", false);
		final PPPPDataListDto data = (PPPPDataListDto) intent.getSerializableExtra("ppdatalist");

		if (data.transform_key == null) {
			transformButton.setVisibility(View.GONE);
		} else {
			transformButton.setVisibility(View.VISIBLE);
			transformButton.setText(data.transform_name);
			transformButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgressDialog(R.string.loading_data);
					// The other form opens with the same skin number, no recolour, and isTransform
					// flipped, so pressing it again returns to the first form.
					new Champion3DLauncher(Champion3DActivity.this, data.transform_key, skinNum, 0, !isTransform).execute();
				}
			});
		}
		// Flags read as on only when equal to 1.
		viewer.setCameraFlip(data.fl == 1);
		viewer.setAlphaTest(data.al == 1);

		// Files of one champion and skin share a folder, so the model files and recolour texture
		// are side by side.
		final File dir = new File(getCacheDir(), "3d/" + championKey + "_" + skinNum);
		dir.mkdirs();
		// A copy, so adding the recolour entry leaves the DTO's list unchanged.
		ArrayList<PPPPDataItemDto> items = new ArrayList<PPPPDataItemDto>(data.list);
		// rcNum is 1-based: 2 with three entries picks rclist.get(1), while 0 or a number past the
		// end picks none.
		final PPPPDataItemDto rc = (data.rclist != null && rcNum > 0 && rcNum <= data.rclist.size()) ? data.rclist.get(rcNum - 1) : null;
		if (rc != null) {
			items.add(rc);
		}
		showProgressDialog(R.string.loading_data);
		// Set before any request is queued, so a quick completion cannot reach zero early.
		pending = items.size();
		failed = false;
		for (PPPPDataItemDto item : items) {
			CacheFileRequest request = new CacheFileRequest(item.ppdata, new File(dir, item.name), new FileCallback() {
				@Override
				public void onComplete(File f) {
					// Only the last completion, with no error seen, shows the model and then
					// applies the recolour file.
					if (--pending == 0 && !failed) {
						hideProgressDialog();
						viewer.setModel(dir);
						if (rc != null) {
							viewer.setRc(new File(dir, rc.name));
						}
					}
				}

				@Override
				public void onError(Exception e) {
					// Later errors after the first are ignored.
					if (!failed) {
						failed = true;
						onModelLoadError("download", e);
					}
				}
			});
			RequestManager.getInstance().addToRequestQueue(request);
		}
	}

	@Override
	public void onModelLoadFinished() {
	}

	@Override
	public void onModelLoadError(String reason, Exception e) {
		// The toast is posted to the UI thread, as this can be called from a download callback.
		hideProgressDialog();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Champion3DActivity.this, R.string.connect_error, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
