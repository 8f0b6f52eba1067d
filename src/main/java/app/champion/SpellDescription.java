/*
 * Turns one skill variable into display text, either as raw coefficients with a localized stat
 * label or as numbers computed from a ChampionStatsCalculator. Both public methods follow the same
 * path. A null SpellVarsDto yields the fallback text, the "@extext" link yields the DTO's extra
 * text, and a missing or empty coefficient list yields an empty string. Otherwise the coefficients
 * are formatted and then reshaped by the link value, and unmatched links keep the plain
 * coefficient text. One formatter rounds coefficient-times-stat values to integers, the other
 * prints the coefficients themselves.
 */
package app.champion;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.SpellVarsDto;

/**
 * SpellVarsDto의 계수와 링크로 스킬 효과 텍스트를 만든다.
 * 1. 기본 텍스트
 * 2. 예외 - 링크(@extext, @dynamic, @special 등)에 따라 별도로 만듦
 **/
public class SpellDescription implements Serializable{

    /**
     * Set only by the DTO constructor; when it is null both text methods return fallbackText
     * instead.
     */
    private SpellVarsDto spellVars = null;
    /**
     * Set only by the String constructor, so it stays null for a DTO-built instance; it is
     * returned unchanged, even when null.
     */
    private String fallbackText = null;

    /**
     * A null DTO passed here leaves both fields null, so both text methods then return null.
     */
    public SpellDescription(SpellVarsDto spellVars)
    {
        this.spellVars = spellVars;
    }

    public SpellDescription(String afallbackText)
    {
        fallbackText = afallbackText;
    }

    // 비율을 적용한 계산
    private String formatCoeffsWithFactor(ArrayList<Double> coeffs, float factor)
    {
        // The loop compares each value with the previous one and stops at the first difference, so
        // constant stays true for a single-element list and also for an empty one.
        Boolean constant = true;
        Double lastValue = null;
        for (Double c : coeffs) {
            if (lastValue != null && lastValue.doubleValue() != c.doubleValue()) {
                constant = false;
                break;
            }
            lastValue = c;
        }

        if (constant) {
            // Rounds by adding 0.5 and truncating to int: coefficient 0.75 with factor 50 gives
            // 37.5 + 0.5 = 38.0, printed "38". An empty list throws here through get(0), which is
            // why callers check the size first.
            return String.valueOf((int)((coeffs.get(0) * factor) + 0.5));
        }
        else {
            // Differing values are each rounded the same way and joined with slashes, so [0.5,
            // 0.6] with factor 100 becomes "50/60".
            String text = "";
            for (Double c : coeffs) {
                text += String.valueOf((int)((c * factor) + 0.5)) + "/";
            }
            // Drops the trailing slash left by the loop.
            return text.substring(0, text.length() - 1);
        }
    }


    private String formatCoeffs(ArrayList<Double> coeffs)
    {
        // Multiplier 1 prints the coefficients as they are, with no stat applied.
        return formatCoeffsScaled(coeffs, 1);
    }

    private String formatCoeffsScaled(ArrayList<Double> coeffs, int multiplier)
    {
        // Same constant check as the rounding formatter; an empty list also reaches get(0) below
        // and throws.
        Boolean constant = true;
        Double lastValue = null;
        for (Double c : coeffs) {
            if (lastValue != null && lastValue.doubleValue() != c.doubleValue()) {
                constant = false;
                break;
            }
            lastValue = c;
        }

        if (constant) {
            // An all-equal list returns the first value times the multiplier through
            // Double.toString, so 1.0 prints as "1.0".
            return Double.toString(coeffs.get(0) * multiplier);
        }
        else {
            // Unlike the constant case, whole products print without a decimal part: [1.0, 1.5]
            // with multiplier 2 gives 2.0 and 3.0, shown as "2/3", while [0.25, 0.5] with
            // multiplier 1 gives "0.25/0.5".
            String text = "";
            for (Double c : coeffs) {
                double scaled = c * multiplier;
                if (isWhole(scaled)) {
                    text += String.valueOf((int)scaled) + "/";
                }
                else {
                    text += String.valueOf(scaled) + "/";
                }
            }
            return text.substring(0, text.length() - 1);
        }
    }

    private boolean isWhole(double x)
    {
        // Subtracts the int-truncated value, so 3.0 leaves 0 and counts as whole while 2.5 leaves
        // 0.5 and does not.
        return (x - (int)x) == 0;
    }


