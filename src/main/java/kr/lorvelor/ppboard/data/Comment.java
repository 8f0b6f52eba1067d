/*
 * Holds one comment on a document: its own id and parent id, the threading values head, arrange
 * and depth, the writer's profile numbers, its text and dates, and any attached files. It is
 * Serializable so it can travel inside ViewArticle.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
	private static final long serialVersionUID = 20160227202L;

	public long comment_srl;
	public long parent_srl;
	public long head;
	public long arrange;
	public int depth;
	public long document_srl;
	public int status;
	public long member_srl;
	public int member_tier;
	public int member_division;
	public long member_point;
	public String content;
	public String nick_name;
	public String homepage;
	public String regdate;
	public String last_update;

	public String target_nickname;
	public long target_srl;

	public ArrayList<UploadedFile> files;
}
