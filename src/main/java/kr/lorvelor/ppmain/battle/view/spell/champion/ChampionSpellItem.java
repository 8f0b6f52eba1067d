/*
 * Runs one champion skill-bar slot. It holds the slot's spell info and level, and hands the
 * spell's behaviour to a list of SpellEffect action items created by reflection from a
 * per-champion package. setChampionSpellInfo must run before the slot is useful: it clears the old
 * action items, loads new ones and sets the level to the spell's max rank. Each level change
 * redraws the rank bars and is pushed to every action item. Clicks, cooldown cuts and used-spell
 * notices are forwarded to every item in list order, and cost checks enable or disable the button
 * based on current mana.
 */
package kr.lorvelor.ppmain.battle.view.spell.champion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.data.champion.DefaultBasicAttackAction;
import kr.lorvelor.ppmain.battle.data.champion.sivir.BasicAttackAction;

import app.spell.SpellAction;

import app.battle.skillbar.SkillSlotView;

import app.champion.SpellInfo;

public class ChampionSpellItem extends SkillSlotView {
	protected BattleActivity activity = null;

	public final static String BASIC = "B";
	public final static String PASSIVE = "P";
	public final static String Q = "Q";
	public final static String W = "W";
	public final static String E = "E";
	public final static String R = "R";

	private SpellInfo spellInfo 	= null;
	private TextView useCountView 	= null;
	private LinearLayout levelBars 	= null;
	/**
	 * Level 0 means not yet learned; costCheck and isUsableCost skip every check while the level
	 * is 0 or below.
	 */
	private int level 			   	= 0;

	public ChampionSpellItem(LinearLayout item, ChampionStatsCalculator controller, BattleActivity activity) {
		super(item, controller);
		this.activity = activity;
		
		levelBars = (LinearLayout)item.findViewById(kr.lorvelor.ppmain.R.id.battle_skillbar_spell_item_level_bars);

		useCountView = (TextView)item.findViewById(kr.lorvelor.ppmain.R.id.battle_skillbar_spell_item_use_count);

		// spellInfo is still null here, so this only empties the level-bar row.
		setLevel(0);

		// The slot starts clickable, with the cooldown overlay shown but its countdown text
		// hidden.
		button.setEnabled(true);
		cooldownLayout.setVisibility(View.VISIBLE);
		cooldownText.setVisibility(View.INVISIBLE);
	}

	private void addActionItem(String key, String className) {
		SpellAction action = createActionItem(key, className);

		// A null from a failed lookup leaves actionItems unchanged, while one action may add
		// several SpellEffect entries through getActionItemList.
		if (action != null)
			actionItems.addAll(action.getActionItemList());
	}

	// Instantiates the champion-specific action class by its name via reflection
	private SpellAction createActionItem(String key, String className) {
		try {
			Class[] constructorParam = {BattleActivity.class, ChampionStatsCalculator.class, ChampionSpellItem.class};
			Object[] daoParam 	     = {activity, controller, this};

			String path =  "kr.lorvelor.ppmain.battle.data.champion." + key.toLowerCase() +
					"." + className;

			// Builds the class name from the lowercased champion key plus the given name. For
			// example, "Sivir" and "BasicAttackAction" give
			// "kr.lorvelor.ppmain.battle.data.champion.sivir.BasicAttackAction". The class needs
			// a public (BattleActivity, ChampionStatsCalculator, ChampionSpellItem) constructor.
			// Any failure here returns null.
			return (SpellAction) Class.forName(path).getConstructor(constructorParam).newInstance(daoParam);

		}
		catch (ClassNotFoundException e) 		{ e.printStackTrace(); }
		catch (InstantiationException e) 		{ e.printStackTrace(); }
		catch (IllegalAccessException e) 		{ e.printStackTrace(); }
		catch (NoSuchMethodException e) 		{ e.printStackTrace(); }
		catch (InvocationTargetException e) 	{ e.printStackTrace(); }
		catch (Exception e) 					{	Log.w("","JSP getActionItemByClassName : " + e.getMessage());}

		return null;
	}

	/**
	 * Uses the spell's maxrank when its DTO is present, otherwise the current level, so in that
	 * case setLevel(getMaxRank()) leaves the level unchanged.
	 */
	private int getMaxRank() {
		int maxLevel = getLevel();

		if (spellInfo != null && spellInfo.getChampionSpellDto() != null)
			maxLevel = spellInfo.getChampionSpellDto().maxrank;

		return maxLevel;
	}

	private void updateLevelBars(int currentLevel) {
		// Old bars are removed first so repeated calls don't stack rows; then one equal-weight bar
		// is added per rank. For maxrank 5 and level 2, that gives two yellow bars and three grey
		// ones.
		levelBars.removeAllViews();

		if (spellInfo == null || spellInfo.getChampionSpellDto() == null)
			return;

		for (int levelBar = 0; levelBar < spellInfo.getChampionSpellDto().maxrank; levelBar++) {
			LinearLayout level = new LinearLayout(activity);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			linearParams.setMargins(1, 0, 1, 0);
			linearParams.weight = 1.0f;
			level.setLayoutParams(linearParams);

			if (levelBar < currentLevel)
				level.setBackgroundColor(0xFFFFFF00);
			else
				level.setBackgroundColor(0xFF808080);

			levelBars.addView(level);
		}
	}

	public void costCheck() {
		// Slots that are unlearned or have no spell info, such as the basic slot, keep their
		// current button state.
		if (spellInfo == null || getLevel() <= 0)
			return;

		if (isUsableCost())
			mpEnough();
		else
			mpShortage();
	}

