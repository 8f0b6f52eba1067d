/*
 * A read-only holder whose fields are filled only by Java deserialization, as there are no setters
 * or constructors. It has the same fields as SimulatorData except newRunes.
 */
package kr.lorvelor.helperoflol.battle.data;

import java.io.Serializable;

/**
 * The older save format, only read. SimulatorStorage sets serialVersionUID before each read, so it
 * is not final.
 */
public class SavedSimulatorData implements Serializable {
    private static long serialVersionUID = 1209390387322433183L;

    /**
     * Java serialization matches stream fields to these fields by name and type, so a renamed or
     * retyped field comes back with its default value.
     */
    private String fileName;
    private String championKey;
    private int championLevel;
    /**
     * Skill levels per slot (B, P, Q, W, E, R), exactly as stored; nothing here checks their
     * range.
     */
    private int championSkillB;
    private int championSkillP;
    private int championSkillQ;
    private int championSkillW;
    private int championSkillE;
    private int championSkillR;
    /**
     * Items, runes, masteries and spells use the same "/"-separated strings that SimulatorData
     * documents.
     */
    private String items;
    private String runes;
    private String masteries;
    private String spells;
    private String version;

    public String getFileName() {
        return fileName;
    }

    public String getChampionKey() {
        return championKey;
    }

    public int getChampionLevel() {
        return championLevel;
    }

    public int getChampionSkillB() {
        return championSkillB;
    }

    public int getChampionSkillP() {
        return championSkillP;
    }

    public int getChampionSkillQ() {
        return championSkillQ;
    }

    public int getChampionSkillW() {
        return championSkillW;
    }

    public int getChampionSkillE() {
        return championSkillE;
    }

    public int getChampionSkillR() {
        return championSkillR;
    }

    public String getItems() {
        return items;
    }

    public String getRunes() {
        return runes;
    }

    public String getMasteries() {
        return masteries;
    }

    public String getSpells() {
        return spells;
    }

    public String getVersion() {
        return version;
    }
}
