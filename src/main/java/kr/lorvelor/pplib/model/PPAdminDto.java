/*
 * Serializable holder for one entry of PPVersionDto's aList, with a long field and a String field.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPAdminDto implements Serializable
{
	private static final long serialVersionUID = 20160227101L;
	public long u;
	public String m;
}
