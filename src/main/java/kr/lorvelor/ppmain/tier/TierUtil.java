/*
 * Static helpers for the tier screens. They cover the lane and grade enums, resource-name
 * builders, grade-based ring and colour lookups, and several popup dialogs. The skill, rune and
 * spell popups, and both shorter showContentsPopup overloads, all lead into the five-argument
 * showContentsPopup, which builds the dialog. showItemPopup builds its own dialog from
 * ItemCategoryCache and adds rows for the required items.
 */
package kr.lorvelor.ppmain.tier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import app.champion.SpellInfo;

import html.HtmlTextConverter;

import item.category.ItemCategoryCache;
import item.category.ItemInfo;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;

import spell.SummonerSpell;

public class TierUtil
{
	/**
	 * key is the string resource of the lane's name, which getLane compares against; tabString is
	 * the resource used for the tab label.
	 */
	public enum Lane
	{
		TOP(R.string.lane_top, R.string.tab_top),
		JUNGLE(R.string.lane_jungle, R.string.tab_jungle),
		MIDDLE(R.string.lane_middle, R.string.tab_middle),
		BOTTOM(R.string.lane_bottom, R.string.tab_bottom),
		SUPPORT(R.string.lane_supoort, R.string.tab_support);

		public final int key;
		public final int tabString;

		Lane(int key, int tabString)
		{
			this.key = key;
			this.tabString = tabString;
		}
	}

	/**
	 * Groups raw tier strings into four display grades. title is both the shown label and the
	 * value that the ring and colour lookups compare against.
	 */
	public enum TierGrade
	{
		S("S", new String[]{"S+", "S"}), A("A", new String[]{"S-", "A+"}), B("B", new String[]{"A", "A-", "B+"}),
		C("C", new String[]{"B", "B-"});

		public final String title;
		public final String[] tierList;
		TierGrade(String title, String[] tierList)
		{
			this.title = title;
			this.tierList = tierList;
		}
	}

	/**
	 * String resource ids for the detail tab titles, listed in display order.
	 */
	public static int[] TIER_DETAIL_TABS = {R.string.tab_champion, R.string.tab_icon, R.string.tab_rune, R.string.tab_skill};

	/**
	 * Turns required-item ids into cached ItemInfo entries, keeping the input order. A null list
	 * yields an empty list. Each id goes through Integer.parseInt, so a non-numeric id throws.
	 * Items missing from the cache are skipped.
	 */
	private static ArrayList<ItemInfo> getRequiredItemInfos(ArrayList<String> requireIdList)
	{
		ItemCategoryCache itemCategoryCache = ItemCategoryCache.getInstance();
		ArrayList<ItemInfo> itemInfoList = new ArrayList<ItemInfo>();

		if (requireIdList != null) {
			for (String id : requireIdList) {
				ItemInfo info = itemCategoryCache.getItemInfoByID(Integer.parseInt(id));

				// 게임 모드에 포함되어 있는 아이템만 추가
				if (info != null) {
					// The maps are keyed by strings, so the number is converted first. A missing
					// entry comes back null and, like false, excludes the item.
					Boolean visible = info.getMaps().get(String.valueOf(11));

					if (visible != null && visible.booleanValue() == true) {
						itemInfoList.add(info);
					}
				}
			}
		}

		return itemInfoList;
	}

	public static String getChampImageName(String name)
	{
		// For example "Ahri" becomes "champion_ahri"; a null name gives an empty name instead of
		// throwing.
		return name != null ? "champion_" + name.toLowerCase() : "";
	}

	public static int getDPSize(Context context, int size)
	{
		// Converts dp to pixels and truncates: 10 at density 2.75 gives 27.5, which becomes 27.
		return (int)(size * context.getResources().getDisplayMetrics().density);
	}

	public static String getItemImageName(int itemID)
	{
		// For example itemID 1001 gives "item_1001", which is then resolved as a resource name.
		return "item_" + itemID;
	}

