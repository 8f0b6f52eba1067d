/*
 * Turns one champion spell or passive record into HTML description text and the values used around
 * it. The spell constructor derives image names and the key, then fills the effects map, then
 * builds the description, then sets the cost type. The passive constructor uses an empty effects
 * map and the NONE cost type. buildTooltip converts the record's markup to <font> tags, and
 * applyEffectText swaps each {{ var }} placeholder for text from the effects map. The
 * ColoredNumber getters then regex-color numbers and bracketed text. builderDescription is set
 * only by modifyBuilderDescription, so that call must come before the builder getters or
 * addBuilderDescription.
 */
package app.champion;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.ChampionSpellDto;
import kr.lorvelor.riot.model.PassiveDto;
import kr.lorvelor.riot.model.SpellVarsDto;

public class SpellInfo implements Serializable {
	/**
	 * Mapped from the record's costType string in initCostType; passives always get NONE.
	 */
	public static enum CostType {MANA, MANA_PER_SECOND, HEALTH, HEALTH_PER_SEC, MAX_HEALTH_10PER, CURR_HEALTH_20PER, NONE };
	private ChampionSpellDto championSpell = null;
	private PassiveDto passive = null;
	private String imageName = null;
	private String subImageName =null;
	private String description = null;
	private String builderDescription = null;
	private String key = null;
	private HashMap<String, SpellDescription> effects = null;  // 스킬 변수 키("e0", vars 의 key, "cost")별 효과 설명
	private CostType costType = null;
	/**
	 * Set only through setShortCut; null until then.
	 */
	private String shortCut = null;
	
	public SpellInfo(ChampionSpellDto championSpell, String memo)
	{
		this.championSpell = championSpell;
		String imageFull = championSpell.image.full;
		// Drops the last four characters of the image file name, lowercases it and turns spaces
		// into underscores, e.g. "Flash Strike.png" becomes "spell_flash_strike".
		this.imageName = "spell_"+imageFull.substring(0, imageFull.length()-4).toLowerCase().replace(" ", "_");
		this.subImageName = imageName+"0";
		setKey(memo);
		initEffects();
		buildDescription(memo);
		initCostType();
	}
	
	public SpellInfo(PassiveDto passive, String memo)
	{
		this.passive = passive;
		String imageFull = passive.image.full;
		// Unlike the spell path, dots are also replaced here, so "A.B.png" becomes "passive_a_b".
		this.imageName = "passive_"+imageFull.substring(0, imageFull.length()-4).toLowerCase().replace(" ", "_").replace(".", "_");
		this.subImageName = imageName+"0";
		setKey(memo);
		effects = new HashMap<String, SpellDescription>();
		buildDescription(memo);
		costType = CostType.NONE;
	}
	
	/**
	 * Substitutes the rank-limited costBurn into the resource text, e.g. "{{ cost }} Mana" with
	 * costBurn "60/65/70/75/80" and maxrank 3 gives "60/65/70 Mana".
	 */
	private String resolveResource()
	{
		String resource = championSpell.resource;
		if (! resource.contains("{{ cost }}"))
			return resource;
		String leveledCost = limitRanks(championSpell.costBurn, championSpell.maxrank);
		return resource.replace("{{ cost }}", leveledCost);
	}
	
	/**
	 * Splits on "{{ ", then splits each piece on " }}" and keeps the text before the close. "Deals
	 * {{ e1 }} (+{{ a1 }})" yields [e1, a1]. A placeholder that ends the whole string yields one
	 * piece and is not collected, because String.split drops the trailing empty string.
	 */
	private ArrayList<String> extractVarNames(String effectContainer) {
		ArrayList<String> result = new ArrayList<String>();
		String[] splits = effectContainer.split("\\{\\{ ");
		for(String str: splits) {
			String[] splits2 = str.split(" \\}\\}");
			if (splits2 == null || splits2.length <= 1)
				continue;
			result.add(splits2[0]);
		}
		return result;
	}
	
