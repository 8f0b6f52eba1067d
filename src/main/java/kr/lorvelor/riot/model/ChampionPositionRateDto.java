/*
 * One role's rate with its labeled stats; rate is kept as text, so callers convert it before any
 * arithmetic.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChampionPositionRateDto implements Serializable {
    private static final long serialVersionUID = 20171023000002L;
    public String rate;
    public String role;
    public ArrayList<ChampionPositionRateStatDto> stats;
}
