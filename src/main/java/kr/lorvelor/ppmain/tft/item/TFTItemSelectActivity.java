/*
 * Shows the TFT item list loaded from SynergyCache as a list or a grid, filters it by name as the
 * user types, and offers a two-slot combiner that finds the item built from two chosen basic or
 * shadow items. Every row view is built up front in onCreate and kept in ItemViewHolder objects.
 * One TFTItemAdapter serves both the list and the grid, and picks each holder's list or grid
 * layout from the shared viewMode field, which is saved under the TFTItemSearchType preference.
 * TFTItemWatcher swaps the adapter's holder list on each text change and restores the full list
 * when the text is empty. Tapping an item opens TFTItemDetailActivity; when the activity was
 * started with the fromppboard extra, it instead shows a dialog whose OK button returns the item's
 * key, image name and name as the activity result.
 */
package kr.lorvelor.ppmain.tft.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.tft.synergy.SynergyCache;
import kr.lorvelor.ppboard.utils.PPListView;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.StringMatcher;
import kr.lorvelor.riot.model_tft.TFTItemDto;

/**
 * Registered in onCreate as the click listener of both the list and the grid, so onItemClick
 * handles taps from either view.
 */
public class TFTItemSelectActivity extends PPActivity implements AdapterView.OnItemClickListener  {

    /**
     * Mode values stored in the TFTItemSearchType preference and compared in setViewModeLayout and
     * TFTItemAdapter.getView; any value other than LIST_VIEW_MODE is treated as grid.
     */
    public static final int LIST_VIEW_MODE = 0;
    public static final int GRID_VIEW_MODE = 1;
    private SynergyCache itemDataManager = null;
    /**
     * Set from the fromppboard intent extra; true makes item taps open the selection dialog that
     * returns a result instead of the detail screen.
     */
    private boolean fromPpBoard = false;

    /**
     * Full item list from SynergyCache. It is also searched for combination and component lookups,
     * so it must be loaded before any row views are built.
     */
    private List<TFTItemDto> itemList;

    /**
     * Read by TFTItemAdapter.getView on every call, so changing it and re-laying out the views
     * switches which prebuilt layout the shared adapter returns.
     */
    private int viewMode = LIST_VIEW_MODE;

    private EditText searchEdit = null;
    /**
     * Shared by the list and the grid. TFTItemWatcher replaces its holder list while searching, so
     * onItemClick positions refer to the filtered list.
     */
    private TFTItemAdapter adapter;

    /**
     * Inflates the riot side menu layout and installs it as the side action bar content; onCreate
     * calls it after createSideMenu.
     */
    private void setupSideMenuLayout() {
        RelativeLayout mainView    = (RelativeLayout)getLayoutInflater().inflate(R.layout.side_menu_riot, null);
        getSideActionBarView().setContent(mainView);
    }

    /**
     * Builds the HTML shown in the selection dialog: the stats, then two line breaks and the
     * description when both exist; otherwise whichever one is non-empty, or an empty string when
     * neither is. Example: stats "+10 AD" and description "Grants..." give "+10
     * AD<br/><br/>Grants...".
     */
    private String getItemDescriptionHtml(TFTItemDto dto) {
        String description = "";
        if ( StringUtils.isNullOrEmpty(dto.stats) == false ) {
            description = dto.stats;
            if ( StringUtils.isNullOrEmpty(dto.description) == false ) {
                description += "<br/><br/>" + dto.description;
            }
        } else if ( StringUtils.isNullOrEmpty(dto.description) == false ) {
            description = dto.description;
        }
        return description;
    }

    /**
     * Keeps only items of type basic or shadow, in itemList order; these are the choices offered
     * in the combiner grid.
     */
    private ArrayList<TFTItemDto> getBasicItemList() {
        ArrayList<TFTItemDto> resultList = new ArrayList<>();
        for ( TFTItemDto dto : itemList ) {
            if ( dto.type.equals("basic") || dto.type.equals("shadow")) {
                resultList.add(dto);
            }
        }
        return resultList;
    }

