/*
 * Position data for one champion name: a list of position strings plus a list of role rate entries
 * with their stats.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChampionPositionDto implements Serializable {
    private static final long serialVersionUID = 20171023000001L;
    public String name;
    public ArrayList<String> positions;
    public ArrayList<ChampionPositionRateDto> rates;
}
