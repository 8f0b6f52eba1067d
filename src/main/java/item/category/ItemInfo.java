/*
 * Read-only wrapper over one ItemDto that exposes its stat fields as float getters and turns its
 * description into colored HTML. Many stat getters fetch the stats object through getStats() on
 * every call and cast one field to float, while the rest return 0 without touching the item.
 * Inherent getters read r-prefixed fields and Mith getters read mith-prefixed fields.
 * getExplainTextColoredNumber starts from getExplainText, so the tag-to-font rewrite always
 * happens before the coloring passes.
 */
package item.category;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.riot.model.ItemDto;

public class ItemInfo {

    /**
     * Not checked for null: a null ItemDto passed to the constructor makes every reading getter
     * throw NullPointerException, while the constant getters still return 0.
     */
    private ItemDto item = null;

    public ItemInfo(ItemDto item) {
        this.item = item;
    }

    /**
     * Nothing is cached, so each call reads the current value from the stats object.
     */
    public float getArmor() {
        return (float)item.getStats().FlatArmorMod;
    }

    public float getArmorPerLevel() {
        // Constant 0 for every item, like the other per-level, energy and time getters below that
        // read no stats field.
        return 0;
    }

    public float getArmorPenetration() {
        return (float)item.getStats().FlatArmorPenetrationMod;
    }

    public ArrayList<String> getBuildIdList() {
        // Returns the list from ItemDto.getInto unchanged, including null if that is what it
        // returns; getRequireIdList reads getFrom instead.
        return item.getInto();
    }

    public float getCritChance() {
        return (float)item.getStats().FlatCritChanceMod;
    }

    public float getCritDamage() {
        // Reads the r-prefixed crit damage field even though this getter has no Inherent prefix.
        return (float)item.getStats().rFlatCritDamageMod;
    }

    public String getDescription() {
        return item.description;
    }

    /**
     * A null description yields an empty string, so getExplainTextColoredNumber never works on
     * null. All five tag pairs map to the same orange opening tag and a plain closing tag, so
     * after this step they can no longer be told apart.
     */
    public String getExplainText() {

        String desc = item.description;

        if (desc == null) {
            return "";
        }

        // Replacements are literal, not regex: <passive>Heal</passive> becomes <font
        // color='#ffa500'>Heal</font>, but a tag with attributes such as <active x> is left as it
        // is.
        desc = desc.replace("<active>", "<font color='#ffa500'>");
        desc = desc.replace("</active>", "</font>");
        desc = desc.replace("<passive>", "<font color='#ffa500'>");
        desc = desc.replace("</passive>", "</font>");
        desc = desc.replace("<unique>", "<font color='#ffa500'>");
        desc = desc.replace("</unique>", "</font>");
        desc = desc.replace("<aura>", "<font color='#ffa500'>");
        desc = desc.replace("</aura>", "</font>");
        desc = desc.replace("<consumable>", "<font color='#ffa500'>");
        desc = desc.replace("</consumable>", "</font>");

        return desc;
    }