	/**
	 * Matches against the localized lane strings, so the match depends on the current locale's
	 * resources. A null or unknown name falls through to TOP.
	 */
	public static Lane getLane(Context context, String name)
	{
		final Lane[] allLane = new Lane[] {
				Lane.TOP, Lane.JUNGLE, Lane.MIDDLE, Lane.BOTTOM, Lane.SUPPORT
		};

		// 넘어온 라인 이름과 일치하는 것을 찾는다.
		for (Lane laneEnum : allLane) {
			if (context.getString(laneEnum.key).equals(name)) {
				return laneEnum;
			}
		}

		// 현재 구분 안 되는 것은 TOP으로 보낸다.
		return Lane.TOP;
	}

	/**
	 * Expects a grade title, not a raw tier: "S" gives blue, but "S+" equals no title and gets
	 * gray. Null and "C" also end up gray.
	 */
	public static int getTierCircleResource(String tier)
	{
		if (TierGrade.S.title.equals(tier)) {
			return R.drawable.tier_blue_gradation_circle;
		} else if (TierGrade.A.title.equals(tier)) {
			return R.drawable.tier_orange_gradation_circle;
		} else if (TierGrade.B.title.equals(tier)) {
			return R.drawable.tier_dark_gradation_circle;
		}

		return R.drawable.tier_gray_gradation_circle;
	}

	/**
	 * Uses the same grade mapping as the ring lookup but returns a colour resource id, not a
	 * colour value.
	 */
	public static int getTierCircleTextColor(String tier)
	{
		if (TierGrade.S.title.equals(tier)) {
			return R.color.tier_blue_gradation_end_color;
		} else if (TierGrade.A.title.equals(tier)) {
			return R.color.tier_orange_gradation_end_color;
		} else if (TierGrade.B.title.equals(tier)) {
			return R.color.tier_dark_gradation_end_color;
		}

		return R.color.tier_gray_gradation_end_color;
	}

	/**
	 * The dialog title becomes the name followed by the title in parentheses, for example "X (Q)".
	 * A null spellInfo shows nothing.
	 */
	public static void showChampionSkillPopup(Context context, SpellInfo spellInfo, String title)
	{
		if (spellInfo != null) {
			String description = spellInfo.getDescription();
			showContentsPopup(context, spellInfo.getName() + " (" + title + ")", spellInfo.getImageName(), description);
		}
	}

	/**
	 * Resolves the icon from its resource name, then uses the default contents layout.
	 */
	public static void showContentsPopup(Context context, String title, String iconName, String description)
	{
		ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(context);
		showContentsPopup(context, title, resIdResolver.getResID(iconName), description, R.layout.dialog_contents_detail_layout);
	}

	public static void showContentsPopup(Context context, String title, int resID, String description)
	{
		showContentsPopup(context, title, resID, description, R.layout.dialog_contents_detail_layout);
	}

	/**
	 * The given layoutID must contain the thumbnail and title views. The description goes through
	 * HtmlTextConverter and then Html.fromHtml. The OK button has no listener, so it only
	 * dismisses the dialog.
	 */
	public static void showContentsPopup(Context context, String title, int resID, String description, int layoutID)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View titleView = inflater.inflate(layoutID, null);
		ImageView iconView = (ImageView)titleView.findViewById(R.id.thumbnail);
		iconView.setImageResource(resID);
		TextView titleTextView = (TextView)titleView.findViewById(R.id.title);
		titleTextView.setText(title);

		final View contentView = inflater.inflate(R.layout.layout_description_textview, null);
		TextView descriptionView = (TextView)contentView.findViewById(R.id.description);
		descriptionView.setText(Html.fromHtml(HtmlTextConverter.convert(description)));

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCustomTitle(titleView);
		builder.setView(contentView);
		builder.setPositiveButton(android.R.string.ok, null);

