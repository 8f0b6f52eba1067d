/*
 * Serializable notification record with type, url, title, content, mid, document_srl, sender_srl,
 * sender and date, all as Strings, plus an isRead flag. The single constructor takes each String
 * field in declaration order.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPNotifyDto implements Serializable
{
	private static final long serialVersionUID = 20170721001L;
	public String type;
	public String url;
	public String title;
	public String content;
	public String mid;
	public String document_srl;
	public String sender_srl;
	public String sender;
	public String date;
    public boolean isRead = false;

	public PPNotifyDto(String type, String url, String title, String content, String mid, String document_srl, String sender_srl, String sender, String date) {
		this.type = type;
		this.url = url;
		this.title = title;
		this.content = content;
		this.mid = mid;
		this.document_srl = document_srl;
		this.sender_srl = sender_srl;
		this.sender = sender;
		this.date = date;
		// isRead is already false from its initializer, so every new notification starts unread
		// either way.
		this.isRead = false;
	}
}