    /**
     * Runs four coloring passes and the order matters: the marker pass must come before the
     * parenthesis pass, so that parentheses already wrapped in a font element are not wrapped
     * again, and the markers turn back into parentheses only after every pass.
     */
    public String getExplainTextColoredNumber() {

        String text = getExplainText();

        // 괄호 안의 내용을 임시 표식(\#, \@)으로 감싸 다른 색칠 규칙에서 제외
        text = text.replaceAll("(<font[^>]*>)(?!\\[[^\\[]*\\])\\(([^(^<]+.)\\)(<\\/font>)", "$1\\\\#$2\\\\@$3");
        // Wraps runs of numbers joined by slashes, spaces, signs, tildes or hyphens, with an
        // optional percent or unit suffix from a fixed list, in blue #00a0e9. The lookaheads
        // reject start positions followed by H, hyphen, 2, 8 or G, and positions that come before
        // a closing parenthesis or bracket with no opening one in between. Example in plain text
        // with no later closer: 10/30% becomes <font color=#00a0e9>10/30%</font>, while a lone 30%
        // is not matched here because each run needs at least one joined part.
        text = text.replaceAll("(?![H\\-28G])(?!([^\\(]+\\)))(?!([^\\[]+\\]))(([?\\d]*((\\/\\d+|(\\s|\\s(\\-|\\+)\\d+))*(\\/\\d+|(\\s\\d+|(\\s(\\-|\\+)\\d+)|((\\~|\\-)\\d+)))(\\%|\ucd08|\ubc30|\ubc88|\uba85|\uace8\ub4dc|\uac1c|\ud68c|\ub808\ubca8|\ubd84|\uc870\uac01|\ubc14\ud034|\\s\uc911\ucca9|\uc911\ucca9|\ucc28|\ub9c8\ub9ac|\uc5f0|\ub3c4|\\+|))|(\\/\\d+|(\\s\\d+|\\s(\\-|\\+)\\d+)))+(\\.?\\d*)+(\\%|\ucd08|\ubc30|\ubc88|\uba85|\uace8\ub4dc|\uac1c|\ud68c|\ub808\ubca8|\ubd84|\uc870\uac01|\ubc14\ud034|\\s\uc911\ucca9|\uc911\ucca9|\ucc28|\ub9c8\ub9ac|\uc5f0|\ub3c4|))",
                "<font color=#00a0e9>$0</font>");
        // Bracketed text gets pink #ea68a2 unless the text from the bracket up to the next '<'
        // ends in a closing tag, which keeps brackets that already sit inside a font element
        // uncolored.
        text = text.replaceAll("(?!([^<]+<\\/))(\\[(([^\\[]+\\])))", "<font color=#ea68a2>$0</font>");
        // Parenthesised text whose content has no '(', '^' or '<' gets #ec6941; the wrapped
        // parentheses from the first pass are markers by now, so this rule cannot match them.
        text = text.replaceAll("(?!\\[(([^\\[]*\\])))(\\(([^(^<])*(.|)\\))", "<font color=#ec6941>$0</font>");
        // Last pass for single numbers with an optional decimal part and a required unit suffix,
        // skipped when a closing tag follows before any other '<'. Example: a trailing 30% with no
        // later tag becomes <font color=#00a0e9>30%</font>, while numbers colored by the earlier
        // pass sit before their </font> and are left alone.
        text = text.replaceAll("(?!([^<]*<\\/))(\\d+)(\\.\\d+|)(\\%|\ucd08|\ubc30|\ubc88|\uba85|\uace8\ub4dc|\uac1c|\ud68c|\ub808\ubca8|\ubd84|\uc870\uac01|\ubc14\ud034|\\s\uc911\ucca9|\uc911\ucca9|\ucc28|\ub9c8\ub9ac|\uc5f0|\ub3c4)",
                "<font color=#00a0e9>$0</font>");
        // 임시 표식을 괄호로 되돌림
        text = text.replaceAll("\\\\#", "\\(");
        text = text.replaceAll("\\\\@", "\\)");

        return text;
    }

    /**
     * The energy getters return 0 for every item.
     */
    public float getEnergy() {
        return 0;
    }

    public float getEnergyPerLevel() {
        return 0;
    }

    public float getEnergyRegen() {
        return 0;
    }

    public float getEnergyRegenPerLevel() {
        return 0;
    }

    public float getFirstValue() {
        // Reads the r-prefixed rFirstValue field even though the name has no Inherent prefix.
        return (float)item.getStats().rFirstValue;
    }

    public String getGroup() {
        return item.group;
    }

    public float getGoldPer10() {
        return 0;
    }

    public float getHp() {
        return (float)item.getStats().FlatHPPoolMod;
    }

    public float getHpPerLevel() {
        return 0;
    }

    public float getHpRegen() {
        return (float)item.getStats().FlatHPRegenMod;
    }

    public float getHpRegenPerLevel() {
        return 0;
    }

    public int getId() {
        return item.id;
    }

    public String getImageName() {
        return item.getImageName();
    }

    public float getInherentArmor() {
        // Each Inherent getter from here to getInherentrLifeHealPerPhysicalDamage reads the
        // r-prefixed stats field with the matching name.
        return (float)item.getStats().rFlatArmorMod;
    }

    public float getInherentArmorPenetration() {
        return (float)item.getStats().rFlatArmorPenetrationMod;
    }

    public float getInherentBasicAttackPercentDamageReduce() {
        return (float)item.getStats().rBasicAttackPercentDamageReduce;
    }

    public float getInherentCritChance() {
        return (float)item.getStats().rFlatCritChanceMod;
    }

    public float getInherentHealingEffectIncrease() {
        return (float)item.getStats().rHealingEffectIncrease;
    }

    public float getInherentLifeSteal() {
        return (float)item.getStats().rPercentLifeStealMod;
    }

    public float getInherentMagicDamage() {
        return (float)item.getStats().rFlatMagicDamageMod;
    }

