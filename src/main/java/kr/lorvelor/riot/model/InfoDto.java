/*
 * Four integer ratings parsed by ChampionDto.getInfo; an absent JSON key leaves its field at 0.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class InfoDto implements Serializable {
    private static final long serialVersionUID = -1617457149916574185L;
    public int attack;
    public int defense;
    public int difficulty;
    public int magic;
}
