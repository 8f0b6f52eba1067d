/*
 * Serializable sale header with sale_srl, document_srl, title and regdate, owning the list of
 * PPSaleItemDto entries in sale.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PPSaleDto implements Serializable
{
	private static final long serialVersionUID = 20160227109L;
	public long sale_srl;
	public long document_srl;
	public String title;
	public String regdate;
	public ArrayList<PPSaleItemDto> sale;
}