    public float getInherentMagicDamageIncrease() {
        return (float)item.getStats().rMagicDamageIncrease;
    }

    public float getInherentMagicPenetration() {
        return (float)item.getStats().rFlatMagicPenetrationMod;
    }

    public float getInherentMagicPenetrationEye() {
        return (float)item.getStats().rFlatMagicPenetrationModEye;
    }

    public float getInherentMoveSpeed() {
        return (float)item.getStats().rFlatMovementSpeedMod;
    }

    public float getInherentMpOfTears() {
        return (float)item.getStats().rFlatMPPoolMod;
    }

    public float getInherentPercentArmorPenetration() {
        return  (float)item.getStats().rPercentArmorPenetrationMod;
    }

    public float getInherentPercentArmorPenetrationPerLevel() {
        return (float)item.getStats().rPercentArmorPenetrationPerLevelMod;
    }

    public float getInherentPercentCooldownMod() {
        return (float)item.getStats().rPercentCooldownMod;
    }

    public float getInherentPercentCurrentHPPhysicalDamage() {
        return (float)item.getStats().rPercentCurrentHPPhysicalDamageMod;
    }

    public float getInherentPercentLossMpRegen() {
        return (float)item.getStats().rPercentLossMPRegenMod;
    }

    public float getInherentPercentMagicDamageAfterAddArmor() {
        return (float)item.getStats().rPercentMagicDamageAfterAddArmor;
    }

    public float getInherentPercentMagicDamageAfterDamage() {
        return (float)item.getStats().rPercentMagicDamageAfterDamage;
    }

    public float getInherentPercentMagicDamageIncrease() {
        return (float)item.getStats().rPercentMagicDamageIncrease;
    }

    public float getInherentPercentMagicPenetration() {
        return (float)item.getStats().rPercentMagicPenetrationMod;
    }

    public float getInherentPercentMagicPenetrationPerLevel() {
        return (float)item.getStats().rPercentMagicPenetrationPerLevelMod;
    }

    public float getInherentPercentMaxHPMagicDamage() {
        return (float)item.getStats().rPercentMaxHPMagicDamageMod;
    }

    public float getInherentPercentMaxHPPhysicalDamage() {
        return (float)item.getStats().rPercentMaxHPPhysicalDamageMod;
    }

    public float getInherentPercentMaxMagicDamageAdd() {
        return (float)item.getStats().rPercentMaxMagicDamageAdd;
    }

    public float getInherentPercentMaxMpMagicDamage() {
        return (float)item.getStats().rPercentMaxMPMagicDamageMod;
    }

    public float getInherentPercentMaxMpPhysicalDamage() {
        return (float)item.getStats().rPercentMaxMPPhysicalDamageMod;
    }

    public float getInherentPercentMoveSpeed() {
        return (float)item.getStats().rPercentMovementSpeedMod;
    }

    public float getInherentPercentMovementSpeedReduce() {
        return (float)item.getStats().rPercentMovementSpeedReduce;
    }

    public float getInherentPercentReduceAttackSpeed() {
        return (float)item.getStats().rPercentReduceAttackSpeed;
    }

    public float getInherentPercentReduceAttackSpeedWhenDamage() {
        return (float)item.getStats().rPercentReduceAttackSpeedWhenDamage;
    }

    public float getInherentSunfireCape() {
        return (float) item.getStats().rSunfireCape;
    }

    public float getInherentSunfireCapeRatio() {
        return (float) item.getStats().rSunfireCapeRatio;
    }

    public float getInherentTenacity() {
        return (float)item.getStats().rPercentTenacityMod;
    }

    public float getInherentrLifeHealPerDamage() {
        return (float)item.getStats().rLifeHealPerDamage;
    }

    public float getInherentrLifeHealPerPhysicalDamage() {
        return (float)item.getStats().rLifeHealPerPhysicalDamage;
    }

    public float getLifeSteal() {
        return (float)item.getStats().PercentLifeStealMod;
    }

    public float getMagicDamage() {
        return (float)item.getStats().FlatMagicDamageMod;
    }

    public float getMagicDamagePerLevel() {
        return (float)item.getStats().FlatMagicDamageModPerLevel;
    }

    public float getMagicPenetration() {
        return (float)item.getStats().FlatMagicPenetrationMod;
    }

    public HashMap<String, Boolean> getMaps() {
        // Returns whatever ItemDto.getMap returns, with no copy or null check in this method.
        return item.getMap();
    }