    /**
     * Finds an item whose component list holds both keys, in either order. Each candidate's list
     * is cloned, one occurrence of k1 is removed, and k2 must be in what remains, so the same key
     * twice only matches an item that lists that component twice. Example: components [a, b] with
     * k1 b and k2 a: removing b leaves [a], which holds a, so it matches. The outer loop does not
     * stop on a match, so the last matching item in itemList wins; null means no item combines the
     * pair.
     */
    private TFTItemDto findCombinedItem(String k1, String k2) {
        TFTItemDto result = null;

        for ( TFTItemDto dto : itemList ) {
            ArrayList<String> fromList = dto.getFromList();
            if ( fromList == null ) continue;

            // Cloning keeps the removal below from changing the item's own component list.
            ArrayList<String> keyList = (ArrayList<String>) fromList.clone();
            boolean foundElement = false;
            for (String k : keyList) {
                if (k.equals(k1)) {
                    // Only the first occurrence is removed, and the loop breaks right after, so
                    // the removal does not disturb the iteration.
                    keyList.remove(k1);
                    foundElement = true;
                    break;
                }
            }

            if (foundElement == true) {
                for (String k : keyList) {
                    if (k.equals(k2)) {
                        result = dto;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Grid cell: the item name over its icon. The icon's drawable name is tft_ followed by the
     * item key, resolved through ResourceIdResolver.
     */
    private LinearLayout createGridItemView(TFTItemDto dto) {
        LinearLayout layoutView = (LinearLayout) getLayoutInflater().inflate(R.layout.smon_2_view_item_card_grid, null);

        TextView nameTextView      = (TextView) layoutView.findViewById(R.id.tvSkillName);
        nameTextView.setText(dto.name);

        ImageView skillImageView   = (ImageView) layoutView.findViewById(R.id.ivSkill);
        ResourceIdResolver instance = ResourceIdResolver.getInstance(this);
        String imageName = "tft_" + dto.key;
        int resId = instance.getResID(imageName);
        skillImageView.setBackgroundResource(resId);

        return layoutView;
    }

    /**
     * List row: icon, name, and the plain description with stats as fallback. When the item has at
     * least two components, the first two are shown as icons, and tapping either one opens the
     * detail screen for that component.
     */
    private LinearLayout createListItemView(TFTItemDto dto) {
        LinearLayout layoutView = (LinearLayout) getLayoutInflater().inflate(R.layout.smon_2_view_item_card_list, null);

        TextView descTextView = (TextView) layoutView.findViewById(R.id.tvSkillDesc);
        String description = getItemDescription(dto);
        descTextView.setText(description);

        TextView nameTextView = (TextView) layoutView.findViewById(R.id.tvSkillName);
        nameTextView.setText(dto.name);

        ImageView skillImageView = (ImageView) layoutView.findViewById(R.id.ivSkill);
        ResourceIdResolver instance = ResourceIdResolver.getInstance(this);
        String imageName = "tft_" + dto.key;
        int resId = instance.getResID(imageName);
        skillImageView.setBackgroundResource(resId);

        ArrayList<TFTItemDto> requireItemList = getRequireItemList(dto);
        // With fewer than two components, as for items with no component list, the strip's
        // visibility is left as the layout sets it.
        if ( requireItemList.size() > 1 ) {
            LinearLayout cardItemListLayout = (LinearLayout) layoutView.findViewById(R.id.ll_card_item_list);
            cardItemListLayout.setVisibility(View.VISIBLE);

            TFTItemDto firstItemDto = requireItemList.get(0);
            TFTItemDto secondItemDto = requireItemList.get(1);

            ImageView firstItemIconView = (ImageView) layoutView.findViewById(R.id.iv_card_item_1);
            ImageView secondItemIconView = (ImageView) layoutView.findViewById(R.id.iv_card_item_2);
            String firstImageName = "tft_" + firstItemDto.key;
            int firstResId = instance.getResID(firstImageName);
            firstItemIconView.setBackgroundResource(firstResId);
            String secondImageName = "tft_" + secondItemDto.key;
            int secondResId = instance.getResID(secondImageName);
            secondItemIconView.setBackgroundResource(secondResId);

            LinearLayout contentata1Layout = (LinearLayout) layoutView.findViewById(R.id.cardGridView1);
            LinearLayout contentata2Layout = (LinearLayout) layoutView.findViewById(R.id.cardGridView2);

            contentata1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TFTItemSelectActivity.this, TFTItemDetailActivity.class);
                    intent.putExtra("item_key", firstItemDto.key);
                    startActivity(intent);
                }
            });

            contentata2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TFTItemSelectActivity.this, TFTItemDetailActivity.class);
                    intent.putExtra("item_key", secondItemDto.key);
                    startActivity(intent);
                }
            });
        }

        return layoutView;
    }

    /**
     * Plain text for list rows and the combiner result: the description, or the stats when the
     * description is null or empty.
     */
    private String getItemDescription(TFTItemDto dto) {
        String description = dto.description;
        if ( StringUtils.isNullOrEmpty(description) ) {
            description = dto.stats;
        }
        return description;
    }

    /**
     * Builds grid-only holders for the basic and shadow items used by the combiner; an exception
     * stops the loop, and the holders built so far are returned.
     */
    private ArrayList<ItemViewHolder> buildGridItems() {
        ArrayList<ItemViewHolder> viewHolderList = new ArrayList<>();
        ArrayList<TFTItemDto> basiceItemList = getBasicItemList();

        try {
            if ( basiceItemList != null ) {
                for ( TFTItemDto dto : basiceItemList ) {
                    ItemViewHolder itemViewHolder = new ItemViewHolder();
                    itemViewHolder.gridLayout = createGridItemView(dto);
                    itemViewHolder.dto = dto;
                    viewHolderList.add( itemViewHolder );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolderList;
    }

    /**
     * Builds one holder per item with both its list row and its grid cell, so the shared adapter
     * can switch modes without rebuilding views. An exception stops the loop and returns the
     * holders built so far; a null itemList yields an empty list.
     */
    private ArrayList<ItemViewHolder> buildListItems() {
        ArrayList<ItemViewHolder> viewHolderList = new ArrayList<>();
        try {
            if ( itemList != null ) {
                for (TFTItemDto dto : itemList ) {
                    ItemViewHolder itemViewHolder = new ItemViewHolder();
                    itemViewHolder.listLayout = createListItemView(dto);
                    itemViewHolder.gridLayout = createGridItemView(dto);
                    itemViewHolder.dto = dto;
                    viewHolderList.add( itemViewHolder );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolderList;
    }

    /**
     * Updates the in-memory mode first, because callers pass viewMode straight to
     * setViewModeLayout afterwards. It then writes the mode synchronously with commit, under the
     * key that onCreate reads.
     */
    private void saveViewMode(int mode) {
        viewMode = mode;
        Context context = this;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edt = pref.edit();
        edt.putInt("TFTItemSearchType", viewMode);
        edt.commit();
    }

    /**
     * Selection dialog used when the activity was opened with fromppboard. The text size comes
     * from the screen width: for width 1080, itemImageSize is 180 and the text is 36 pixels. The
     * icon is decoded and scaled to 100 by 100 pixels. OK returns the key, image name and name to
     * the caller and finishes; the negative button only dismisses, and back cannot cancel the
     * dialog.
     */
    private void showItemDialog(final TFTItemDto dto) {
        int width = AdActivity.getWidth();
        int itemImageSize = width / 6;

        TextView descTextView = new TextView(this);
        descTextView.setPadding(20,20,20,20);
        descTextView.setTextColor(getResources().getColor(R.color.COLOR_ITEM_DESC_TEXT_COLOR));
        descTextView.setText(Html.fromHtml(getItemDescriptionHtml(dto)));
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemImageSize / 5);

        ResourceIdResolver instance = ResourceIdResolver.getInstance(this);
        String imageName = "tft_" + dto.key;
        int resId = instance.getResID(imageName);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, 100,100, false);
        BitmapDrawable resDrawable = new BitmapDrawable(getResources(), resized);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dto.name);
        builder.setIcon(resDrawable);
        builder.setView(descTextView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                intent.putExtra("key", dto.key);
                intent.putExtra("imageName", "tft_" + dto.key);
                intent.putExtra("name", dto.name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Setup order matters: the mode layout is applied before the adapters are attached, and the
     * slots exist before the combiner grid can be tapped. Any exception inside the try is printed,
     * and the rest of the setup is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tft_item_main);

        initHomeActionBar();
        createSideMenu();
        setupSideMenuLayout();

        try {
            itemDataManager = SynergyCache.getInstance();
            itemList = itemDataManager.getTFTItemDtoList();

            fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

            final PPListView listView      = (PPListView) findViewById(R.id.lv_items);
            final ImageButton  listModeButton = (ImageButton) findViewById(R.id.btn_list_mode);
            final GridView gridView       = (GridView) findViewById(R.id.gv_items);
            final ImageButton  gridModeButton = (ImageButton) findViewById(R.id.btn_grid_mode);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Defaults to grid when no mode has been saved yet.
            viewMode = sharedPreferences.getInt("TFTItemSearchType", GRID_VIEW_MODE);

            setViewModeLayout(viewMode, listModeButton, gridModeButton, listView, gridView);

            listModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveViewMode(LIST_VIEW_MODE);
                    setViewModeLayout(viewMode, listModeButton, gridModeButton, listView, gridView);
                }
            });

            gridModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveViewMode(GRID_VIEW_MODE);
                    setViewModeLayout(viewMode, listModeButton, gridModeButton, listView, gridView);
                }
            });

            // The same holder list goes to the adapter and to the watcher; the watcher keeps it as
            // the unfiltered list to restore when the search box is emptied.
            ArrayList<ItemViewHolder> viewHolderList = buildListItems();
            adapter = new TFTItemAdapter(viewHolderList);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            // Both views share one adapter; only the view chosen by setViewModeLayout is visible.
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);

            TFTItemWatcher watcher = new TFTItemWatcher();
            watcher.setAdapter(adapter);
            watcher.setViewHolderList(viewHolderList);

            searchEdit = (EditText) findViewById(R.id.et_search_text);
            searchEdit.addTextChangedListener(watcher);

            ////////////////////////////////////////////////////////////////////
            // 조합하기 기능
            ////////////////////////////////////////////////////////////////////
            ResourceIdResolver instance = ResourceIdResolver.getInstance(this);
            // Stored in fields because the anonymous grid and reset listeners below read and clear
            // them.
            firstSlot         = new SlotHolder((ImageView)findViewById(R.id.iv_first));
            secondSlot        = new SlotHolder((ImageView)findViewById(R.id.iv_second));
            final SlotHolder composeCardSlot   = new SlotHolder((ImageView)findViewById(R.id.iv_result_image));

            final TextView composeDescTextView = (TextView)findViewById(R.id.tv_result_description);
            composeDescTextView.setText(getString(R.string.COMPOSE_CARD_DESCRIPTION));

            final TextView composeNameTextView    = (TextView)findViewById(R.id.tv_result_title);
            composeNameTextView.setVisibility(View.GONE);

            final GridView gridItemChoiceView  = (GridView) findViewById(R.id.gv_items_grid);
            // The combiner has its own grid-mode adapter over the basic and shadow items, so
            // search filtering does not affect it.
            ArrayList<ItemViewHolder> basicViewHolderList = buildGridItems();
            final TFTItemAdapter groupAdapter = new TFTItemAdapter(basicViewHolderList, true);
            gridItemChoiceView.setAdapter(groupAdapter);
            gridItemChoiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ItemViewHolder viewHolder = (ItemViewHolder) groupAdapter.getItem(position);
                    // Taps fill the first empty slot, in order. Once both slots are filled,
                    // further taps do nothing until reset; when the pair has no combined item, the
                    // grid stays enabled but has no effect.
                    if ( firstSlot.selected == false ) {
                        firstSlot.selected = true;
                        firstSlot.itemDto = viewHolder.dto;
                        firstSlot.imageView.setBackgroundResource(instance.getResID( "tft_" + firstSlot.itemDto.key ));

                    } else if ( secondSlot.selected == false ) {
                        secondSlot.selected = true;
                        secondSlot.itemDto = viewHolder.dto;
                        secondSlot.imageView.setBackgroundResource(instance.getResID( "tft_" + secondSlot.itemDto.key ));

                        // Looked up only when the second slot fills, with the first slot's key as
                        // k1.
                        final TFTItemDto combinedItem = findCombinedItem(firstSlot.itemDto.key, secondSlot.itemDto.key);
                        if ( combinedItem != null ) {
                            composeNameTextView.setVisibility(View.VISIBLE);
                            composeNameTextView.setText(combinedItem.name);
                            composeDescTextView.setText(getItemDescription(combinedItem));
                            composeCardSlot.imageView.setBackgroundResource(instance.getResID( "tft_" + combinedItem.key ));
                            // Disabling the grid blocks more picks until reset, and the result
                            // panel then opens the combined item's detail screen.
                            gridItemChoiceView.setEnabled(false);

                            LinearLayout layout = (LinearLayout)findViewById(R.id.ll_result_item);
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(TFTItemSelectActivity.this, TFTItemDetailActivity.class);
                                    intent.putExtra("item_key", combinedItem.key);
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                }
            });

            Button resetButton = (Button) findViewById(R.id.btn_reset);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears both slots and the result, restores the prompt text, re-enables
                    // the grid and removes the result panel's click handler.
                    firstSlot.selected = false;
                    firstSlot.itemDto = null;
                    firstSlot.imageView.setBackgroundResource(0);

                    secondSlot.selected = false;
                    secondSlot.itemDto = null;
                    secondSlot.imageView.setBackgroundResource(0);

                    composeCardSlot.imageView.setBackgroundResource(0);
                    composeDescTextView.setText(getString(R.string.COMPOSE_CARD_DESCRIPTION));
                    composeNameTextView.setVisibility(View.GONE);

                    gridItemChoiceView.setEnabled(true);
                    LinearLayout layout = (LinearLayout)findViewById(R.id.ll_result_item);
                    layout.setOnClickListener(null);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ItemViewHolder viewHolder = (ItemViewHolder) adapter.getItem(position);
        if ( fromPpBoard == true ) {
            showItemDialog(viewHolder.dto);
        } else {
            Intent intent = new Intent(this, TFTItemDetailActivity.class);
            intent.putExtra("item_key", viewHolder.dto.key);
            startActivity(intent);
        }
    }

    /**
     * Resolves component keys to items in component order. Each key adds every item with that key,
     * so a component listed twice appears twice. Returns an empty list when the item has no
     * components.
     */
    public ArrayList<TFTItemDto> getRequireItemList(TFTItemDto fromItem) {
        ArrayList<TFTItemDto> resultList = new ArrayList<>();
        ArrayList<String> fromList = fromItem.getFromList();

        if ( fromList == null ) {
            return resultList;
        }

        for( String fromKey : fromList ) {
            for (TFTItemDto innerDto : itemList) {
                if (innerDto.key.equals(fromKey)) {
                    resultList.add(innerDto);
                }
            }
        }
        return resultList;
    }

    /**
     * Selects the matching mode button and shows only the matching view; any mode other than
     * LIST_VIEW_MODE shows the grid.
     */
    public void setViewModeLayout(int viewMode,
                                  ImageButton listModeButton,
                                  ImageButton gridModeButton,
                                  PPListView listViewLayout,
                                  GridView gridViewLayout ) {
        if ( viewMode == LIST_VIEW_MODE ) {
            listModeButton.setSelected(true);
            gridModeButton.setSelected(false);

            listViewLayout.setVisibility(View.VISIBLE);
            gridViewLayout.setVisibility(View.GONE);
        }
        else {
            listModeButton.setSelected(false);
            gridModeButton.setSelected(true);

            listViewLayout.setVisibility(View.GONE);
            gridViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prebuilt views for one item; listLayout is null for holders built by buildGridItems.
     */
    private class ItemViewHolder {
        private LinearLayout listLayout;
        private LinearLayout gridLayout;
        private TFTItemDto dto;
    }

    /**
     * Adapter over prebuilt views: getView ignores the recycled view argument and returns the
     * holder's stored layout. In gridMode it always returns grid cells; otherwise it follows the
     * activity's viewMode.
     */
    private class TFTItemAdapter extends BaseAdapter {
        private ArrayList<ItemViewHolder> viewHolderList;
        private boolean gridMode = false;

        public TFTItemAdapter(ArrayList<ItemViewHolder> viewHolderList) {
            this(viewHolderList, false);
        }

        public TFTItemAdapter(ArrayList<ItemViewHolder> viewHolderList, boolean gridMode) {
            this.viewHolderList = viewHolderList;
            this.gridMode = gridMode;
        }

        /**
         * Leaves the adapter without a list; onTextChanged sets a new list right after, before
         * notifying.
         */
        public void clear() {
            viewHolderList = null;
        }

        public void setViewHolderList(ArrayList<ItemViewHolder> viewHolderList) {
            this.viewHolderList = viewHolderList;
        }

        @Override
        public int getCount() {
            return viewHolderList.size();
        }

        @Override
        public Object getItem(int i) {
            return viewHolderList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder itemViewHolder = viewHolderList.get(i);
            if(gridMode) {
                return itemViewHolder.gridLayout;
            } else {
                if ( viewMode == LIST_VIEW_MODE ) {
                    return itemViewHolder.listLayout;
                } else {
                    return itemViewHolder.gridLayout;
                }
            }
        }
    }

    /**
     * Filters the main adapter as the search text changes; viewHolderList holds the full,
     * unfiltered list.
     */
    private class TFTItemWatcher implements TextWatcher {

        private TFTItemAdapter adapter;
        private ArrayList<ItemViewHolder> viewHolderList;

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Keeps, in their original order, the holders whose item name StringMatcher matches
         * against the text.
         */
        public ArrayList<ItemViewHolder> getSearchViewHolderList(String searchText) {
            ArrayList<ItemViewHolder> resultList = new ArrayList<>();
            for(ItemViewHolder viewHolder : viewHolderList) {
                boolean isMatched = StringMatcher.matchString(viewHolder.dto.name, searchText);
                if ( isMatched == true ) {
                    resultList.add(viewHolder);
                }
            }
            return resultList;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the matches taken from the full list, and empty text restores
            // the full list; the adapter is then told to redraw.
            if ( s != null ) {
                String text = s.toString();
                adapter.clear();

                if ( text.length() > 0 ) {
                    ArrayList<ItemViewHolder> resultList = getSearchViewHolderList(text);
                    adapter.setViewHolderList(resultList);
                } else {
                    adapter.setViewHolderList(viewHolderList);
                }
                adapter.notifyDataSetChanged();
            }
        }

        public void setAdapter(TFTItemAdapter adapter) {
            this.adapter = adapter;
        }

        public void setViewHolderList(ArrayList<ItemViewHolder> viewHolderList) {
            this.viewHolderList = viewHolderList;
        }
    }

    ////////////////////////////////////////////////////////////////
    // 아래 클래스는 조합하기 기능에 필요한 클래스임.
    ////////////////////////////////////////////////////////////////
    private SlotHolder firstSlot;
    /**
     * Assigned in onCreate, and read and cleared by the combiner grid and reset listeners.
     */
    private SlotHolder secondSlot;

    /**
     * State of one combiner slot; selected tells the grid listener whether the slot is still free.
     */
    private class SlotHolder {
        private ImageView imageView;
        private boolean selected;
        private TFTItemDto itemDto;

        public SlotHolder(ImageView imageView) {
            this.imageView = imageView;
            this.selected = false;
        }
    }
}