	private String limitRanks(String rankValue, int maxrank) { // rankValue : 95/120/135/150/165  //maxrank : 3  -> 95/120/135 으로 리턴
		// Null, empty or non-positive maxrank, or a value that already has at most maxrank parts,
		// is returned unchanged.
		if (rankValue == null || rankValue.equals("") || maxrank <= 0)
			return rankValue;
		String[] ranks = rankValue.split("/");
		if (ranks == null || ranks.length <= maxrank)
			return rankValue;
		String newRankValue = "";
		for(int xi=0; xi<maxrank; xi++)
		{
			newRankValue += ranks[xi] + "/";
		}
		return newRankValue.substring(0, newRankValue.length() - 1);
	}
	
	/**
	 * builder selects the effect text source: null gives the plain text, otherwise the
	 * builder-computed text.
	 */
	private String applyEffectText(ChampionStatsCalculator builder, String effectContainer) { // {{ 변수명 }} 자리를 효과 텍스트로 치환
		ArrayList<String> vars = extractVarNames(effectContainer);
		for(String var: vars) {
			SpellDescription varObject = effects.get(var);
			if (varObject == null)
			{
				// For a spell, "cost" is missing from effects only when costBurn was null or
				// empty, so leveledCost here ends up "" and the "+({{ cost }})" form is erased.
				if (var.equals("cost") == true && championSpell != null) {
					String leveledCost = limitRanks(championSpell.costBurn, championSpell.maxrank);
					if (leveledCost == null)
						leveledCost = "";
					effectContainer = effectContainer.replace("+({{ cost }})", leveledCost); // 마나 소비: 50
					continue;
				}
				// Passive text has no effects, so its unknown placeholders stay in the text as
				// they are.
				if (championSpell != null) { // 스킬일 때만 찾지 못한 변수 제거
					effectContainer = removeVar(effectContainer, var);
				}
				continue;
			}
			String replaceText;
			if (builder != null) {
				replaceText = varObject.getBuilderEffectText(builder);
			} else {
				replaceText = varObject.getEffectText();
			}
			if (replaceText.equals("")) {
				// The extra replace drops a white font pair left empty by the removal.
				effectContainer = removeVar(effectContainer, var).replace("(<font color=\"#FFFFFF\"></font>)", "");
			} else {
				effectContainer = effectContainer.replace("{{ "+ var + " }}", replaceText);
			}
		}
		return effectContainer;
	}
	
	/**
	 * color is the hex used for the cooldown, resource and range lines. Passives use only their
	 * description and ignore it.
	 */
	private String buildTooltip(String color)
	{
		String resultText = null;
		if (championSpell != null) { 
			Context app = AppManager.getInstance().getAppContext();
			color = "<font color='#" + color + "'>";
			resultText = championSpell.tooltip + "</font></i>";
			// Cooldown is shown unless empty or "0"; range is skipped for "self" or "0".
			if (championSpell.cooldownBurn != null && championSpell.cooldownBurn.length() > 0 && !championSpell.cooldownBurn.equals("0")) {
				String cooldownLevel = limitRanks(championSpell.cooldownBurn, championSpell.maxrank);
				resultText += "<br>"+color + app.getString(R.string.spell_current_cooldown) +" "+ cooldownLevel + "</font>";
			}
			if (championSpell.resource != null && championSpell.resource.length() > 0) {
				resultText += "<br>"+color + app.getString(R.string.spell_current_resource) +" "+ resolveResource() + "</font>";
			}
			if (championSpell.rangeBurn != null && championSpell.rangeBurn.length() > 0 && !championSpell.rangeBurn.equals("self") && !championSpell.rangeBurn.equals("0")) {
				resultText += "<br>"+color + app.getString(R.string.spell_current_rangeBurn) +" "+ championSpell.rangeBurn + "</font>";
			}
		}
		else
			resultText = passive.description;
		// Converts the record's class spans and scale/spell tags into <font> tags with fixed
		// colors so the text can be rendered as simple HTML.
		return resultText.replace("<span class=\"size18 color", "<font color=\"#").replace("<span class=\"color", "<font color=\"#").replace("</span>", "</font>")
				.replace("<scaleAP>", "<font color=#99FF99>").replace("</scaleAP>", "</font>")
				.replace("<scaleAD>", "<font color=#FF8C00>").replace("</scaleAD>", "</font>")
				.replace("<spellPassive>", "<font color=#FF9900>").replace("</spellPassive>", "</font>")
				.replace("<spellActive>", "<font color=#FF9900>").replace("</spellActive>", "</font>");
	}
	
