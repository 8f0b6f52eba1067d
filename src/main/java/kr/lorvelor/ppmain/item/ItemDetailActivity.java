/*
 * Shows one item from ItemCategoryCache, picked by the intent's item_id. It fills in the header,
 * then lists the item's components (require list) and the items it builds into (build list). Both
 * lists keep only items available on the intent's map_id. Each row opens another instance of this
 * activity for that item, passing the same map id along. A CommentController keyed by the item id
 * gets touch and resume events, but only once an item has been found.
 */
package kr.lorvelor.ppmain.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.CommentController;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;

public class ItemDetailActivity extends PPActivity  {

    /**
     * Shared cache, set in onCreate; getItemsByIds resolves ids through it.
     */
    private ItemCategoryCache itemRepository=null;

    /**
     * Map id that filters both lists. onCreate reads it from the intent with a default of 11, and
     * every row click passes it on so the next screen filters the same way.
     */
    private int mapId = -1;

    /**
     * Item on display. It stays null when the intent id does not resolve, and then nothing is
     * bound.
     */
    private ItemInfo item =null;

    /**
     * Created only after the item is found, so dispatchTouchEvent and onResume must check it for
     * null.
     */
    private CommentController commentController;

    private void initCommentController(){

        this.commentController=new CommentController(this);

    }


