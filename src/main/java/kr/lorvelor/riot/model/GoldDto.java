/*
 * Gold values of one item, parsed by ItemDto.getGold from its gold JSON text.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

//아이템 gold
public class GoldDto implements Serializable {
    private static final long serialVersionUID = -6687607958343178640L;
    public int sell;
    public int total;
}
