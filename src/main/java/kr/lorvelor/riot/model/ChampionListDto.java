/*
 * Gson target for a champion list, where each map value is a full ChampionDto keyed by its JSON
 * object name.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.HashMap;

public class ChampionListDto implements Serializable {
    private static final long serialVersionUID = -4922898403013668222L;
    public HashMap<String, ChampionDto> data;
}
