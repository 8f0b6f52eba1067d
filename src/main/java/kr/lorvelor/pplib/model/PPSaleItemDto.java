/*
 * Serializable priced entry of a sale, tied to its PPSaleDto through sale_srl, with price,
 * salePercent and salePrice as ints.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPSaleItemDto implements Serializable
{
	private static final long serialVersionUID = 20160227110L;
	public int _id;
	public long sale_srl;
	public String key;
	public String type;
	public String name;
	public int price;
	public int salePercent;
	public int salePrice;
	public	String regdate;
}
