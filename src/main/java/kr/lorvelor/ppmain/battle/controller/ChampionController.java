/*
 * Runs one of two champions in a battle simulation. It owns the stats calculator, a cooldown timer
 * built with an always-tick skill timer, and the face, stats, top bar, champion spell, summoner
 * spell and item views; the views are made by the set...Layout methods, which must run before most
 * other calls. The controller is paired with the opposing one through setOtherChampion. Each
 * damage method builds raw damage from this side's calculator, has the other side's calculator
 * reduce it, subtracts HP there, heals this side, and broadcasts the events to both sides' views.
 * Crowd-control methods toggle silence and stun flags on the views, and each timer tick either
 * ends the battle on death or regenerates life.
 */
package kr.lorvelor.ppmain.battle.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.StatsView;
import kr.lorvelor.ppmain.battle.view.TopBarView;
import kr.lorvelor.ppmain.battle.view.champion.FaceView;
import kr.lorvelor.ppmain.battle.view.item.GameItemView;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellView;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellView;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import spell.SummonerSpell;
import item.category.ItemInfo;
import app.champion.ChampionDetail;

public class ChampionController implements TimerCallback {
	private BattleActivity activity;
	private int requestCode;

	private StatsView statsView;
	private TopBarView topBarView;
	private ChampionSpellView spellView;
	private SummonerSpellView summonerSpellView;
	private GameItemView itemView;

    private FaceView faceView;
    /**
     * Opposing controller, null until setOtherChampion. getOtherCalculator checks for null, but
     * the damage, apply...OtherChampion and terminate...OtherChampion methods use it directly, so
     * it must be linked first.
     */
    private ChampionController otherChampion;

	/**
	 * Timer pool passed to the cooldown timer and to the spell, summoner spell and item views when
	 * they are built.
	 */
	private TimerPool championData;
    /**
     * 챔피언의 모든 데이터(item + mastery + rune) 가지고 있는 관리자
     */
    private ChampionStatsCalculator calculator;
    /**
     * 챔피언의 실제로 타이머가 돌아가서 시간이 지나는 타이머
     */
    private CooldownTimer timer;

    /**
     * True while a stun or stun-possible-spell effect is applied. It is set by applySturn and
     * applySturnPossibleSpell and reset by their clear methods, startBattle, stopBattle and
     * setChampionDetailInfo. Silence does not touch it.
     */
    private boolean interruptEffect;
    /**
     * Name shown in the menu popup; it stays empty until setLoadedFileName is called.
     */
    private String loadedFileName;

