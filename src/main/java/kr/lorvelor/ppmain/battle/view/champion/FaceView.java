/*
 * Draws a champion's portrait button, proportional HP, shield and MP bars, and floating damage
 * numbers that animate and then remove themselves. setLayout must run first: it looks up the child
 * views, records the MP bar's original background and fixes the full bar width at 100 dp. refresh
 * then resizes the bars from a ChampionStatsCalculator. refreshApplyDamage and
 * refreshReceiveDamage each push one animated label into their own panel. Tapping the portrait
 * opens champion selection for a result under the request code given to the constructor.
 */
package kr.lorvelor.ppmain.battle.view.champion;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.champion.ChampionDetail;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;

public class FaceView {

    private BattleActivity battleActivity = null;
    private ImageButton faceButton = null;
    private RelativeLayout applyDamageLayout = null, receiveDamageLayout = null;
    private LinearLayout hpBar = null, shieldBar = null, mpBar = null;
    private int barWidth = 0;
    private Drawable.ConstantState mpBarBackground = null;
    private int requestCode = 0;
    
    public FaceView(BattleActivity battleActivity, int requestCode) {
        this.battleActivity = battleActivity;
        this.requestCode = requestCode;
    }
    
    /**
     * Each call inflates a new label, adds it to the panel and animates it. fillAfter keeps the
     * label at the animation's end position. Removal is posted to the panel's queue, so the view
     * leaves the hierarchy after the end callback has returned rather than inside it.
     */
    private void showFloatingText(RelativeLayout panel, String text, int resId, int textColor) {
        Animation anim = AnimationUtils.loadAnimation(battleActivity, resId);
        LinearLayout floatingView = (LinearLayout) battleActivity.getLayoutInflater().inflate(R.layout.floating_text_layout, null);
        final TextView hpText = (TextView) floatingView.findViewById(R.id.floating_text);
        hpText.setText(text);
        hpText.setTextColor(textColor);
        panel.addView(floatingView);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                panel.post(new Runnable() {

                    @Override
                    public void run() {
                        panel.removeView(floatingView);
                    }
                });
            }
        });
        hpText.startAnimation(anim);
    }
    
    /**
     * Each bar width is barWidth times a ratio: 300 of 600 HP gives half of the 100 dp width. The
     * shield bar is also scaled against max HP, so shield and HP share one scale.
     */
    public void refresh(ChampionStatsCalculator controller) {
        LinearLayout.LayoutParams hp_params = new LinearLayout.LayoutParams((int) (barWidth * (controller.getCurrHp() / controller.getMaxHp())), LinearLayout.LayoutParams.MATCH_PARENT);
        hpBar.setLayoutParams(hp_params);
        
        LinearLayout.LayoutParams shield_params = new LinearLayout.LayoutParams((int) (barWidth * (controller.getCurrShied() / controller.getMaxHp())), LinearLayout.LayoutParams.MATCH_PARENT);
        shieldBar.setLayoutParams(shield_params);
        
        LinearLayout.LayoutParams mp_params = new LinearLayout.LayoutParams((int) (barWidth * (controller.getCurrMp() / controller.getMaxMp())), LinearLayout.LayoutParams.MATCH_PARENT);
        mpBar.setLayoutParams(mp_params);
        // The colour only changes for a selected non-mana champion. Otherwise the layout's background is restored.
        if(controller.isChampionSelected() && controller.getChampionInfo().getPartType() != ChampionDetail.ResourceType.MANA){
            mpBar.setBackgroundColor(battleActivity.getResources().getColor(R.color.mp_bar_energy));
        } else if (mpBarBackground != null) {
            mpBar.setBackgroundDrawable(mpBarBackground.newDrawable(battleActivity.getResources()));
        }
    }
    
    /**
     * Dealt damage is shown in opaque yellow and floats upward. It is rounded half up, so 12.6
     * becomes "+13".
     */
    public void refreshApplyDamage(float applyDamage) {
        showFloatingText(applyDamageLayout, "+" + String.valueOf((int) (applyDamage + 0.5)), R.anim.float_up, 0xFFFFFF00);
    }
    
    /**
     * Received damage is negated and then truncated toward zero by the cast, so 12.7 becomes
     * "-12". It is shown in opaque red and floats down.
     */
    public void refreshReceiveDamage(float receiveDamage) {
        showFloatingText(receiveDamageLayout, String.valueOf((int) (-receiveDamage)), R.anim.float_down, 0xFFFF0000);
    }
    
    public void setBackground(int resId) {
        faceButton.setBackgroundResource(resId);
    }
    
    public void setLayout(LinearLayout faceLayout) {
        faceButton = (ImageButton) faceLayout.findViewById(R.id.face_button);
        faceButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(battleActivity, ChampionSelectActivity.class);
                intent.putExtra("simulator", true);
                battleActivity.startActivityForResult(intent, requestCode);
            }
        });
        
        applyDamageLayout = (RelativeLayout) faceLayout.findViewById(R.id.face_applydamage_layout);
        receiveDamageLayout = (RelativeLayout) faceLayout.findViewById(R.id.face_receivedamage_layout);
        
        hpBar = (LinearLayout) faceLayout.findViewById(R.id.face_hpbar);
        shieldBar = (LinearLayout) faceLayout.findViewById(R.id.face_shiedlbar);
        mpBar = (LinearLayout) faceLayout.findViewById(R.id.face_mpbar);
        // The background's ConstantState is kept so refresh can build a fresh drawable each time
        // it restores the bar after the energy colour. If the bar has no background, this stays
        // null and the restore step is skipped.
        Drawable mpBackground = mpBar.getBackground();
        mpBarBackground = mpBackground != null ? mpBackground.getConstantState() : null;
        
        barWidth = battleActivity.getDPSize(100);
        
        // HP and MP bars start at zero width until the first refresh, and both share this one
        // params object. The shield bar keeps the width from its layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        hpBar.setLayoutParams(params);
        mpBar.setLayoutParams(params);
    }
    
}
