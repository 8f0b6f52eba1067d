/*
 * A titled recommendation for a map and mode, holding an ordered list of BlockDto read from JSON.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendedDto implements Serializable{
	private static final long serialVersionUID = -6464428857356655759L;
	public String title;
	public String map;
	public String mode;
	public ArrayList<BlockDto> blocks;
}
