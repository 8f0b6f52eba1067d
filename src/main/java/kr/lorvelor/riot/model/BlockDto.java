/*
 * Holds one typed group of items from the JSON, and each item is referenced only by the numeric id
 * in BlockItemDto.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;

//Block(아이템 묶음)에 대한 데이터
public class BlockDto implements Serializable {
    private static final long serialVersionUID = 2155229233818223157L;
    public ArrayList<BlockItemDto> items;
    public String type;
}
