/*
 * Serializable pair of key and name Strings for one champion.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPRotaionChampionDto implements Serializable
{
	private static final long serialVersionUID = 20160227108L;
	public String key;
	public String name;
}
