/*
 * Shows the champion's level and rounded current/max life and resource values in a top bar, and
 * lets the user pick a level from 1 to 18 in a list dialog. The activity is kept only to build
 * that dialog. setLevelLayout and setLifeLayout bind the text views, and setLevelSelectListener
 * supplies the handler that the dialog forwards taps to. refresh reads every value from a
 * ChampionStatsCalculator, so both layout setters must run before the first refresh.
 */
package kr.lorvelor.ppmain.battle.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;

public class TopBarView {
    
    private Activity activity = null;
    private RelativeLayout levelLayout = null;
    private TextView levelText = null;
    private DialogInterface.OnClickListener levelSelectListener = null;
    private TextView lifeText = null, mpText = null;
    
    public TopBarView(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * The listener receives the tapped position, so position 0 means level "1" and position 17
     * means level "18". The listener field is read when the dialog opens, so setting it any time
     * before the tap is enough.
     */
    private void showLevelDialog() {
        final String[] levels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.table_label_level);
        builder.setIcon(R.drawable.icon_favorite);
        builder.setItems(levels, levelSelectListener);
        builder.create();
        builder.show();
    }
    
    /**
     * Values are rounded half up by adding 0.5 before the int cast. For example, a current HP of
     * 412.6 becomes 413.1 and then 413, giving text like "413/600".
     */
    public void refresh(ChampionStatsCalculator controller) {
        levelText.setText(String.valueOf(controller.getLevel()));
        lifeText.setText(String.valueOf((int) (controller.getCurrHp() + 0.5)) + "/" + String.valueOf((int) (controller.getMaxHp() + 0.5)));
        mpText.setText(String.valueOf((int) (controller.getCurrMp() + 0.5)) + "/" + String.valueOf((int) (controller.getMaxMp() + 0.5)));
    }
    
    public void setLevelLayout(RelativeLayout levelLayout){
        this.levelLayout = levelLayout;
        levelText = (TextView) this.levelLayout.findViewById(R.id.popup_display);
        this.levelLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showLevelDialog();
            }
        });
    }

    public void setLevelSelectListener(DialogInterface.OnClickListener levelSelectListener) {
        this.levelSelectListener = levelSelectListener;
    }

    public void setLifeLayout(LinearLayout lifeLayout) {
        lifeText = (TextView) lifeLayout.findViewById(R.id.hp_text);
        mpText = (TextView) lifeLayout.findViewById(R.id.mp_text);
    }
}
