/*
 * Implements a spell whose on-hit bonus depends on a stack count typed in by the user. While the
 * stack is still -1, a click opens an input dialog instead of charging mana. A valid number there
 * sets the stack and pushes it into the on-hit damage action. Later clicks charge the mana cost
 * for the item's current level and start the item's timer. The activity is kept only to build the
 * dialogs.
 */
package kr.lorvelor.ppmain.battle.data.champion.nasus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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

import app.champion.SpellInfo;
import app.spell.OnHitPhysicalDamageSpell;
import app.spell.SpellAction;

public class NasusQ extends SpellAction
{
    private ChampionSpellItem spellItem;
    /**
     * Kept as a field so the dialog callback can set its added damage after construction.
     */
    private OnHitPhysicalDamageSpell physicalOnHitDamageAction;
    /**
     * -1 means no stack has been entered yet. Any accepted entry is zero or more, so once a stack
     * is set, the popup is not shown again.
     */
    private int stack = -1;
    private BattleActivity activity;

    public NasusQ(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.activity = battleActivity;
        this.setCalculator(calculator);
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        ArrayList<Double> buffDuration = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamageOnHit = spellInfo.getEffectList("a2");
        this.physicalOnHitDamageAction = new OnHitPhysicalDamageSpell(calculator, buffDuration, addDamageOnHit);
        this.getActionItemList().add(this.physicalOnHitDamageAction);

        this.getActionItemList().add(this);
    }

    private boolean isNumeric(String str) {
        // Accepts one or more ASCII digits only; an empty string, a sign, spaces or a decimal
        // point all fail.
        return Pattern.compile("^[0-9]+$").matcher(str).matches();
    }

    private void showStackPopup()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout joins the dialog only through setView below.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.popup_set_stack, null);
        final EditText stackEdit = (EditText) view.findViewById(R.id.edit_stack);

        ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(this.activity);
        Bitmap myBitmap = BitmapFactory.decodeResource(activity.getResources(), resIdResolver.getResID(this.getCalculator().getChampionInfo().getImageName()));
        // The champion's image resource is decoded and scaled to 100 by 100 pixels without
        // filtering for the dialog icon.
        BitmapDrawable iconDrawable = new BitmapDrawable(this.activity.getResources(), Bitmap.createScaledBitmap(myBitmap, 100, 100, false));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        dialogBuilder.setTitle(this.getCalculator().getChampionInfo().getName());
        dialogBuilder.setIcon(iconDrawable);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    if(stackEdit.getText() != null)
                    {
                        String valueStr = stackEdit.getText().toString();
                        if(isNumeric(valueStr))
                        {
                            // A digit string too large for an int makes parseInt throw; the catch
                            // below prints it, stack keeps its old value, and the next click asks
                            // again.
                            stack = Integer.parseInt(valueStr);
                            // Stack and added damage are set together, so the on-hit action holds
                            // the entered count from the moment the click path stops prompting.
                            physicalOnHitDamageAction.setAddDamage(stack);

                            dialog.dismiss();
                        }
                        else
                        {
                            // The input dialog is closed before the error dialog opens; stack is
                            // untouched, so the next click shows the input popup again.
                            dialog.dismiss();

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(R.string.error);
                            dialogBuilder.setIcon(R.drawable.ic_error_black);
                            dialogBuilder.setMessage(R.string.number_error_message);
                            dialogBuilder.setPositiveButton(android.R.string.ok, null);
                            dialogBuilder.create().show();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // The negative button has no listener, so choosing it leaves stack as it was.
        dialogBuilder.setNegativeButton(android.R.string.no, null);
        // Not cancelable, so back or an outside touch cannot close it; only the two buttons can.
        dialogBuilder.setCancelable(false);
        dialogBuilder.create().show();
    }

    @Override
    public void onClick()
    {
        // 스택이 아직 입력되지 않았으면 입력 팝업을 띄운다
        if(stack == -1)
        {
            showStackPopup();
        }
        else
        {
            // Mana is charged and the timer started only on clicks after a stack was accepted; the
            // click that opens the popup charges nothing.
            ChampionStatsCalculator calculator = this.getCalculator();
            SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
            calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

            this.spellItem.startTimer();
        }
    }
}
