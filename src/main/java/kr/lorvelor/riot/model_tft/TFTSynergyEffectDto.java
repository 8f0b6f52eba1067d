/*
 * Gson target for one element of a synergy effect array: a count and its effect text.
 */
package kr.lorvelor.riot.model_tft;

import java.io.Serializable;

public class TFTSynergyEffectDto implements Serializable {
    private static final long serialVersionUID = 3835986804805051564L;

    public int count;

    public String effect;
}
