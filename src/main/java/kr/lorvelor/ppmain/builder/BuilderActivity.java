package kr.lorvelor.ppmain.builder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;

/**
 * Hosts the builder screen and passes every user action to BuilderController. onCreate sets the
 * layout, action bar and side menu, then wires the save, load and reset buttons. After that it
 * creates the controller and loads data. The button listeners read builderController only when
 * clicked, so wiring them before the controller exists works once onCreate has finished. Back
 * presses and activity results also go to the controller.
 */
public class BuilderActivity extends PPActivity {

    private BuilderController builderController;

	private void setupViews() {
		RelativeLayout leftMenuLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.side_menu_builder, null);
		getSideActionBarView().setContent(leftMenuLayout);
		
		Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                builderController.doSaveButton();
			}
		});
		
		Button loadButton = (Button) findViewById(R.id.btnLoad);
		loadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builderController.doLoadButton();
			}
		});
		
		Button resetButton = (Button) findViewById(R.id.btnReset);
		resetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builderController.doResetButton();
			}
		});
		
	}
	
	private void loadData() {
        builderController.loadBuilderData();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller sees every result; it is not filtered by requestCode here.
        builderController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling, which leaves the screen, runs only when the controller
        // returns true.
        if(builderController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_builder);
		initHomeActionBar();
		createSideMenu();
        setupViews();

        // This must run before loadData, which calls into the controller.
        builderController = new BuilderController(this, AdActivity.getWidth(), AdActivity.getHeight());

        loadData();
	}

}
