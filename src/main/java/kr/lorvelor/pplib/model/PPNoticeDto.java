/*
 * Serializable notice with comment text, an id and two int fields, exit_app and force.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPNoticeDto implements Serializable
{
	private static final long serialVersionUID = 20160227105L;
	public String comment;
	public int id;
	public int exit_app;
	public int force;
}