    /**
     * Fills the header views from item. Any exception, such as a missing view, is printed and
     * swallowed, and the views set before it keep their values.
     */
    private void bindItemInfo() {

        try {

            ImageView imgItemPreview = (ImageView) findViewById(R.id.img_item_preview);
            TextView txtItemName = (TextView) findViewById(R.id.txt_item_name);

            TextView txtItemPrice=(TextView)findViewById(R.id.txt_item_price);
            TextView txtItemSellPrice=(TextView)findViewById(R.id.txt_item_sell_price);

            TextView txtDescription=(TextView)findViewById(R.id.desc);

            ResourceIdResolver resolver=ResourceIdResolver.getInstance(this);

            imgItemPreview.setBackgroundResource(resolver.getResID(item.getImageName()));

            // The preview is a square a sixth of AdActivity.getWidth() on each side: with 720 that
            // is 120 px, plus a 2 dp margin on every edge.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(AdActivity.getWidth()/6,AdActivity.getWidth()/6);

            params.setMargins(getDPSize(2),getDPSize(2),getDPSize(2),getDPSize(2));//left, top, right, bottom

            params.gravity= Gravity.CENTER_VERTICAL;

            imgItemPreview.setLayoutParams(params);

            txtItemName.setText(item.getName());

            txtItemPrice.setText(String.valueOf(item.getPrice()));

            txtItemSellPrice.setText(" "+String.valueOf(item.getSellPrice()));

            // The explanation text is HTML, and Html.fromHtml turns it into styled text.
            txtDescription.setText(Html.fromHtml(item.getExplainTextColoredNumber()));

        }catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Shows the components this item needs on the current map, with the price left to pay after
     * buying them; the block is hidden when no component remains. A bad id or lookup error from
     * getRequireItemList lands in the catch, which only prints it.
     */
    private void bindRequireItems(){

        final ItemInfo item=this.item;

        try {

            ArrayList<ItemInfo> requireItemList=getRequireItemList(item);


            final LinearLayout linearLayoutItemRequire=(LinearLayout)findViewById(R.id.linearlayout_item_require);

            if(requireItemList.size()>0) {
                linearLayoutItemRequire.setVisibility(View.VISIBLE);

                LinearLayout linearLayoutItemRequireInfo = (LinearLayout) findViewById(R.id.linearlayout_item_require_) ;

                LayoutInflater mInflater = LayoutInflater.from(ItemDetailActivity.this);

                TextView txtRemainPrice= (TextView) findViewById(R.id.txt_remain_price);

                // Remaining cost is the item price minus the sum of the component prices: 3000
                // with components at 1100 and 875 gives 1025.
                String remainPrice=calculateRemainingCost(item,requireItemList);

                txtRemainPrice.setText(remainPrice);

                ImageView imgBuild=(ImageView)findViewById(R.id.img_build);

                // One params object is shared by the built-item icon and every component icon
                // below: a square an eighth of AdActivity.getWidth() wide, with 2 dp margins.
                LinearLayout.LayoutParams ContentPaneParams = new LinearLayout.LayoutParams(AdActivity.getWidth()/8,AdActivity.getWidth()/8);

                ContentPaneParams.setMargins(getDPSize(2),getDPSize(2),getDPSize(2),getDPSize(2));//left, top, right, bottom

                ContentPaneParams.gravity= Gravity.CENTER_VERTICAL;

                imgBuild.setLayoutParams(ContentPaneParams);

                ResourceIdResolver resolver=ResourceIdResolver.getInstance(this);


                imgBuild.setBackgroundResource(resolver.getResID(item.getImageName()));

                ImageView imgArrowRight=(ImageView)findViewById(R.id.img_arrow);

                imgArrowRight.setBackgroundResource(R.drawable.ads_down);

                findViewById(R.id.item_build_header).setVisibility(View.VISIBLE);


                //insert Contents
                for (final ItemInfo requireItem : requireItemList) {

                    // Each component row is inflated without a parent and gets 7 dp of vertical
                    // padding before it is added.
                    LinearLayout linearLayoutItemInfo = (LinearLayout) mInflater.inflate(R.layout.view_item_list_item, null);

                    linearLayoutItemInfo.setPadding(0,getDPSize(7), 0, getDPSize(7));

                    TextView txtItemName = (TextView) linearLayoutItemInfo.findViewById(R.id.txt_item_name);

                    TextView txtItemPrice = (TextView) linearLayoutItemInfo.findViewById(R.id.txt_item_price);

                    ImageView imgItemPreview = (ImageView) linearLayoutItemInfo.findViewById(R.id.img_item_preview);

                    imgItemPreview.setLayoutParams(ContentPaneParams);

                    txtItemName.setText(requireItem.getName());

                    txtItemPrice.setText(String.valueOf(requireItem.getPrice()));

                    imgItemPreview.setBackgroundResource(resolver.getResID(requireItem.getImageName()));

                    linearLayoutItemInfo.setTag(requireItem);

                    // Tapping a component starts a new ItemDetailActivity on top of this one, for
                    // that component, carrying the current mapId.
                    linearLayoutItemInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent _intent = new Intent(ItemDetailActivity.this, ItemDetailActivity.class);

                            _intent.putExtra("item_id", requireItem.getId());
                            _intent.putExtra("map_id", mapId);

                            ItemDetailActivity.this.startActivity(_intent);

                        }
                    });


                    linearLayoutItemRequireInfo.addView(linearLayoutItemInfo);

                }

            }else{

                linearLayoutItemRequire.setVisibility(View.GONE);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Lists the items this one builds into on the current map, and hides the block when none
     * remain after filtering. Unlike the component rows, each icon gets its own params with no
     * margins, and the rows get no extra padding.
     */
    private void bindBuildItems() {

        final ItemInfo item=this.item;

        try {

            LinearLayout linearLayoutItemBuils=(LinearLayout)findViewById(R.id.linearlayout_item_builds);

            ArrayList<ItemInfo> buildItemList =getBuildItemList(item);

            if(buildItemList.size()>0) {
                linearLayoutItemBuils.setVisibility(View.VISIBLE);

                LinearLayout linearLayoutItemBuilds = (LinearLayout) findViewById(R.id.linearlayout_item_build_);

                LayoutInflater mInflater = LayoutInflater.from(ItemDetailActivity.this);

                for (final ItemInfo buildItem : buildItemList) {
                    LinearLayout linearLayoutItemInfo = (LinearLayout) mInflater.inflate(R.layout.view_item_list_item, null);

                    TextView txtItemName = (TextView) linearLayoutItemInfo.findViewById(R.id.txt_item_name);
                    TextView txtItemPrice = (TextView) linearLayoutItemInfo.findViewById(R.id.txt_item_price);
                    ImageView imgItemPreview = (ImageView) linearLayoutItemInfo.findViewById(R.id.img_item_preview);

                    LinearLayout.LayoutParams ContentPaneParams = new LinearLayout.LayoutParams(AdActivity.getWidth()/8,AdActivity.getWidth()/8);

                    ContentPaneParams.gravity= Gravity.CENTER_VERTICAL;

                    imgItemPreview.setLayoutParams(ContentPaneParams);

                    txtItemName.setText(buildItem.getName());
                    txtItemPrice.setText(String.valueOf(buildItem.getPrice()));

                    ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);

                    imgItemPreview.setBackgroundResource(resolver.getResID(buildItem.getImageName()));

                    linearLayoutItemInfo.setTag(buildItem);

                    linearLayoutItemInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent _intent = new Intent(ItemDetailActivity.this, ItemDetailActivity.class);
                            _intent.putExtra("item_id", buildItem.getId());
                            _intent.putExtra("map_id", mapId);
                            ItemDetailActivity.this.startActivity(_intent);
                        }
                    });

                    linearLayoutItemBuilds.addView(linearLayoutItemInfo);
                }
            }else{

                linearLayoutItemBuils.setVisibility(View.GONE);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Turns string ids into cached items and keeps only those whose maps table holds true for the
     * current mapId as a string. A null list gives an empty result. Ids missing from the cache,
     * and maps with no entry or false, are dropped. A non-numeric id throws NumberFormatException
     * to the caller.
     */
    private ArrayList<ItemInfo> getItemsByIds(ArrayList<String> itemIds)  {

        ArrayList<ItemInfo> itemList = new ArrayList<ItemInfo>();

        if (itemIds != null) {

            for (String id : itemIds) {

                ItemInfo item = itemRepository.getItemInfoByID(Integer.parseInt(id));

                if (item != null) {

                    Boolean isAvailableMap = item.getMaps().get(String.valueOf(mapId));

                    if (isAvailableMap != null && isAvailableMap) {
                        itemList.add(item);
                    }
                }

            }

        }
        return itemList;
    }

    private String calculateRemainingCost(ItemInfo item,ArrayList<ItemInfo> requireItems)  {

        int remainCost = 0;

        for (ItemInfo requireItem : requireItems) {
            remainCost += requireItem.getPrice();
        }

        return String.valueOf(item.getPrice()-remainCost);

    }

    /**
     * Once the controller exists, every touch goes to it first and then through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(this.commentController != null)
        {
            this.commentController.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }


    public ArrayList<ItemInfo> getBuildItemList(ItemInfo item) {
        return getItemsByIds(item.getBuildIdList());
    }
    /**
     * Comment key for the item: id 3031 gives item_3031. It falls back to an empty key when no
     * item is loaded.
     */
    @Override
    public  String getCommentKeyString(){

        if(item != null) {
            return "item_" + String.valueOf(item.getId());
        }else{
            return "";
        }

    }

    public ArrayList<ItemInfo> getRequireItemList(ItemInfo item) {

       return getItemsByIds(item.getRequireIdList());
    }


    /**
     * Reads item_id (default 0) and map_id (default 11). The header is bound before the controller
     * is made, and the lists after it; all of this is skipped when the id does not resolve.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.item_view_main);

        this.initHomeActionBar();

        this.createSideMenu();

        this.itemRepository= ItemCategoryCache.getInstance();

        int id = getIntent().getIntExtra("item_id",0);
        this.mapId= getIntent().getIntExtra("map_id",11);

        this.item=this.itemRepository.getItemInfoByID(id);

        if(this.item != null){

            this.setTitle(this.item.getName());

            this.bindItemInfo();

            this.initCommentController();

            this.bindRequireItems();

            this.bindBuildItems();

        }

    }

    @Override
    public void onResume(){
        super.onResume();

        // Resumes comments only when onCreate created the controller.
        if(this.commentController != null){
            this.commentController.commentResume();
        }
    }

}
