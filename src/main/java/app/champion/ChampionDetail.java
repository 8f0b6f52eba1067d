/*
 * Wraps a champion record and its extra record into one view, deriving at construction an image
 * name, a base attack speed, per-level tweaks for a few keys, an ordered spell list, spell video
 * data and a resource type. The constructor builds the spells first (the passive at index 0, then
 * the champion's spells in order), then pairs form-swapping spells for three keys and splits the
 * spell video string into a schema and codes, and finally maps the resource string to an enum.
 * Most stat getters read the stats object on each call, and several return a fixed 0. Builder
 * descriptions are paired only when setBuilderSpellInfoExceptionHandling is called separately.
 */
package app.champion;

import java.io.Serializable;
import java.util.ArrayList;

import kr.lorvelor.riot.model.BlockDto;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.ChampionExtraDto;
import kr.lorvelor.riot.model.ChampionSpellDto;
import kr.lorvelor.riot.model.InfoDto;
import kr.lorvelor.riot.model.StatsDto;
import kr.lorvelor.riot.model.TacticalInfoDto;

public class ChampionDetail implements Serializable {

	/**
	 * NONE is the value for any resource string that resolvePartType does not match.
	 */
	public enum ResourceType {
		MANA, ENERGY, BLOODWELL, HEAT, FLOW, FEROCITY, FURY, NONE
	};

	public static final String TYPE_MANA = "Mana";
	public static final String TYPE_MP = "MP";
	public static final String TYPE_ENERGY = "Energy";
	public static final String TYPE_BLOODWELL = "Blood Well";
	public static final String TYPE_HEAT = "Heat";
	public static final String TYPE_FLOW = "Flow";
	public static final String TYPE_FEROCITY = "Ferocity";
	public static final String TYPE_COURAGE = "Courage";
	public static final String TYPE_GRIT = "Grit";
	public static final String TYPE_RAGE = "Rage";
	public static final String TYPE_FURY = "Fury";
	public static final String TYPE_NONE = "None";
	public static final String TYPE_MANA_KR = "마나";
	public static final String TYPE_ENERGY_KR = "기력";
	public static final String TYPE_BLOODWELL_KR = "피의 샘";
	public static final String TYPE_HEAT_KR = "열기";
	public static final String TYPE_FLOW_KR = "기류";
	public static final String TYPE_FEROCITY_KR = "흉포";
	public static final String TYPE_COURAGE_KR = "용기";
	public static final String TYPE_GRIT_KR = "투지";
	public static final String TYPE_FURY_KR = "분노";
	public static final String TYPE_NONE_KR = "없음";

	private ChampionDto champion = null;
	private ChampionExtraDto extra = null;

	private String imageName = null;
	private ArrayList<SpellInfo> spells = null;
	/**
	 * First ';'-separated part of the extra record's spell video string; the remaining parts go to
	 * spellVodCodes.
	 */
	private String spellVodSchema = null;
	private ArrayList<String> spellVodCodes = null;

	private ResourceType partType = null;
	/**
	 * Base attack speed already divided by (1 + offset); getAttackSpeed(level) scales from this
	 * value.
	 */
	private float attackSpeed = 0f;
	/**
	 * The per-level bonuses stay 0 except for the keys special-cased in the constructor.
	 */
	private float attackRangePerLevel = 0f;
	private float moveSpeedPerLevel = 0f;

	public ChampionDetail(ChampionDto champion, ChampionExtraDto extra) {
		this.champion = champion;
		this.extra = extra;
		// 기본이미지 값 생성
		imageName = "champion_" + champion.getImage().full.substring(0, champion.getImage().full.length() - 4).toLowerCase();
		spells = new ArrayList<SpellInfo>();

		// E.g. attackspeed 0.625 with offset -0.1 gives 0.625 / 0.9 ≈ 0.694, and offset 0 leaves
		// it at 0.625.
		attackSpeed = (float) (champion.getStats().attackspeed / (1 + champion.getStats().attackspeedoffset));
		attackRangePerLevel = 0f;
		if ("Tristana".equals(champion.key)) {
			attackRangePerLevel = 8f;
		}
		moveSpeedPerLevel = 0f;
		if ("Cassiopeia".equals(champion.key)) {
			moveSpeedPerLevel = 4f;
		}
		// Gnar is checked last and sets both values itself, so the earlier checks do not affect
		// it.
		if ("Gnar".equals(champion.key)) {
			attackRangePerLevel = 5.9f;
			moveSpeedPerLevel = 1.2f;
		}
		// initSpells needs champion and extra already assigned, because it reads the spells, the
		// key and the spell video string.
		initSpells();
		resolvePartType();
	}

	/**
	 * Adds dst's builder description onto src, so src is the spell that receives the text.
	 */
	private void copyBuilderDescription(SpellInfo src, SpellInfo dst) {
		src.addBuilderDescription(dst.getBuilderDescription());
	}

	private void copyDescription(SpellInfo src, SpellInfo dst) {
		src.addDescription(dst.getDescription());
	}

