/*
 * Holds one item-tree group: a header name entry and its list of tag name entries, both null until
 * the setters fill them after construction.
 */
package item.category;

import java.util.ArrayList;

import kr.lorvelor.riot.model.ItemTreeNameDto;

public class ItemCategory {
    // Header는 대그룹
    private ItemTreeNameDto header = null;
    private ArrayList<ItemTreeNameDto> tags = null;

    public ItemTreeNameDto getHeader() {
        return header;
    }
    public ArrayList<ItemTreeNameDto> getTags() {
        return tags;
    }
    public void setHeader(ItemTreeNameDto header) {
        this.header = header;
    }
    public void setTags(ArrayList<ItemTreeNameDto> tags) {
        this.tags = tags;
    }
}