	private void buildDescription(String memo) {
		description = buildTooltip("f5c01d");
		// Substitution runs on the finished tooltip, so placeholders in every appended line are
		// resolved too.
		description = applyEffectText(null, description);
	}
	
	public void addDescription(String innerText) {
		description = description + "<br><br>" + innerText;
	}
	
	public void addBuilderDescription(String builderText) {
		builderDescription = builderDescription + "<br><br>" + builderText;
	}
	
	/**
	 * Order matters: if the bare form ran first, "+({{ a1 }})" would leave "+()". With this order
	 * "10 +({{ a1 }})" becomes "10 +".
	 */
	private String removeVar(String effectContainer, String var) { // 값이 없는 {{ 변수 }} 자리를 괄호, 부호와 함께 제거
		effectContainer = effectContainer.replace("+({{ "+var+" }})", "+");
		effectContainer = effectContainer.replace("(+{{ "+var+" }})", "+");
		effectContainer = effectContainer.replace("({{ "+var+" }})", "");
		effectContainer = effectContainer.replace("{{ "+var+" }}", "");
		return effectContainer;
	}
	
	private void initCostType() {
		costType = CostType.NONE;
		// Any unlisted or null string leaves NONE.
		if (championSpell.costType != null) {
			if (championSpell.costType.equals("Mana") || championSpell.costType.equals("MP")) {
				costType = CostType.MANA;
			} else if (championSpell.costType.equals("ManaperSecond")) {
				costType = CostType.MANA_PER_SECOND;
			} else if (championSpell.costType.equals("Health")) {
				costType = CostType.HEALTH;
			} else if (championSpell.costType.equals("HealthPerSec")) {
				costType = CostType.HEALTH_PER_SEC;
			} else if (championSpell.costType.equals("10pMaxHealth")) {
				costType = CostType.MAX_HEALTH_10PER;
			} else if (championSpell.costType.equals("pofCurrentHealth")) {
				costType = CostType.CURR_HEALTH_20PER;
			}
		}
	}
	
	private void initEffects() { 
		// Keys are "e" plus the effectBurn index, then each var's own key, then "cost". A later
		// put overwrites an earlier one with the same key.
		effects = new HashMap<String, SpellDescription>();
		ArrayList<String> effectBurn = championSpell.effectBurn;
		if (effectBurn != null) {
			for (int xi=0; xi<effectBurn.size(); xi++) {
				String leveledEffect = limitRanks(effectBurn.get(xi), championSpell.maxrank);
				// A null rank string is stored as "" so its placeholder is removed during
				// substitution.
				if (leveledEffect == null)
					leveledEffect = "";
				effects.put("e"+xi, new SpellDescription(leveledEffect));
			}
		}
		
		ArrayList<SpellVarsDto> varsList = championSpell.vars;
		if (varsList != null && varsList.size() > 0) {
			for (SpellVarsDto varsElement : varsList) {
				effects.put(varsElement.key, new SpellDescription(varsElement));
			}
		}
		
		String costBurn = championSpell.costBurn; // "70/80/90/100/110"
		if (costBurn != null && !costBurn.equals("")) {
			String leveledCost = limitRanks(championSpell.costBurn, championSpell.maxrank);
			effects.put("cost", new SpellDescription(leveledCost));
		}
	}
	
	public CostType getCostType() {
		return costType;
	}

	
	public ChampionSpellDto getChampionSpellDto() {
		return championSpell;
	}

	/**
	 * level is a 0-based index; past the end the last entry is used, e.g. cooldowns [10, 9, 8]
	 * with level 5 gives 8. Passives and empty lists give 0.
	 */
	public float getCooldown(int level)
	{
		if (championSpell == null)
			return 0;
		ArrayList<Double> cooldowns = championSpell.cooldown;
		if (cooldowns == null || cooldowns.size() <= 0)
			return 0;
		return (float)(cooldowns.size() > level ? cooldowns.get(level).floatValue() : cooldowns.get(cooldowns.size()-1));
	}
	