    public float getMithArmor() {
        // Each Mith getter from here to getMithSpellBlock reads a mith-prefixed stats field.
        return (float) item.getStats().mithFlatArmorMod;
    }

    public float getMithArmorPenetration() {
        return (float) item.getStats().mithFlatArmorPenetrationMod;
    }

    public float getMithHP() {
        return (float) item.getStats().mithFlatHPPoolMod;
    }

    public float getMithMagicDamage() {
        return (float) item.getStats().mithFlatMagicDamageMod;
    }

    public float getMithMagicPenetration() { return (float) item.getStats().mithFlatMagicPenetrationMod; }

    public float getMithMovementSpeed() {
        return (float) item.getStats().mithFlatMovementSpeedMod;
    }

    public float getMithPercentArmorPenetration() {
        return (float) item.getStats().mithPercentArmorPenetrationMod;
    }

    public float getMithPercentAttackSpeed() {
        return (float) item.getStats().mithPercentAttackSpeedMod;
    }

    public float getMithPercentCooldown() {
        return (float) item.getStats().mithPercentCooldownMod;
    }

    public float getMithPercentMagicPenetration() {
        return (float) item.getStats().mithPercentMagicPenetrationMod;
    }

    public float getMithPercentMovementSpeed() {
        return (float) item.getStats().mithPercentMovementSpeedMod;
    }

    public float getMithPercentSpellVamp() {
        return (float) item.getStats().mithPercentSpellVampMod;
    }

    public float getMithPercentTenacity() {
        return (float) item.getStats().mithPercentTenacityMod;
    }

    public float getMithPhysicalDamage() {
        return (float) item.getStats().mithFlatPhysicalDamageMod;
    }

    public float getMithSpellBlock() {
        return (float) item.getStats().mithFlatSpellBlockMod;
    }

    public float getMoveSpeed() {
        return (float)item.getStats().FlatMovementSpeedMod;
    }

    public float getMp() {
        return (float)item.getStats().FlatMPPoolMod;
    }

    public float getMpPerLevel() {
        return (float)item.getStats().FlatMPModPerLevel;
    }

    public float getMpRegen() {
        return (float)item.getStats().FlatMPRegenMod;
    }

    public float getMpRegenPerLevel() {
        // Constant 0, like the other getters in this class that read no stats field.
        return 0;
    }

    public String getName() {
        return item.name;
    }

    public float getPercentAddHp() {
        return (float)item.getStats().PercentAddHPPoolMod;
    }

    public float getPercentArmorPenetration() {
        return 0;
    }

    public float getPercentAttackSpeed() {
        return (float)item.getStats().PercentAttackSpeedMod;
    }

    public float getPercentCooldown() {
        return (float)item.getStats().PercentCooldownMod;
    }

    public float getPercentCooldownPerLevel() {
        return 0;
    }

    public float getPercentExp() {
        return 0;
    }

    public float getPercentHp() {
        return 0;
    }

    public float getPercentHpRegen() {
        return (float)item.getStats().PercentHPRegenMod;
    }

    public float getPercentMagicPenetration() {
        return 0;
    }

    public float getPercentMoveSpeed() {
        return (float)item.getStats().PercentMovementSpeedMod;
    }

    public float getPercentMpRegen() {
        return (float)item.getStats().PercentMPRegenMod;
    }

    public float getPercentPhysicalDamage() {
        return (float)item.getStats().PercentPhysicalDamageMod;
    }

    public float getPercentTenacity() {
        return 0;
    }

    public float getPercentTimeDead() {
        return 0;
    }

    public float getPhysicalDamage() {
        return (float)item.getStats().FlatPhysicalDamageMod;
    }

    public float getMultiplyCritChance() {
        return 0;
    }

    public int getPrice() {
        // Total price from the gold object; getSellPrice reads sell from the same object, and both
        // return the int as it is, with no cast.
        return item.getGold().total;
    }

    public ArrayList<String> getRequireIdList() {
        // Returns the list from ItemDto.getFrom as this method receives it.
        return item.getFrom();
    }

    public String getRequiredChampion() {
        return item.requiredChampion;
    }

    public int getSellPrice() {
        return item.getGold().sell;
    }

    public float getSpellBlock() {
        return (float)item.getStats().FlatSpellBlockMod;
    }

    public float getSpellBlockPerLevel() {
        return 0;
    }

    public float getSpellVamp() {
        // Reads the unprefixed PercentSpellVampMod, while getMithPercentSpellVamp reads the
        // mith-prefixed one.
        return (float)item.getStats().PercentSpellVampMod;
    }
}
