/*
 * One page of YouTube search results with the query, the previous and next page markers, the page
 * size and its entries.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;
import java.util.ArrayList;

public class YoutubeSearchResult implements Serializable {
	public String q;
	public String prev;
	public String next;
	public int maxResult;
	public ArrayList<YoutubeResult> results;
}
