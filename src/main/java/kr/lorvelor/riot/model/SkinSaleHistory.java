/*
 * Records one sale as an ORMLite table row: list price, percent and sale price as ints, plus
 * regdate and lastdate kept as String columns.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SkinSaleHistory implements Serializable{
	private static final long serialVersionUID = 201907080000001L;
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, index = true)
	public int _id;
	@DatabaseField
	public String name;
	@DatabaseField
	public String sale_srl;
	@DatabaseField
	public String key;
	@DatabaseField
	public int price;
	@DatabaseField
	public int salePercent;
	/**
	 * salePrice is stored rather than computed from price and salePercent, so nothing here keeps
	 * the three values consistent.
	 */
	@DatabaseField
	public int salePrice;
	@DatabaseField
	public String regdate;
	@DatabaseField
	public String lastdate;
	@DatabaseField
	public String type;
}
