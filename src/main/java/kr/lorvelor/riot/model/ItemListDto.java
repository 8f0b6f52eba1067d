/*
 * Gson target for an item list: data maps string keys to ItemDto entries, and tree lists
 * ItemTreeDto groups.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

//Item (목록용)
public class ItemListDto implements Serializable {
    private static final long serialVersionUID = -6248452178013724896L;
    public HashMap<String, ItemDto> data;
    public ArrayList<ItemTreeDto> tree;
}
