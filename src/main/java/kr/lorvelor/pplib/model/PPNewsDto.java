/*
 * Serializable news item. Its document_srl is a String here, unlike the long used in PPSaleDto and
 * PPHotChampItemDto.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPNewsDto implements Serializable
{
	private static final long serialVersionUID = 20170601001L;
	public String title;
	public String url;
	public String media;
	public String mid;
	public String document_srl;
}
