package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reaches the database only inside the JSON text of a BradaBexTreeDto column.
 */
public class BradaBexTreeGroupDto implements Serializable{
	private static final long serialVersionUID = 7489876962853985158L;
	public String key;
	public String name;
	public String description;
	public ArrayList<BradaBexTreeListDto> tree;
	public ArrayList<BradaBexTreeGroupEffectDto> effect;
}