	/**
	 * Compares the raw resource string against English and Korean labels. Rage and Fury both map
	 * to FURY, and a string that matches none stays NONE. partype must be non-null, since equals
	 * is called on it.
	 */
	private void resolvePartType() {
		partType = ResourceType.NONE;
		if (champion.partype.equals(TYPE_MANA) || champion.partype.equals(TYPE_MP) || champion.partype.equals(TYPE_MANA_KR)) {
			partType = ResourceType.MANA;
		} else if (champion.partype.equals(TYPE_ENERGY) || champion.partype.equals(TYPE_ENERGY_KR)) {
			partType = ResourceType.ENERGY;
		} else if (champion.partype.equals(TYPE_BLOODWELL) || champion.partype.equals(TYPE_BLOODWELL_KR)) {
			partType = ResourceType.BLOODWELL;
		} else if (champion.partype.equals(TYPE_HEAT) || champion.partype.equals(TYPE_HEAT_KR)) {
			partType = ResourceType.HEAT;
		} else if (champion.partype.equals(TYPE_FLOW) || champion.partype.equals(TYPE_FLOW_KR)) {
			partType = ResourceType.FLOW;
		} else if (champion.partype.equals(TYPE_FEROCITY) || champion.partype.equals(TYPE_FEROCITY_KR)) {
			partType = ResourceType.FEROCITY;
		} else if ((champion.partype.equals(TYPE_RAGE)) || (champion.partype.equals(TYPE_FURY)) || (champion.partype.equals(TYPE_FURY_KR))) {
			partType = ResourceType.FURY;
		}
	}

	/**
	 * For the three listed keys, merges each basic spell at index 1–4 with its counterpart four
	 * places later, e.g. index 1 takes index 5's description and uses its image as the sub image.
	 * With 7 entries only indexes 1 and 2 find a partner, and fewer than 5 entries makes
	 * spells.get throw.
	 */
	private void applyDescriptionExceptions() {
		if (getKey().equals("Nidalee") || getKey().equals("Jayce") || getKey().equals("Elise")) {
			for (int i = 1; i < 5; i++) {
				SpellInfo src = spells.get(i);
				SpellInfo dst = (i + 4 < spells.size()) ? spells.get(i + 4) : null;
				if (dst != null) {
					this.copyDescription(src, dst);
					src.setSubImageName(dst.getImageName());
				}
			}
		}
	}

	/**
	 * The passive always goes at index 0, so the letters P, Q, W, E, R in
	 * getChampionSpellInfoByKey line up with indexes 0–4.
	 */
	private void initSpells() {
		spells = new ArrayList<SpellInfo>();
		spells.add(new SpellInfo(champion.getPassive(), getKey()));
		for (ChampionSpellDto cds : champion.getSpells()) {
			spells.add(new SpellInfo(cds, getKey()));
		}
		this.applyDescriptionExceptions();
		// extra.spellVideo must be non-null, because split is called on it.
		this.parseSpellVideo(extra.spellVideo);
	}

	/**
	 * E.g. "s;a;b" sets the schema to "s" and the codes to [a, b]; String.split drops trailing
	 * empty parts, so "s;a;" yields only [a].
	 */
	private void parseSpellVideo(String spellVideo) {
		this.spellVodCodes = new ArrayList<String>();

		String[] items = spellVideo.split(";");
		for (int i = 0; i < items.length; i++) {
			if (i == 0) {
				this.spellVodSchema = items[i];
			} else {
				this.spellVodCodes.add(items[i]);
			}
		}
	}

	public float getArmor() {
		return (float) champion.getStats().armor;
	}

	public float getArmorPenetration() {
		return 0f;
	}

	public float getArmorPerLevel() {
		return (float) champion.getStats().armorperlevel;
	}

	public float getAttackRange() {
		return (float) champion.getStats().attackrange;
	}

	public float getAttackRangePerLevel() {
		return attackRangePerLevel;
	}

	public float getAttackSpeed() {
		return attackSpeed;
	}

	/**
	 * Grows linearly from the base by perlevel percent for each level above 1, e.g. base 0.625,
	 * perlevel 3, level 11: 0.625 + 0.03 × 0.625 × 10 = 0.8125. Level 1 returns the base.
	 */
	public float getAttackSpeed(int level) {
		return attackSpeed + (((float) champion.getStats().attackspeedperlevel / 100f) * attackSpeed * (level - 1));
	}

	public float getAttackSpeedPerLevel() {
		return (float) champion.getStats().attackspeedperlevel;
	}

	public float getEnergy() {
		return 0f;
	}

	public float getEnergyRegen() {
		return 0f;
	}

	public float getEnergyRegenPerLevel() {
		return 0f;
	}

	public float getEnergyPerLevel() {
		return 0f;
	}

