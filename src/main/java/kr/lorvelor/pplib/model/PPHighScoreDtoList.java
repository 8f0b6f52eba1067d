/*
 * Serializable page of PPHighscoreDto rows, with the total count, page number and page size
 * alongside the list.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPHighScoreDtoList implements Serializable
{
	private static final long serialVersionUID = 20170524001L;
	public ArrayList<PPHighscoreDto> list;
	public int total;
	public int page;
	public int size;
}