    // ChampionStatsCalculator을 이용해서 Spell의 설명을 반환한다.
    public String getBuilderEffectText(ChampionStatsCalculator statsCalculator)
    {
        // Starts empty so a null or empty coefficient list returns "". Each stat link scales the
        // coefficients by a stat from the calculator, and "bonus" links use the total minus the
        // champion's own value. "@special.dariusr3" prints the coefficients doubled, followed by
        // 1.5 times that physical-damage difference truncated to int, so [100, 200] with a
        // difference of 50 gives "200/400(75)".
        String text = "";

        if (spellVars != null) {
            // This link takes priority over the coefficients: the extra text is returned even when
            // coeff is null or empty.
            if (spellVars.link != null && spellVars.link.equals("@extext")) {
                text = spellVars.extraText;
            }
            else {
                if (spellVars.coeff != null && spellVars.coeff.size() > 0) {
                    // Raw coefficient text is the result when link is null or matches none of the
                    // branches below.
                    text = formatCoeffs(spellVars.coeff);

                    if (spellVars.link != null) {
                        if (spellVars.link.equals("bonusattackdamage")) {
                            // Coefficient 0.6 with 150 physical damage against a champion value of
                            // 100 gives factor 50 and text "30"; the difference is passed as a
                            // float factor.
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getPhysicalDamage() - statsCalculator.getChampionPhysicalDamage());
                        }
                        else if (spellVars.link.equals("attackspeed")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getAttackSpeed());
                        }
                        else if (spellVars.link.equals("attackdamage")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getPhysicalDamage());
                        }
                        else if (spellVars.link.equals("spelldamage")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMagicDamage());
                        }
                        else if (spellVars.link.equals("armor")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getArmor());
                        }
                        else if (spellVars.link.equals("spellblock")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getSpellBlock());
                        }
                        else if (spellVars.link.equals("bonusarmor")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getArmor() - statsCalculator.getChampionArmor());
                        }
                        else if (spellVars.link.equals("bonusspellblock")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getSpellBlock() - statsCalculator.getChampionSpellBlock());
                        }
                        else if (spellVars.link.equals("bonushealth")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMaxHp() - statsCalculator.getChampionHp());
                        }
                        else if (spellVars.link.equals("health")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMaxHp());
                        }
                        else if (spellVars.link.equals("bonusmana")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMaxMp() - statsCalculator.getChampionMp());
                        }
                        else if (spellVars.link.equals("mana")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMaxMp());
                        }
                        else if (spellVars.link.equals("criticalchance")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getCriticalChance());
                        }
                        else if (spellVars.link.equals("lethality")) {
                            text = formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getArmorPenetration());
                        }
                        else if (spellVars.link.equals("@dynamic.attackdamage")) {
                            // Wraps the scaled value in parentheses after the optional dyn prefix;
                            // dyn "+" with coefficient 1.0 and 80 physical damage gives "(+80)".
                            text = "(" + (spellVars.dyn != null ? spellVars.dyn : "")
                                    + formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getPhysicalDamage())
                                    + ")";
                        }
                        else if (spellVars.link.equals("@dynamic.abilitypower")) {
                            text = "(" + (spellVars.dyn != null ? spellVars.dyn : "")
                                    + formatCoeffsWithFactor(spellVars.coeff, statsCalculator.getMagicDamage())
                                    + ")";
                        }
                        else if (spellVars.link.equals("@special.viw")) {
                            // 추가 AD를 첫 번째 계수로 나눈 값
                            double damage = (statsCalculator.getPhysicalDamage() - statsCalculator.getChampionPhysicalDamage()) / spellVars.coeff.get(0);
                            // Divides the bonus physical damage by the first coefficient and keeps
                            // one decimal, so a difference of 50 over 10 prints "5.0";
                            // String.format uses the default locale, so the decimal separator
                            // follows it.
                            text = String.format("%.1f", damage);
                        }
                        else if (spellVars.link.equals("@special.dariusr3")) {
                            // 다리우스 R 스킬
                            text = formatCoeffsScaled(spellVars.coeff, 2) + "("
                                    + (int)(1.5 * (statsCalculator.getPhysicalDamage() - statsCalculator.getChampionPhysicalDamage())) + ")";
                        }
                        else if (spellVars.link.equals("@stacks")) {
                            // The stack suffix here is a fixed literal and the coefficients are
                            // not scaled by any stat, unlike getEffectText, which uses a localized
                            // label.
                            text = formatCoeffs(spellVars.coeff) + "x스택";
                        }
                        else if (spellVars.link.equals("@special.jaycew")) {
                            // 제이스 W 스킬은 빈 텍스트
                            text = "";
                        }
                        else {
                            // 알 수 없는 수식
                        }
                    }
                }
            }
        }
        else {
            // Only reached for instances built from a String, or from a null DTO.
            text = fallbackText;
        }

        return text;
    }

    public String getEffectText()
    {
        // Builds a stat-free description: coefficients are printed as they are and followed by a
        // localized label naming the stat they scale with, rather than a computed number.
        String text = "";

        if (spellVars != null) {
            if (spellVars.link != null && spellVars.link.equals("@extext")) {
                text = spellVars.extraText;
            }
            else {
                if (spellVars.coeff != null && spellVars.coeff.size() > 0) {
                    // As in the builder text, this raw form is the result for a null or unknown
                    // link.
                    text = formatCoeffs(spellVars.coeff);

                    if (spellVars.link != null) {
                        // The application context is fetched only once a link is present, to
                        // resolve the label strings.
                        Context mainContext = AppManager.getInstance().getAppContext();
                        if (spellVars.link.equals("bonusattackdamage")) {
                            // For a single coefficient 0.6 the constant path gives "0.6", so the
                            // result is "0.6", a space and the bonus physical damage label.
                            text += " " + mainContext.getString(R.string.bonus_physical_damage);
                        }
                        else if (spellVars.link.equals("attackspeed")) {
                            text += " " + mainContext.getString(R.string.attack_speed);
                        }
                        else if (spellVars.link.equals("attackdamage")) {
                            text += " " + mainContext.getString(R.string.physical_damage);
                        }
                        else if (spellVars.link.equals("spelldamage")) {
                            text += " " + mainContext.getString(R.string.magic_damage);
                        }
                        else if (spellVars.link.equals("armor")) {
                            text += " " + mainContext.getString(R.string.armor);
                        }
                        else if (spellVars.link.equals("spellblock")) {
                            text += " " + mainContext.getString(R.string.spellblock);
                        }
                        else if (spellVars.link.equals("bonusarmor")) {
                            text += " " + mainContext.getString(R.string.bonus_armor);
                        }
                        else if (spellVars.link.equals("bonusspellblock")) {
                            text += " " + mainContext.getString(R.string.bonus_spellblock);
                        }
                        else if (spellVars.link.equals("bonushealth")) {
                            text += " " + mainContext.getString(R.string.bonus_hp);
                        }
                        else if (spellVars.link.equals("health")) {
                            text += " " + mainContext.getString(R.string.hp);
                        }
                        else if (spellVars.link.equals("bonusmana")) {
                            text += " " + mainContext.getString(R.string.bonus_mp);
                        }
                        else if (spellVars.link.equals("mana")) {
                            text += " " + mainContext.getString(R.string.mp);
                        }
                        else if (spellVars.link.equals("criticalchance")) {
                            text += " " + mainContext.getString(R.string.critical);
                        }
                        else if (spellVars.link.equals("lethality")) {
                            text += " " + mainContext.getString(R.string.armor_penetration);
                        }
                        else if (spellVars.link.equals("@dynamic.attackdamage")) {
                            // Here the label goes inside the parentheses: dyn prefix, coefficient
                            // text, a space and the label.
                            text = "(" + (spellVars.dyn != null ? spellVars.dyn : "")
                                    + text +  " " + mainContext.getString(R.string.physical_damage)
                                    + ")";
                        }
                        else if (spellVars.link.equals("@dynamic.abilitypower")) {
                            text = "(" + (spellVars.dyn != null ? spellVars.dyn : "")
                                    + text + " " + mainContext.getString(R.string.magic_damage)
                                    + ")";
                        }
                        else if (spellVars.link.equals("@special.viw")) {
                            // Puts the label first, then a space and the coefficient text, then
                            // the during-skill string and a literal " +1".
                            text = mainContext.getString(R.string.bonus_physical_damage)
                                    + " " + text
                                    + mainContext.getString(R.string.during_skill)
                                    + " +1";
                        }
                        else if (spellVars.link.equals("@special.dariusr3")) {
                            // 다리우스 R 스킬
                            text = formatCoeffsScaled(spellVars.coeff, 2) + "(+1.5 "
                                    + mainContext.getString(R.string.bonus_physical_damage) + ")";
                        }
                        else if (spellVars.link.equals("@stacks")) {
                            // Appends a localized stack label instead of the fixed suffix used by
                            // getBuilderEffectText.
                            text += " " + mainContext.getString(R.string.stack);
                        }
                        else if (spellVars.link.equals("@special.jaycew")) {
                            // 제이스 W 스킬은 빈 텍스트
                            text = "";
                        }
                        else {
                            // 알 수 없는 수식
                        }
                    }
                }
            }
        }
        else {
            // Same fallback as the builder method; a null fallbackText is returned as null.
            text = fallbackText;
        }

        return text;
    }
}
