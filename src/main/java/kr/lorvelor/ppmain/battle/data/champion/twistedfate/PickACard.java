/*
 * Card-choice spell: clicking opens a dialog with three card buttons, and the chosen card starts a
 * damage effect together with one secondary effect (mana restore, a movement speed reduction or a
 * stun). All six effects are built once in the constructor from the spell info's per-level lists
 * and kept in cardActionItemList, which refreshSpellLevel walks to keep their levels in step. Mana
 * cost and the spell timer are charged only after a card is picked, in startCardEffect. Each of
 * the two effects then runs under its own tick timer from the activity's timer pool.
 */
package kr.lorvelor.ppmain.battle.data.champion.twistedfate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MpRestore;
import app.spell.SturnEffect;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class PickACard extends SpellAction {
    private BattleActivity activity;
    private ChampionSpellItem spellItem;

    private MagicDamageEffect blueMagicDamageAction;
    private MagicDamageEffect redMagicDamageAction;
    private MagicDamageEffect goldMagicDamageAction;
    private MpRestore mpIncreaseAction;
    private OtherChampionMoveSpeedReduceEffect percentMoveSpeedReduceAction;
    private SturnEffect sturnAction;
    /**
     * This list holds the six card effects only for level refreshes. Unlike this action they are
     * not added to the shared action list, so refreshSpellLevel is how they receive the level.
     */
    private ArrayList<SpellEffect> cardActionItemList;

    public PickACard(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        cardActionItemList = new ArrayList<>();

        ArrayList<Double> baseDamageBlue = spellInfo.getEffectList("e1");
        ArrayList<Double> baseDamageRed = spellInfo.getEffectList("e4");
        ArrayList<Double> baseDamageGold = spellInfo.getEffectList("e5");
        ArrayList<Double> magicRatio = spellInfo.getEffectList("a1");
        ArrayList<Double> attackRatio = spellInfo.getEffectList("a2");
        ArrayList<Double> mpAmount = spellInfo.getEffectList("e6");

        // The movement speed reduction uses one fixed duration of 2.5, while its amount still
        // comes from the spell info.
        ArrayList<Double> percentMoveSpeedReduceDuriation = new ArrayList<>();
        percentMoveSpeedReduceDuriation.add(2.5d);
        ArrayList<Double> percentMoveSpeedReduceAmount = spellInfo.getEffectList("e2");
        ArrayList<Double> sturnDuriation = spellInfo.getEffectList("e3");

        // All three damage effects share the same magic and attack ratio lists and differ only in
        // the base damage list; the red one also passes an extra true flag.
        blueMagicDamageAction = new MagicDamageEffect(calculator, baseDamageBlue, magicRatio, "spelldamage", attackRatio, "attackdamage");
        redMagicDamageAction = new MagicDamageEffect(calculator, baseDamageRed, magicRatio, "spelldamage", attackRatio, "attackdamage", true);
        goldMagicDamageAction = new MagicDamageEffect(calculator, baseDamageGold, magicRatio, "spelldamage", attackRatio, "attackdamage");
        mpIncreaseAction = new MpRestore(calculator, mpAmount);
        percentMoveSpeedReduceAction = new OtherChampionMoveSpeedReduceEffect(spellItem.getKey(), calculator, percentMoveSpeedReduceDuriation, percentMoveSpeedReduceAmount);
        sturnAction = new SturnEffect(calculator, sturnDuriation);

        // Order here does not matter: the list is only iterated to refresh levels, and the card
        // buttons reference the fields directly.
        cardActionItemList.add(blueMagicDamageAction);
        cardActionItemList.add(redMagicDamageAction);
        cardActionItemList.add(goldMagicDamageAction);
        cardActionItemList.add(mpIncreaseAction);
        cardActionItemList.add(percentMoveSpeedReduceAction);
        cardActionItemList.add(sturnAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // Nothing is charged here; if the dialog is dismissed by touching outside it, no mana is
        // spent and no timer starts.
        showSelectCardPopup();
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        for(SpellEffect spellEffect : cardActionItemList) {
            spellEffect.refreshSpellLevel(spellLevel);
        }
    }

    /**
     * Builds one card button, 200 by 45 density-independent pixels with weight 1, with bold
     * size-16 text in the given colour and the shared card background; it is used for all three
     * cards.
     */
    private Button getButton(String text, int color) {
        Button buttonBlue = new Button(activity);
        LinearLayout.LayoutParams linearLayoutParamsBlue = new LinearLayout.LayoutParams(activity.getDPSize(200), activity.getDPSize(45));
        linearLayoutParamsBlue.weight = 1;
        buttonBlue.setLayoutParams(linearLayoutParamsBlue);
        buttonBlue.setText(text);
        buttonBlue.setTextSize(16.0F);
        buttonBlue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        buttonBlue.setTextColor(color);
        buttonBlue.setBackgroundResource(R.drawable.button_card);

        return buttonBlue;
    }

    private void showSelectCardPopup() {
        int padding = activity.getDPSize(10);
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The frame layout is inflated without a parent, and the card buttons go into its iframe
        // container, stacked vertically and centred.
        final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_frame, null);
        final LinearLayout iframe = (LinearLayout) linearLayout.findViewById(R.id.iframe);

        LinearLayout content = new LinearLayout(activity);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final Button blueButton = getButton("\ud478\ub978\uc0c9 \uce74\ub4dc", Color.BLUE);
        final Button redButton = getButton("\ubd89\uc740\uc0c9 \uce74\ub4dc", Color.RED);
        final Button goldButton = getButton("\ud669\uae08\uc0c9 \uce74\ub4dc", Color.YELLOW);

        content.addView(blueButton);
        content.addView(redButton);
        content.addView(goldButton);

        iframe.addView(content);

        // The dialog has no title, a transparent window background and cancel-on-outside-touch.
        // Because the close button is hidden below, picking a card or tapping outside are the only
        // ways to close it.
        final Dialog popup = new Dialog(new ContextThemeWrapper(activity, R.style.Theme_IOS));
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setCanceledOnTouchOutside(true);

        popup.setContentView(linearLayout);
        popup.show();

        ImageButton closeButton = (ImageButton)linearLayout.findViewById(R.id.close_button);
        closeButton.setVisibility(View.GONE);

        // Blue pairs damage with mana restore, red with the movement speed reduction and gold with
        // the stun; each listener dismisses the dialog after starting its effects.
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCardEffect(blueMagicDamageAction, mpIncreaseAction);
                popup.dismiss();
            }
        });

        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCardEffect(redMagicDamageAction, percentMoveSpeedReduceAction);
                popup.dismiss();
            }
        });

        goldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCardEffect(goldMagicDamageAction, sturnAction);
                popup.dismiss();
            }
        });
    }

    private void startCardEffect(SpellEffect cardEffect, SpellEffect abilityEffect) {
        // Cost and cooldown are charged before either effect starts, using the item's level at the
        // moment the card is chosen.
        float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
        getCalculator().minusMp(cost);

        spellItem.startTimer();

        startEffect(cardEffect);
        startEffect(abilityEffect);
    }

    private void startEffect(SpellEffect spellEffect) {
        // Each effect gets a fresh EFFECT_TICK timer whose duration comes from the effect itself,
        // so the damage and the secondary effect run independently and can end at different times.
        SkillTimer skillTimer = new SkillTimer();
        skillTimer.setType(SkillTimer.TimerType.EFFECT_TICK);
        skillTimer.setDuriation(spellEffect.getDuriation());

        CooldownTimer cooldownTimer = new CooldownTimer(skillTimer, spellEffect, activity.getTimerPool());
        cooldownTimer.start();
    }
}
