/*
 * One entry in a BlockDto items list, carrying only a numeric item id.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

//블록의 아이템
public class BlockItemDto implements Serializable {
    private static final long serialVersionUID = -8139572657684223118L;
    public int id;
}
