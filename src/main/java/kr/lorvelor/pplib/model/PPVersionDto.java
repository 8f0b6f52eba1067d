/*
 * Serializable app version record with version, package_name, closetype, the wUrl, aUrl and sUrl
 * Strings, nativetype and adtype ints, and an aList of PPAdminDto entries.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPVersionDto implements Serializable
{
	private static final long serialVersionUID = 20160227112L;
	public String version;
	public String package_name;
	public int closetype;
	public String wUrl;
	public String aUrl;
	public String sUrl;
	public int nativetype;
	public int adtype;
	public ArrayList<PPAdminDto> aList;
}
