/*
 * A plain mutable bean: every field has a getter and a setter, and the setters store exactly what
 * they are given, null included. It is written whole with Java serialization, so the field set is
 * the file format. newRunes is the one field that the older SavedSimulatorData lacks.
 */
package kr.lorvelor.helperoflol.battle.utils;

import java.io.Serializable;

/**
 * One saved simulator build, written to its file with Java serialization. Items "slot:id/...", runes
 * "type:id/...", masteries "id:points/...", spells "SL|SR:key/...", new runes "id:position:0|1/...".
 */
public class SimulatorData implements Serializable {
    /**
     * With a fixed UID of 1L, adding a field does not break existing files, because the new field
     * simply reads as its default. Changing this number makes every previously saved build fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String championKey;
    /**
     * Stored as given, with no range check.
     */
    private int championLevel;
    private int championSkillB;
    private int championSkillP;
    private int championSkillQ;
    private int championSkillW;
    private int championSkillE;
    private int championSkillR;
    /**
     * Example of the documented format: "0:12/1:34" puts item 12 in slot 0 and item 34 in slot 1.
     */
    private String items;
    private String runes;
    private String masteries;
    /**
     * Each entry is tagged SL or SR, for example "SL:key1/SR:key2".
     */
    private String spells;
    private String version;
    /**
     * Each entry is "id:position:" followed by 0 or 1. A file written without this field reads it
     * back as null.
     */
    private String newRunes;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getChampionKey() {
        return championKey;
    }

    public void setChampionKey(String championKey) {
        this.championKey = championKey;
    }

    public int getChampionLevel() {
        return championLevel;
    }

    public void setChampionLevel(int championLevel) {
        this.championLevel = championLevel;
    }

    public int getChampionSkillB() {
        return championSkillB;
    }

    public void setChampionSkillB(int championSkillB) {
        this.championSkillB = championSkillB;
    }

    public int getChampionSkillP() {
        return championSkillP;
    }

    public void setChampionSkillP(int championSkillP) {
        this.championSkillP = championSkillP;
    }

    public int getChampionSkillQ() {
        return championSkillQ;
    }

    public void setChampionSkillQ(int championSkillQ) {
        this.championSkillQ = championSkillQ;
    }

    public int getChampionSkillW() {
        return championSkillW;
    }

    public void setChampionSkillW(int championSkillW) {
        this.championSkillW = championSkillW;
    }

    public int getChampionSkillE() {
        return championSkillE;
    }

    public void setChampionSkillE(int championSkillE) {
        this.championSkillE = championSkillE;
    }

    public int getChampionSkillR() {
        return championSkillR;
    }

    public void setChampionSkillR(int championSkillR) {
        this.championSkillR = championSkillR;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getRunes() {
        return runes;
    }

    public void setRunes(String runes) {
        this.runes = runes;
    }

    public String getMasteries() {
        return masteries;
    }

    public void setMasteries(String masteries) {
        this.masteries = masteries;
    }

    public String getSpells() {
        return spells;
    }

    public void setSpells(String spells) {
        this.spells = spells;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewRunes() {
        return newRunes;
    }

    public void setNewRunes(String newRunes) {
        this.newRunes = newRunes;
    }
}
