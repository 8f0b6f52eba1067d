/*
 * Serializable ad content made of four Strings: title, desc, main and target.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPNativeAd implements Serializable
{
	private static final long serialVersionUID = 20170530001L;
	public String title;
	public String desc;
	public String main;
	public String target;
}
