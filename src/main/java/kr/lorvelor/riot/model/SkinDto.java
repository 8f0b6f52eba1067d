/*
 * One skin entry read by Gson: its id, num, name and a flag named chromas.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class SkinDto implements Serializable{
	private static final long serialVersionUID = -2873390942919195686L;
	public int id;
	public int num;
	public String name;
	public boolean chromas;	
}