	/**
	 * Searches only the first five entries, so it needs at least five spells. On a match it also
	 * sets the shortcut letter for that index on the shared SpellInfo. It returns null when
	 * nothing matches, and a null key throws.
	 */
	public SpellInfo getChampionSpellInfoByKey(String key) {
		SpellInfo result = null;
		String[] names = { "P", "Q", "W", "E", "R" };
		for (int i = 0; i < 5; i++) {
			SpellInfo t = spells.get(i);
			if (key.equals(t.getKey())) {
				result = t;
				result.setShortCut(names[i]);
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the internal list itself, so changes made by callers affect this object.
	 */
	public ArrayList<SpellInfo> getChampionSpellInfoList() {
		return spells;
	}

	public float getCritChance() {
		return 0f;
	}

	public float getCritDamage() {
		return 0f;
	}

	public float getHp() {
		return (float) champion.getStats().hp;
	}

	public float getHpPerLevel() {
		return (float) champion.getStats().hpperlevel;
	}

	public float getHpRegen() {
		return (float) champion.getStats().hpregen;
	}

	public float getHpRegenPerLevel() {
		return (float) champion.getStats().hpregenperlevel;
	}

	/**
	 * Integer.parseInt throws NumberFormatException when ipPoint is not a plain integer.
	 */
	public int getIP() {
		return Integer.parseInt(extra.ipPoint);
	}

	public int getId() {
		return champion != null ? champion.id : -1;
	}

	public String getImageName() {
		return imageName;
	}

	public String getInvenChampionID() {
		return extra.invenID;
	}

	public String getKey() {
		return champion != null ? champion.key : null;
	}

	public float getLifeSteal() {
		return 0f;
	}

	public float getMagicDamage() {
		return 0f;
	}

	public float getMagicDamagePerLevel() {
		return 0f;
	}

	public float getMagicPenetration() {
		return 0f;
	}

	public float getMoveSpeed() {
		return (float) champion.getStats().movespeed;
	}

	public float getMoveSpeedPerLevel() {
		return moveSpeedPerLevel;
	}

	public float getMp() {
		return (float) champion.getStats().mp;
	}

	public float getMpPerLevel() {
		return (float) champion.getStats().mpperlevel;
	}

	public float getMpRegen() {
		return (float) champion.getStats().mpregen;
	}

	public float getMpRegenPerLevel() {
		return (float) champion.getStats().mpregenperlevel;
	}

	public String getName() {
		return champion.name;
	}

	public String getNameEn() {
		return champion.nameEn;
	}

	public float getPercentArmorPenetration() {
		return 0f;
	}

	public float getPercentAttackSpeed() {
		return 0f;
	}

	public float getPercentCooldown() {
		return 0f;
	}

	public float getPercentCooldownPerLevel() {
		return 0f;
	}

	public float getPercentExp() {
		return 0f;
	}

	public float getPercentHp() {
		return 0f;
	}

	public float getPercentHpRegen() {
		return 0f;
	}

	public float getPercentMagicPenetration() {
		return 0f;
	}

	public float getPercentMoveSpeed() {
		return 0f;
	}

	public float getPercentMpRegen() {
		return 0f;
	}

	public float getPercentTenacity() {
		return 0f;
	}

	public float getPercentTimeDead() {
		return 0f;
	}

	public ResourceType getPartType() {
		return partType;
	}

	public float getPhysicalDamage() {
		return (float) champion.getStats().attackdamage;
	}

	public float getPhysicalDamagePerLevel() {
		return (float) champion.getStats().attackdamageperlevel;
	}

	public String getPositions() {
		return extra.positions;
	}

	public int getRP() {
		return Integer.parseInt(extra.rpPoint);
	}

	/**
	 * Only the first recommended set is used; an empty recommended list makes get(0) throw.
	 */
	public ArrayList<BlockDto> getRecommendedItemList() {
		return champion.getRecommended().get(0).blocks;
	}

	public String getReleaseDate() {
		return extra.release;
	}

	public float getSpellBlock() {
		return (float) champion.getStats().spellblock;
	}

	public float getSpellBlockPerLevel() {
		return (float) champion.getStats().spellblockperlevel;
	}

	public float getSpellVamp() {
		return 0f;
	}

	/**
	 * Index 0 is the first code after the schema.
	 */
	public String getSpellVODCode(int index) {
		return spellVodCodes.get(index);
	}

	public String getSpellVODSchema() {
		return spellVodSchema;
	}

	public StatsDto getStatsInfo() {
		return champion.getStats();
	}

	public TacticalInfoDto getTacticalInfo() {
		return champion.getTacticalInfo();
	}

	public ArrayList<String> getTags() {
		return champion.getTags();
	}

	public String getThisisGameChampionID() {
		return extra.thisisgameID;
	}

	public String getTitle() {
		return champion.title;
	}

	public InfoDto getVariableStatisticsInfo() {
		return champion.getInfo();
	}

	public float getGoldPer10() {
		return 0f;
	}

	/**
	 * Does the same pairing as applyDescriptionExceptions but for builder descriptions. The
	 * constructor does not call it, so callers run it when they need builder text.
	 */
	public void setBuilderSpellInfoExceptionHandling() {
		if (getKey().equals("Nidalee") || getKey().equals("Jayce") || getKey().equals("Elise")) {
			for (int i = 1; i < 5; i++) {
				SpellInfo src = spells.get(i);
				SpellInfo dst = (i + 4 < spells.size()) ? spells.get(i + 4) : null;
				if (dst != null) {
					copyBuilderDescription(src, dst);
					src.setSubImageName(dst.getImageName());
				}
			}
		}
	}
}
