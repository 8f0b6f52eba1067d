/*
 * Runs one summoner spell in the battle skill bar, either left or right depending on the tag
 * string passed in. setSummonerSpellInfo stores the spell and replaces the slot's action list. The
 * new action is built by reflection from a class named after the spell key, constructed with the
 * stats calculator and this slot. getCooldown reads the spell's cooldown text and uses a fallback
 * when that text is not a number. A spell must be set before getCooldown runs, because getCooldown
 * reads summonerSpellInfo without a null check.
 */
package kr.lorvelor.ppmain.battle.view.spell.summoner;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.battle.skillbar.SkillSlotView;

import spell.SummonerSpell;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SummonerSpellSlotView extends SkillSlotView {

    /**
     * Tag values put on the button; SummonerSpellView also uses them as keys in its slot map, so
     * its click listener can find the slot from the tag.
     */
    public static final String SUMMONER_LEFT = "SL";
    public static final String SUMMONER_RIGHT = "SR";
    private SummonerSpell summonerSpellInfo;

    public SummonerSpellSlotView(LinearLayout linearLayout, ChampionStatsCalculator controller, BattleActivity activity, String summonerPosition) {
        super(linearLayout, controller);
        button.setTag(summonerPosition); // 좌, 우 등 위치 정보
        button.setEnabled(true);  // 소환사 스펠 슬롯은 항상 사용가능 해야함

        cooldownLayout.setVisibility(View.INVISIBLE); // 시작 시 레이아웃 보이지 않도록
        cooldownText.setVisibility(View.INVISIBLE);

    }

    @Override
    public float getCooldown() {
        float defaultCooldown = 0;
        try{
            // A numeric text such as "210" gives 210.0; any text that fails to parse goes to the
            // fallback below.
            defaultCooldown = Float.parseFloat(summonerSpellInfo.getCooldown());
        }catch (Exception e){
            // 쿨타임을 숫자로 읽지 못하면 텔레포트만 240 을 적용하고 나머지는 0 이다.
            if(summonerSpellInfo.getKey().equals("SummonerTeleport")) {
                defaultCooldown = 240;
            }
        }
        return defaultCooldown;
    }

    public SummonerSpell getSummonerSpellInfo() {
        return summonerSpellInfo;
    }

    public void setSummonerSpellInfo(SummonerSpell summonerSpellInfo) {
        // Clearing first leaves at most one effect in the list, so the previous spell's effect
        // does not keep running after a swap.
        actionItems.clear();
        this.summonerSpellInfo = summonerSpellInfo;
        SpellEffect summonerSpellItem = createSpellAction(summonerSpellInfo.getKey());
        // A null result means the effect class could not be found or built, and the slot then has
        // no action.
        if(summonerSpellItem != null) {
            actionItems.add(summonerSpellItem);
        }
    }

    /**
     * Builds the effect by class name from the spell key, e.g. "SummonerHeal" becomes
     * kr.lorvelor.ppmain.battle.data.summoner.SummonerHeal. That class needs a public constructor
     * taking (ChampionStatsCalculator, SummonerSpellSlotView). Any failure returns null.
     */
    private SpellEffect createSpellAction(String summonerName) {
        final String path = "kr.lorvelor.ppmain.battle.data.summoner.";
        String actionName = path.concat(summonerName);
        SpellEffect item = null;
        try {
            Class[] c2 = {ChampionStatsCalculator.class,SummonerSpellSlotView.class};
            Object[] o2 = {controller,this};
            Class c = Class.forName(actionName);
            Constructor constructor = c.getConstructor(c2);
            item  = (SpellEffect)constructor.newInstance(o2);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This also catches a ClassCastException, thrown when the named class is not a
            // SpellEffect; that case and any other leave item null.
            Log.w("", "JSP getActionItemByClassName : " + e.getMessage());
        }
        return item;
    }

}
