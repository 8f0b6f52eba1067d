/*
 * A champion-builder screen whose actions all go through a RenmeTiaController built in onCreate.
 * The activity wires the save and load buttons in the side action bar to that controller. It hides
 * the reset button, asks the controller to load its data, and lets the controller decide whether
 * the back key closes the screen.
 */
package kr.lorvelor.ppmain.tft.builder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;

public class RenmeTiaActivity extends PPActivity {
    private RenmeTiaController controller = null;

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the controller returns true; a false result
        // keeps this screen open.
        if(controller.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_championbuilder);

        initHomeActionBar();
        createSideMenu();

        initButtons();

        // The click listeners above read the controller field when a button is pressed, not when
        // they are built. Creating the controller after wiring them still works, since clicks are
        // handled only after onCreate returns.
        controller = new RenmeTiaController(this);
        loadBuilderData();
    }

    /**
     * 사이드 액션바 버튼 초기화, Inflate 레이아웃 등록.
     */
    private void initButtons() {
        RelativeLayout buttonLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_championbuilder_actionbar, null);
        getSideActionBarView().setContent(buttonLayout);

        Button btn;
        btn = (Button) findViewById(R.id.share_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                controller.doSaveButton();
            }
        });

        btn = (Button) findViewById(R.id.load_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                controller.doLoadButton();
            }
        });

        btn = (Button) findViewById(R.id.reset_button);
        // The reset button is never wired here; it is only hidden from the layout.
        btn.setVisibility(View.GONE);
    }


    private void loadBuilderData() {
        controller.loadBuilderData();
    }
}
