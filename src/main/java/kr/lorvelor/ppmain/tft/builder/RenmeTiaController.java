/*
 * Drives a team-builder screen: a top panel shows the chosen champions with their items and the
 * traits they complete, and a bottom panel holds a grid of slots where chosen champions can be
 * placed. The champion and item pickers are dialogs built once in the constructor over prebuilt
 * grid cells, while the slot picker is rebuilt on each tap. All views read and write the shared
 * selectedChampions and slots lists. BoardChampion carries each champion's items, trait strings
 * and slot placement, and BoardSlot links a slot view to the champion placed in it. Boards
 * round-trip through a text form written by serializeBoard and read by parseBoardString, used for
 * saved files, a cached copy and an intent extra returned on back press.
 */
package kr.lorvelor.ppmain.tft.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.lorvelor.ppmain.R;

import app.tft.synergy.SynergyCache;
import app.tft.synergy.SynergyTracker;
import app.renmetia.BuilderDataCache;
import app.renmetia.BuilderDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ExpandToggle;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.riot.model_tft.TFTChampionDto;
import kr.lorvelor.riot.model_tft.TFTChampionSynergyDto;
import kr.lorvelor.riot.model_tft.TFTItemDto;

/**
 * Owns every view and dialog of the builder for one activity. It must be constructed with an
 * activity whose layout already holds board_top_panel and board_bottom_panel, because the setup
 * methods look those views up at once.
 */
public class RenmeTiaController {
    /**
     * Intent extra name used both to receive a board string in loadBuilderData and to hand the
     * edited board back in onBackPressed.
     */
    public static final String KEY_TFT_BUILDER_STRING = "tft_builder_string";
    private final static String logTag = RenmeTiaController.class.getName();
    /**
     * Shared singleton supplying the champion, trait and item lists, plus tier icons and tier
     * colors for champion cells.
     */
    private SynergyCache dataManager = null;
    private PPActivity activity;
    private List<TFTChampionDto> championList;
    private List<TFTChampionSynergyDto> synergyList;
    private List<TFTItemDto> itemList;
    /**
     * Prebuilt picker cells, one per champion or item. The adapters hand out these same views, so
     * highlight and count state set on them persists between dialog showings.
     */
    private ArrayList<PopupEntry> championEntries;
    private ArrayList<PopupEntry> itemEntries;
    /**
     * Champions currently on the board, kept unique by key by addChampion and capped at 10 by the
     * champion picker.
     */
    private ArrayList<BoardChampion> selectedChampions;
    /**
     * Snapshot of selectedChampions taken when the champion dialog opens; its OK handler compares
     * against it to decide whether to rebuild the board.
     */
    private ArrayList<TFTChampionDto> savedChampions;
    /**
     * One entry per slot view in the bottom grid, filled by fillSlots and searched linearly by
     * index.
     */
    private ArrayList<BoardSlot> slots;
    /**
     * Champion whose items the item dialog edits. showItemDialog sets it, and the item grid
     * listeners dereference it, so that dialog must only be shown through that method.
     */
    private BoardChampion selectedChampion;
    /**
     * Inflated board layout holding the champion row, the trait list and the content of the top
     * toggle.
     */
    private LinearLayout panelLayout;
    private AlertDialog championDialog;
    private AlertDialog itemDialog;
    private ResourceIdResolver resourceHelper;
    private ExpandToggle topToggle;
    private ExpandToggle bottomToggle;
    /**
     * Reads and writes saved and cached board text and supplies the loaded file name used when
     * saving.
     */
    private BuilderDataCache storage;
    /**
     * Set when a board arrives by intent; it makes onBackPressed return the board to the caller
     * and finish the activity.
     */
    private boolean returnResult;
    private SaveFilePopupView savePopup;

    /**
     * The data lists are fetched before the picker setups because buildChampionEntries and
     * buildItemEntries iterate them. setupTopPanel creates panelLayout, which later methods use,
     * and setupBottomPanel fills slots.
     */
    public RenmeTiaController(PPActivity activity) {
        this.activity = activity;
        returnResult = false;
        storage = new BuilderDataCache(activity);
        savePopup = new SaveFilePopupView(activity, "lolhelper/tft");
        dataManager = SynergyCache.getInstance();
        resourceHelper = ResourceIdResolver.getInstance(activity);
        selectedChampions = new ArrayList<>();
        savedChampions = new ArrayList<>();
        slots = new ArrayList<>();
        championList = dataManager.getTFTChampionDtoList();
        synergyList = dataManager.getTFTChampionSynergyDtoList();
        itemList = dataManager.getFinalItemDtoLit();
        setupTopPanel();
        setupBottomPanel();
        setupChampionPicker();
        setupItemPicker();
    }

    /**
     * Adds a board entry only when no entry with the same key exists, so selecting a champion
     * twice is a no-op and keys stay unique.
     */
    private void addChampion(TFTChampionDto champion) {
        boolean existing = false;
        for (BoardChampion boardChampion : selectedChampions) {
            if (boardChampion.champion.key.equals(champion.key)) {
                existing = true;
                break;
            }
        }
        if (!existing) {
            selectedChampions.add(new BoardChampion(champion));
        }
    }