		AlertDialog alert = builder.create();
		// The animation is set after create, when the window exists, and before show, so it
		// applies when the dialog opens.
		alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		alert.show();
	}

	/**
	 * The dialog cannot be cancelled, so back or an outside tap does not close it; only OK
	 * dismisses it, and OK also finishes the activity.
	 */
	public static void showEmptyDialog(final Activity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(R.string.msg_empty_data_tier);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				activity.finish();
			}
		});

		AlertDialog alert = builder.create();
		alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		alert.show();
	}

	/**
	 * An id missing from the cache shows nothing. The description uses the item's coloured-number
	 * HTML directly, without HtmlTextConverter.
	 */
	public static void showItemPopup(Context context, int itemID)
	{
		ItemCategoryCache itemCategoryCache = ItemCategoryCache.getInstance();
		ItemInfo info = itemCategoryCache.getItemInfoByID(itemID);

		if (info != null) {
			ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(context);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View titleView = inflater.inflate(R.layout.dialog_item_detail_layout, null);
			ImageView iconView = (ImageView)titleView.findViewById(R.id.icon);
			iconView.setImageResource(resIdResolver.getResID(info.getImageName()));
			TextView titleTextView = (TextView)titleView.findViewById(R.id.item_name);
			TextView priceTextView = (TextView)titleView.findViewById(R.id.price);
			titleTextView.setText(info.getName());
			priceTextView.setText(String.valueOf(info.getPrice()));

			final View contentView = inflater.inflate(R.layout.layout_description_textview, null);
			TextView descriptionTextView = (TextView)contentView.findViewById(R.id.description);
			descriptionTextView.setText(Html.fromHtml(info.getExplainTextColoredNumber()));

			ArrayList<ItemInfo> requireList = getRequiredItemInfos(info.getRequireIdList());

			// The required-items section stays hidden unless at least one required item survives
			// the filtering in getRequiredItemInfos.
			if (requireList.size() > 0) {
				LinearLayout layoutRequireItem = (LinearLayout)contentView.findViewById(R.id.layout_required_item);
				layoutRequireItem.setVisibility(View.VISIBLE);

				for (ItemInfo requireInfo : requireList) {
					View rowItemView = inflater.inflate(R.layout.row_item_detail_layout, null);
					ImageView rowIconView = (ImageView)rowItemView.findViewById(R.id.icon);
					TextView rowTitleTextView = (TextView)rowItemView.findViewById(R.id.item_name);
					TextView rowPriceTextView = (TextView)rowItemView.findViewById(R.id.price);
					rowIconView.setBackgroundResource(resIdResolver.getResID(requireInfo.getImageName()));
					rowTitleTextView.setText(requireInfo.getName());
					rowPriceTextView.setText(String.valueOf(requireInfo.getPrice()));
					layoutRequireItem.addView(rowItemView);
				}
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCustomTitle(titleView);
			builder.setView(contentView);
			builder.setPositiveButton(android.R.string.ok, null);

			AlertDialog alert = builder.create();
			alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			alert.show();
		}
	}

	/**
	 * Uses the rune-specific layout, which must provide the same thumbnail and title ids as the
	 * default one.
	 */
	public static void showRunePopup(Context context, BradaBexInfo runeInfo)
	{
		if (runeInfo != null) {
			ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(context);
			showContentsPopup(context, runeInfo.getName(), resIdResolver.getResID(runeInfo.getImageName()), runeInfo.getDescription(), R.layout.dialog_rune_detail_layout);
		}
	}

	/**
	 * Appends an HTML block after the description: two line breaks, then an orange-tinted section
	 * with the summoner level and the cooldown with its suffix. The block is then shown through
	 * the overload that takes an icon name.
	 */
	public static void showSpellPopup(Context context, SummonerSpell spellInfo)
	{
		if (spellInfo != null) {
			String description = spellInfo.getDescription();
			description = description + "<br><br>";
			description = description + "<font color=#ff9900>";
			description = description + context.getString(R.string.lbl_summoner_level) + " " + spellInfo.getSummonerLevel() +"<br>";
			description = description + context.getString(R.string.lbl_cooldown) + " " + spellInfo.getCooldown() + "초<br>";

			// A null range or the value "self" is left out. A range such as "600" adds a line with
			// the range label followed by 600.
			if (spellInfo.getRange() != null && !spellInfo.getRange().equals("self")) {
				description = description + context.getString(R.string.lbl_range) + " " + spellInfo.getRange() + "<br>";
			}

			description = description + "</font>";
			showContentsPopup(context, spellInfo.getName(), spellInfo.getImageName(), description);
		}
	}
}
