/*
 * Shows the detail screen for one TFT item, looked up in the SynergyCache singleton by the
 * "item_key" intent extra, then fills a header (image, name, stats, HTML description), a recipe
 * section of component items and a section of items this one builds into. onCreate loads the item
 * and both item lists before any bind method runs, because every bind method reads them; if the
 * lookup returns null, nothing is bound and those fields stay null. Tapping any item row or recipe
 * image starts a new instance of this same activity with the tapped item's key, so each step of
 * browsing adds an activity to the stack. The comment controller exists only for a found item and
 * is given resume and touch events.
 */
package kr.lorvelor.ppmain.tft.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.tft.synergy.SynergyCache;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.CommentController;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.riot.model_tft.TFTItemDto;

public class TFTItemDetailActivity extends PPActivity{

	/**
	 * Shared cache used for every key-to-DTO lookup; it is assigned in onCreate before
	 * resolveItemDtos can use it.
	 */
	private SynergyCache itemRepository 	 = null;

	private TFTItemDto item        	 	 = null;
	/**
	 * These lists stay null when the item is not found; the bind methods that call size() on them
	 * only run after they are filled.
	 */
	private ArrayList<TFTItemDto> requireItems = null;
	private ArrayList<TFTItemDto> buildItems   = null;
	/**
	 * Null unless the item was found, which is why onResume and dispatchTouchEvent check it first.
	 */
	private CommentController commentController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tft_item_detail);
		initHomeActionBar();
		createSideMenu();

		itemRepository = SynergyCache.getInstance();
		
		Intent intent = getIntent();
		String itemKey = intent.getStringExtra("item_key");
		// Returns null for a missing or unknown key, in which case the screen keeps only its bare
		// layout and the default title.
		item = itemRepository.getTFTItemDtoByKey(itemKey);

		if(item != null) {
			// require items = item.from
			requireItems = getRequireItemList(item);
			// build items = item.into
			buildItems = getBuildItemList(item);

			setTitle(item.name);
			bindItemDetail();
			initCommentController();
			bindRequireItems();
			bindBuildItems();
		}
	}

	private void initCommentController() {
		commentController = new CommentController(this);
	}


	/**
	 * Any exception is printed and swallowed, so views set before the failure keep their values
	 * and later ones keep their layout defaults.
	 */
	private void bindItemDetail() {
		try {
			ImageView imageView = (ImageView) findViewById(R.id.item_image_view);
			TextView nameTextView = (TextView) findViewById(R.id.item_name_text_view);
			TextView statsTextView = (TextView) findViewById(R.id.item_stats_text_view);
			TextView descriptionTextView = (TextView) findViewById(R.id.item_info_text_view);

			// 아이템 이미지
			String resourceName = "tft_" + item.key;
			ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
			int resourceId = resolver.getResID(resourceName);
			imageView.setBackgroundResource(resourceId);
			
			// 아이템 이미지 크기 설정
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((AdActivity.getWidth()/6), AdActivity.getWidth()/6);
			lp.setMargins(getDPSize(2), getDPSize(2), getDPSize(2), getDPSize(2));
			lp.gravity = Gravity.CENTER_VERTICAL;

			imageView.setLayoutParams(lp);
			
			// 아이템 이름
			nameTextView.setText(item.name);
			
			// 아이템 스탯
			if (StringUtils.isNullOrEmpty(item.stats) == false){
				statsTextView.setText(item.stats);
			} else {
				statsTextView.setVisibility(View.GONE);
			}

			// 아이템 상세설명
			descriptionTextView.setText(Html.fromHtml(item.description));

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * When the item has resolved components, shows the recipe section, an image of this item at
	 * one eighth of the width (1080 gives 135 pixels), and one chip per component; with none, the
	 * whole section is hidden.
	 */
	private void bindRequireItems() {
		try {
			LinearLayout itemRecipeLinearLayout  = (LinearLayout) findViewById(R.id.item_recipe_linear_layout);
			if (requireItems.size() > 0){
				itemRecipeLinearLayout.setVisibility(View.VISIBLE);
				
				LinearLayout requireItemsLinearLayout = (LinearLayout) findViewById(R.id.item_recipe_items_linear_layout);
				LayoutInflater mInflater = LayoutInflater.from(this);
				
				ImageView recipeConnectorImageView = (ImageView) findViewById(R.id.item_recipe_connector_image_view);
				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((AdActivity.getWidth()/8), AdActivity.getWidth()/8);
				lp.setMargins(getDPSize(2), getDPSize(2), getDPSize(2), getDPSize(2));
				lp.gravity = Gravity.CENTER_VERTICAL;
				recipeConnectorImageView.setLayoutParams(lp);

				
				String resourceName = "tft_" + item.key;
				final ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
				int resourceId = resolver.getResID(resourceName);
				
				recipeConnectorImageView.setBackgroundResource(resourceId);
				findViewById(R.id.item_recipe_base_line).setVisibility(View.VISIBLE);

				// Each component gets its own inflated chip with 7 dp vertical padding, filled
				// with name, text and image and appended in the order of the from list.
				for (TFTItemDto requireItem : requireItems) {
					LinearLayout itemRootLayout = (LinearLayout) mInflater.inflate(R.layout.tft_synergy_detail_chip_item, null);
					itemRootLayout.setPadding(0, getDPSize(7), 0, getDPSize(7));
					
					TextView itemName = (TextView) itemRootLayout.findViewById(R.id.item_name_text_view);
					TextView itemStats = (TextView) itemRootLayout.findViewById(R.id.item_description_text_view);
					ImageView itemImage = (ImageView) itemRootLayout.findViewById(R.id.item_image_view);

					itemName.setText(requireItem.name);
					// Uses the component's description, or its stats when the description is
					// empty.
					itemStats.setText(getItemDescriptionText(requireItem));
					
					resourceName = "tft_" + requireItem.key;
					resourceId = resolver.getResID(resourceName);
					itemImage.setBackgroundResource(resourceId);
					
					itemRootLayout.setTag(requireItem);
					
					// A final copy is needed so the anonymous click listener can capture this
					// loop's item.
					final TFTItemDto localItem = requireItem;
					itemRootLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(TFTItemDetailActivity.this, TFTItemDetailActivity.class);
							intent.putExtra("item_key", localItem.key);
							startActivity(intent);
						}
					});

					requireItemsLinearLayout.addView(itemRootLayout);
				}
			} else {
				itemRecipeLinearLayout.setVisibility(View.GONE);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds one chip per item this item builds into; tapping a chip opens that built item, and the
	 * built item's own recipe images are filled in only when it has at least two resolved
	 * components.
	 */
	private void bindBuildItems(){
		try {
			LinearLayout buildItemsLayout = (LinearLayout) findViewById(R.id.item_builds_layout);
			if (buildItems.size() > 0){
				buildItemsLayout.setVisibility(View.VISIBLE);
				LinearLayout buildedItemsLinearLayout = (LinearLayout) findViewById(R.id.item_builds_items_linear_layout);
				LayoutInflater mInflater = LayoutInflater.from(this);
				
				for(final TFTItemDto buildItem : buildItems) {
					LinearLayout itemRootLayout = (LinearLayout) mInflater.inflate(R.layout.tft_synergy_detail_chip_item, null);

					TextView itemName = (TextView) itemRootLayout.findViewById(R.id.item_name_text_view);
					TextView itemStats = (TextView) itemRootLayout.findViewById(R.id.item_description_text_view);
					ImageView itemImage = (ImageView) itemRootLayout.findViewById(R.id.item_image_view);
					
					itemName.setText(buildItem.name);
					itemStats.setText(getItemDescriptionText(buildItem));

					// The resolver is fetched again on each pass; the same instance also serves
					// the recipe images below.
					ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
					int resourceId = resolver.getResID("tft_" + buildItem.key);
					itemImage.setBackgroundResource(resourceId);
					
					// 조합식에 재료가 2개일 경우
					final ArrayList<TFTItemDto> requireItemList = getRequireItemList(buildItem);
					// Only the first two resolved components are shown; with fewer than two, the
					// recipe layout keeps its inflated visibility and gets no click handlers.
					if(requireItemList.size() > 1) {
						LinearLayout buildItemRecipeLayout = (LinearLayout) itemRootLayout.findViewById(R.id.item_build_recipe_layout);
						buildItemRecipeLayout.setVisibility(View.VISIBLE);
						
						TFTItemDto firstRequire = requireItemList.get(0);
						TFTItemDto secondRequire = requireItemList.get(1);

						ImageView firstRequireImage = (ImageView) itemRootLayout.findViewById(R.id.item_require_one_image);
						ImageView secondRequireImage = (ImageView) itemRootLayout.findViewById(R.id.item_require_two_image);
						firstRequireImage.setBackgroundResource(resolver.getResID("tft_" + firstRequire.key));
						secondRequireImage.setBackgroundResource(resolver.getResID("tft_" + secondRequire.key));

						LinearLayout firstRequireItemLayout = (LinearLayout) itemRootLayout.findViewById(R.id.item_build_recipe_one_layout);
						LinearLayout secondRequireItemLayout = (LinearLayout) itemRootLayout.findViewById(R.id.item_build_recipe_two_layout);

						// Each recipe image area opens the detail screen of the component it
						// shows, separate from the whole-row click set below.
						firstRequireItemLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TFTItemDetailActivity.this, TFTItemDetailActivity.class);
								intent.putExtra("item_key", firstRequire.key);
								startActivity(intent);
							}
						});

						secondRequireItemLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TFTItemDetailActivity.this, TFTItemDetailActivity.class);
								intent.putExtra("item_key", secondRequire.key);
								startActivity(intent);
							}
						});
					}
					
					itemRootLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(TFTItemDetailActivity.this, TFTItemDetailActivity.class);
							intent.putExtra("item_key", buildItem.key);
							startActivity(intent);
						}
					});

					buildedItemsLinearLayout.addView(itemRootLayout);
				}
			} else {
				buildItemsLayout.setVisibility(View.GONE);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
}

	/**
	 * Maps keys to DTOs in list order, skipping keys the cache does not know; a null key list
	 * gives an empty list, so callers never get null. For keys a, b, c where b is unknown, the
	 * result holds the DTOs for a and c.
	 */
	private ArrayList<TFTItemDto> resolveItemDtos(ArrayList<String> requireKeyList ){
		ArrayList<TFTItemDto> list = new ArrayList<TFTItemDto>();
		if (requireKeyList != null){

			for(String requiredItemKey : requireKeyList){
				TFTItemDto tftItem = itemRepository.getTFTItemDtoByKey(requiredItemKey);
				if (tftItem != null){
					list.add(tftItem);
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the description when it is non-empty, otherwise the stats, which may themselves be
	 * null or empty.
	 */
	private String getItemDescriptionText(final TFTItemDto itemDto){
		String result = "";
		String itemDescriptionText = itemDto.description;
		if (StringUtils.isNullOrEmpty(itemDescriptionText)){
			result = itemDto.stats;
		} else {
			result = itemDescriptionText;
		}
		return result;
	}

	/**
	 * Resolves the item's into list, the items this item can be combined into.
	 */
	public ArrayList<TFTItemDto> getBuildItemList(final TFTItemDto itemDto){
		// 이 아이템으로 만들수 있는 조합식이 무엇무엇인지 알려주는 용도
		ArrayList<String>  requireItemKeys = itemDto.getIntoList();
		
		return resolveItemDtos(requireItemKeys);
	}

	/**
	 * Resolves the item's from list, the components needed to make this item.
	 */
	public ArrayList<TFTItemDto> getRequireItemList(final TFTItemDto itemDto){
		// 이 아이템이 하나 만들어 지기 위해서 필요한 아이템들
		ArrayList<String>  requireItemKeys = itemDto.getFromList();
		
		return resolveItemDtos(requireItemKeys);
	}

	@Override
	public String getCommentKeyString() {
		// Gives each item its own comment thread key, "tft_item_" plus the item key, and an empty
		// string when no item was loaded.
		String keyString = "";
		if (item != null)
			keyString = "tft_item_"+ item.key;
		return keyString;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (commentController != null){
			// Called on every resume, including a return from a stacked detail screen opened by
			// tapping an item.
			commentController.commentResume();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (commentController != null){
			// The controller sees every touch event before normal dispatch, and the result from
			// the superclass is returned either way.
			commentController.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
