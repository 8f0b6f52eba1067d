/*
 * One mastery entry in a tree: its masteryId and the prereq value read with it from JSON.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class MasteryTreeItemDto implements Serializable{
	private static final long serialVersionUID = 6148541581027701998L;
	public int masteryId;
	public int prereq;	
}
