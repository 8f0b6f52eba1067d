/*
 * Shows a champion's recommended item builds, loaded through ChampionManager from the intent's
 * champion_key. The champion's recommended blocks are turned into RecommendGroups, each a build
 * phase with its resolved items, for a lane section and, when the data has a starting-jungle
 * block, a jungle section. Each section opens and closes through an ExpandToggle. When the jungle
 * blocks start beyond index 2, the block list is sliced by position; otherwise each listed phase
 * is matched on its own. Tapping an item opens a dialog that can lead to ItemDetailActivity.
 */
package kr.lorvelor.ppmain.item;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;
import java.util.List;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import item.category.ItemBuildPhase;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ExpandToggle;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.riot.model.BlockDto;
import kr.lorvelor.riot.model.BlockItemDto;

public class ItemRecommendActivity extends PPActivity {

    /**
     * Pairs a build phase with the items shown under its heading.
     */
    class RecommendGroup {
        private ItemBuildPhase recommendItemType;
        private ArrayList<ItemInfo> itemInfoList;

        public RecommendGroup(ItemBuildPhase type, ArrayList<ItemInfo> items) {
            recommendItemType = type;
            itemInfoList = items;
        }

        public ArrayList<ItemInfo> getItemInfoList() {
            return itemInfoList;
        }

        public ItemBuildPhase getRecommendItemType() {
            return recommendItemType;
        }
    }

    /**
     * Set in onCreate; every binding and grouping method below reads it.
     */
    private ChampionDetail champion = null;

