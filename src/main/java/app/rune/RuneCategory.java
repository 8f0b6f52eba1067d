/*
 * Builds a list of keyword strings for one category text resource id and reports whether a rune
 * description contains any of them. The constructor reads the keywords once from string resources.
 * It picks the Korean-UI or the `_en` set according to `LocaleUtil.isKoreaUI()` at that moment.
 * `isCategory` then does only a substring scan over that fixed list. A caller therefore creates
 * one instance per category id and tests each description against each instance.
 */
package app.rune;

import kr.lorvelor.ppmain.R;

import android.content.Context;

import java.util.ArrayList;

import kr.lorvelor.pplib.util.LocaleUtil;

/**
 * 룬의 설명 내에 포함되어 있는 키워드 매칭을 통해 카테고리를 매칭해주는 객체이다.
 */
public class RuneCategory {
	/**
	 * Kept only so `getTextId` can return it; keyword matching never reads it.
	 */
	private int textId = 0;
	/**
	 * Filled once in the constructor and not changed afterwards, so every match uses the keywords
	 * chosen at construction time.
	 */
	private ArrayList<String> texts = null;

	public RuneCategory(Context context, int textId) {
		this.textId = textId;
		texts = new ArrayList<String>();

		// The locale is checked only here, so an instance built before a UI language change keeps
		// the keywords of the old language.
		if (LocaleUtil.isKoreaUI()) {
			// Each case appends the keywords of one category. The order affects only which keyword
			// `isCategory` hits first, not its result.
			switch (textId) {
				// Some keyword resources appear under more than one textId, for example R.string.rune_tag_precision
				// under R.string.rune_category_attack and R.string.rune_category_skill. One description can therefore match several
				// categories.
				case R.string.rune_category_attack:
					texts.add(context.getString(R.string.rune_tag_critical));
					texts.add(context.getString(R.string.rune_tag_attackspeed));
					texts.add(context.getString(R.string.rune_tag_attackdamage));
					texts.add(context.getString(R.string.rune_tag_lethality));
					texts.add(context.getString(R.string.rune_tag_precision));
					texts.add(context.getString(R.string.rune_tag_lifesteal));
					break;
				case R.string.rune_category_defence:
					texts.add(context.getString(R.string.rune_tag_armor));
					texts.add(context.getString(R.string.rune_tag_magicresist));
					break;
				case R.string.rune_category_health:
					texts.add(context.getString(R.string.rune_tag_health));
					break;
				case R.string.rune_category_mana:
					texts.add(context.getString(R.string.rune_tag_mana));
					texts.add(context.getString(R.string.rune_tag_energy));
					break;
				case R.string.rune_category_skill:
					texts.add(context.getString(R.string.rune_tag_cooldown));
					texts.add(context.getString(R.string.rune_tag_abilitypower));
					texts.add(context.getString(R.string.rune_tag_magicpen));
					texts.add(context.getString(R.string.rune_tag_precision));
					texts.add(context.getString(R.string.rune_tag_spellvamp));
					break;
				case R.string.rune_category_utility:
					texts.add(context.getString(R.string.rune_tag_experience));
					texts.add(context.getString(R.string.rune_tag_gold));
					texts.add(context.getString(R.string.rune_tag_revive));
					texts.add(context.getString(R.string.rune_tag_movespeed));
					texts.add(context.getString(R.string.rune_tag_spellvamp));
					texts.add(context.getString(R.string.rune_tag_lifesteal));
					break;
				// An unknown id leaves the list empty, so `isCategory` then returns false for
				// every text.
				default:
					break;
			}
		} else {
			// Mirrors the Korean branch case by case with the `_en` resources. A keyword added to
			// one branch must be added to the other, or matching will differ by locale.
			switch (textId) {
				case R.string.rune_category_attack:
					texts.add(context.getString(R.string.rune_tag_critical_en));
					texts.add(context.getString(R.string.rune_tag_attackspeed_en));
					texts.add(context.getString(R.string.rune_tag_attackdamage_en));
					texts.add(context.getString(R.string.rune_tag_lethality_en));
					texts.add(context.getString(R.string.rune_tag_precision_en));
					texts.add(context.getString(R.string.rune_tag_lifesteal_en));
					break;
				case R.string.rune_category_defence:
					texts.add(context.getString(R.string.rune_tag_armor_en));
					texts.add(context.getString(R.string.rune_tag_magicresist_en));
					break;
				case R.string.rune_category_health:
					texts.add(context.getString(R.string.rune_tag_health_en));
					break;
				case R.string.rune_category_mana:
					texts.add(context.getString(R.string.rune_tag_mana_en));
					texts.add(context.getString(R.string.rune_tag_energy_en));
					break;
				case R.string.rune_category_skill:
					texts.add(context.getString(R.string.rune_tag_cooldown_en));
					texts.add(context.getString(R.string.rune_tag_abilitypower_en));
					texts.add(context.getString(R.string.rune_tag_magicpen_en));
					texts.add(context.getString(R.string.rune_tag_precision_en));
					texts.add(context.getString(R.string.rune_tag_spellvamp_en));
					break;
				case R.string.rune_category_utility:
					texts.add(context.getString(R.string.rune_tag_experience_en));
					texts.add(context.getString(R.string.rune_tag_gold_en));
					texts.add(context.getString(R.string.rune_tag_revive_en));
					texts.add(context.getString(R.string.rune_tag_movespeed_en));
					texts.add(context.getString(R.string.rune_tag_spellvamp_en));
					texts.add(context.getString(R.string.rune_tag_lifesteal_en));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 카테고리 텍스트 아이디를 반환한다.
	 * 
	 * @return 카테고리 텍스트 아이디
	 */
	public int getTextId() {
		return textId;
	}

	/**
	 * 해당 텍스트가 속하는 카테고리가 맞는지 확인한다.
	 * @param text
	 *                 확인할 텍스트
	 * @return true 카테고리가 맞는 경우
	 */
	public boolean isCategory(String text) {
		// Uses a plain, case-sensitive substring test, so a keyword found inside a longer word
		// also counts. A null `text` throws here as soon as the list is non-empty.
		for (String category : texts) {
			if (text.contains(category)) return true;
		}
		// Reached when no keyword occurs, and always reached for an empty keyword list.
		return false;
	}
}
