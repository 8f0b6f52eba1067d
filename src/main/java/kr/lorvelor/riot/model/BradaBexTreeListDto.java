/*
 * Holds one list of integer ids parsed from JSON, as an element of BradaBexTreeGroupDto.tree.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BradaBexTreeListDto implements Serializable{
	private static final long serialVersionUID = -2884200059431869821L;
	public ArrayList<Integer> idList;	
}
