/*
 * One page of listed articles with page, size and total counts. Unlike its siblings, it does not
 * implement Serializable.
 */
package kr.lorvelor.ppboard.data;

import java.util.ArrayList;

public class ListArticle {
	private static final long serialVersionUID = 20160227203L;

	public int prize;
	public int size;
	public int page;
	public int total;

	public ArrayList<Article> list;
}
