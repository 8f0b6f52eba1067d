/*
 * Serializable splash entry made of url, champkey and skinnum, all kept as Strings.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPSplashDto implements Serializable
{
	private static final long serialVersionUID = 20160227113L;
	public String url;
	public String champkey;
	public String skinnum;
}
