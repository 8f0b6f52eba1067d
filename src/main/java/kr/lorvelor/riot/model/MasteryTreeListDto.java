/*
 * Wraps a single list of MasteryTreeItemDto; the list stays null until something assigns or
 * deserializes it.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MasteryTreeListDto implements Serializable{
	private static final long serialVersionUID = -7582982572887566859L;
	public ArrayList<MasteryTreeItemDto> masteryTreeItems;
}