	public SpellEffect getActionItem(String key) {
		// Returns the first action in list order whose key matches and whose getActionItem is
		// non-null.
		for (SpellEffect action : actionItems) {
			if (action.getKey() != null && action.getKey().equals(key) && action.getActionItem() != null) {
				return action.getActionItem();
			}
		}
		return null;
	}

	public SpellInfo getChampionSpellInfo() {
		return spellInfo;
	}

	@Override
	public float getCooldown() {
		float cooldown;

		// Scales the spell's cooldown at the current level by 1 plus the controller's reduction;
		// for a base of 10 and a reduction of -0.2, that gives 10 * 0.8 = 8. The basic slot uses
		// the controller's basic cooldown instead.
		if (spellInfo != null)
			cooldown = spellInfo.getCooldown(level) * (1 + controller.getCooldownReduce());
		else
			cooldown = controller.getCooldown(BASIC);
		return cooldown;
	}
	
	@Override
	public float getFixedDamageWhenBasicAttack() {
		float result = 0.0f;
		// Sums the on-hit bonus of every action item in this slot.
		for (SpellEffect action : actionItems) {
			result += action.getFixedDamageWhenBasicAttack();
		}
		return result;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public boolean isUsableCost() {
		// Unlearned slots and slots with no spell info always count as affordable.
		if (spellInfo == null || getLevel() <= 0)
			return true;

		// No-cost mode and health-cost spells skip the mana check; for example, a cost of 60
		// against 50 current mana returns false.
		if (!controller.isNoCost() && spellInfo.getCostType() != SpellInfo.CostType.HEALTH) {
			float costValue = spellInfo.getCost(getLevel());

			if (costValue > controller.getCurrMp())
				return false;
		}

		return true;
	}

	public void mpEnough() {
		// Enough mana alone doesn't re-enable the button; it stays off during cooldown or silence.
		if (!isCooldown() && !isSilence())
			enable();
	}

	public void mpShortage() {
		cooldownLayout.setVisibility(View.VISIBLE);
		button.setEnabled(false);
	}

	public void onClickActionSpell() {
		// When the level popup opens, the click only chooses a level; otherwise every action
		// fires, and then all spell costs are checked again against the mana left.
		if (!showLevelPopup()) {
			for (SpellEffect action : actionItems)
				action.onClick();

			controller.refreshSpellCostCheck();
		}
	}

	@Override
	public void reduceCooldownSecond(float second) {
		for (SpellEffect action : actionItems)
			action.reduceCooldownSecond(second);
	}
	
	public void refreshSpellLevel() {
		for (SpellEffect action : actionItems)
			action.refreshSpellLevel(level);
	}

	@Override
	public void refreshUsedSpell(String key) {
		for (SpellEffect action : actionItems)
			action.refreshUsedSpell(key);
	}

	public void setChampionSpellInfo(SpellInfo spellInfo) {
		// Deactivating and clearing first keeps the previous spell's effects from remaining in
		// actionItems.
		setActive(false);
		actionItems.clear();

		// The tag lets the manager's shared click listener find this item from the clicked button.
		button.setTag(this);

		ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
		String key = controller.getChampionInfo().getKey();

		if (spellInfo != null) {
			this.spellInfo = spellInfo;
			setBackground(resolver.getResID(spellInfo.getImageName()));
			// The spell's key is used as the action class name inside the champion's package.
			addActionItem(key, spellInfo.getKey());
		} else {
			setBackground(kr.lorvelor.ppmain.R.drawable.champion_spell_normal_attack);
			// For the basic slot, the champion's own BasicAttackAction class is tried first, and
			// DefaultBasicAttackAction is added only if that lookup produced nothing.
			addActionItem(key, BasicAttackAction.class.getSimpleName());

			if (actionItems.size() == 0)
				actionItems.add(new DefaultBasicAttackAction(activity, controller, this));
		}

		setLevel(getMaxRank());
	}

	public void setLevel(int level) {
		// The order is store, redraw, then notify, so action items read the new level.
		this.level = level;

		updateLevelBars(level);

		for (SpellEffect action : actionItems)
			action.refreshSpellLevel(level);
	}

	public void setUseCount(int leftCount) {
		useCountView.setVisibility(View.VISIBLE);
		useCountView.setText(String.valueOf(leftCount));
	}

	public boolean showLevelPopup() {
		boolean popup = false;
		// The popup opens only for a selected champion's spell that is unlearned or whose battle
		// hasn't started, so before battle every click reopens the level choice.
		if (spellInfo != null && controller.isChampionSelected() && (getLevel() == 0 || !activity.isStartBattle())) {
			showSelectSpellLevel();
			popup = true;
		}
		return popup;
	}

	public void showSelectSpellLevel() {
		if (spellInfo != null) {
			// Lists "1" to maxrank; choosing the item at index which sets level which + 1, so the
			// third item gives level 3.
			final int max = spellInfo.getChampionSpellDto().maxrank;
			String[] items = new String[max];
			for (int i = 0; i < max; i++)
				items[i] = String.valueOf(i + 1);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Level");
			builder.setIcon(kr.lorvelor.ppmain.R.drawable.ic_stars_black_18dp);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setLevel(which + 1);
				}
			});

			builder.create();
			builder.show();
		}
	}

	public CooldownTimer startTimer() {
		// Starts the effect and then the cooldown on the activity's shared timer pool, and returns
		// only the cooldown timer.
		startEffect(activity.getTimerPool());
		return startCooldown(activity.getTimerPool());
	}

	public CooldownTimer startTimer(float second) {
		// Same as startTimer(), but with an explicit duration in seconds passed to both the effect
		// and the cooldown.
		startEffect(activity.getTimerPool(), second);
		return startCooldown(activity.getTimerPool(), second);
	}
}
