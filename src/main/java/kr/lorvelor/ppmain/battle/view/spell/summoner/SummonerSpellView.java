/*
 * Manages the two summoner spell slots on the battle screen. setLayout builds the left and right
 * slots from child layouts and gives them default spells from the repository. It stores them in
 * the slots map under their tag keys and passes both spells to the controller. One click listener
 * serves both slots. Before the battle starts, it opens the spell picker for a result with
 * requestCode. During the battle, it runs the clicked slot's effect and then its cooldown.
 * positionKey keeps the tag of the last clicked slot, and getPositionKey exposes it.
 */
package kr.lorvelor.ppmain.battle.view.spell.summoner;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.battle.skillbar.SkillSlotManager;

import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;

public class SummonerSpellView extends SkillSlotManager {

    private int requestCode;
    private String positionKey;

    // 좌측 기본 스킬 이름
    public static final String LEFT_DEFAULT_SPELL = "SummonerDot";
    // 우측 기본 스킬 이름
    public static final String RIGHT_DEFAULT_SPELL = "SummonerHeal";

    public static final int LEFT_POSITION = 0;
    public static final int RIGHT_POSITION = 1;

    public SummonerSpellView(BattleActivity activity, ChampionStatsCalculator controller, TimerPool timerPool, int requestCode){
        super(activity, controller, timerPool);
        this.requestCode = requestCode;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /**
     * The key must be "SL" or "SR", and setLayout must already have run, or slots has no entry for
     * it. This swaps the spell first, which rebuilds the slot's effect, and then the icon. Unlike
     * setLayout, it does not pass the spell to the controller.
     */
    public void setBackground(SummonerSpell summonerSpell, String key){
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        SummonerSpellSlotView slot = (SummonerSpellSlotView)slots.get(key);
        slot.setSummonerSpellInfo(summonerSpell);
        slot.setBackground(resolver.getResID(summonerSpell.getImageName()));
    }

    @Override
    public void setLayout(LinearLayout linearLayout) {
        SummonerSpellSlotView leftSummonerSpellSlotView = new SummonerSpellSlotView(
                (LinearLayout) linearLayout.findViewById(R.id.summonerLeftLayout),
                controller,
                activity,
                SummonerSpellSlotView.SUMMONER_LEFT);
        SummonerSpellSlotView rightSummonerSpellSlotView = new SummonerSpellSlotView(
                (LinearLayout) linearLayout.findViewById(R.id.summonerRightLayout),
                controller,
                activity,
                SummonerSpellSlotView.SUMMONER_RIGHT);

        // 기본 소환사 스펠 세팅
        SummonerSpellRepository summonerSpellRepository = SummonerSpellRepository.getInstance();
        // Each default is a new SummonerSpell built from the repository entry for the fixed key.
        SummonerSpell leftSummonerSpell = new SummonerSpell(summonerSpellRepository.getSummonerSpellInfoByKey(LEFT_DEFAULT_SPELL));
        SummonerSpell rightSummonerSpell = new SummonerSpell(summonerSpellRepository.getSummonerSpellInfoByKey(RIGHT_DEFAULT_SPELL));
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        leftSummonerSpellSlotView.setSummonerSpellInfo(leftSummonerSpell);
        leftSummonerSpellSlotView.setBackground(resolver.getResID(leftSummonerSpell.getImageName()));
        rightSummonerSpellSlotView.setSummonerSpellInfo(rightSummonerSpell);
        rightSummonerSpellSlotView.setBackground(resolver.getResID(rightSummonerSpell.getImageName()));

        // The map keys equal the button tags, so slots.get(positionKey) in the listener finds the
        // clicked slot.
        slots.put(SummonerSpellSlotView.SUMMONER_LEFT, leftSummonerSpellSlotView);
        slots.put(SummonerSpellSlotView.SUMMONER_RIGHT, rightSummonerSpellSlotView);
        controller.setSummonerSpellInfo(leftSummonerSpell, SummonerSpellSlotView.SUMMONER_LEFT);
        controller.setSummonerSpellInfo(rightSummonerSpell, SummonerSpellSlotView.SUMMONER_RIGHT);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every click, whichever branch then runs.
                positionKey = (String)v.getTag();
                // 배틀 시작 전
                if (activity.isStartBattle() == false) {
                    Intent intent = new Intent(activity, SummonerSpellActivity.class);
                    // The picker's answer returns to the activity's onActivityResult under
                    // requestCode.
                    intent.putExtra("simulator", true);
                    activity.startActivityForResult(intent, requestCode);
                // 배틀 진행 중
                } else {
                    SummonerSpellSlotView slotView = (SummonerSpellSlotView)slots.get(positionKey);
                    slotView.startEffect(skillOwner);  // 스펠 효과 적용
                    slotView.startCooldown(skillOwner); // 스펠 쿨타임 적용   
                }
            }
        };
        leftSummonerSpellSlotView.setOnClickListener( listener);
        rightSummonerSpellSlotView.setOnClickListener( listener);

    }

}
