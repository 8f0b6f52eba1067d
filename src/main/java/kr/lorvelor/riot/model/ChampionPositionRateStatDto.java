/*
 * One labeled stat line with a rank and a rate, both held as strings.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class ChampionPositionRateStatDto implements Serializable {
    private static final long serialVersionUID = 20171023000003L;
    public String label;
    public String rank;
    public String rate;
}
