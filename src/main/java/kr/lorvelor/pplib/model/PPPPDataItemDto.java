/*
 * Serializable pair of name and ppdata Strings, held in PPPPDataListDto's list and rclist.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPPPDataItemDto implements Serializable
{
	private static final long serialVersionUID = 20160227106L;
	public String name;
	public String ppdata;
}