	/**
	 * Same lookup as getCooldown, over the integer cost list.
	 */
	public float getCost(int level)
	{
		if (championSpell == null)
			return 0;
		ArrayList<Integer> costs = championSpell.cost;
		if (costs == null || costs.size() <= 0)
			return 0;
		return (float)(costs.size() > level ? costs.get(level) : costs.get(costs.size()-1));
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getDescriptionColoredNumber() {
		String result = description;
		result = result.replaceAll("자르반 4세", "자르반 IV세"); //임시조건
		// A parenthesised text that fills a whole font pair gets its parentheses swapped for \#
		// and \@. The later parenthesis regex then skips it, and the last two replaces put the
		// parentheses back.
		result = result.replaceAll("(<font[^>]*>)(?!\\[[^\\[]*\\])\\(([^(^<]+.)\\)(<\\/font>)", "$1\\\\#$2\\\\@$3"); // (25/50/75/100) => [\#25/50/75/100\@]. ${xxx}$ 로 작성하고 싶지만 결과 문자열을 replaceAll 하므로 중복으로 처리되지 않도록 임시로 기호 변경
		result = result.replaceAll("(?![H\\-28G])(?!([^\\(]+\\)))(?!([^\\[]+\\]))(([?\\d]*((\\/\\d+|(\\s|\\s(\\-|\\+)\\d+))*(\\/\\d+|(\\s\\d+|(\\s(\\-|\\+)\\d+)|((\\~|\\-)\\d+)))(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도|\\+|))|(\\/\\d+|(\\s\\d+|\\s(\\-|\\+)\\d+)))+(\\.?\\d*)+(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도|))", "<font color=#00a0e9>$0</font>"); // 수치(예: 50/75/100) 표시
		result = result.replaceAll("(?!([^<]+<\\/))(\\[(([^\\[]+\\])))", "<font color=#ea68a2>$0</font>"); // [조건설명] 표시
		result = result.replaceAll("(?!\\[(([^\\[]*\\])))(\\(([^(^<])*(.|)\\))", "<font color=#ec6941>$0</font>"); // (조건설명) 표시, 단, 이전 결과 문자열 중 [조건(조건)] 으로 된 경우 이어서 처리되어 오류남
		result = result.replaceAll("(?!([^<]*<\\/))(\\d+)(\\.\\d+|)(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도)", "<font color=#00a0e9>$0</font>");
		// Restores the markers from the first step, after all coloring is done.
		result = result.replaceAll("\\\\#","\\(");
		result = result.replaceAll("\\\\@","\\)");
		return result;
	}
	
	public String getBuilderDescription() {
		return builderDescription;
	}
	
	/**
	 * Runs the same coloring steps as getDescriptionColoredNumber on builderDescription.
	 */
	public String getBuilderDescriptionColoredNumber() {
		String result = builderDescription;
		result = result.replaceAll("자르반 4세", "자르반 IV세"); //임시조건
		result = result.replaceAll("(<font[^>]*>)(?!\\[[^\\[]*\\])\\(([^(^<]+.)\\)(<\\/font>)", "$1\\\\#$2\\\\@$3"); // (25/50/75/100) => [\#25/50/75/100\@]. ${xxx}$ 로 작성하고 싶지만 결과 문자열을 replaceAll 하므로 중복으로 처리되지 않도록 임시로 기호 변경
		result = result.replaceAll("(?![H\\-28G])(?!([^\\(]+\\)))(?!([^\\[]+\\]))(([?\\d]*((\\/\\d+|(\\s|\\s(\\-|\\+)\\d+))*(\\/\\d+|(\\s\\d+|(\\s(\\-|\\+)\\d+)|((\\~|\\-)\\d+)))(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도|\\+|))|(\\/\\d+|(\\s\\d+|\\s(\\-|\\+)\\d+)))+(\\.?\\d*)+(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도|))", "<font color=#00a0e9>$0</font>"); // 수치(예: 50/75/100) 표시
		result = result.replaceAll("(?!([^<]+<\\/))(\\[(([^\\[]+\\])))", "<font color=#ea68a2>$0</font>"); // [조건설명] 표시
		result = result.replaceAll("(?!\\[(([^\\[]*\\])))(\\(([^(^<])*(.|)\\))", "<font color=#ec6941>$0</font>"); // (조건설명) 표시, 단, 이전 결과 문자열 중 [조건(조건)] 으로 된 경우 이어서 처리되어 오류남
		result = result.replaceAll("(?!([^<]*<\\/))(\\d+)(\\.\\d+|)(\\%|초|배|번|명|골드|개|회|레벨|분|조각|바퀴|\\s중첩|중첩|차|마리|연|도)", "<font color=#00a0e9>$0</font>");
		result = result.replaceAll("\\\\#","\\(");
		result = result.replaceAll("\\\\@","\\)");
		return result;
	}
	
	/**
	 * Returns the link of the first var whose key matches; null for passives or when no key
	 * matches.
	 */
	public String getEffectLink(String key) {
		ChampionSpellDto dto = championSpell;
		if (dto != null) {
			ArrayList<SpellVarsDto> vars = championSpell.vars;
			if (vars != null) {
				for(SpellVarsDto varItem : vars) {
					if (varItem.key.equals(key) == true) {
						return varItem.link;
					}
				}
			}
		}
		return null;
	}
	
	public ArrayList<Double> getEffectList(String key) { // "e0" 형태는 effect 목록에서, 그 외는 vars 의 coeff 에서 찾음
		ChampionSpellDto dto = championSpell;
		if (dto != null) {
			if (key.startsWith("e")) {
				// The digits after "e" index the effect list, so "e1" reads effect.get(1). Any key
				// starting with "e" takes this branch, and a non-numeric rest throws
				// NumberFormatException.
				int xi = Integer.parseInt(key.substring(1));
				return (ArrayList<Double>)dto.effect.get(xi);
			} else {
				ArrayList<SpellVarsDto> vars = championSpell.vars;
				if (vars != null) {
					for(SpellVarsDto varItem : vars) {
						if (varItem.key.equals(key) == true) {
							return varItem.coeff;
						}
					}
				}
			}
		}
		return null;
	}
	
	public String getImageName() {
		return imageName;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getName() {
		// Only one of championSpell and passive is set per instance, so this picks whichever the
		// constructor received.
		if (championSpell != null)
			return championSpell.name;
		else
			return passive.name;
	}
	
	public String getShortCut() {
		return shortCut;
	}
	
	public String getSubImageName()
	{
		return subImageName;
	}
	
	public void modifyBuilderDescription(ChampionStatsCalculator builder) {
		// Recolors the tooltip's hex codes into the builder palette before substitution, so effect
		// text inserted afterwards is not remapped.
		builderDescription = buildTooltip("86B404");
		builderDescription = builderDescription.replaceAll("33FF33","FF3300");
		
		builderDescription = builderDescription.replaceAll("99FF99","ea68a2");
		builderDescription = builderDescription.replaceAll("CCFF99","ea68a2");
		
		builderDescription = builderDescription.replaceAll("FFFFFF","000000");
		
		builderDescription = builderDescription.replaceAll("FFFF00","ec6941");
		builderDescription = builderDescription.replaceAll("FFF673","ec6941");
		builderDescription = builderDescription.replaceAll("FFFF99","ec6941");
		
		builderDescription = builderDescription.replaceAll("EED6AF","868A08");
		// Passing the builder makes each placeholder use the builder-computed effect text.
		builderDescription = applyEffectText(builder, builderDescription);
	}
	
	public void setKey(String memo)
	{
		// Spells take the record key; passives build theirs from memo plus "Passive".
		if (championSpell != null)
			key = championSpell.key;
		else
			key = memo+"Passive";
	}
	
	public void setShortCut(String shortCut)
	{
		this.shortCut = shortCut;
	}
	
	/**
	 * Overrides the default, which is imageName followed by "0".
	 */
	public void setSubImageName(String subImageName)
	{
		this.subImageName = subImageName;
	}
}
