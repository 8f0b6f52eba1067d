/*
 * Container whose data field maps each key of a JSON object to a RuneDto.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.HashMap;

public class RuneListDto implements Serializable{
	private static final long serialVersionUID = -925756495517322463L;
	public HashMap<String, RuneDto> data;	
}
