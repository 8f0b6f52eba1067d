/*
 * Builds the item category tree once and looks up single items through the database helper taken
 * from AppManager. Loading reads the tree rows and the name rows, then resolves each row's header
 * string and tag strings to name entries. getInstance creates the shared object and, if the list
 * is still null after a failed load, runs the load again before returning it. The two item lookups
 * wrap the found ItemDto in ItemInfo.
 */
package item.category;

import java.util.ArrayList;
import java.util.List;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.ItemDto;
import kr.lorvelor.riot.model.ItemTreeDto;
import kr.lorvelor.riot.model.ItemTreeNameDto;

/**
 * Lazily created shared instance. Categories are loaded from the database when it is built, and
 * loaded again if that load failed, while the item lookups query the database on every call.
 */
public class ItemCategoryCache {

    private static final String TAG = "ItemCategoryCache";

    private static ItemCategoryCache instance = null;

    private ArrayList<ItemCategory> categories = null;

    public ItemCategoryCache() {
        loadCategories();
    }

    /**
     * Linear scan that lowercases both keys on every step and returns the first entry that
     * matches, or null when none does; with a non-empty list, a null key or null entry key throws
     * NullPointerException, which loadCategories catches.
     */
    private ItemTreeNameDto findTreeName(String key, List<ItemTreeNameDto> list) {
        for (ItemTreeNameDto tn : list) {
          String trName = tn.key;
          String trName_new = trName.toLowerCase();

          String key_new = key.toLowerCase();
          if (trName_new.equals(key_new)) {
              return tn;
          }
        }
        return null;
    }

    /**
     * Exceptions are only printed, and categories is left null so that getInstance loads it
     * again on its next call.
     */
    private void loadCategories() {
        // Fetched outside the try, so an exception here reaches the caller instead of resetting
        // categories.
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

        try {
            List<ItemTreeDto> tDto = dbHelper.getItemTreeDtoList();
            List<ItemTreeNameDto> tnDto = dbHelper.getItemTreeNameDtoList();

            // The list is assigned before it is filled, so a failure partway through leaves the
            // rows built so far in place until the catch sets it back to null.
            categories = new ArrayList<ItemCategory>();
            for (ItemTreeDto dto : tDto) {
                ItemCategory category = new ItemCategory();
                ItemTreeNameDto header = findTreeName(dto.header, tnDto);

                category.setHeader(header);

                ArrayList<ItemTreeNameDto> tags = new ArrayList<ItemTreeNameDto>();
                List<String> strTags = dto.getTags();

                for (String s : strTags) {
                    ItemTreeNameDto inTag = findTreeName(s, tnDto);
                    // An unmatched tag is still added as null, so tags keeps one slot per string
                    // in the row; the header set above may likewise be null.
                    tags.add(inTag);
                }

                category.setTags(tags);

                categories.add(category);
            }
        } catch (Exception e) {
            categories = null;
            e.printStackTrace();
        }
    }

    public static ItemCategoryCache getInstance() {
        if (instance == null) {
            instance = new ItemCategoryCache();
        } else if (instance.categories == null) {
            instance.loadCategories();
        }
        return instance;
    }

    public ArrayList<ItemCategory> getCategoryList() {
        return categories;
    }

    /**
     * Returns null both when no row matches and when the query throws; the exception goes to
     * Logger rather than to the stack trace printout used by loadCategories.
     */
    public ItemInfo getItemInfoByID(int id) {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

        ItemInfo item = null;

        try {
            ItemDto dto = dbHelper.getItemDtoByID(id);

            // TODO dto가 NULL인 경우에 어떻게 처리해야 할지...
            if (dto != null)
                item = new ItemInfo(dto);

        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        return item;
    }

    public ItemInfo getItemInfoByName(String name) {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

        ItemInfo item = null;

        try {
            ItemDto dto = dbHelper.getItemDtoByName(name);

            // TODO dto가 NULL인 경우에 어떻게 처리해야 할지...
            if (dto != null)
                item = new ItemInfo(dto);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        return item;
    }
}
