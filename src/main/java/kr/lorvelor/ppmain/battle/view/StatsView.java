/*
 * Turns a calculator's stats into text. refresh fills six summary views, which setLayout must bind
 * first. showStatsDetailPopup inflates a detail layout and keeps it in popupLayout while the
 * dialog is open, so refreshPopupStats can update it during battle. The OK and cancel handlers
 * clear popupLayout, after which refreshPopupStats does nothing.
 */
package kr.lorvelor.ppmain.battle.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;

public class StatsView {

	/**
	 * This is non-null only while the detail dialog is open. It is set in showStatsDetailPopup and
	 * cleared by that dialog's listeners.
	 */
	private LinearLayout popupLayout;
	private TextView physicalDamageView;
	private TextView magicDamageView;
	private TextView attackSpeedView;
	private TextView movementSpeedView;
	private TextView armorView;
	private TextView spellBlockView;

	/**
	 * Whole numbers come from adding 0.5 and truncating, so 63.5 shows 64 and 63.4 shows 63. A
	 * negative value truncates toward zero: -2.7 becomes -2.2, which shows -2.
	 */
	public void refresh(ChampionStatsCalculator calculator){
		physicalDamageView.setText(String.valueOf((int)(calculator.getPhysicalDamage() + 0.5)));
		magicDamageView.setText(String.valueOf((int)(calculator.getMagicDamage() + 0.5)));
		// String.format uses the default locale here, so the decimal separator follows the device
		// settings.
		attackSpeedView.setText(String.format("%.2f", calculator.getAttackSpeed()));
		movementSpeedView.setText(String.valueOf((int)(calculator.getMovementSpeed() + 0.5)));
		armorView.setText(String.valueOf((int)(calculator.getArmor() + 0.5)));
		spellBlockView.setText(String.valueOf((int)(calculator.getSpellBlock() + 0.5)));
	}