    /**
     * For each group, inflates a section titled with the phase's value string, then adds one tile
     * per item showing its image and price. A 10 dp wide spacer follows every tile, and a
     * full-width 2 dp spacer follows every section.
     */
    private void addRecommendSections(LinearLayout parent, ArrayList<RecommendGroup> groups) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        for (final RecommendGroup rg : groups) {
            LinearLayout itemRecommendGroup = (LinearLayout) getLayoutInflater().inflate(R.layout.view_item_recommend, null);
            TextView txtRecommendItemType = (TextView) itemRecommendGroup.findViewById(R.id.txt_recommend_item_type);
            txtRecommendItemType.setText(getString(rg.getRecommendItemType().getValue()));
            LinearLayout linearLayoutRecommendItem = (LinearLayout) itemRecommendGroup.findViewById(R.id.linearlayout_recommend_items);
            for (final ItemInfo item : rg.getItemInfoList()) {
                LinearLayout itemRecommend = (LinearLayout) getLayoutInflater().inflate(R.layout.view_item_recommend_item, null);
                ImageView imgItemPreview = (ImageView) itemRecommend.findViewById(R.id.img_item_preview);

                imgItemPreview.setImageResource(resolver.getResID(item.getImageName()));
                TextView txtItemPrice = (TextView) itemRecommend.findViewById(R.id.txt_item_price);
                txtItemPrice.setText(String.valueOf(item.getPrice()));
                itemRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tile opens the item dialog instead of going straight to the
                        // detail screen.
                        showItemDialog(item);
                    }
                });
                linearLayoutRecommendItem.addView(itemRecommend);
                linearLayoutRecommendItem.addView(createSpacer(getDPSize(10), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            parent.addView(itemRecommendGroup);
            parent.addView(createSpacer(ViewGroup.LayoutParams.MATCH_PARENT, getDPSize(2)));
        }
    }

    private void bindChampionHeader() {
        ImageView imgChampionPreview = (ImageView) findViewById(R.id.img_champion_preview);
        TextView txtChampionName = (TextView) findViewById(R.id.txt_champion_name);
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        imgChampionPreview.setImageResource(resolver.getResID(champion.getImageName()));
        txtChampionName.setText(champion.getName());
    }

    /**
     * Binds the lane section: sets its title, makes the header toggle the black content area, and
     * fills the content with groups built from laneTypes.
     */
    private void bindLaneSection() {
        LinearLayout laneArea = (LinearLayout) findViewById(R.id.linearlayout_recommend_lane);

        LinearLayout laneHeader = (LinearLayout) laneArea.findViewById(R.id.layout_header);
        ImageView laneArrow = (ImageView) laneArea.findViewById(R.id.iamgeView_arrow);
        TextView laneTitle = (TextView) laneArea.findViewById(R.id.title);
        laneTitle.setText(R.string.recommend_lane);

        LinearLayout laneContent = (LinearLayout) laneArea.findViewById(R.id.content);
        laneContent.setBackgroundColor(Color.BLACK);
        final ExpandToggle toggle = new ExpandToggle(laneArrow, laneContent, 1);
        laneHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle.toggle();
            }
        });

        addRecommendSections(laneContent, buildRecommendGroups(laneTypes));
    }

    private void bindJungleSection() {
        LinearLayout jungleArea = (LinearLayout) findViewById(R.id.linearlayout_recommend_jungle);
        // The jungle area is made visible here, and onCreate calls this only when a
        // starting-jungle block exists.
        jungleArea.setVisibility(View.VISIBLE);

        LinearLayout jungleHeader = (LinearLayout) jungleArea.findViewById(R.id.layout_header);
        ImageView jungleArrow = (ImageView) jungleArea.findViewById(R.id.iamgeView_arrow);
        TextView jungleTitle = (TextView) jungleArea.findViewById(R.id.title);
        jungleTitle.setText(R.string.recommend_jungle);

        LinearLayout jungleContent = (LinearLayout) jungleArea.findViewById(R.id.content);
        jungleContent.setBackgroundColor(Color.BLACK);
        final ExpandToggle toggle = new ExpandToggle(jungleArrow, jungleContent, 1);
        jungleHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle.toggle();
            }
        });

        addRecommendSections(jungleContent, buildRecommendGroups(jungleTypes));
    }

    /**
     * Collects, in list order, the champion's blocks whose type string equals the string resource
     * named by the phase's key.
     */
    private ArrayList<BlockDto> findBlocksByPhase(ItemBuildPhase groupType) {
        ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();

        for (BlockDto block : champion.getRecommendedItemList()) {
            String value = getString(groupType.getKey());
            if (block.type.equals(value)) {
                blockList.add(block);
            }
        }
        return blockList;
    }

    private ArrayList<ItemInfo> toItemInfos(ItemCategoryCache itemRepository, BlockDto block) {

        ArrayList<ItemInfo> itemList = new ArrayList<ItemInfo>();
        for (BlockItemDto blockItem : block.items) {

            ItemInfo item = itemRepository.getItemInfoByID(blockItem.id);
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * Builds the group for one phase from the blocks matching it, or returns null when none match.
     * With one block that block is used. With several, a phase whose isSmite() is true takes the
     * second block and any other phase takes the first.
     */
    private RecommendGroup buildGroup(ItemBuildPhase itemType) {

        ItemCategoryCache itemRepository = ItemCategoryCache.getInstance();
        ArrayList<BlockDto> blocks = findBlocksByPhase(itemType);
        if (blocks.size() > 0) {

            ArrayList<ItemInfo> itemList = null;

            if (blocks.size() == 1) {

                itemList = toItemInfos(itemRepository, blocks.get(0));

            } else if (itemType.isSmite()) {

                itemList = toItemInfos(itemRepository, blocks.get(1));

            } else {
                itemList = toItemInfos(itemRepository, blocks.get(0));
            }

            if (itemList != null) {
                return new RecommendGroup(itemType, itemList);
            }
        }
        return null;
    }

    /**
     * Runs buildGroup for each phase in order and drops phases that produced no group, so the
     * order of sections follows the given array.
     */
    private ArrayList buildGroups(ItemBuildPhase[] groupTypes) {

        ArrayList<RecommendGroup> groups = new ArrayList<RecommendGroup>();

        for (ItemBuildPhase groupType : groupTypes) {
            RecommendGroup group = buildGroup(groupType);
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    private LinearLayout createSpacer(int width, int height) {
        LinearLayout spacer = new LinearLayout(this);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        return spacer;
    }

    /**
     * Phase order for the lane section when groups are matched phase by phase.
     */
    private ItemBuildPhase[] laneTypes = new ItemBuildPhase[]{
            ItemBuildPhase.Starting,
            ItemBuildPhase.Early,
            ItemBuildPhase.Essential,
            ItemBuildPhase.Offensive,
            ItemBuildPhase.Defensive,
            ItemBuildPhase.AssassinDefensive,
            ItemBuildPhase.SlayerDefensive,
            ItemBuildPhase.Standard,
            ItemBuildPhase.AssassinStandard,
            ItemBuildPhase.SlayerStandard,
            ItemBuildPhase.Situational,
            ItemBuildPhase.Aggressive,
            ItemBuildPhase.AssassinAggressive,
            ItemBuildPhase.SlayerAggressive,
            ItemBuildPhase.Protective,
            ItemBuildPhase.Consumables,
    };
    /**
     * Phase order for the jungle section when groups are matched phase by phase.
     */
    private ItemBuildPhase[] jungleTypes = new ItemBuildPhase[]{
            ItemBuildPhase.StartingJungle,
            ItemBuildPhase.EarlyJungle,
            ItemBuildPhase.EssentialJungle,
            ItemBuildPhase.OffensiveJungle,
            ItemBuildPhase.DefensiveJungle,
            ItemBuildPhase.StandardJungle,
            ItemBuildPhase.SituationalJungle,
            ItemBuildPhase.AggressiveJungle,
            ItemBuildPhase.ProtectiveJungle,
            ItemBuildPhase.Consumables
    };
    /**
     * Phases that typeForKey can map a block type back to.
     */
    private ItemBuildPhase[] allTypes = new ItemBuildPhase[]{
            ItemBuildPhase.Starting,
            ItemBuildPhase.Early,
            ItemBuildPhase.Essential,
            ItemBuildPhase.Offensive,
            ItemBuildPhase.Defensive,
            ItemBuildPhase.Standard,
            ItemBuildPhase.Situational,
            ItemBuildPhase.Aggressive,
            ItemBuildPhase.Protective,
            ItemBuildPhase.StartingJungle,
            ItemBuildPhase.EarlyJungle,
            ItemBuildPhase.EssentialJungle,
            ItemBuildPhase.Consumables,
            ItemBuildPhase.ConsumablesJungle
    };

    /**
     * Maps a block type string to the first phase in allTypes with the same key string. Types that
     * match none, such as AssassinDefensive, which is not listed, come back as Starting.
     */
    private ItemBuildPhase typeForKey(String key) {
        ItemBuildPhase result = ItemBuildPhase.Starting;
        for (ItemBuildPhase type : allTypes) {
            if (key.equals(getString(type.getKey()))) {
                result = type;
                break;
            }
        }
        return result;
    }

    /**
     * Builds the groups for one section. It first finds the index of the first StartingJungle
     * block, which is 0 when there is none. If that index is above 2, blocks are sliced by
     * position and each one becomes a group in block order. Otherwise buildGroups matches each
     * phase of groupTypes.
     */
    private ArrayList buildRecommendGroups(ItemBuildPhase[] groupTypes) {

        ArrayList<RecommendGroup> groups = new ArrayList<RecommendGroup>();
        ItemCategoryCache itemRepo = ItemCategoryCache.getInstance();

        ArrayList<BlockDto> blocks = champion.getRecommendedItemList();
        String strStartingJungle = getString(ItemBuildPhase.StartingJungle.getKey());
        int jungleGroupStartPosition = 0;
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).type.equals(strStartingJungle)) {
                jungleGroupStartPosition = i;
                break;
            }
        }

        // With blocks 0 to 4 as lane blocks and the jungle start at 5, this branch runs; a jungle
        // start of 0, 1 or 2 falls to per-phase matching instead.
        if (jungleGroupStartPosition > 2) {
            List<BlockDto> blockSublist = null;
            ArrayList<BlockDto> consumableBlocks = findBlocksByPhase(ItemBuildPhase.Consumables);
            // Arrays compare by identity here, so the lane slice is used only when the caller
            // passed the laneTypes field itself; any other array gets the jungle slice.
            if (groupTypes.equals(laneTypes)) {
                // The lane takes the blocks before the jungle start: with the jungle start at 5
                // that is blocks 0 to 4, then the first Consumables block.
                blockSublist = new ArrayList<BlockDto>(blocks.subList(0, jungleGroupStartPosition));
                // A champion with no Consumables block gets none.
                if (consumableBlocks.size() > 0) {
                    blockSublist.add(consumableBlocks.get(0));
                }
            } else {
                ArrayList<BlockDto> junglerConsumableBlocks = findBlocksByPhase(ItemBuildPhase.ConsumablesJungle);
                if (junglerConsumableBlocks.size() > 0) {
                    // The end index trims the trailing consumable blocks, then one jungle
                    // consumable block is appended. With 12 blocks, jungle start 5, two
                    // Consumables blocks and one ConsumablesJungle block, the end is 12 - 2 - 1
                    // = 9. That takes blocks 5 to 8, followed by the last ConsumablesJungle
                    // block.
                    blockSublist = new ArrayList<BlockDto>(blocks.subList(jungleGroupStartPosition, blocks.size() - consumableBlocks.size() - junglerConsumableBlocks.size()));
                    blockSublist.add(junglerConsumableBlocks.get(junglerConsumableBlocks.size() - 1));
                } else {
                    // This is the same trim without jungle consumables. With 12 blocks, start 5
                    // and two Consumables blocks, the end is 10, giving blocks 5 to 9 and then
                    // the last Consumables block, if there is one.
                    blockSublist = new ArrayList<BlockDto>(blocks.subList(jungleGroupStartPosition, blocks.size() - consumableBlocks.size()));
                    if (consumableBlocks.size() > 0) {
                        blockSublist.add(consumableBlocks.get(consumableBlocks.size() - 1));
                    }
                }
            }

            // Each sliced block becomes a group whose phase typeForKey recovers from the block's
            // type.
            for (BlockDto block : blockSublist) {
                ArrayList<ItemInfo> items = toItemInfos(itemRepo, block);
                ItemBuildPhase itemType = typeForKey(block.type);
                groups.add(new RecommendGroup(itemType, items));
            }
        } else {
            groups = buildGroups(groupTypes);
        }

        return groups;
    }

    /**
     * True as soon as any recommended block's type equals the StartingJungle key string.
     */
    private boolean hasJungleBlock() {
        ArrayList<BlockDto> blocks = champion.getRecommendedItemList();

        String strStartingJungle = getString(ItemBuildPhase.StartingJungle.getKey());
        for (BlockDto block : blocks) {
            if (block.type.equals(strStartingJungle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the item's HTML explanation in a dialog titled with its name. Close dismisses it; Show
     * detail opens ItemDetailActivity.
     */
    private void showItemDialog(final ItemInfo item) {
        final int panelSize = AdActivity.getWidth() / 6;
        final TextView chatContent = new TextView(this);
        chatContent.setPadding(20, 20, 20, 20);
        chatContent.setTextColor(getResources().getColor(R.color.white));
        chatContent.setText(Html.fromHtml(item.getExplainText()));
        // Text size is a fifth of a sixth of AdActivity.getWidth(), in pixels: 1080 gives a 180 px
        // panel and 36 px text.
        chatContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelSize / 5);
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), resolver.getResID(item.getImageName()));
        // The icon is decoded from the item's drawable and scaled to 100 by 100 pixels without
        // filtering.
        BitmapDrawable icon = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(image, 100, 100, false));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(item.getName());
        dialog.setIcon(icon);
        dialog.setView(chatContent);
        dialog.setPositiveButton(R.string.show_detail, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent _intent = new Intent(ItemRecommendActivity.this, ItemDetailActivity.class);
                // Only item_id is sent, so ItemDetailActivity filters with its default map id of
                // 11.
                _intent.putExtra("item_id", item.getId());
                ItemRecommendActivity.this.startActivity(_intent);
            }
        });
        dialog.setNegativeButton(R.string.close, null);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.recommend);

        this.initHomeActionBar();

        this.createSideMenu();

        // The champion key comes from the intent; the name, header and both sections all read the
        // champion it resolves to.
        String key = getIntent().getStringExtra("champion_key");

        champion = ChampionManager.getInstance().getChampionDetailInfoByKey(key);

        this.setTitle(champion.getName());

        this.bindChampionHeader();

        // The lane section is always bound; the jungle section only when the champion has a
        // starting-jungle block.
        if (hasJungleBlock())
            this.bindJungleSection();

        this.bindLaneSection();

    }
}