    /**
     * The calculator gets a back-reference to this controller, and the timer reports ticks back
     * through the TimerCallback methods. None of the views exist yet, so refresh and broadcast
     * calls fail until the layout setters have run.
     */
    public ChampionController(BattleActivity activity, int requestCode, TimerPool championData, String filename) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.championData = championData;
        calculator = new ChampionStatsCalculator(this);
        SkillTimer skillTimer = new SkillTimer();
        skillTimer.setType(SkillTimer.TimerType.ALWAYS_TICK);
        timer = new CooldownTimer(skillTimer, this, championData);
        interruptEffect = false;
        loadedFileName = "";
    }

    public void disable() {
        spellView.stop();
    }

    public ChampionStatsCalculator getCalculator() {
        return this.calculator;
    }

    public SpellEffect getChampionActionItem(String spellKey) {
        return spellView.getChampionActionItem(spellKey);
    }

    public int getChampionSkillLevel(String spellKey) {
        return spellView.getChampionSpellLevel(spellKey);
    }

    /**
     * Returns null when no opponent has been linked, so callers can skip the opponent's
     * calculator.
     */
    public ChampionStatsCalculator getOtherCalculator() {
        return (otherChampion != null) ? otherChampion.getCalculator(): null;
    }

    public ChampionController getOtherChampion() {
        return otherChampion;
    }

    public boolean isChampionSelected() {
        return calculator.isChampionSelected();
    }

    public boolean isInterruptEffect() {
        return interruptEffect;
    }

    public void reduceCooldownSecondAllSpell(float second) {
        spellView.reduceCooldownSecondAllSpell(second);
    }

    /**
     * Left empty, like refreshCooldown, refreshDuriation and the other callbacks at the end of the
     * class; only refreshAlwaysTick does work per tick.
     */
    @Override
    public void refreshAlways(float second) {

    }

    @Override
    public void refreshAlwaysTick() {
        // isDead returns false while a revival is active, even at zero or negative HP.
        if (isDead()) {
            activity.stopBattle();
            //hp를 다 있어서 죽음
            refreshViews();
            //죽었으면 데드 view를 refresh 하고
            activity.getPopupView().showDieMessagePopup(calculator.getChampionInfo());
            //데드 팝업을 보여주고
        } else {
            // Regenerates HP and MP first, so the spell cost check and the view refresh both see
            // the new values.
            calculator.regenLife();
            spellCostCheck();
            // refreshPopupViews also updates the stats popup, and unlike refreshViews it does not
            // first check whether a champion is selected.
            refreshPopupViews();
            //데드가 아니면 hp, mp 회복
        }
    }

    @Override
    public void refreshCooldown(float second) {

    }

    @Override
    public void refreshDuriation() {

    }

    public void refreshFaceView() {
        faceView.refresh(calculator);
    }

    public void refreshPutOnItem() {
        itemView.broadCastBattleStart();
    }

    /**
     * Unlike refreshViews, this has no champion-selected check, and it does not touch the face
     * view.
     */
    public void refreshStats() {
        topBarView.refresh(calculator);
        statsView.refresh(calculator);
        statsView.refreshPopupStats(calculator);
    }

    public void refreshUsedSpell(String spellKey) {
        spellView.refreshUsedSpell(spellKey);
    }

    /**
     * Clears the items first, so the spell levels and views that follow are refreshed against the
     * calculator without them.
     */
    public void resetItems() {
        itemView.resetGameItem();
        spellView.refreshSpellLevel();
        refreshViews();
    }

    public void setChampionDetailInfo(ChampionDetail championDetail) {
        // Drops any stun state and the accumulated calculator stats before the new champion is
        // loaded, so the previous champion's effects are not carried over.
        interruptEffect = false;
        calculator.getCalculatorStats().clear();
        calculator.setChampionDetailInfo(championDetail);

        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        // The face background is a drawable resource found by the champion's image name.
        int id = resolver.getResID(championDetail.getImageName());
        faceView.setBackground(id);
        spellView.setBackgrounds();
        refreshViews();
    }

    public void setChampionLayout(LinearLayout view) {
        faceView = new FaceView(activity, requestCode);
        faceView.setLayout(view);
    }

    public void setChampionLevel(int level) {
        calculator.setLevel(level);
        spellView.refreshChampionLevel();
        summonerSpellView.refreshChampionLevel();
        refreshViews();
    }

    public void setChampionSkillLevel(String spellKey, int level) {
        spellView.setChampionSpellLevel(spellKey, level);
    }

    /**
     * Three cases, checked in order. A champion-specific sub item opens its own popup. An item
     * whose group is already held in another slot, judged against the current slot index, opens
     * the duplicate popup. Anything else is placed straight into the current slot.
     */
    public void setItemInfo(ItemInfo itemInfo) {
        if (calculator.isChampionSubItem(itemInfo)) {
            itemView.showChampionSubItemPopup(itemInfo);
        } else if (calculator.isContainsGroupItem(itemInfo, itemView.getCurrItemIndex())) {
            itemView.showDuplicateItemPopup(itemInfo);
        } else {
            setItemInfo(itemInfo, itemView.getCurrItemIndex());
        }
    }

    public void setItemLayout(LinearLayout view) {
        itemView = new GameItemView(activity, calculator, championData, requestCode);
        itemView.setLayout(view);
    }

    public void setLoadedFileName(String filename) {
        this.loadedFileName = filename;
    }

    public void setMasteryInfoList(ArrayList<MasteryInfo> masteryInfoList) {
        calculator.setMasteryInfoList(masteryInfoList);
        spellView.refreshSpellLevel();
        refreshViews();
    }

    public void setBradaBexInfoList(ArrayList<BradaBexInfo> bradaBexInfoList) {
        calculator.setBradaBexInfoList(bradaBexInfoList);
        spellView.refreshSpellLevel();
        refreshViews();
    }

    public void setOtherChampion(ChampionController otherChampion) {
        this.otherChampion = otherChampion;
    }

    /**
     * Opens the BradaBex screen in simulator mode with the current list preselected. The result
     * comes back to the activity under this controller's requestCode.
     */
    public void setRuneButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, BradaBexActivity.class);
                intent.putExtra("simulator", true);
                ArrayList<BradaBexInfo> bradaBexInfos = calculator.getBradaBexInfoList();
                intent.putExtra("selectedBradaBexList", bradaBexInfos);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    public void setRuneInfoList(ArrayList<RuneInfo> groupRuneInfoList) {
        calculator.setRuneInfoList(groupRuneInfoList);
        spellView.refreshSpellLevel();
        refreshViews();
    }

    public void setSettingButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getPopupView().showMenuPopup(loadedFileName, requestCode);
            }
        });
    }

    public void setSpellLayout(LinearLayout view) {
        spellView = new ChampionSpellView(activity, calculator, championData);
        spellView.setLayout(view);
    }

    /**
     * Tapping the stats area opens the detail popup only after a champion has been selected.
     */
    public void setStatsLauout(LinearLayout view) {
        statsView = new StatsView();
        statsView.setLayout(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculator.isChampionSelected()) {
                    statsView.showStatsDetailPopup(activity, calculator);
                }
            }
        });
    }

    /**
     * Summoner spells sit in the "SL" and "SR" slots. If the chosen spell is already in the other
     * slot, the two are swapped: the current slot's old spell moves across first, then the chosen
     * one goes into the current slot. For example, with SL=A and SR=B, picking B while SL is
     * active gives SR=A and SL=B. The other slot's spell must not be null.
     */
    public void setSummonerSpellInfo(SummonerSpell spellInfo) {
        String currentKey = summonerSpellView.getPositionKey();
        String otherKey = oppositePositionKey(currentKey);
        SummonerSpell otherSpell = calculator.getSummonerSpellInfo(otherKey);

        if (spellInfo.getKey().equals(otherSpell.getKey())) {
            setSummonerSpellInfo(calculator.getSummonerSpellInfo(currentKey), otherKey);
            setSummonerSpellInfo(spellInfo, currentKey);
        } else {
            setSummonerSpellInfo(spellInfo, currentKey);
        }

    }

    public void setSummonerSpellLayout(LinearLayout view) {
        summonerSpellView = new SummonerSpellView(activity, calculator, championData, requestCode);
        summonerSpellView.setLayout(view);
    }

    public void setTopBarLayout(LinearLayout lifeLayout, RelativeLayout levelLayout) {
        topBarView = new TopBarView(activity);
        topBarView.setLifeLayout(lifeLayout);
        topBarView.setLevelLayout(levelLayout);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                // The dialog index is zero-based, so choosing index 0 sets level 1.
                calculator.setLevel(index + 1);
                spellView.refreshChampionLevel();
                summonerSpellView.refreshChampionLevel();
                refreshViews();
                dialog.dismiss();
            }
        };
        topBarView.setLevelSelectListener(listener);
    }

    public void spellCostCheck() {
        spellView.spellCostCheck();
    }

    /**
     * Restores life only when HP is exactly 0, so a champion left dead by the last battle starts
     * full. The timer starts last, after the views have been started and refreshed.
     */
    public void startBattle() {
        if (calculator.getCurrHp() == 0) {
            calculator.resetLife();
            faceView.refresh(calculator);
        }

        interruptEffect = false;

        spellView.start();
        spellView.broadCastBattleStart();
        spellView.refreshSpellLevel();
        spellView.refreshChampionLevel();
        itemView.broadCastBattleStart();
        timer.start();
    }

    /**
     * Stops every view and the timer, then clears the battle stats. It then reapplies the item
     * inherent effects on both calculators so that passive item bonuses stay in place outside
     * battle, and refreshes spell levels and stats.
     */
    public void stopBattle() {
        interruptEffect = false;
        spellView.broadCastBattleStop();
        summonerSpellView.broadCastBattleStop();
        itemView.broadCastBattleStop();
        timer.stop();
        calculator.getCalculatorStats().clear();
        applyAllItemInherentEffects();
        spellView.refreshSpellLevel();
        refreshStats();
    }

    public void terminateSilence() {
        clearSilence();
    }

    public void terminateSilenceOtherChampion() {
        otherChampion.clearSilence();
    }

    public void terminateSturn() {
        clearSturn();
    }

    public void terminateSturnOtherChampion() {
        otherChampion.clearSturn();
    }

    public void terminateSturnPossibleSpell() {
        clearSturnPossibleSpell();
    }

    public void terminateSturnPossibleSpellOtherChampion() {
        otherChampion.clearSturnPossibleSpell();
    }

    /**
     * Same effect as terminateSturn.
     */
    public void terminateSturnSelfChampion() {
        clearSturn();
    }

    /**
     * Resets interruptEffect as well as the stun-possible-spell flags on the spell and item views.
     */
    private void clearSturnPossibleSpell() {
        interruptEffect = false;
        spellView.sturnPossibleSpell(false);
        itemView.sturnPossibleSpell(false);
    }

    private void applyAllItemInherentEffects() {
        calculator.applyAllItemInherentEffect();
        if (getOtherCalculator() != null) {
            getOtherCalculator().applyAllItemInherentEffect();
        }
    }

    private void broadCastBasicAttackDamage(boolean isCriticalChance) {
        spellView.broadCastDamageBasicAttack(isCriticalChance);
        itemView.broadCastDamageBasicAttack(isCriticalChance);
    }

    private void broadCastSkillAttackDamage(String spellKey) {
        spellView.broadCastDamageSkillAttack(spellKey);
        itemView.broadCastDamageSkillAttack(spellKey);
    }

    /**
     * Any key other than "SL" maps to "SL", so "SR" gives "SL".
     */
    private String oppositePositionKey(String currentKey) {
        if (currentKey.equals("SL")) {
            return "SR";
        } else {
            return "SL";
        }
    }

    /**
     * Updates the slot's view and the calculator for an explicit index, with none of the sub-item
     * or duplicate checks done by the one-argument overload.
     */
    public void setItemInfo(ItemInfo itemInfo, int itemIndex) {
        itemView.setBackground(itemInfo, itemIndex);
        calculator.setItemInfo(itemInfo, itemIndex);
        spellView.refreshSpellLevel();
        refreshViews();
    }

    public void setSummonerSpellInfo(SummonerSpell spellInfo, String key) {
        summonerSpellView.setBackground(spellInfo, key);
        calculator.setSummonerSpellInfo(spellInfo, key);
        refreshViews();
    }

    private boolean isOtherAttackBarrier() {
        return otherChampion.getCalculator().isAttackBarrier();
    }

    private boolean isDead() {
        if (calculator.isRevival())
            return false;

        return calculator.getCurrHp() <= 0;
    }

    private boolean isOtherInvincible() {
        return otherChampion.getCalculator().isInvincibility();
    }

    private boolean isOtherSpellBarrier() {
        return otherChampion.getCalculator().isSpellBarrier();
    }

    private void broadCastReceiveBasicAttack(float attackFixedDamage) {
        spellView.broadCastReceiveBasicAttack(attackFixedDamage);
        itemView.broadCastReceiveBasicAttack(attackFixedDamage);
    }

    private void broadCastReceiveSkillAttack() {
        spellView.broadCastReceiveSkillAttack();
        itemView.broadCastReceiveSkillAttack();
    }

    /**
     * The stats view is refreshed only once a champion is selected; the top bar and face are
     * always refreshed.
     */
    private void refreshViews() {
        if (calculator.isChampionSelected()) {
            statsView.refresh(calculator);
        }
        topBarView.refresh(calculator);
        faceView.refresh(calculator);
    }

    private void refreshPopupViews() {
        statsView.refreshPopupStats(calculator);
        topBarView.refresh(calculator);
        faceView.refresh(calculator);
    }

    /**
     * Called on the receiving controller, so the damage is shown on the target's face.
     */
    private void refreshReceiveDamage(float damage) {
        faceView.refreshReceiveDamage(damage);
        spellView.broadCastReceiveDamage();
    }

    private void clearSilence() {
        spellView.silence(false);
        itemView.silence(false);
    }

    private void applySilence() {
        spellView.silence(true);
        itemView.silence(true);
    }

    /**
     * Unlike applySilence, this also sets interruptEffect.
     */
    private void applySturn() {
        interruptEffect = true;
        spellView.sturn(true);
        itemView.sturn(true);
    }

    private void applySturnPossibleSpell() {
        interruptEffect = true;
        spellView.sturnPossibleSpell(true);
        itemView.sturnPossibleSpell(true);
    }

    private void clearSturn() {
        interruptEffect = false;
        spellView.sturn(false);
        itemView.sturn(false);
    }

    /**
     * Crit is rolled once and applies to the base hit. For example, with a base of 100, no crit,
     * added physical 10, added magic 5 and on-attack damage 3, the physical part is 110 and the
     * face shows 118. The target then reduces 110 as basic-attack damage and 5 as magic damage,
     * and the 3 is added unreduced.
     */
    public float applyBasicAttackDamage(float fixedDamage) {
        boolean isCriticalChance = getCalculator().isCritical();

        float fixedAttackDamage = (isCriticalChance)
                ? getCalculator().getCriticalChanceDamage(fixedDamage) :fixedDamage;

        float fixedAddPhysicalDamage = getCalculator().getItemsAddPhysicalDamage()
                + getCalculator().getEffectAddPhysicalDamage();
        float fixedAddMagicDamage = getCalculator().getItemsAddMagicDamage()
                + getCalculator().getEffectAddMagicDamage();
        float fixedAddDamageWhenAttack = getFixedDamageWhenBasicAttack();
        float doubleAttackDamage = 0;

        // On a double attack, the second hit is half the base passed through
        // getCriticalChanceDamage whether or not the crit roll succeeded, and every added amount
        // is doubled.
        if (getCalculator().isDoubleAttack()) {
            doubleAttackDamage = getCalculator().getCriticalChanceDamage(fixedDamage * 0.5f);
            fixedAddPhysicalDamage *= 2;
            fixedAddMagicDamage *= 2;
            fixedAddDamageWhenAttack *= 2;
        }

        fixedAttackDamage += doubleAttackDamage;
        fixedAttackDamage += fixedAddPhysicalDamage;

        fixedDamage = fixedAttackDamage + fixedAddMagicDamage
                + fixedAddDamageWhenAttack;

        // The face shows the total before mitigation, even when the target is invincible or has an
        // attack barrier and no damage is dealt.
        faceView.refreshApplyDamage(fixedDamage);
        if (isOtherInvincible() || isOtherAttackBarrier()) {
            return 0f;
        }

        float basicAttackDamage = otherChampion.getCalculator().getReceivedBasicAttackDamage(fixedAttackDamage);
        float result = basicAttackDamage;
        if (fixedAddMagicDamage > 0) {
            result += otherChampion.getCalculator().getReceivedMagicDamage(fixedAddMagicDamage);
        }
        result += fixedAddDamageWhenAttack;

        otherChampion.getCalculator().minusHp(result);

        // 흡혈과 회복은 물리 기본 공격 피해만 기준으로 한다
        float lifeSteal = getCalculator().getLifeSteal() * basicAttackDamage;
        getCalculator().plusHp(lifeSteal);

        float lifeHeal = getCalculator().getLifeHealPerDamage() * basicAttackDamage + getCalculator().getLifeHealPerPhysicalDamage() * basicAttackDamage;
        getCalculator().plusHp(lifeHeal);

        // The target's face gets the mitigated total, while its views are told the raw total.
        otherChampion.refreshReceiveDamage(result);
        otherChampion.broadCastReceiveBasicAttack(fixedDamage);

        broadCastBasicAttackDamage(isCriticalChance);
        // Returns only the mitigated physical part, not the full damage dealt.
        return basicAttackDamage;
    }

    /**
     * Damage goes through the target's fixed-damage rule only. It returns the input amount, not
     * the amount received, or 0 if the target is invincible.
     */
    public float applyFixedDamage(float fixedDamage) {
        faceView.refreshApplyDamage(fixedDamage);
        if (isOtherInvincible()) {
            return 0;
        }

        float receivedDamage = otherChampion.getCalculator().getReceivedFixedDamage(fixedDamage);

        otherChampion.getCalculator().minusHp(receivedDamage);

        otherChampion.refreshReceiveDamage(receivedDamage);
        return fixedDamage;
    }

    public float getFixedDamageWhenBasicAttack() {
        return spellView.getFixedDamageWhenBasicAttack();
    }

    /**
     * Returns the damage left after the target's magic reduction, or 0 if the target is
     * invincible.
     */
    public float applyMagicDamage(float fixedDamage) {
        faceView.refreshApplyDamage(fixedDamage);
        if (isOtherInvincible()) {
            return 0;
        }

        fixedDamage = otherChampion.getCalculator().getReceivedMagicDamage(fixedDamage);

        otherChampion.getCalculator().minusHp(fixedDamage);

        otherChampion.refreshReceiveDamage(fixedDamage);

        return fixedDamage;
    }

    /**
     * A spell barrier on the target leaves the main and area damage at 0. Area damage adds to the
     * displayed total, and its vamp always uses getSpellVamp(true), while the main hit uses the
     * isChap flag. Heal is worked out from raw amounts, so it is still granted under a barrier.
     * With isChap it is cut to a third; for example, 30 becomes 10.
     */
    public float applyMagicDamageSpell(String spellKey, float fixedDamage, boolean isChap) {
        float applyFixedDamage = 0;
        float totalDamage = fixedDamage;

        float wideRecvDamage = 0;
        float wideAreaLifeSteal = 0;

        if (!isOtherSpellBarrier()) {
            applyFixedDamage = otherChampion.getCalculator().getReceivedMagicDamage(fixedDamage);
            float wideAreaDamage = getCalculator().getWideAreaDamageWhenUseSpell(fixedDamage);

            if (wideAreaDamage > 0) {
                totalDamage = fixedDamage + wideAreaDamage;
                wideRecvDamage = otherChampion.getCalculator()
                        .getReceivedMagicDamage(wideAreaDamage);
                wideAreaLifeSteal = getCalculator().getSpellVamp(true) * wideRecvDamage;
            }
        }

        float lifeSteal = getCalculator().getSpellVamp(isChap) * applyFixedDamage;

        faceView.refreshApplyDamage(totalDamage);

        // The invincibility check comes after the displayed damage and the vamp are computed, but
        // before any HP changes.
        if (isOtherInvincible()) {
            return 0;
        }

        otherChampion.getCalculator().minusHp(wideRecvDamage + applyFixedDamage);

        otherChampion.refreshReceiveDamage(wideRecvDamage + applyFixedDamage);

        getCalculator().plusHp(lifeSteal + wideAreaLifeSteal);

        float lifeHeal = getCalculator().getLifeHealPerDamage() * totalDamage
                + getCalculator().getLifeHealPerSpellDamage() * fixedDamage;

        lifeHeal = (isChap) ? lifeHeal / 3 : lifeHeal;
        getCalculator().plusHp(lifeHeal);

        otherChampion.broadCastReceiveSkillAttack();
        broadCastSkillAttackDamage(spellKey);

        return applyFixedDamage;
    }

    /**
     * Invincibility is checked before the spell barrier. Under a barrier no damage or vamp
     * applies, but the per-spell-damage heal still uses the raw fixedDamage, and like the magic
     * version it is cut to a third when isChap is set.
     */
    public float applyPhysicalDamageSpell(String spellKey, float fixedDamage, boolean isChap) {
        faceView.refreshApplyDamage(fixedDamage);
        if (isOtherInvincible()) {
            return 0;
        }
        float applyFixedDamage = 0;
        applyFixedDamage = (isOtherSpellBarrier()) ?
                0 : otherChampion.getCalculator().getReceivedPhysicalDamage(fixedDamage);
        otherChampion.getCalculator().minusHp(applyFixedDamage);
        otherChampion.refreshReceiveDamage(applyFixedDamage);

        float lifeSteal = applyFixedDamage * getCalculator().getSpellVamp(isChap);
        getCalculator().plusHp(lifeSteal);

        float lifeHeal = getCalculator().getLifeHealPerDamage() * applyFixedDamage
                + getCalculator().getLifeHealPerPhysicalDamage() * applyFixedDamage
                + getCalculator().getLifeHealPerSpellDamage() * fixedDamage;

        lifeHeal = (isChap) ? lifeHeal / 3 : lifeHeal;
        getCalculator().plusHp(lifeHeal);

        otherChampion.broadCastReceiveSkillAttack();
        broadCastSkillAttackDamage(spellKey);

        return applyFixedDamage;
    }

    /**
     * Works like a basic attack with no double attack and no attack-barrier check, and the crit
     * applies to the passed damage. It is broadcast as a skill attack under spellKey, while the
     * target's views hear a basic attack. It returns the mitigated physical and magic parts,
     * without the on-attack amount.
     */
    public float applyPhysicalOnHitDamage(String spellKey, float fixedDamage) {
        boolean isCritical = getCalculator().isCritical();

        if (isCritical) {
            fixedDamage = getCalculator().getCriticalChanceDamage(fixedDamage);
        }

        float fixedAttackDamage = fixedDamage;
        float fixedAddPhysicalDamage = getCalculator().getItemsAddPhysicalDamage()
                + getCalculator().getEffectAddPhysicalDamage();
        float fixedAddMagicDamage = getCalculator().getItemsAddMagicDamage()
                + getCalculator().getEffectAddMagicDamage();
        float fixedAddDamageWhenAttack = getFixedDamageWhenBasicAttack();

        fixedAttackDamage += fixedAddPhysicalDamage;

        fixedDamage = fixedAttackDamage + fixedAddMagicDamage + fixedAddDamageWhenAttack;

        faceView.refreshApplyDamage(fixedDamage);

        if (isOtherInvincible()) {
            return 0;
        }

        float basicAttackDamage = otherChampion.getCalculator().getReceivedBasicAttackDamage(fixedAttackDamage);
        float result = basicAttackDamage;
        if (fixedAddMagicDamage > 0) {
            result += otherChampion.getCalculator().getReceivedMagicDamage(fixedAddMagicDamage);
        }
        float totalDamage = fixedAddDamageWhenAttack + result;

        otherChampion.getCalculator().minusHp(totalDamage);

        float lifeSteal = getCalculator().getLifeSteal() * basicAttackDamage;
        getCalculator().plusHp(lifeSteal);

        // The per-damage rate applies to the whole mitigated total, and the per-spell-damage rate
        // applies to the unmitigated physical amount.
        float lifeHeal = getCalculator().getLifeHealPerDamage() * totalDamage
                + getCalculator().getLifeHealPerPhysicalDamage() * basicAttackDamage
                + getCalculator().getLifeHealPerSpellDamage() * fixedAttackDamage;
        getCalculator().plusHp(lifeHeal);

        otherChampion.refreshReceiveDamage(totalDamage);
        otherChampion.broadCastReceiveBasicAttack(fixedDamage);

        broadCastSkillAttackDamage(spellKey);

        return result;
    }

    /**
     * These apply methods act on the opposing controller, except applySturnSelfChampion, which
     * stuns this champion.
     */
    public void applySilenceOtherChampion() {
        otherChampion.applySilence();
    }

    public void applySturnOtherChampion() {
        otherChampion.applySturn();
    }

    public void applySturnPossibleSpellOtherChampion() {
        otherChampion.applySturnPossibleSpell();
    }

    public void applySturnSelfChampion() {
        applySturn();
    }

    @Override
    public void cooldownComplete() {

    }

    @Override
    public void duriationComplete() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
