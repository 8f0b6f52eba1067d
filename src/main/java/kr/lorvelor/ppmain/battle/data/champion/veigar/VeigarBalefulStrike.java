/*
 * Veigar's stacking strike: it deals magic damage through a MagicDamageEffect built from the "e1"
 * and "a1" lists, and it adds a bonus taken from a stack count that the user types in. The stack
 * starts at -1. While it is -1, a click only opens an input dialog and spends no mana. After a
 * valid number is accepted, clicks spend mana and start the spell timer. The bonus, stack times 2,
 * goes in through applyEffectMagicDamage under this spell's key. It is applied when the dialog is
 * confirmed and again on each battleStartNotify.
 */
package kr.lorvelor.ppmain.battle.data.champion.veigar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class VeigarBalefulStrike extends SpellAction
{
    private ChampionSpellItem spellItem;
    private BattleActivity activity;

    /**
     * A value of -1 means no count has been entered yet. Any accepted count is 0 or more, because
     * only digit strings get through.
     */
    private int stack = -1; //명치 강타 중첩수

    //=================================================================
    // 생성자
    //=================================================================
    public VeigarBalefulStrike(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        this.activity = activity;
        setCalculator(calculator);

        // 스펠정보
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // 마법데미지
        ArrayList<Double> cdList = spellInfo.getEffectList("e1");
        ArrayList<Double> apList = spellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageEffect
                = new MagicDamageEffect(calculator, cdList, apList);
        getActionItemList().add(magicDamageEffect);

        // SpellUi
        getActionItemList().add(this);
    }
    //=================================================================
    // 유틸
    //=================================================================
    private boolean isNumeric(String str) {
        // Only a string of one or more ASCII digits matches. An empty string, a sign, spaces or a
        // decimal point fail and lead to the warning dialog.
        Pattern p = Pattern.compile("^[0-9]+$");
        return p.matcher(str).matches();
    }

    private void showStackPopup() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, because the dialog becomes its owner through
        // setView.
        LinearLayout innerView = (LinearLayout) inflater.inflate(R.layout.imgedit_component_editbox_number ,null);
        final EditText stackEdit = (EditText) innerView.findViewById(R.id.imgedit_component_editbox_number);

        // 타이틀에 아이콘을 표시한다
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(activity);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                resourceIdResolver.getResID(getCalculator().getChampionInfo().getImageName()));
        // The champion image is scaled to 100 by 100 pixels before it is used as the dialog title
        // icon.
        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
        Drawable d = new BitmapDrawable(activity.getResources(), bitmap);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getCalculator().getChampionInfo().getName());
        builder.setIcon(d);
        builder.setView(innerView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    if (stackEdit.getText() == null)
                        return;

                    String stackText = stackEdit.getText().toString();
                    if (isNumeric(stackText)) {
                        // Entering 7 sets the stack to 7 and adds 7 * 2 = 14 magic damage. A digit
                        // string too large for an int makes parseInt throw; the catch below prints
                        // it and the stack keeps its old value.
                        stack = Integer.parseInt(stackText);

                        //중첩당 고정수치 더해줌
                        getCalculator().applyEffectMagicDamage(getKey(), stack * 2);

                        //스탯리프레쉬
                        getCalculator().refreshStats();

                        // dialog 종료
                        dialog.dismiss();
                    } else {
                        // dialog 종료
                        dialog.dismiss();

                        // After an invalid entry the dialog is dismissed and the stack stays
                        // unchanged, so the next click opens the input dialog again if the stack
                        // is still -1.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.n_warn);
                        builder.setIcon(R.drawable.ui_warn_yellow);
                        builder.setMessage(R.string.n_input_valid_number);
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        // Touching outside the dialog or pressing back does not close it. Only OK or No does, and
        // No leaves the stack as it was.
        builder.setCancelable(false);
        builder.create().show();
    }

    //=================================================================
    // Override
    //=================================================================
    @Override
    public void onClick() {

        // Until a count is entered, a click opens the dialog instead of casting.
        if (stack == -1) {
            showStackPopup();
        } else {
            // 차감
            getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

            // 지속시간 시작
            spellItem.startTimer();
        }
    }

    @Override
    public void battleStartNotify() {
        // Once a count is entered, the same stack * 2 bonus is applied again at every battle
        // start, followed by a stat refresh.
        if (stack != -1) {
            getCalculator().applyEffectMagicDamage(getKey(), stack * 2);

            //스탯리프레쉬
            getCalculator().refreshStats();
        }
    }
}