	public void refreshPopupStats(ChampionStatsCalculator calculator){
		if(popupLayout != null){
			// The views are looked up on every call, not cached, because popupLayout is replaced
			// each time the popup opens.
			TextView popupCurrentHpView = (TextView) popupLayout.findViewById(R.id.popup_current_hp);
			TextView popupCurrentMpView = (TextView) popupLayout.findViewById(R.id.popup_current_mp);
			TextView popupHpRegenView = (TextView) popupLayout.findViewById(R.id.popup_hp_regen);
			TextView popupMpRegenView = (TextView) popupLayout.findViewById(R.id.popup_mp_regen);
			TextView popupPhysicalDamageView = (TextView) popupLayout.findViewById(R.id.popup_physical_damage);
			TextView popupMagicDamageView = (TextView) popupLayout.findViewById(R.id.popup_magic_damage);
			TextView popupArmorPenetrationView = (TextView) popupLayout.findViewById(R.id.popup_armor_penetration);
			TextView popupMagicPenetrationView = (TextView) popupLayout.findViewById(R.id.popup_magic_penetration);
			TextView popupLifeStealView = (TextView) popupLayout.findViewById(R.id.popup_life_steal);
			TextView popupSpellVampView = (TextView) popupLayout.findViewById(R.id.popup_spell_vamp);
			TextView popupAttackSpeedView = (TextView) popupLayout.findViewById(R.id.popup_attack_speed);
			TextView popupCooldownReduceView = (TextView) popupLayout.findViewById(R.id.popup_cooldown_reduce);
			TextView popupCriticalChanceView = (TextView) popupLayout.findViewById(R.id.popup_critical_chance);
			TextView popupArmorView = (TextView) popupLayout.findViewById(R.id.popup_armor);
			TextView popupAttackRangeView = (TextView) popupLayout.findViewById(R.id.popup_attack_range);
			TextView popupSpellBlockView = (TextView) popupLayout.findViewById(R.id.popup_spell_block);
			TextView popupMovementSpeedView = (TextView) popupLayout.findViewById(R.id.popup_movement_speed);
			TextView popupTenacityView = (TextView) popupLayout.findViewById(R.id.popup_tenacity);

			popupCurrentHpView.setText(String.valueOf((int)(calculator.getCurrHp() + 0.5f)) + "/" +String.valueOf((int)(calculator.getMaxHp() + 0.5f)));
			popupCurrentMpView.setText(String.valueOf((int)(calculator.getCurrMp() + 0.5f))+ "/" + String.valueOf((int)(calculator.getMaxMp() + 0.5f)));
			// Regen is shown multiplied by 5 and rounded. For example, 1.2 gives 6.0 + 0.5, which
			// shows 6.
			popupHpRegenView.setText(String.valueOf((int)(calculator.getHpRegen() * 5.0f + 0.5f)));
			popupMpRegenView.setText(String.valueOf((int)(calculator.getMpRegen() * 5.0f + 0.5f)));
			popupPhysicalDamageView.setText(String.valueOf((int)(calculator.getPhysicalDamage() + 0.5f)));
			popupMagicDamageView.setText(String.valueOf((int)(calculator.getMagicDamage() + 0.5f)));
			// The flat value is rounded and the percent uses the same 0.005 offset as life steal
			// below, so 0.1 * 100 computed as 10.000001 in float shows 10%, not 11%.
			popupArmorPenetrationView.setText(String.valueOf((int)(calculator.getArmorPenetration() + 0.5f)) + "/" +String.valueOf((int)Math.ceil((calculator.getPercentArmorPenetration() - 0.005f) * 100f)) + "%");
			popupMagicPenetrationView.setText(String.valueOf((int)(calculator.getMagicPenetration() + 0.5f)) + "/" +String.valueOf((int)Math.ceil((calculator.getPercentMagicPenetration() - 0.005f) * 100f)) + "%");
			// Subtracting 0.005 before ceil rounds to the nearest whole percent. For example,
			// 0.127 gives 12.2, which shows 13%, and 0.123 gives 11.8, which shows 12%.
			popupLifeStealView.setText(String.valueOf((int)Math.ceil((calculator.getLifeSteal() - 0.005f) * 100f)) + "%");
			popupSpellVampView.setText(String.valueOf((int)Math.ceil((calculator.getSpellVamp() - 0.005f) * 100f)) + "%");
			popupAttackSpeedView.setText(String.format("%.2f", calculator.getAttackSpeed()));
			// Math.abs drops the sign, so a stored -0.2 gives ceil(-20.5) = -20, which is shown as
			// 20%.
			popupCooldownReduceView.setText(String.valueOf(Math.abs((int)Math.ceil((calculator.getCooldownReduce() - 0.005f) * 100f))) + "%");
			popupCriticalChanceView.setText(String.valueOf((int)Math.ceil((calculator.getCriticalChance() - 0.005f) * 100)) + "%");
			popupArmorView.setText(String.valueOf((int)(calculator.getArmor() + 0.5f)));
			popupAttackRangeView.setText(String.valueOf((int)(calculator.getAttackRange() + 0.5f)));
			popupSpellBlockView.setText(String.valueOf((int)(calculator.getSpellBlock() + 0.5f)));
			popupMovementSpeedView.setText(String.valueOf((int)(calculator.getMovementSpeed() + 0.5f)));
			popupTenacityView.setText(String.valueOf((int)Math.ceil((calculator.getTenacity() - 0.005f) * 100f)) + "%");
		}
	}

	/**
	 * refresh dereferences these six fields, so it needs this method to have been called first.
	 */
	public void setLayout(LinearLayout championStatsLayout) {
		physicalDamageView = (TextView) championStatsLayout.findViewById(R.id.physical_damage_value);
		magicDamageView = (TextView) championStatsLayout.findViewById(R.id.magic_damage_value);
		attackSpeedView = (TextView) championStatsLayout.findViewById(R.id.attack_speed_value);
		movementSpeedView = (TextView) championStatsLayout.findViewById(R.id.movement_speed_value);
		armorView = (TextView) championStatsLayout.findViewById(R.id.armor_value);
		spellBlockView = (TextView) championStatsLayout.findViewById(R.id.spell_block_value);
	}

	public void showStatsDetailPopup(Activity activity, ChampionStatsCalculator calculator){
		// A fresh layout is inflated each time. It is assigned before refreshPopupStats so that
		// the first fill passes the null check.
		popupLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_stats_with_image, null);
		refreshPopupStats(calculator);

		ResourceIdResolver resource = ResourceIdResolver.getInstance(activity);
		// The champion's image is resolved, decoded and scaled to a 100 by 100 pixel icon, the
		// same way as the death popup in PopupView.
		Bitmap originImage = BitmapFactory.decodeResource(activity.getResources(), resource.getResID(calculator.getChampionInfo().getImageName()));
		BitmapDrawable image = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(originImage, 100, 100, false));
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(calculator.getChampionInfo().getName());
		alert.setIcon(image);
		alert.setView(popupLayout);
		// Both cancelling and OK clear popupLayout, so stats refreshed after the dialog closes no
		// longer touch the discarded views.
		alert.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				popupLayout = null;
			}
		});
		alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				popupLayout = null;
			}
		});
		alert.create().show();
	}

}
