/*
 * Serializable list of PPTierChampion rows for a single lane, named by the lane String.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPTierChampionListDto implements Serializable
{
	private static final long serialVersionUID = -3167543048108950521L;
	public String lane;
	public ArrayList<PPTierChampion> championList;
}