    /**
     * Adds an empty row 50dp tall to the champion row; width -1 fills the parent. It is the
     * placeholder shown when no champions are drawn, and at density 2.0 it is 100px tall.
     */
    private void addSlotRow() {
        LinearLayout row = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_board_row, null);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPx(50)));
        ((LinearLayout) panelLayout.findViewById(R.id.board)).addView(row);
    }

    /**
     * Replaces the row's children with seven slot views numbered slotIndex to slotIndex+6 and
     * records each one in slots. A tap opens the slot picker only when at least one champion is
     * selected, and a long press empties the slot.
     */
    private void fillSlots(LinearLayout rowLayout, int slotIndex) {
        rowLayout.removeAllViews();
        for (int i = 0; i < 7; i++) {
            LinearLayout slotView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_champion_slot, null);
            // Captured by both listeners, so each slot view keeps its own index.
            final int index = slotIndex + i;
            slotView.setTag(new Integer(index));
            slotView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    if (selectedChampions.size() > 0) {
                        showSlotPicker(view, index);
                    }
                }
            });
            slotView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    LinearLayout layout = (LinearLayout) view;
                    LinearLayout items = (LinearLayout) layout.findViewById(R.id.placed_items);
                    BoardSlot slot = findSlot(index);
                    // Unplacing resets the champion to opened false and slotIndex -1. It then
                    // shows again in the slot picker and serializes as unplaced.
                    if (slot != null && slot.placed != null) {
                        items.removeAllViews();
                        items.setVisibility(View.GONE);
                        slot.placed.opened = false;
                        slot.placed.slotIndex = -1;
                        slot.placed = null;
                    }
                    ((ImageView) layout.findViewById(R.id.champ_icon)).setImageResource(0);
                    return true;
                }
            });
            slots.add(new BoardSlot(slotView, index));
            rowLayout.addView(slotView);
        }
    }

    /**
     * Taps in this grid change selectedChampions at once, and the OK button only redraws. Cancel
     * has no listener, so taps made before Cancel stay in the selection.
     */
    private void setupChampionPicker() {
        championEntries = buildChampionEntries();
        LinearLayout dialogLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_popup_grid, null);
        GridView gridView = (GridView) dialogLayout.findViewById(R.id.grid_view);
        RenmeTiaPopupAdapter skillAdapter = new RenmeTiaPopupAdapter(championEntries);
        gridView.setAdapter(skillAdapter);
        final RenmeTiaPopupAdapter adapter = skillAdapter;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ChampionEntry entry = (ChampionEntry) adapter.getItem(position);
                RelativeLayout checkLayout = (RelativeLayout) entry.layout.findViewById(R.id.selected);
                if (!entry.selected) {
                    // Selecting is ignored once 10 champions are chosen, while deselecting always
                    // works.
                    if (selectedChampions.size() < 10) {
                        entry.selected = true;
                        checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
                        addChampion(entry.champion);
                    }
                } else {
                    entry.selected = false;
                    checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    removeChampion(entry.champion);
                }
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.dialog_select_champ_title);
        dialogBuilder.setIcon(R.drawable.ic_info_small);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setPositiveButton(R.string.yes_str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Redraws only when the chosen set differs from the snapshot taken in
                // showChampionDialog. clearSlots runs first, so a redraw unplaces every slot, and
                // then renderBoard draws the new set sorted by cost.
                if (isSelectionChanged()) {
                    clearSlots();
                    clearBoardViews();
                    renderBoard();
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel_str, null);
        championDialog = dialogBuilder.create();
    }

    /**
     * Button 0 opens the champion dialog, button 1 resets the board, and button 2 saves but starts
     * hidden until showSaveButton shows it. The board layout is inflated here, given a placeholder
     * row, and put under a toggle that the header tap opens or closes.
     */
    private void setupTopPanel() {
        LinearLayout panel = (LinearLayout) activity.findViewById(R.id.board_top_panel);
        LinearLayout panelHeaderLayout = (LinearLayout) panel.findViewById(R.id.panel_head_layout);
        ImageView panelIcon = (ImageView) panel.findViewById(R.id.panelIcon);
        ((Button) panel.findViewById(R.id.panel_btn0)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                showChampionDialog();
            }
        });
        ((Button) panel.findViewById(R.id.panel_btn1)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                // Reset drops the cached board and clears selection, highlights and slots. It then
                // restores the placeholder row that clearSelection removed with the board views.
                storage.resetCachedRenmeTiaData();
                clearSelection();
                addSlotRow();
            }
        });
        // Looked up from the activity rather than the panel, as are the three buttons in
        // showSaveButton.
        Button panelBtn = (Button) activity.findViewById(R.id.panel_btn2);
        panelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                doSaveButton();
            }
        });
        panelBtn.setVisibility(View.GONE);
        ((TextView) panel.findViewById(R.id.panel_title)).setText(R.string.renmetia_panel_title);
        ((LinearLayout) panel.findViewById(R.id.panel_btn_layout)).setVisibility(View.VISIBLE);
        LinearLayout contentLayout = (LinearLayout) panel.findViewById(R.id.content);
        panelLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_board, null);
        addSlotRow();
        topToggle = new ExpandToggle(panelIcon, (LinearLayout) panelLayout.findViewById(R.id.toggle_content), 1);
        panelHeaderLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                topToggle.toggle();
            }
        });
        contentLayout.addView(panelLayout);
    }

    /**
     * Fills four rows of seven slots whose indexes start at 0, 10, 20 and 30, giving 0-6, 10-16,
     * 20-26 and 30-36. serializeBoard and parseBoardString store these numbers, so changing the
     * offsets changes what saved boards mean.
     */
    private void setupSlotGrid(LinearLayout contentLayout) {
        LinearLayout row0 = (LinearLayout) contentLayout.findViewById(R.id.board_row0);
        LinearLayout row1 = (LinearLayout) contentLayout.findViewById(R.id.board_row1);
        LinearLayout row2 = (LinearLayout) contentLayout.findViewById(R.id.board_row2);
        LinearLayout row3 = (LinearLayout) contentLayout.findViewById(R.id.board_row3);
        fillSlots(row0, 0);
        fillSlots(row1, 10);
        fillSlots(row2, 20);
        fillSlots(row3, 30);
    }

    /**
     * Built once. A champion may hold at most three items, duplicates included, and may not take
     * an item whose trait string it already has, whether innate or from another item.
     */
    private void setupItemPicker() {
        itemEntries = buildItemEntries();
        LinearLayout dialogLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_popup_grid, null);
        GridView gridView = (GridView) dialogLayout.findViewById(R.id.grid_view);
        RenmeTiaPopupAdapter skillAdapter = new RenmeTiaPopupAdapter(itemEntries);
        gridView.setAdapter(skillAdapter);
        final RenmeTiaPopupAdapter adapter = skillAdapter;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ItemEntry entry = (ItemEntry) adapter.getItem(position);
                RelativeLayout layout = (RelativeLayout) entry.layout.findViewById(R.id.selected);
                TextView countView = (TextView) entry.layout.findViewById(R.id.icon_num);
                // An unselected item is added only when the champion has fewer than three items
                // and the item's trait is new. A champion that is already full ignores the tap.
                if (!entry.selected) {
                    if (selectedChampion.items.size() < 3) {
                        if (selectedChampion.isSameSynergy(entry.item.synergy)) {
                            Toast.makeText(activity, activity.getString(R.string.renmetia_err_synergy), Toast.LENGTH_SHORT).show();
                        } else {
                            entry.selected = true;
                            layout.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
                            countView.setText("");
                            selectedChampion.addItemKey(entry.item.key);
                            selectedChampion.addItemSynergy(entry.item.synergy);
                        }
                    }
                } else if (selectedChampion.items.size() >= 3) {
                    entry.selected = false;
                    selectedChampion.removeItemkey(entry.item.key);
                    selectedChampion.removeItemSynergy(entry.item.synergy);
                    countView.setText("");
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                } else if (selectedChampion.isSameSynergy(entry.item.synergy)) {
                    Toast.makeText(activity, activity.getString(R.string.renmetia_err_synergy), Toast.LENGTH_SHORT).show();
                } else {
                    selectedChampion.addItemKey(entry.item.key);
                    selectedChampion.addItemSynergy(entry.item.synergy);
                    entry.selected = true;
                    // A second copy shows "x2" and a third shows "x3"; a single copy shows no
                    // label.
                    int num = selectedChampion.getItemCount(entry.item.key);
                    if (num > 1) {
                        countView.setText("x" + String.valueOf(num));
                    } else {
                        countView.setText("");
                    }
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
                }
            }
        });
        // A long press always clears the item: every copy of its key and every equal trait string
        // go, and the cell loses its highlight and count.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                ItemEntry entry = (ItemEntry) adapter.getItem(position);
                RelativeLayout layout = (RelativeLayout) entry.layout.findViewById(R.id.selected);
                TextView countView = (TextView) entry.layout.findViewById(R.id.icon_num);
                if (entry.selected) {
                    entry.selected = false;
                    selectedChampion.removeItemkey(entry.item.key);
                    selectedChampion.removeItemSynergy(entry.item.synergy);
                    countView.setText("");
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                }
                return true;
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.dialog_select_item_title);
        dialogBuilder.setIcon(R.drawable.ic_info_small);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setPositiveButton(R.string.yes_str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // OK redraws the champion's item strip in its board cell, the trait list and every
                // slot, since the same champion may also be shown in a slot.
                if (selectedChampion != null) {
                    renderItems(selectedChampion, selectedChampion.layout);
                    renderSynergies();
                    refreshSlots();
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel_str, null);
        itemDialog = dialogBuilder.create();
    }

    /**
     * Hides the buttons of the bottom panel, builds the slot grid into a freshly inflated layout
     * and attaches a header toggle in the same way as the top panel.
     */
    private void setupBottomPanel() {
        LinearLayout panel = (LinearLayout) activity.findViewById(R.id.board_bottom_panel);
        ((LinearLayout) panel.findViewById(R.id.panel_btn_layout)).setVisibility(View.GONE);
        LinearLayout panelHeaderLayout = (LinearLayout) panel.findViewById(R.id.panel_head_layout);
        ImageView panelIcon = (ImageView) panel.findViewById(R.id.panelIcon);
        ((TextView) panel.findViewById(R.id.panel_title)).setText(R.string.renmetia_panel_title_2);
        LinearLayout contentLayout = (LinearLayout) panel.findViewById(R.id.content);
        LinearLayout dragLayoutTemplate = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_slots, null);
        setupSlotGrid(dragLayoutTemplate);
        bottomToggle = new ExpandToggle(panelIcon, (LinearLayout) dragLayoutTemplate.findViewById(R.id.toggle_content), 1);
        panelHeaderLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                bottomToggle.toggle();
            }
        });
        contentLayout.addView(dragLayoutTemplate);
    }

    /**
     * Builds one prebuilt cell per champion in championList. If building throws, the cells made
     * before the exception are kept and the rest are dropped.
     */
    private ArrayList<PopupEntry> buildChampionEntries() {
        ArrayList<PopupEntry> list = new ArrayList<>();
        try {
            for (TFTChampionDto champion : championList) {
                ChampionEntry entry = new ChampionEntry();
                entry.layout = createChampionView(champion, R.layout.renmetia_champion_popup_cell);
                entry.champion = champion;
                list.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one prebuilt cell per item, with the same partial-result behavior on an exception.
     */
    private ArrayList<PopupEntry> buildItemEntries() {
        ArrayList<PopupEntry> list = new ArrayList<>();
        try {
            for (TFTItemDto item : itemList) {
                ItemEntry entry = new ItemEntry();
                entry.layout = createItemView(item, R.layout.renmetia_popup_item);
                entry.item = item;
                list.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps a champion record to its board entry by key, or returns null when the champion is not
     * selected.
     */
    private BoardChampion findSelectedChampion(TFTChampionDto champDto) {
        for (BoardChampion champion : selectedChampions) {
            if (champion.champion.key.equals(champDto.key)) {
                return champion;
            }
        }
        return null;
    }

    /**
     * Creates a fresh tracker per trait and feeds every tracker every trait string of every
     * selected champion, innate and item-granted. It keeps the trackers whose isCompleteSynergy is
     * true and orders them by size(), largest first. Collections.sort is stable, so equal sizes
     * keep the order of synergyList.
     */
    private ArrayList<SynergyTracker> computeActiveSynergies() {
        ArrayList<SynergyTracker> activeSynergies = new ArrayList<>();
        ArrayList<SynergyTracker> trackers = new ArrayList<>();
        for (TFTChampionSynergyDto dto : synergyList) {
            trackers.add(new SynergyTracker(dto));
        }
        for (SynergyTracker tracker : trackers) {
            for (BoardChampion selectedChampion : selectedChampions) {
                for (String str : selectedChampion.synergies) {
                    tracker.addSynergy(str);
                }
            }
        }
        for (SynergyTracker tracker : trackers) {
            if (tracker.isCompleteSynergy()) {
                activeSynergies.add(tracker);
            }
        }
        Collections.sort(activeSynergies, new Comparator<SynergyTracker>() {
            public int compare(SynergyTracker synergy1, SynergyTracker synergy2) {
                if (synergy1.size() > synergy2.size()) {
                    return -1;
                }
                if (synergy1.size() < synergy2.size()) {
                    return 1;
                }
                return 0;
            }
        });
        return activeSynergies;
    }

    /**
     * Converts dp to pixels by display density and truncates the result. For example, 36dp at
     * density 1.5 gives 54px, and 5dp at 1.5 gives 7 because 7.5 is truncated.
     */
    private int dpToPx(int dp) {
        return (int) (((float) dp) * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Fixed-size empty view used as a gap between board cells.
     */
    private LinearLayout createSpacer(int widthDp, int heightDp) {
        LinearLayout spacer = new LinearLayout(activity);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(widthDp), dpToPx(heightDp)));
        return spacer;
    }

    /**
     * The icon resource is found by the name "tft_" plus the lowercased key. The tier badge shows
     * only when cost is above 1 and otherwise stays INVISIBLE, which keeps its space. The cost
     * label reads "$" plus the cost, e.g. "$3", tinted with the tier color.
     */
    private LinearLayout createChampionView(TFTChampionDto champion, int layout) {
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(layout, null);
        ((RelativeLayout) view.findViewById(R.id.selected)).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        ((ImageView) view.findViewById(R.id.champ_icon)).setImageResource(this.resourceHelper.getResID("tft_" + champion.key.toLowerCase()));
        ImageView tierView = (ImageView) view.findViewById(R.id.tier_icon);
        if (champion.cost > 1) {
            tierView.setVisibility(View.VISIBLE);
            tierView.setImageResource(dataManager.getTierIcon(champion.cost));
        } else {
            tierView.setVisibility(View.INVISIBLE);
        }
        TextView costView = (TextView) view.findViewById(R.id.champ_cost);
        costView.setText("$" + String.valueOf(champion.cost));
        costView.setBackgroundColor(activity.getResources().getColor(dataManager.getTierColor(champion.cost)));
        return view;
    }

    /**
     * Item icons use "tft_" plus the item key unchanged, without lowercasing.
     */
    private LinearLayout createItemView(TFTItemDto item, int layout) {
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(layout, null);
        ((RelativeLayout) view.findViewById(R.id.selected)).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(this.resourceHelper.getResID("tft_" + item.key));
        return view;
    }

    /**
     * Returns the first slot with the given index, or null when none matches.
     */
    private BoardSlot findSlot(int slotIndex) {
        for (BoardSlot slot : slots) {
            if (slot.slotIndex == slotIndex) {
                return slot;
            }
        }
        return null;
    }

    // Entries are "key;item1/item2;slotIndex", joined by ','
    private String serializeBoard() {
        // Champion A holding items x and y in slot 3, plus B with no items and unplaced, give
        // "A;x/y;3,B;;-1". The trailing comma is cut, and an empty selection gives "".
        String serialized = "";
        if (selectedChampions.size() > 0) {
            for (BoardChampion champion : selectedChampions) {
                String str = (serialized + champion.champion.key + ";") + serializeItems(champion);
                // Every entry ends with a comma here, which is why the last character is removed
                // after the loop.
                serialized = (str + ";") + String.valueOf(champion.slotIndex) + ",";
            }
            if (serialized.length() > 0) {
                serialized = serialized.substring(0, serialized.length() - 1);
            }
        }
        return serialized;
    }

    /**
     * Joins item keys with '/', keeping duplicates in their order, so x, x, y gives "x/x/y" and no
     * items gives "".
     */
    private String serializeItems(BoardChampion champion) {
        String serialized = "";
        if (champion.items.size() > 0) {
            for (String item : champion.items) {
                serialized = serialized + item + "/";
            }
            if (serialized.length() > 0) {
                serialized = serialized.substring(0, serialized.length() - 1);
            }
        }
        return serialized;
    }

    /**
     * Lists cells only for selected champions not yet placed (opened false), so a champion can
     * occupy only one slot at a time.
     */
    private ArrayList<PopupEntry> buildUnplacedEntries() {
        ArrayList<PopupEntry> list = new ArrayList<>();
        try {
            for (BoardChampion champion : selectedChampions) {
                if (!champion.opened) {
                    ChampionEntry entry = new ChampionEntry();
                    entry.layout = createChampionView(champion.champion, R.layout.tftuilder_board_entry);
                    entry.champion = champion.champion;
                    list.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Stores the cell's item strip in champion.layout, which renderItems and the item dialog's OK
     * handler fill later. Tapping the cell opens the item dialog for that champion.
     */
    private LinearLayout createBoardChampionView(final BoardChampion champion) {
        final TFTChampionDto champ = champion.champion;
        LinearLayout champLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_champion_board_cell, null);
        champion.layout = (LinearLayout) champLayout.findViewById(R.id.placed_items);
        ((ImageView) champLayout.findViewById(R.id.champ_icon)).setImageResource(resourceHelper.getResID("tft_" + champ.key.toLowerCase()));
        ImageView tierView = (ImageView) champLayout.findViewById(R.id.tier_icon);
        if (champ.cost > 1) {
            tierView.setVisibility(View.VISIBLE);
            tierView.setImageResource(dataManager.getTierIcon(champ.cost));
        } else {
            tierView.setVisibility(View.INVISIBLE);
        }
        TextView costView = (TextView) champLayout.findViewById(R.id.champ_cost);
        costView.setText("$" + String.valueOf(champ.cost));
        costView.setBackgroundColor(activity.getResources().getColor(dataManager.getTierColor(champ.cost)));
        ((RelativeLayout) champLayout.findViewById(R.id.champ_layout)).setBackgroundColor(activity.getResources().getColor(dataManager.getTierColor(champ.cost)));
        champLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                showItemDialog(champion);
            }
        });
        return champLayout;
    }

    /**
     * Inflates one icon for an item strip, using a resource named "tft_" plus the key.
     */
    private LinearLayout createItemIcon(String itemKey) {
        LinearLayout iconLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_item_board_cell, null);
        ((ImageView) iconLayout.findViewById(R.id.img_icon)).setImageResource(resourceHelper.getResID("tft_" + itemKey));
        return iconLayout;
    }

    /**
     * Looks up a record by exact key in the loaded lists and returns null when the key is unknown;
     * parseBoardString relies on that to skip champions and item traits.
     */
    private TFTChampionDto findChampion(String key) {
        for (TFTChampionDto champion : championList) {
            if (champion.key.equals(key)) {
                return champion;
            }
        }
        return null;
    }

    private TFTItemDto findItem(String key) {
        for (TFTItemDto item : itemList) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }

    private boolean hasSelection() {
        return selectedChampions.size() > 0;
    }

    /**
     * True when the selection differs from the snapshot as a set of keys, that is, the sizes
     * differ or some selected key is missing from it. Saved A,B against selected A,C gives true
     * because C is unmatched, while selected B,A gives false because order is ignored.
     */
    private boolean isSelectionChanged() {
        if (selectedChampions.size() != savedChampions.size()) {
            return true;
        }
        for (BoardChampion selected : selectedChampions) {
            boolean matched = false;
            for (TFTChampionDto saved : savedChampions) {
                if (saved.key.equals(selected.champion.key)) {
                    matched = true;
                }
            }
            if (!matched) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws each selected champion, cost ascending, as a 2x36dp gap plus a cell with its items,
     * then the trait list. With nothing selected it adds the placeholder row instead. It only
     * appends, so callers clear the board views first.
     */
    private void renderBoard() {
        if (selectedChampions.size() > 0) {
            // Sorting reorders selectedChampions itself, which also changes the order in which
            // serializeBoard writes entries.
            sortBoardByCost();
            for (BoardChampion champion : selectedChampions) {
                LinearLayout championRow = (LinearLayout) panelLayout.findViewById(R.id.board);
                championRow.addView(createSpacer(2, 36));
                championRow.addView(createBoardChampionView(champion));
                renderItems(champion, champion.layout);
            }
            renderSynergies();
            return;
        }
        addSlotRow();
    }

    /**
     * Fills an item strip with one icon per item key, repeating duplicates. It hides the strip
     * when the champion is null or has no items, and does nothing when the strip itself is null.
     */
    private void renderItems(BoardChampion champion, LinearLayout layout) {
        if (layout != null) {
            if (champion == null || champion.items.size() <= 0) {
                layout.setVisibility(LinearLayout.GONE);
                return;
            }
            layout.removeAllViews();
            layout.setVisibility(LinearLayout.VISIBLE);
            for (String itemKey : champion.items) {
                layout.addView(createItemIcon(itemKey));
            }
        }
    }

    /**
     * Full redraw after a board loads; it also opens both panels so the result is visible.
     */
    private void refreshAll() {
        renderBoard();
        refreshSlots();
        topToggle.setOpened(true);
        bottomToggle.setOpened(true);
    }

    /**
     * Redraws every slot from BoardSlot.placed, so slot views match the model after items change
     * or a board loads.
     */
    private void refreshSlots() {
        for (BoardSlot slot : slots) {
            ImageView iconView = (ImageView) slot.layout.findViewById(R.id.champ_icon);
            LinearLayout itemLayout = (LinearLayout) slot.layout.findViewById(R.id.placed_items);
            if (slot.placed != null) {
                iconView.setImageResource(resourceHelper.getResID("tft_" + slot.placed.champion.key.toLowerCase()));
                renderItems(slot.placed, itemLayout);
            } else {
                iconView.setImageResource(0);
                itemLayout.removeAllViews();
                itemLayout.setVisibility(LinearLayout.GONE);
            }
        }
    }

    /**
     * Replaces the trait list with one row per active trait. Each row shows an icon named "tft_"
     * plus the lowercased trait key and the trait name. The HTML description is hidden when empty,
     * and the team text comes from getCompleteEffectDto's effect.
     */
    private void renderSynergies() {
        LinearLayout synergiesLayout = (LinearLayout) panelLayout.findViewById(R.id.board_row_synergies);
        synergiesLayout.removeAllViews();
        ArrayList<SynergyTracker> activeSynergies = computeActiveSynergies();
        if (activeSynergies.size() > 0) {
            for (SynergyTracker tracker : activeSynergies) {
                LinearLayout synergyLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.renmetia_synergies, null);
                ((ImageView) synergyLayout.findViewById(R.id.icon)).setImageResource(resourceHelper.getResID("tft_" + tracker.getSynergyDto().key.toLowerCase()));
                ((TextView) synergyLayout.findViewById(R.id.title)).setText(tracker.getSynergyDto().name);
                String extraStr = tracker.getSynergyDto().description;
                TextView extraView = (TextView) synergyLayout.findViewById(R.id.synergy_item_info);
                if (!StringUtils.isNullOrEmpty(extraStr)) {
                    extraView.setText(Html.fromHtml(extraStr));
                } else {
                    extraView.setVisibility(View.GONE);
                }
                ((TextView) synergyLayout.findViewById(R.id.synergy_team_info)).setText(tracker.getCompleteEffectDto().effect);
                synergiesLayout.addView(synergyLayout);
            }
        }
    }

    /**
     * Removes the first entry with the champion's key and returns at once; continuing the for-each
     * after a remove could throw ConcurrentModificationException.
     */
    private void removeChampion(TFTChampionDto champion) {
        for (BoardChampion existing : selectedChampions) {
            if (existing.champion.key.equals(champion.key)) {
                selectedChampions.remove(existing);
                return;
            }
        }
    }

    /**
     * Resets to an empty board: un-highlights every champion cell, empties the top panel views,
     * empties the selection and unplaces every slot. It adds no placeholder row, so callers that
     * need one add it themselves.
     */
    private void clearSelection() {
        if (championEntries != null) {
            for (PopupEntry entry : championEntries) {
                entry.selected = false;
                ((RelativeLayout) entry.layout.findViewById(R.id.selected)).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
        }
        clearBoardViews();
        selectedChampions.clear();
        clearSlots();
    }

    /**
     * Removes all champion cells and trait rows, including any placeholder row.
     */
    private void clearBoardViews() {
        LinearLayout championRow = (LinearLayout) panelLayout.findViewById(R.id.board);
        LinearLayout synergiesLayout = (LinearLayout) panelLayout.findViewById(R.id.board_row_synergies);
        championRow.removeAllViews();
        synergiesLayout.removeAllViews();
    }

    /**
     * Blanks each slot view and resets any placed champion to unplaced (opened false, slotIndex
     * -1) before dropping the link.
     */
    private void clearSlots() {
        for (BoardSlot slot : slots) {
            ((ImageView) slot.layout.findViewById(R.id.champ_icon)).setImageResource(0);
            LinearLayout itemLayout = (LinearLayout) slot.layout.findViewById(R.id.placed_items);
            itemLayout.removeAllViews();
            itemLayout.setVisibility(LinearLayout.GONE);
            if (slot.placed != null) {
                slot.placed.opened = false;
                slot.placed.slotIndex = -1;
            }
            slot.placed = null;
        }
    }

    /**
     * Syncs champion cell highlights with selectedChampions before the dialog shows, overriding
     * whatever highlight state the cells still carry.
     */
    private void markChampionSelections() {
        for (PopupEntry entry : championEntries) {
            entry.selected = false;
            RelativeLayout checkLayout = (RelativeLayout) entry.layout.findViewById(R.id.selected);
            checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            ChampionEntry champEntry = (ChampionEntry) entry;
            for (BoardChampion selected : selectedChampions) {
                if (selected.champion.key.equals(champEntry.champion.key)) {
                    entry.selected = true;
                    checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
                    break;
                }
            }
        }
    }

    /**
     * Sets placed on every slot with that index; the grid gives unique indexes, so at most one
     * slot matches. It does not clear the champion's previous slot, and the slot picker avoids
     * that case by listing only unplaced champions.
     */
    private void assignToSlot(BoardChampion champion, int slotIndex) {
        for (BoardSlot slot : slots) {
            if (slot.slotIndex == slotIndex) {
                slot.placed = champion;
            }
        }
    }

    /**
     * Highlights the items the champion holds and shows "xN" when N is above 1, e.g. "x2" for two
     * copies. All other cells are reset to plain.
     */
    private void markItemSelections(BoardChampion champion) {
        for (PopupEntry entry : itemEntries) {
            entry.selected = false;
            RelativeLayout checkLayout = (RelativeLayout) entry.layout.findViewById(R.id.selected);
            checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            ItemEntry itemEntry = (ItemEntry) entry;
            TextView countView = (TextView) entry.layout.findViewById(R.id.icon_num);
            countView.setText("");
            for (String itemKey : champion.items) {
                if (itemKey.equals(itemEntry.item.key)) {
                    entry.selected = true;
                    checkLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
                    int num = champion.getItemCount(itemKey);
                    if (num > 1) {
                        countView.setText("x" + String.valueOf(num));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reads the text written by serializeBoard, optionally followed by "|" and a file name that is
     * ignored. Each comma-separated entry is key;items;slot. Unknown champion keys are skipped,
     * item keys are added even when unknown, and only known items add their trait. Slot -1 means
     * unplaced, so "A;x/y;3" gives A with items x and y in slot 3. Entries are appended without
     * duplicate checks, so callers clear the selection first.
     */
    private void parseBoardString(String rawData) {
        String[] boardParts = rawData.split("\\|");
        if (boardParts != null) {
            String[] champions = boardParts[0].split(",");
            if (champions != null) {
                for (String champStr : champions) {
                    String[] champParts = champStr.split(";");
                    if (champParts != null) {
                        String champKey = champParts[0];
                        // For "B;;-1" the split keeps the inner empty string, so itemKeys is ""
                        // and the item loop below is skipped.
                        String itemKeys = champParts[1];
                        int slotIndex = Integer.parseInt(champParts[2]);
                        TFTChampionDto champDto = findChampion(champKey);
                        if (champDto != null) {
                            BoardChampion champion = new BoardChampion(champDto);
                            if (!StringUtils.isNullOrEmpty(itemKeys)) {
                                for (String itemKey : itemKeys.split("/")) {
                                    champion.addItemKey(itemKey);
                                    TFTItemDto itemDto = findItem(itemKey);
                                    if (itemDto != null) {
                                        champion.addItemSynergy(itemDto.synergy);
                                    }
                                }
                            }
                            champion.slotIndex = slotIndex;
                            // Only placed champions are marked opened and linked to their slot;
                            // every parsed champion is still added to the selection below.
                            if (slotIndex != -1) {
                                champion.opened = true;
                                assignToSlot(champion, slotIndex);
                            }
                            selectedChampions.add(champion);
                        }
                    }
                }
            }
        }
    }

    /**
     * Snapshots the current selection into savedChampions so the OK handler can detect a change,
     * then syncs highlights and shows the reused dialog.
     */
    private void showChampionDialog() {
        savedChampions.clear();
        for (BoardChampion selected : selectedChampions) {
            savedChampions.add(selected.champion);
        }
        markChampionSelections();
        championDialog.show();
    }

    /**
     * Sets the target champion before showing the dialog, because the item grid listeners act on
     * selectedChampion.
     */
    private void showItemDialog(BoardChampion champion) {
        this.selectedChampion = champion;
        markItemSelections(champion);
        itemDialog.show();
    }

    /**
     * Builds a new picker on each tap, listing only unplaced selected champions. Choosing one
     * first unplaces any champion already in the slot and clears its item view. It then places the
     * chosen champion and draws its icon and items straight into the tapped view.
     */
    private void showSlotPicker(View view, int slotIndex) {
        LinearLayout dialogLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.tft_slot_char_popup, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.tfteditor_popup_champ_title_2);
        dialogBuilder.setIcon(R.drawable.ic_info_small);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        final AlertDialog dialog = dialogBuilder.create();
        GridView gridView = (GridView) dialogLayout.findViewById(R.id.grid_view);
        ArrayList<PopupEntry> champEntries = buildUnplacedEntries();
        final RenmeTiaPopupAdapter adapter = new RenmeTiaPopupAdapter(champEntries);
        gridView.setAdapter(adapter);
        final int i = slotIndex;
        final View view2 = view;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View clicked2,
                                    int position, long id) {
                ChampionEntry entry = (ChampionEntry) adapter.getItem(position);
                // The previous occupant is reset before assignToSlot overwrites the link, so it
                // returns to the unplaced list.
                BoardSlot alreadyPlaced = findSlot(i);
                if (alreadyPlaced != null && alreadyPlaced.placed != null) {
                    alreadyPlaced.placed.opened = false;
                    alreadyPlaced.placed.slotIndex = -1;
                    LinearLayout itemLayout = (LinearLayout) alreadyPlaced.layout.findViewById(R.id.placed_items);
                    itemLayout.removeAllViews();
                    itemLayout.setVisibility(LinearLayout.GONE);
                }
                BoardChampion newPlaced = findSelectedChampion(entry.champion);
                assignToSlot(newPlaced, i);
                // Marking placement keeps this champion out of later slot pickers and makes
                // serializeBoard record slot i.
                newPlaced.opened = true;
                newPlaced.slotIndex = i;
                LinearLayout slotLayout = (LinearLayout) view2;
                ((ImageView) slotLayout.findViewById(R.id.champ_icon)).setImageResource(resourceHelper.getResID("tft_" + newPlaced.champion.key.toLowerCase()));
                renderItems(newPlaced, (LinearLayout) slotLayout.findViewById(R.id.placed_items));
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Orders selectedChampions by cost ascending; the sort is stable, so equal costs keep their
     * order. Costs 3,1,3,2 become 1,2,3,3.
     */
    private void sortBoardByCost() {
        Collections.sort(selectedChampions, new Comparator<BoardChampion>() {
            public int compare(BoardChampion thisChampion, BoardChampion thatChampion) {
                if (thisChampion.champion.cost < thatChampion.champion.cost) {
                    return -1;
                }
                return thisChampion.champion.cost > thatChampion.champion.cost ? 1 : 0;
            }
        });
    }

    /**
     * Opens the saved-file list. Tapping a name loads it through storage and replaces the board;
     * null data leaves the board unchanged, and any exception dismisses the list and shows the
     * load error. A long press asks for confirmation, then deletes the file and drops it from the
     * list on success.
     */
    public void doLoadButton() {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = savePopup.getAdapterItem(position);
                try {
                    savePopup.dismiss();
                    String rawData = storage.loadRenmeTiaData(filename);
                    if (rawData != null) {
                        clearSelection();
                        parseBoardString(rawData);
                        refreshAll();
                    }
                } catch (Exception e) {
                    savePopup.dismiss();
                    showMessagePopup(R.string.msg_err_load);
                    e.printStackTrace();
                }
            }
        };
        AdapterView.OnItemLongClickListener listLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ConfirmDialog confirm = new ConfirmDialog();
                final String filename = savePopup.getAdapterItem(position);
                DialogInterface.OnClickListener dialogDeleteOkClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (BuilderDataStore.deleteSavedFile(activity, filename)) {
                            savePopup.removeAdapterItem(filename);
                            Toast.makeText(activity, activity.getString(R.string.delete_builder_file_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.delete_builder_file_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                DialogInterface.OnClickListener dialogDeleteCancelClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
                // The file name is wrapped in quotes before the confirmation text.
                confirm.show(activity, R.drawable.ic_info_small, activity.getString(R.string.delete_saved_file_title), "\"" + filename + "\"" + activity.getString(R.string.delete_save_file_ok), activity.getString(R.string.delete_str), dialogDeleteOkClickListener, activity.getString(R.string.close_str), dialogDeleteCancelClickListener, false, 1, 32, true);
                return true;
            }
        };
        savePopup.showFileSelectPopup(listener, listLongClickListener);
    }

    /**
     * Asks for a file name, prefilled with the loaded one. OK saves the board text without the
     * "|name" suffix, and only when the name is non-empty and at least one champion is selected;
     * otherwise a message names the check that failed.
     */
    public void doSaveButton() {
        String filename = storage.getLoadedFileName();
        final ConfirmDialog confirm = new ConfirmDialog();
        confirm.setEditText(filename);
        DialogInterface.OnClickListener dialogSaveOkClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String filename = confirm.getEditText();
                if (!StringUtils.isNullOrEmpty(filename)) {
                    if (hasSelection()) {
                        storage.saveRenmeTiaData(filename, serializeBoard());
                        Toast.makeText(activity, activity.getString(R.string.msg_success_save), Toast.LENGTH_SHORT).show();
                    } else {
                        showMessagePopup(R.string.lolbuilder_err_input_proposals_str);
                    }
                } else {
                    showMessagePopup(R.string.filename_err_str);
                }

            }
        };
        DialogInterface.OnClickListener dialogSaveCancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        confirm.show(activity, R.drawable.ic_info_small, activity.getString(R.string.save_file_title), activity.getString(R.string.renmetia_save_file_ok), activity.getString(R.string.save_str), dialogSaveOkClickListener, activity.getString(R.string.close_str), dialogSaveCancelClickListener, true, 1, 32, true);
    }

    /**
     * Reads the board string from the launching intent; when it is absent, the overload falls back
     * to the cached board.
     */
    public void loadBuilderData() {
        Intent intent = activity.getIntent();
        String rawData = intent.getStringExtra(KEY_TFT_BUILDER_STRING);
        loadBuilderData(rawData);
    }

    /**
     * With champions selected, it always caches the board text followed by "|" and the name from
     * getLoadedFileName. When the board came by intent, it also returns that text as RESULT_OK,
     * finishes the activity and returns false. Every other case returns true.
     */
    public boolean onBackPressed() {
        if (!hasSelection()) {
            return true;
        }
        // This joined form is the one parseBoardString accepts; the name after '|' is discarded on
        // reading.
        String sts = serializeBoard() + "|" + storage.getLoadedFileName();
        storage.saveCashedRenmeTiaData(sts);
        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra(KEY_TFT_BUILDER_STRING, sts);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return false;
        }
        return true;
    }

    /**
     * Shows a simple message dialog whose single button just dismisses it.
     */
    public void showMessagePopup(int message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.msg_title);
        builder.setIcon(R.drawable.ic_info_small);
        builder.setMessage(message);
        builder.setPositiveButton(17039370, null);
        builder.create().show();
    }

    /**
     * Edit mode shows only the save button; otherwise pick and reset are shown and save is hidden.
     * A lookup failure is logged, not thrown.
     */
    public void showSaveButton(boolean isEditMode) {
        try {
            Button saveBtn = (Button) activity.findViewById(R.id.panel_btn2);
            Button resetBtn = (Button) activity.findViewById(R.id.panel_btn1);
            Button pickBtn = (Button) activity.findViewById(R.id.panel_btn0);
            if (isEditMode) {
                saveBtn.setVisibility(View.VISIBLE);
                resetBtn.setVisibility(View.GONE);
                pickBtn.setVisibility(View.GONE);
                return;
            }
            saveBtn.setVisibility(View.GONE);
            resetBtn.setVisibility(View.VISIBLE);
            pickBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.exception(logTag, e);
        }
    }

    /**
     * Board text from the caller wins and turns on returnResult; without it, the cached board, if
     * any, is restored. Both paths clear the board first, parse the text, then redraw with
     * refreshAll.
     */
    public void loadBuilderData(String rawData) {
        if (rawData != null) {
            returnResult = true;
            clearSelection();
            parseBoardString(rawData);
            refreshAll();
            return;
        }
        String cashedString = storage.getCachedRenmeTiaData();
        if (cashedString != null) {
            clearSelection();
            parseBoardString(cashedString);
            refreshAll();
        }
    }

    /**
     * Base for picker cells: a prebuilt view plus a selected flag that the listeners keep in step
     * with the highlight color.
     */
    public abstract class PopupEntry {
        protected LinearLayout layout;
        protected boolean selected;

        public PopupEntry() {
            this.selected = false;
        }
    }

    public class ChampionEntry extends PopupEntry {
        private TFTChampionDto champion;

        public ChampionEntry() {
            super();
        }
    }

    public class ItemEntry extends RenmeTiaController.PopupEntry {
        private TFTItemDto item;

        public ItemEntry() {
            super();
        }
    }

    /**
     * Serves prebuilt cells. getView returns the stored view and ignores the recycled one, which
     * keeps each cell's highlight and count text. getItemId is always 0.
     */
    private class RenmeTiaPopupAdapter extends BaseAdapter {
        private ArrayList<PopupEntry> entries;

        public RenmeTiaPopupAdapter(ArrayList<PopupEntry> entries) {
            this.entries = entries;
        }

        public void clear() {
            this.entries = null;
        }

        public int getCount() {
            return this.entries.size();
        }

        public Object getItem(int arg0) {
            return this.entries.get(arg0);
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int pos, View view, ViewGroup arg2) {
            return this.entries.get(pos).layout;
        }
    }

    /**
     * Board state for one selected champion. opened and slotIndex mark slot placement. items holds
     * item keys with duplicates, and synergies holds innate trait strings followed by traits from
     * items. layout is the item strip of its board cell and stays null until
     * createBoardChampionView runs.
     */
    public class BoardChampion {
        protected boolean opened;
        private LinearLayout layout;
        private TFTChampionDto champion;
        private ArrayList<String> items;
        private ArrayList<String> synergies;
        private int slotIndex;

        public BoardChampion(TFTChampionDto champion) {
            this.opened = false;
            // -1 marks an unplaced champion and is written as "-1" by serializeBoard.
            this.slotIndex = -1;
            this.champion = champion;
            this.items = new ArrayList();
            this.synergies = new ArrayList();
            // Trait strings are ';' separated: lineTypes "A;B" and classTypes "C" give A, B, C in
            // that order.
            for (String lineType : champion.lineTypes.split(";")) {
                this.synergies.add(lineType);
            }
            for (String classType : champion.classTypes.split(";")) {
                this.synergies.add(classType);
            }
        }

        public void addItemKey(String key) {
            this.items.add(key);
        }

        /**
         * Null or empty traits are skipped, so items without a trait add nothing here.
         */
        public void addItemSynergy(String synergy) {
            if (!StringUtils.isNullOrEmpty(synergy)) {
                this.synergies.add(synergy);
            }
        }

        /**
         * Counts the copies of one key: items x, y, x give 2 for x.
         */
        public int getItemCount(String key) {
            int count = 0;
            for (String item : this.items) {
                if (item.equals(key)) {
                    count++;
                }
            }
            return count;
        }

        /**
         * True when the champion already has this trait string, innate or from an item; a null or
         * empty trait never conflicts.
         */
        public boolean isSameSynergy(String synergy) {
            if (StringUtils.isNullOrEmpty(synergy)) {
                return false;
            }
            for (String s : this.synergies) {
                if (s.equals(synergy)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Rebuilds the list keeping only entries not equal to the argument, so all equal entries
         * go at once, wherever they came from.
         */
        public void removeItemSynergy(String synergy) {
            ArrayList<String> temp = new ArrayList();
            for (String s : this.synergies) {
                if (!s.equals(synergy)) {
                    temp.add(s);
                }
            }
            this.synergies = temp;
        }

        /**
         * Applies the same filtering to item keys: removing x from x, y, x leaves y.
         */
        public void removeItemkey(String key) {
            ArrayList<String> temp = new ArrayList();
            for (String s : this.items) {
                if (!s.equals(key)) {
                    temp.add(s);
                }
            }
            this.items = temp;
        }
    }

    /**
     * One bottom-grid slot: its view, its fixed index, and the champion placed in it, or null when
     * empty.
     */
    public class BoardSlot {
        private LinearLayout layout;
        private BoardChampion placed;
        private int slotIndex;

        public BoardSlot(LinearLayout layout, int index) {
            this.layout = layout;
            this.slotIndex = index;
        }
    }
}
