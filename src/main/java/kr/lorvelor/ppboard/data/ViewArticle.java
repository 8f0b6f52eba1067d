/*
 * Bundles one article for display with its files and next/previous flags. It also carries one page
 * of comments with the counts needed to page through them.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewArticle implements Serializable {
	private static final long serialVersionUID = 20160227206L;

	public Article document;
	public ArrayList<UploadedFile> files;
	public int prize;

	public boolean has_next;
	public boolean has_prev;

	public int comment_current_page;
	public int comment_total_count;
	public int comment_page_size;
	public int comment_mainpage_size;
	public ArrayList<Comment> comments;
}
