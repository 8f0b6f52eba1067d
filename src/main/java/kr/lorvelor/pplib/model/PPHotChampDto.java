/*
 * Serializable wrapper whose only content is the champions list of PPHotChampItemDto entries.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPHotChampDto implements Serializable
{
	private static final long serialVersionUID = 20160227102L;
	public ArrayList<PPHotChampItemDto> champions;
}
