/*
 * Drives an Android champion build screen. It wires up the champion header, six item slots, two
 * summoner spell buttons and collapsible sections for stats, skills, items, runes, masteries and
 * BradaBex rune paths, and redraws them all from one ChampionStatsCalculator that holds every
 * choice. Taps open selection activities with request code 6. Their results reach
 * onActivityResult, which writes the choice into the calculator and calls the matching refresh
 * methods. Builds come from the launching intent, a cached build or a saved file through
 * SimulatorDataManager, and are saved or cached back the same way. The constructor must run after
 * the activity's content view is set, because every setup step looks views up through the
 * activity.
 */
package kr.lorvelor.ppmain.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import kr.lorvelor.ppmain.R;

import app.mastery.MasteryBuild;
import app.mastery.MasteryManager;
import app.bradabex.data.RuneGroup;
import app.bradabex.data.RuneRepository;
import app.rune.RuneSlotLayout;
import app.rune.RunePage;
import app.rune.RuneSelection;
import app.rune.RuneStat;
import app.simulator.SimulatorStorage;
import app.simulator2.SimulatorDataManager;
import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.SpellInfo;
import app.spell.SpellAction;
import item.category.ItemInfo;
import item.category.ItemCategoryCache;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.lorvelor.helperoflol.battle.utils.SimulatorData;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.BitmapRoundDrawable;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;
import kr.lorvelor.pplib.util.ExpandToggle;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.riot.model.MasteryTreeItemDto;
import kr.lorvelor.riot.model.BradaBexTreeListDto;

import app.database.LolInfoDatabase;

/**
 * 챔피언 스탯 계산기 컨트롤러.
 */
public class BuilderController {

	/**
	 * Log tag used when showSaveButton cannot find or update the save button.
	 */
	private static final String TAG = BuilderController.class.getName();
	
	/** 빌더 데이터의 번들 키 */
	public static final String KEY_BUILDER_STRING = "builder_string";

	/** The Constant ITEM. */
	public static final int ITEM = 2;
	
	/** 룬 리스트 선택 */
	public static final int RUNE = 3;

	/** 소환사 주문 스펠 선택 */
	public static final int SUMMONER_SPELL = 5;
	/** 새로운 룬 선택 */
	public static final int NEW_RUNE = 6;

	/** 소환사 주문 - 스펠. */
	public static final String KEY_SUMMONER_LEFT = "SL";
	
	/** The Constant RIGHT_DEFAULT_SPELL. */
	public static final String RIGHT_DEFAULT_SPELL = "SummonerFlash";
	
	/** 소환사 주문 - 스펠. */
	public static final String KEY_SUMMONER_RIGHT = "SR";
	
	/** The Constant LEFT_DEFAULT_SPELL. */
	public static final String LEFT_DEFAULT_SPELL = "SummonerHeal";

	/** The activity. */
	private Activity activity;
	
	/** The battle controller. */
	private ChampionStatsCalculator battleController;
	
	/** The simulator data manager. */
	private SimulatorDataManager simulatorDataManager;
	
	/** The current champion battle. */
	private SpellEffect currentChampionBattle;
	
	/** The item buttons. */
	private ArrayList<ImageButton> itemButtons;
	
	/** The version text. */
	private TextView versionText;
	
	/** The selected item slot id. */
	private int selectedItemSlotId;
	
	/** The champion content layout. */
	private LinearLayout championContentLayout;
	
	/**
	 * Inflated mastery content. refreshMasteries looks up the three tree labels and row containers
	 * inside it, so setupMasterySection must set it before any refresh.
	 */
	private LinearLayout masteryContentLayout;
	
	/**
	 * Holds the page images, titles, shard text and row lists that refreshNewRunes rebuilds and
	 * resetBradaBex empties.
	 */
	private LinearLayout bradaBexContentLayout;
	
	/** 스탯 정보 영역. */
	private LinearLayout statsContentLayout;
	
	/** 스펠 정보 영역. */
	private LinearLayout spellContentLayout;

	/** 아이템 정보 영역. */
	private LinearLayout itemsContentLayout;
	
	/**
	 * Content of the rune section. It contains the rune page view, the rune list container and the
	 * page frame sized in setupRuneSection.
	 */
	private LinearLayout runesContentLayout;

	/** The stats panel. */
	private ExpandToggle statsPanel;
	
	/** The spell panel. */
	private ExpandToggle spellPanel;
	
	/** The items panel. */
	private ExpandToggle itemsPanel;
	
	/**
	 * refreshAllViews opens this only when the calculator holds rune data; a RUNE result opens it
	 * unconditionally.
	 */
	private ExpandToggle runesPanel;

	/**
	 * refreshAllViews opens this only when the calculator holds mastery data; a MASTERY result
	 * leaves its state unchanged.
	 */
	private ExpandToggle masteryPanel;
	/**
	 * Opened after a NEW_RUNE result and on every full refresh. setPanelsOpened closes it together
	 * with the other five panels on reset.
	 */
	private ExpandToggle bradaBexPanel;
	
	/** The champion loaded. */
	private boolean championLoaded;
	
	/** The Constant CHAMPION. */
	public static final int CHAMPION = 1;

	/**
	 * Result code for a mastery selection; the selection codes are matched against resultCode in
	 * onActivityResult. CHAMPION shares the value 1 with SUMMONER_RIGHT, but the slot constants
	 * are only compared with slot numbers, so the two sets never meet.
	 */
	public static final int MASTERY = 4;

	/** The Constant SUMMONER_LEFT. */
	public static final int SUMMONER_LEFT = 0;
	
	/** The Constant SUMMONER_RIGHT. */
	public static final int SUMMONER_RIGHT = 1;
	
	/**
	 * Base for most sizes: row icons use a sixth of it, and the rune page frame uses the full
	 * width.
	 */
	private int screenWidth;
	
	/**
	 * A fifteenth of the screen width, from integer division screenWidth/5/3; for example 1080
	 * gives 72. Sizes mastery cells, dividers and rune path cells.
	 */
	private int unitX;
	
	/**
	 * A thirtieth of the screen height; for example 1920 gives 64. Only the vertical margins of
	 * mastery and rune path cells use it.
	 */
	private int unitY;
	
	/** The selected spell slot. */
	private int selectedSpellSlot;
	
	/** The left summoner spell. */
	private SummonerSpell leftSummonerSpell;
	
	/** The right summoner spell. */
	private SummonerSpell rightSummonerSpell;

	/**
	 * Lists saved build files for doLoadButton and drops an entry after a confirmed delete.
	 */
	private SaveFilePopupView savePopup;
	
	/**
	 * Holds the selected rune list and the rune page slot images. setupRuneSection attaches those
	 * images once, and refreshRunes refills the data.
	 */
	private RuneSelection runePageManager;
	
	/**
	 * 챔피언 스탯 계산기 컨트롤러.
	 *
	 * @param activity the activity
	 * @param screenWidth the screen width
	 * @param screenHeight the screen height
	 */
	public BuilderController(Activity activity, int screenWidth, int screenHeight) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		// Integer division at each step: with a 1080-pixel width, 1080/5 = 216 and 216/3 = 72.
		this.unitX = screenWidth/5/3;
		this.unitY = screenHeight/10/3;
		// Only the bundle path of loadBuilderData() sets this to true. onBackPressed then returns
		// the edited build to the caller.
		this.championLoaded = false;
		
		// The calculator must exist before setupChampionSection, which reads its version string,
		// and before setupSummonerSpells, which stores the default spells in it.
		this.battleController = new ChampionStatsCalculator();
		// The manager receives this controller as well as the activity.
		this.simulatorDataManager = new SimulatorDataManager(activity, this);
		
		// setupItemSlots fills this in slot order, so a button's list index equals its slot id;
		// refreshItemButtons relies on that.
		this.itemButtons = new ArrayList<ImageButton>();
		this.savePopup = new SaveFilePopupView(activity, "lolhelper/simulator");
		this.runePageManager = new RuneSelection(activity, screenWidth);
		
		setupChampionSection();
		
		// The top row gets slot ids 0 to 2 and the bottom row 3 to 5. The top call must come first
		// so list indexes match slot ids.
		setupItemSlots(R.id.builder_item_slots_top, 0);
		setupItemSlots(R.id.builder_item_slots_bottom, 3);
		
		// Stores the default spells in the calculator before any build is loaded. A later load
		// replaces them, and refreshSummonerSpells redraws the buttons.
		setupSummonerSpells();
		
		// These calls assign the content layouts and toggles that every refresh method uses, so no
		// refresh may run before the constructor finishes.
		setupStatsSection();
		setupSpellSection();
		setupItemsSection();
		setupRuneSection();
		setupMasterySection();
		setupBradaBexSection();
		
	}
	
	
	/**
	 * Rebuilds one mastery tree inside parentItem, turning each tree row into a horizontal layout
	 * of cells. A null slot, or an id with no MasteryInfo, still adds an empty cell with its
	 * background hidden, which keeps columns aligned. Cells with points get the selected frame at
	 * full opacity; the rest get the non-selected frame at alpha 60. Tapping a filled cell opens
	 * showMasteryPopup.
	 */
	private void addMasteryRows(LinearLayout parentItem, MasteryBuild masteryBuild) {
		// Cleared first because refreshMasteries calls this on every refresh and the method only
		// appends.
		parentItem.removeAllViews();
		MasteryTreeItemDto[][] masteryTreeItemDtoList = masteryBuild.getMasteryTreeList();
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
		for (MasteryTreeItemDto[] masteryTreeItemDtos : masteryTreeItemDtoList) {
			LinearLayout parentLayout = new LinearLayout(activity);
			try {
				LayoutInflater inflater = activity.getLayoutInflater();
				// With unitX 72 and unitY 64, the margins are 9 and 4 pixels.
				int margin_x = unitX/8;
				int margin_y = unitY/13;
				LinearLayout.LayoutParams lay_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				parentLayout.setLayoutParams(lay_layout);
				parentLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Normal cells are unitX square. Core cells below are 8/7 of that, for example
				// 72*8/7 = 82 with integer division.
				LinearLayout.LayoutParams lay_content = new LinearLayout.LayoutParams(unitX, unitX);
				lay_content.setMargins(margin_x, margin_y, margin_x, margin_y);
				
				LinearLayout.LayoutParams lay_content_core = new LinearLayout.LayoutParams(unitX*8/7, unitX*8/7);
				lay_content_core.setMargins(margin_x, margin_y, margin_x, margin_y);

				for (int i = 0; i < masteryTreeItemDtos.length; i++) {
					MasteryTreeItemDto mi = masteryTreeItemDtos[i];
					FrameLayout childrenLayout = (FrameLayout)inflater.inflate(R.layout.layout_builder_mastery_cell, null);
					childrenLayout.setLayoutParams(lay_content);
					View selectedBackView = childrenLayout.findViewById(R.id.builder_mastery_back);
					MasteryInfo mmi = null;
					if(mi != null) {
						mmi = masteryBuild.getMasteryInfoById(mi.masteryId);
						if(mmi != null) {
							// 두 특성 사이에 구분선이 들어가는 경우
							if(masteryTreeItemDtos.length == 2 && i == 1) {
								// The divider is added before the second cell, so a two-cell row
								// reads cell, divider, cell. getMasteryDividerRes picks the image
								// by comparing both masteries.
								FrameLayout masteryDividerLayout = createMasteryDivider(getMasteryDividerRes(masteryBuild, mmi));
								parentLayout.addView(masteryDividerLayout);
							}

							// 배경색지정
							int selectedColor = getMasteryBackgroundColor(mmi);
							// The border view shows the frame resource chosen below, and the image
							// view carries the mastery icon as its background.
							View selectedBorderView = childrenLayout.findViewById(R.id.builder_mastery_border);
							ImageView itemImgView = (ImageView)childrenLayout.findViewById(R.id.builder_mastery_image);
							
							// background img
							int backImgId = 0;
							
							// Core masteries use the larger layout params and a rounded bitmap
							// background; ordinary ones use the icon resource directly.
							if(mmi.isCore()) {
								childrenLayout.setLayoutParams(lay_content_core);
								Bitmap imageBitmap = BitmapFactory.decodeResource(activity.getResources(), resolver.getResID(mmi.getImageName()));
								itemImgView.setBackgroundDrawable(new BitmapRoundDrawable(imageBitmap));
								
								if(selectedColor == Color.YELLOW) {
									// The selected-circle drawable is looked up by a name built
									// from the tree key, a fixed infix and the row index, so each
									// tree and row needs a drawable of that name.
									backImgId = resolver.getResID(masteryBuild.getKey() + "_selected_circle_" + mmi.getRowIndex());
								} else {
									backImgId = R.drawable.mastery_circle_non_select;
								}
							} else {
								itemImgView.setBackgroundResource(resolver.getResID(mmi.getImageName()));
								
								if(selectedColor == Color.YELLOW) {
									// Selected rectangles need one drawable per tree key, named
									// from the key plus a fixed suffix.
									backImgId = resolver.getResID(masteryBuild.getKey() + "_selected_rectangle");
								} else {
									backImgId = R.drawable.mastery_rectangle_non_select;
								}
							}
							selectedBorderView.setBackgroundResource(backImgId);
							
							// Must follow the background assignment, because it changes the alpha
							// of whatever background the image view now has.
							setMasteryBackgroundAlpha(selectedColor, itemImgView);
							
							// 특성 선택 이벤트 등록
							final MasteryInfo info = mmi;
							childrenLayout.setTag(info);
							childrenLayout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// 데이터 선택 창 설정
									showMasteryPopup(info);
								}
							});
							
							// Shown only for resolved masteries.
							selectedBackView.setVisibility(View.VISIBLE);
							
						} else {
							// Hidden for unknown ids and null slots, so those cells show nothing
							// while the cell itself is still added at its fixed size.
							selectedBackView.setVisibility(View.GONE);
						}
					} else {
						selectedBackView.setVisibility(View.GONE);
					}
					
					parentLayout.addView(childrenLayout);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			parentItem.addView(parentLayout);
		}
	}
	/**
	 * Opens or closes all six section panels together. The champion section toggle is a local in
	 * setupChampionSection and is not affected. Used with false after a reset.
	 */
	private void setPanelsOpened(boolean opened) {
		statsPanel.setOpened(opened);
		spellPanel.setOpened(opened);
		itemsPanel.setOpened(opened);
		runesPanel.setOpened(opened);
		masteryPanel.setOpened(opened);
		bradaBexPanel.setOpened(opened);
	}

	/**
	 * Appends the rune path grid for one group. Type 1 is the primary path, and its first row is
	 * drawn as large keystone cells. Type 2 skips the first row entirely. Type 2 and any other
	 * type (3 is used for shards) use negative vertical margins to pack rows tighter. Rows with
	 * more than three entries get halved horizontal margins so they fit.
	 */
	private void addBradaBexRows(LinearLayout parentItem, RuneGroup runeGroup, int type) {
		try {
			ArrayList<BradaBexTreeListDto> list = runeGroup.getBradaBexTreeList();
			ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
			RuneRepository repo = RuneRepository.getInstance();
			// With unitX 72 and unitY 64: length 120, length_y 106, margin_x 15 and margin_y 8.
			int length = unitX * 5 / 3;
			int length_y = unitY * 5/3;
			int margin_x = length/8;
			int margin_y = length_y/13;
			
			FrameLayout.LayoutParams lay_content = new FrameLayout.LayoutParams(length, length);
			lay_content.setMargins(margin_x, margin_y, margin_x, margin_y);
			
			FrameLayout.LayoutParams lay_content_negative = new FrameLayout.LayoutParams(length, length);
			lay_content_negative.setMargins(margin_x, -margin_y, margin_x, -margin_y);
			
			FrameLayout.LayoutParams lay_content_half = new FrameLayout.LayoutParams(length, length);
			lay_content_half.setMargins(margin_x/2, margin_y, margin_x/2, margin_y);
			
			FrameLayout.LayoutParams lay_content_half_negative = new FrameLayout.LayoutParams(length, length);
			lay_content_half_negative.setMargins(margin_x/2, -margin_y, margin_x/2, -margin_y);
			
			// Keystone frames are the length plus four margins wide (120 + 60 = 180). Negative
			// margins let them overlap their neighbours, and the core variant pulls in twice as
			// far for rows with more than three keystones.
			FrameLayout.LayoutParams lay_content_extern = new FrameLayout.LayoutParams(length + margin_x*4, length + margin_x*4);
			lay_content_extern.setMargins(-margin_x, -margin_x, -margin_x, -margin_x);
			
			FrameLayout.LayoutParams lay_content_core_extern = new FrameLayout.LayoutParams(length + margin_x*4, length + margin_x*4);
			lay_content_core_extern.setMargins(-margin_x*2, -margin_x*2, -margin_x*2, -margin_x*2);
			
			// The keystone icon is shrunk by toDp(12) pixels and centered inside its larger frame.
			FrameLayout.LayoutParams lay_content_midle_icon = new FrameLayout.LayoutParams(length-toDp(12), length-toDp(12));
			lay_content_midle_icon.setMargins(margin_x, margin_x, margin_x, margin_x);
			lay_content_midle_icon.gravity = Gravity.CENTER;

			LayoutInflater inflater = activity.getLayoutInflater();
			
			// A group without a tree list adds nothing, and the layout params built above go
			// unused.
			if(list == null) return;
			
			for (int row = 0; row < list.size(); row++) {
				// 보조 룬 그룹은 첫 줄(키스톤)을 건너뜀
				if(type == 2 && row == 0) {
					continue;
				}
				
				BradaBexTreeListDto dto = list.get(row);
				LinearLayout parentLayout = new LinearLayout(activity);
				LinearLayout.LayoutParams lay_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				parentLayout.setLayoutParams(lay_layout);
				parentLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Default for primary, non-keystone rows with at most three entries.
				FrameLayout.LayoutParams rowContent = lay_content;
				int resId = R.layout.layout_builder_bradabex_cell;
				
				// Only the primary group's first row uses the keystone cell layout and the
				// enlarged frames.
				if(type == 1 && row == 0) {
					// 키스톤 룬 레이아웃
					if(dto.idList.size() > 3) {
						rowContent = lay_content_core_extern;
					} else {
						rowContent = lay_content_extern;
					}
					resId = R.layout.layout_builder_bradabex_keystone;
				} else {
					// Secondary and shard rows use the negative-margin params; more than three
					// entries also halves the horizontal margin.
					if(type != 1) {
						if(dto.idList.size() > 3) {
							rowContent = lay_content_half_negative;
						} else {
							rowContent = lay_content_negative;
						}
					} else {
						if(dto.idList.size() > 3) {
							rowContent = lay_content_half;
						} else {
							rowContent = lay_content;
						}
					}
				}
				for (int i = 0; i < dto.idList.size(); i++) {
					Integer id = dto.idList.get(i);
					FrameLayout childrenLayout = (FrameLayout)inflater.inflate(resId, null);
					childrenLayout.setLayoutParams(rowContent);
					
					// A null id, or an id the group cannot resolve, leaves a blank cell of the
					// same size, keeping the row's columns aligned.
					if(id != null) {
						final BradaBexInfo info = runeGroup.getBradaBexInfoById(id);
						if(info != null) {
							FrameLayout fl = (FrameLayout)childrenLayout.findViewById(R.id.builder_bradabex_circle);
							if(type == 1  && row == 0 ) {
								fl.setLayoutParams(lay_content_midle_icon);
							}
							
							// Selected runes get a circle colored by rune type from the
							// repository; unselected ones get an empty circle.
							if(info.isSelected()) {
								fl.setBackgroundResource(repo.getSelectedCircleColor(info.getType()));
							} else {
								fl.setBackgroundResource(R.drawable.rune_path_circle_empty);
							}
							
							ImageView iv = (ImageView)childrenLayout.findViewById(R.id.builder_bradabex_image);
							iv.setBackgroundResource(resolver.getResID(info.getImageName()));
							// Runs after the background is set, because the filter works on that
							// background drawable.
							applyRuneSelectionFilter(info, iv);
							
							// 이벤트 등록
							childrenLayout.setTag(info);
							childrenLayout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// 데이터 선택 창 설정
									showSelectBradaBexPopup(info);
								}
							});
						}
						
					}
					
					parentLayout.addView(childrenLayout);
				}

				parentItem.addView(parentLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For each selected rune of the group, appends a detail block (icon, name in the group color,
	 * HTML description) and then a divider line, in the order getSelectedBradaBexInfoList returns
	 * them. refreshNewRunes calls this for up to three groups into the same container, so blocks
	 * from several groups pile up there.
	 */
	private void addSelectedRuneDetails(LinearLayout parentItem, RuneGroup runeGroup) {
		try {
			// With a 1080 width: icon 180 and margin 22 pixels. The name text is 45 pixels and the
			// description 30.
			int width = screenWidth/6;
			int margin = width/8;
			
			RelativeLayout.LayoutParams layNon = new RelativeLayout.LayoutParams(width, width);
			layNon.setMargins(margin, margin, margin, margin);
			
			// The keystone frame grows by four margins, and negative side margins let it spread
			// beyond the normal icon box.
			RelativeLayout.LayoutParams layCore = new RelativeLayout.LayoutParams(width+margin*4, width+margin*4);
			layCore.setMargins(-margin, margin, -margin, margin);
			
			ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
			RuneRepository repo = RuneRepository.getInstance();
			int color = repo.getGruopColor(runeGroup);
			int lineRes = repo.getSelectedLineColor(runeGroup.getKey());

			ArrayList<BradaBexInfo> list = runeGroup.getSelectedBradaBexInfoList();
			for (int i = 0; i < list.size(); i++) {
				BradaBexInfo info = list.get(i);
				
				int layoutId = R.layout.layout_builder_bradabex_detail;
				// Position 1 with row index 0 marks the keystone. It gets its own layout, the
				// enlarged frame and no colored circle.
				if(info.getPosition() == 1 && info.getRowIndex() == 0) {
					layoutId = R.layout.layout_builder_bradabex_keystone_detail;
				}
				
				RelativeLayout itemTopLayout = (RelativeLayout)activity.getLayoutInflater().inflate(layoutId, null);

				FrameLayout fl = (FrameLayout)itemTopLayout.findViewById(R.id.builder_bradabex_circle);
				
				if(info.getPosition() == 1 && info.getRowIndex() == 0) {
					fl.setLayoutParams(layCore);
				} else {
					fl.setLayoutParams(layNon);
					fl.setBackgroundResource(repo.getSelectedCircleColor(info.getType()));
				}

				ImageView iv = (ImageView)itemTopLayout.findViewById(R.id.builder_bradabex_image);
				iv.setImageResource(resolver.getResID(info.getImageName()));

				TextView nameText = (TextView)itemTopLayout.findViewById(R.id.builder_bradabex_detail_name);
				nameText.setTextColor(color);
				nameText.setText(info.getName());
				nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/4);
				
				TextView expView = (TextView)itemTopLayout.findViewById(R.id.builder_bradabex_detail_text);
				expView.setTextColor(0xFF303030);
				// Descriptions are HTML, so tags in them render as styling.
				expView.setText(Html.fromHtml(info.getDescription()));
				expView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/6);
				
				parentItem.addView(itemTopLayout);
				
				LinearLayout lineLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_bradabex_line, null);
				lineLayout.findViewById(R.id.builder_bradabex_line).setBackgroundResource(lineRes);
				parentItem.addView(lineLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 스펠행 추가하기
	 *
	 * @param parent the parent
	 * @param key the key
	 * @param info the info
	 */
	private void addSpellRow(LinearLayout parent, String key, SpellInfo info) {
		// Sizes come from a sixth of the screen: the spell icon is that square and the optional
		// sub image half of it, for example 180 and 90 pixels on a 1080 width.
		RelativeLayout spellLayout = (RelativeLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_spell_row, null);

		ImageView iv = (ImageView)spellLayout.findViewById(R.id.builder_spell_row_image);
		int width = screenWidth/6;
		
		LinearLayout.LayoutParams lay_params = new LinearLayout.LayoutParams(width, width);
		lay_params.gravity = Gravity.CENTER;
		
		ImageView spellPriceView = (ImageView)spellLayout.findViewById(R.id.builder_spell_price);
		// The price icon is always hidden in skill rows.
		spellPriceView.setVisibility(View.GONE);
		
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
		try {
			iv.setImageResource(resolver.getResID(info.getImageName()));
			iv.setLayoutParams(lay_params);
			
			// A resolved id of 0 means there is no sub image, so the sub image row keeps the
			// visibility its layout gives it.
			int subImgActResId = resolver.getResID(info.getSubImageName());
			
			if(subImgActResId != 0) {
				LinearLayout linearLayout = (LinearLayout) spellLayout.findViewById(R.id.builder_spell_row_sub);
				ImageView mini_item = (ImageView)spellLayout.findViewById(R.id.builder_spell_row_sub_image);
				
				LinearLayout.LayoutParams lay_act_params = new LinearLayout.LayoutParams(width/2, width/2);
				lay_act_params.gravity = Gravity.LEFT;
				
				mini_item.setImageResource(subImgActResId);
				mini_item.setLayoutParams(lay_act_params);
				
				linearLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextView nameText = (TextView)spellLayout.findViewById(R.id.builder_spell_row_name);
		nameText.setTextColor(0xFF007F46);
		nameText.setText(info.getName());
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/4);
		
		// A null key adds no key badge; refreshSpells always passes one of P, Q, W, E and R.
		if(key != null) {
			ImageView skillKeyView = (ImageView)spellLayout.findViewById(R.id.builder_spell_row_key);
			int res_id = getSpellIconResId(key);
			// -1 from getSpellIconResId marks an unrecognised key and leaves the badge as the
			// layout defines it.
			if(res_id != -1)
				skillKeyView.setImageResource(res_id);
		}
		
		TextView expView = (TextView)spellLayout.findViewById(R.id.builder_spell_row_description);
		expView.setTextColor(0xFF303030);
		// Uses the description that refreshSpells has just rewritten from the calculator, so the
		// numbers reflect the current build.
		expView.setText(Html.fromHtml(info.getBuilderDescriptionColoredNumber()));
		expView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/6);
		
		parent.addView(spellLayout);
	}
	
	/**
	 * Setup item slots.
	 *
	 * @param resId the res id
	 * @param startID the start id
	 */
	private void setupItemSlots(int resId, int startID) {
		// Each of the three inflated slot buttons gets its slot number as its view id, and the
		// handlers read it back through v.getId().
		LinearLayout itemSlotParentLayout = (LinearLayout)this.activity.findViewById(resId);
		
		LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = startID; i < (startID + 3); i++) {
			LinearLayout itemSlotLayout = (LinearLayout)inflater.inflate(R.layout.layout_builder_item_slot, null);
			ImageButton imgBtn = (ImageButton)itemSlotLayout.findViewById(R.id.builder_item_slot_button);
			imgBtn.setId(i);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BuilderController.this.selectedItemSlotId = v.getId();
					
					// A filled slot opens its info dialog with change and delete options; an empty
					// slot goes straight to the item picker. The picker's ITEM result is stored
					// into the slot kept in selectedItemSlotId.
					if(BuilderController.this.battleController.containsItemInfo(BuilderController.this.selectedItemSlotId)) {
						showItemInfo(BuilderController.this.battleController.getItemInfo(BuilderController.this.selectedItemSlotId));
					} else {
						Intent i = new Intent(BuilderController.this.activity, ItemSelectActivity.class);
						i.putExtra("simulator", true);
						BuilderController.this.activity.startActivityForResult(i, 6);
					}
				}
			});
			
			// A long press removes the item without confirmation, then redraws the slots, the item
			// list and the stats.
			imgBtn.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					BuilderController.this.selectedItemSlotId = v.getId();
					BuilderController.this.battleController.removeItemInfo(BuilderController.this.selectedItemSlotId);
					refreshItemButtons();
					refreshChampionView();
					
					// Returning true consumes the event, so no normal click follows.
					return true;
				}
			});
			
			this.itemButtons.add(imgBtn);
			
			itemSlotParentLayout.addView(itemSlotLayout);
		}
	}
	
	/**
	 * Setup champion section.
	 */
	private void setupChampionSection() {
		// 섹션 레이아웃 설정하기
		LinearLayout section = (LinearLayout)this.activity.findViewById(R.id.builder_champion_section);
		
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		
		toggleTitle.setText(R.string.champion_title);
		
		LinearLayout champion_align_btn_layout = (LinearLayout)section.findViewById(R.id.champion_align_btn_layout);
		champion_align_btn_layout.setVisibility(View.VISIBLE);
		
		// 컨텐츠 레이아웃 붙이기
		LinearLayout sectionList = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout champInfoTopLayout = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.layout_builder_champion_info, null);
		
		this.championContentLayout = (LinearLayout)champInfoTopLayout.findViewById(R.id.toggle_content);
		// The version label is created here; refreshVersionText rewrites it whenever the
		// calculator's version may have changed.
		this.versionText = (TextView)champInfoTopLayout.findViewById(R.id.builder_version_text);
		
		String version = this.activity.getString(R.string.game_version);
		// Shows whatever version a fresh ChampionStatsCalculator reports at construction time.
		this.versionText.setText(version + ": " + battleController.getVersionString());
		
		// This toggle is kept only in the listener, so setPanelsOpened and refreshAllViews never
		// open or close the champion section.
		final ExpandToggle toggle = new ExpandToggle(toggleArrow, this.championContentLayout, 1);
		labelLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggle.toggle();
			}
		});
		
		// Attached before setupButtons runs, so views inside the inflated layout can be reached
		// through activity.findViewById there.
		sectionList.addView(champInfoTopLayout);

		// 버튼 설정
		setupButtons();
	}
	
	/**
	 * Builds the collapsible list of chosen items. refreshItemList later fills itemsContentLayout,
	 * and the single toggle call flips the panel once from its starting state.
	 */
	private void setupItemsSection() {
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_items_section);
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.builder_selected_item);
		
		LinearLayout contentHost = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentHostLayout = 
			(LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_list_content, null);
		
		itemsContentLayout = (LinearLayout)contentHostLayout.findViewById(R.id.toggle_content);
		itemsPanel = new ExpandToggle(toggleArrow, itemsContentLayout, 1);
		labelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				itemsPanel.toggle();
			}
		});
		itemsPanel.toggle();
		contentHost.addView(contentHostLayout);
	}
	
	/**
	 * Same shape as the items section, but inflates the mastery layout that holds the three tree
	 * labels and row containers filled by refreshMasteries.
	 */
	private void setupMasterySection() {
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_mastery_section);
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.builder_selected_mastery);
		
		LinearLayout contentHost = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentHostLayout = 
			(LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_mastery, null);
		
		masteryContentLayout = (LinearLayout)contentHostLayout.findViewById(R.id.toggle_content);
		masteryPanel = new ExpandToggle(toggleArrow, masteryContentLayout, 1);
		labelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				masteryPanel.toggle();
			}
		});
		
		masteryPanel.toggle();
		contentHost.addView(contentHostLayout);
	}
	
	/**
	 * Same shape again. The inflated layout holds the page images, titles, shard text and list
	 * containers that refreshNewRunes and resetBradaBex look up.
	 */
	private void setupBradaBexSection() {
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_bradabex_section);
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.builder_selected_bradabex);
		
		LinearLayout contentHost = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentHostLayout = 
			(LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_bradabex, null);
		
		bradaBexContentLayout = (LinearLayout)contentHostLayout.findViewById(R.id.toggle_content);
		bradaBexPanel = new ExpandToggle(toggleArrow, bradaBexContentLayout, 1);
		labelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bradaBexPanel.toggle();
			}
		});
		bradaBexPanel.toggle();
		contentHost.addView(contentHostLayout);
	}

	/**
	 * Setup rune section.
	 */
	private void setupRuneSection() {
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_rune_section);
		LinearLayout sectionLabel = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.builder_selected_rune);

		LinearLayout contentHostLayout = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentLayout1 = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.layout_builder_rune, null);
		
		ScrollView scrollView = (ScrollView)contentLayout1.findViewById(R.id.builder_rune_scroll);
		// Stops parent views from intercepting touches so the inner rune ScrollView can scroll
		// inside the outer page. Returning false lets the ScrollView still handle the event
		// itself.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		runesContentLayout = (LinearLayout)contentLayout1.findViewById(R.id.toggle_content);
		runesPanel = new ExpandToggle(toggleArrow, runesContentLayout, 1);
		
		sectionLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runesPanel.toggle();
			}
		});
		
		runesPanel.toggle();
		
		RelativeLayout viewLayout = (RelativeLayout)runesContentLayout.findViewById(R.id.builder_rune_page_view);
		
		LinearLayout rootLayout = (LinearLayout)runesContentLayout.findViewById(R.id.rune_page_frame);
		// The frame keeps a 540:304 ratio to the screen width; for example a width of 1080 gives a
		// height of 608.
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth*304/540));
		
		// Every slot image of every selected page is attached here once. refreshRunes does not
		// re-add them; it only calls refreshPageRuneLayout.
		HashMap<String,RunePage> runePageMap = runePageManager.getSelectedRuneMap();
		Iterator<String> iter = runePageMap.keySet().iterator();
		while (iter.hasNext()) {
			
			// 선택 페이지 전부 붙이기
			RunePage runePage = runePageMap.get(iter.next());
			
			for (RuneSlotLayout.RuneSlot runeSlot : runePage.getPageRuneInfo().getPageRuneItemList()) {
				View runeImage = runeSlot.getRuneItemImage();
				viewLayout.addView(runeImage);
			}
		}
		
		contentHostLayout.addView(contentLayout1);
	}
	
	/**
	 * Setup spell section.
	 */
	private void setupSpellSection() {
		// Creates the skills panel, whose content refreshSpells clears and refills.
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_spell_section);
		
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.champion_skills);
		
		LinearLayout contentHost = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentHostLayout = 
			(LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_list_content, null);
		
		this.spellContentLayout = (LinearLayout)contentHostLayout.findViewById(R.id.toggle_content);
		this.spellPanel = new ExpandToggle(toggleArrow, this.spellContentLayout, 1);

		labelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spellPanel.toggle();
			}
		});
		
		spellPanel.toggle();
		contentHost.addView(contentHostLayout);
	}
	
	/**
	 * Setup stats section.
	 */
	private void setupStatsSection() {
		// Creates the stat panel and writes a label into each of the 19 stat rows. refreshStats
		// later writes values into the same rows.
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_stats_section);
		LinearLayout labelLayout = (LinearLayout)section.findViewById(R.id.toggle_label);
		ImageView toggleArrow = (ImageView)section.findViewById(R.id.toggle_arrow);
		TextView toggleTitle = (TextView)section.findViewById(R.id.toggle_title);
		toggleTitle.setText(R.string.champion_stats);
		
		LinearLayout contentHost = (LinearLayout)section.findViewById(R.id.content);
		LinearLayout contentHostLayout = 
			(LinearLayout)activity.getLayoutInflater().inflate(R.layout.layout_builder_stats, null);

		// Must be set before the setStatLabel calls, which search inside it.
		this.statsContentLayout = (LinearLayout)contentHostLayout.findViewById(R.id.toggle_content);
		
		setStatLabel(R.id.builder_stat_hp, R.string.builder_stats_hp);
		setStatLabel(R.id.builder_stat_hp_regen, R.string.builder_stats_hpregen);
		setStatLabel(R.id.builder_stat_mp, R.string.builder_stats_mp);
		setStatLabel(R.id.builder_stat_mp_regen, R.string.builder_stats_mpregen);
		setStatLabel(R.id.builder_stat_physical_damage, R.string.builder_stats_physical_damage);
		setStatLabel(R.id.builder_stat_armor_penetration, R.string.builder_stats_armor_penetration);
		setStatLabel(R.id.builder_stat_magic_damage, R.string.builder_stats_magic_damage);
		setStatLabel(R.id.builder_stat_magic_penetration, R.string.builder_stats_magic_penetration);
		setStatLabel(R.id.builder_stat_life_steal, R.string.builder_stats_life_steal);
		setStatLabel(R.id.builder_stat_spell_vamp, R.string.builder_stats_spell_vamp);
		setStatLabel(R.id.builder_stat_armor, R.string.builder_stats_armor);
		setStatLabel(R.id.builder_stat_spell_block, R.string.builder_stats_spell_block);
		setStatLabel(R.id.builder_stat_attack_speed, R.string.builder_stats_attack_speed);
		setStatLabel(R.id.builder_stat_ability_haste, R.string.builder_stats_cooldown_reduce);
		setStatLabel(R.id.builder_stat_critical_chance, R.string.builder_stats_critical_chance);
		setStatLabel(R.id.builder_stat_critical_damage, R.string.builder_stats_critical_damage);
		setStatLabel(R.id.builder_stat_tenacity, R.string.builder_stats_tenacity);
		setStatLabel(R.id.builder_stat_range, R.string.builder_stats_range);
		setStatLabel(R.id.builder_stat_move_speed, R.string.builder_stats_move_speed);

		this.statsPanel = new ExpandToggle(toggleArrow, this.statsContentLayout, 1);
		labelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				statsPanel.toggle();
			}
		});
		
		this.statsPanel.toggle();
		
		contentHost.addView(contentHostLayout);
	}
	
	/**
	 * Setup summoner spells.
	 */
	private void setupSummonerSpells() {
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
		SummonerSpellRepository repository = SummonerSpellRepository.getInstance();
		
		// Defaults are Heal on the left and Flash on the right.
		this.leftSummonerSpell = 
			new SummonerSpell(repository.getSummonerSpellInfoByKey(LEFT_DEFAULT_SPELL));
		
		this.rightSummonerSpell = 
			new SummonerSpell(repository.getSummonerSpellInfoByKey(RIGHT_DEFAULT_SPELL));
		
		// Stored under the SL and SR keys, which refreshSummonerSpells and getSpellKeyForSlot read
		// back.
		this.battleController.setSummonerSpellInfo(this.leftSummonerSpell, KEY_SUMMONER_LEFT);
		this.battleController.setSummonerSpellInfo(this.rightSummonerSpell, KEY_SUMMONER_RIGHT);
		
		setSummonerSpellButton(this.leftSummonerSpell, SUMMONER_LEFT);
		setSummonerSpellButton(this.rightSummonerSpell, SUMMONER_RIGHT);
		
		ImageButton leftSummonerSpellBtn = (ImageButton)this.activity.findViewById(R.id.builder_spell_left);
		leftSummonerSpellBtn.setBackgroundResource(resolver.getResID(this.leftSummonerSpell.getImageName()));
		leftSummonerSpellBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Remembers the slot so a later SUMMONER_SPELL result replaces the left spell; the
				// right button stores 1.
				BuilderController.this.selectedSpellSlot = 0;
				showSummonerSpellInfo(BuilderController.this.leftSummonerSpell);
			}
		});
		
		ImageButton rightSummonerSpellBtn = (ImageButton)this.activity.findViewById(R.id.builder_spell_right);
		rightSummonerSpellBtn.setBackgroundResource(resolver.getResID(this.rightSummonerSpell.getImageName()));
		rightSummonerSpellBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BuilderController.this.selectedSpellSlot = 1;
				showSummonerSpellInfo(BuilderController.this.rightSummonerSpell);
			}
		});
	}
	
	/**
	 * 포인트가 있는 특성은 노란색, 없으면 어두운 회색.
	 *
	 * @param masteryInfo the mastery info
	 * @return the background color
	 */
	private int getMasteryBackgroundColor(MasteryInfo masteryInfo) {
		// setMasteryBackgroundAlpha compares against this exact dark value, so the two constants
		// must stay equal.
		int color = 0xFF404040;
		
		if(masteryInfo.getPoint() > 0) {
			color = Color.YELLOW;
		}
		
		return color;
	}
	
	/**
	 * For example, a label and 12 give "label : 12". Used for the three mastery tree totals.
	 */
	private String formatLabelWithValue(String label, int value) {
		return label + " : " + value;
	}
	
	/**
	 * Gets the champion requirement text.
	 *
	 * @param requiredChampionKey the required champion key
	 * @return the champion requirement text
	 */
	private String getChampionRequirementText(String requiredChampionKey) {
		// Stays an empty string when the item names no required champion.
		String requirementText = "";
		if(requiredChampionKey != null) {
			// The key is expected to resolve to a champion; its name is read without a null check.
			ChampionDetail requiredChampion = 
				ChampionManager.getInstance().getChampionDetailInfoByKey(requiredChampionKey);
		
			// Korean UI appends the message after the champion name; other locales put the name
			// after the message with a space.
			if(LocaleUtil.isKoreaUI()) {
				requirementText = requiredChampion.getName() + activity.getString(R.string.only_available_item);
			} else {
				requirementText = activity.getString(R.string.only_available_item) 
						+ " " + requiredChampion.getName();
			}
		}
		return requirementText;
	}
	
	/**
	 * Maps a group key to its type icon. Any key other than the four listed, precision included,
	 * falls back to the precision icon.
	 */
	private int getGroupIconResId(RuneGroup runeGroup){
		int resId = R.drawable.rune_path_precision_type;
		String groupKey = runeGroup.getKey();
		if(groupKey.equals("domination")) {
			resId = R.drawable.rune_path_domination_type;
		} else if(groupKey.equals("sorcery")) {
			resId = R.drawable.rune_path_sorcery_type;
		} else if(groupKey.equals("resolve")) {
			resId = R.drawable.rune_path_resolve_type;
		} else if(groupKey.equals("inspiration")) {
			resId = R.drawable.rune_path_inspiration_type;
		}
		
		return resId;
	}
	
	/**
	 * Multiplies the argument by the display density and truncates; for example 12 at density 3.0
	 * gives 36. addBradaBexRows uses the result as a pixel size.
	 */
	private int toDp(int pixel) {
		Resources resources = this.activity.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = (int)(pixel * metrics.density);
		return (int)dp;
	}
	
	/**
	 * 특성 설명글 얻어오는 부분.
	 *
	 * @param masteryInfo the mastery info
	 * @return the mastery description
	 */
	private String getMasteryDescription(MasteryInfo masteryInfo) {
		// For example, 2 of 3 points gives a rank line with 2/3, the base text, and a next-rank
		// line built from getText(2). At 0 points or at the maximum, the next-rank line is left
		// out.
		String text = this.activity.getString(R.string.description_rank) + " " + masteryInfo.getPoint() + "/" + masteryInfo.getMaxPoint() + "<br><br>";
		text += masteryInfo.getText();
		
		if(masteryInfo.getPoint() > 0 && masteryInfo.getPoint() < masteryInfo.getMaxPoint()) {
			String permText = masteryInfo.getText(masteryInfo.getPoint());
			text += "<br><br>" + this.activity.getString(R.string.description_next_rank) + ": " + permText;
		}
		
		return text;
	}
	
	/**
	 * Gets the spell icon res id.
	 *
	 * @param key the key
	 * @return the spell icon res id
	 */
	private int getSpellIconResId(String key) {
		// Keys compare case-insensitively. Anything other than q, w, e, r or p returns -1, which
		// addSpellRow treats as no badge.
		int resId = -1;
		if(key.equalsIgnoreCase("q")) {
			resId = R.drawable.spell_q_box;
		} else if(key.equalsIgnoreCase("w")) {
			resId = R.drawable.spell_w_box;
		} else if(key.equalsIgnoreCase("e")) {
			resId = R.drawable.spell_e_box;
		} else if(key.equalsIgnoreCase("r")) {
			// The R and P badges have separate Korean and non-Korean drawables; Q, W and E share
			// one each.
			if(LocaleUtil.isKoreaUI()) {
				resId = R.drawable.spell_r_box_ko;
			} else {
				resId = R.drawable.spell_r_box_us;
			}
		} else if(key.equalsIgnoreCase("p")) {
			if(LocaleUtil.isKoreaUI()) {
				resId = R.drawable.spell_p_box_ko;
			} else {
				resId = R.drawable.spell_p_box_us;
			}
		}
		
		return resId;
	}
	
	private FrameLayout createMasteryDivider(int id) {
		FrameLayout divideLayout = new FrameLayout(activity);
		// The divider is 1.5 unitX wide and 9/40 unitX tall, for example 108 by 16 pixels when
		// unitX is 72, and is centered in the row.
		LinearLayout.LayoutParams divideHeadContent = new LinearLayout.LayoutParams(unitX*3/2, unitX*9/40);
		divideHeadContent.gravity = Gravity.CENTER;
		
		divideLayout.setLayoutParams(divideHeadContent);
		divideLayout.setBackgroundResource(id);
		return divideLayout;
	}
	
	/**
	 * Picks the link drawable between the two masteries of a row by comparing masteryInfo with the
	 * info from getRowIndexMasteryInfo. Equal positive points give blue; both at zero give gray.
	 * Unequal points give left or right, depending on which side has more points and which id is
	 * smaller. Example: 3 points with id 5 against 0 points with id 4 gives link_right.
	 */
	private int getMasteryDividerRes(MasteryBuild masteryBuild, MasteryInfo masteryInfo) {
		MasteryInfo lastInfo = masteryBuild.getRowIndexMasteryInfo(masteryInfo);
		// This starting value is replaced in every branch below.
		int divideId = R.drawable.link_left;
		
		if(masteryInfo.getPoint() == lastInfo.getPoint() && masteryInfo.getPoint() > 0) {
			divideId = R.drawable.link_blue;
		} else {
			if(masteryInfo.getPoint() > lastInfo.getPoint()) {
				if(masteryInfo.getId() < lastInfo.getId()) {
					divideId = R.drawable.link_left;
				} else {
					divideId = R.drawable.link_right;
				}
			} else if(masteryInfo.getPoint() < lastInfo.getPoint()) {
				if(masteryInfo.getId() < lastInfo.getId()) {
					divideId = R.drawable.link_right;
				} else {
					divideId = R.drawable.link_left;
				}
			} else {
				divideId = R.drawable.link_gray;
			}
		}
		return divideId;
	}

	/**
	 * Creates the passive spell.
	 *
	 * @return the spell action
	 */
	private SpellAction createPassiveSpell() {
		// Returns null whenever the class cannot be found, built or cast. restartBattle then runs
		// without a battle effect.
		SpellAction action = null;
		
		try {
			ChampionDetail championDetail = this.battleController.getChampionInfo();
			// Index 0 of the spell list is treated as the passive, matching the P-first order used
			// in refreshSpells.
			SpellInfo spellInfo = championDetail.getChampionSpellInfoList().get(0);
			
			Class<?>[] parameterTypes = new Class<?>[1];
			parameterTypes[0] = ChampionStatsCalculator.class;
			Object[] arguments = new Object[1];
			arguments[0] = this.battleController;
			
			// The name is a package prefix, then the lowercased champion key as a subpackage, then
			// the passive's spell key as the class name. For example, champion key Annie and spell
			// key P1 give the prefix followed by annie.P1.
			String cName = "kr.lorvelor.ppmain.battle.data.champion." + championDetail.getKey().toLowerCase() + "." + spellInfo.getKey();
			Class<?> spellClass = Class.forName(cName);
			// The class must have a public constructor taking exactly one ChampionStatsCalculator,
			// the same instance this controller uses.
			Constructor<?> constructor = spellClass.getConstructor(parameterTypes);
			
			Object instance = constructor.newInstance(arguments);
			action = (SpellAction)instance;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Logger.w("", "getPassiveSpellItem : " + e.getMessage());
		}

		return action;
	}

	/**
	 * Creates the rune row.
	 *
	 * @param viewInfo the view info
	 * @return the linear layout
	 */
	private LinearLayout createRuneRow(RunePage.RuneViewInfo viewInfo) {
		// Builds one read-only rune row with image, name, description, price and count. Both
		// select buttons are hidden, so runes cannot be changed from this row.
		LinearLayout runeLayout = (LinearLayout)this.activity.getLayoutInflater()
				.inflate(R.layout.layout_builder_rune_row, null);
		ImageView itemImgView = (ImageView)runeLayout.findViewById(R.id.builder_rune_row_image);
		
		// background img
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
		try {
			// A failed image lookup is printed, and the row is still built without that
			// background.
			itemImgView.setBackgroundResource(resolver.getResID(viewInfo.getRuneInfo().getImageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextView labelView = (TextView)runeLayout.findViewById(R.id.builder_rune_row_name);
		labelView.setText(viewInfo.getRuneInfo().getName());
		
		TextView descView = (TextView)runeLayout.findViewById(R.id.builder_rune_row_description);
		descView.setText(viewInfo.getRuneInfo().getDescription());
		
		TextView priceView = (TextView)runeLayout.findViewById(R.id.builder_ip_text);
		priceView.setText(String.valueOf(viewInfo.getRuneInfo().getPrice()));
		
		TextView countView = (TextView)runeLayout.findViewById(R.id.builder_rune_row_count);
		countView.setText(String.valueOf(viewInfo.getCount()));
		
		final Button selectableBtn = (Button)runeLayout.findViewById(R.id.builder_rune_row_select);
		final Button unSelectableBtn = (Button)runeLayout.findViewById(R.id.builder_rune_row_unselect);
		selectableBtn.setVisibility(View.GONE);
		unSelectableBtn.setVisibility(View.GONE);
		
		return runeLayout;
	}
	
	/**
	 * Find stat value view.
	 *
	 * @param viewId the view id
	 * @return the text view
	 */
	private TextView findStatValueView(int viewId) {
		// Each stat row is a LinearLayout whose value TextView has the id item_price; setStatLabel
		// writes the title in the same row.
		LinearLayout linearLayout = (LinearLayout)(this.statsContentLayout.findViewById(viewId));
		TextView textView = (TextView)linearLayout.findViewById(R.id.item_price);
		return textView;
	}

	/**
	 * Hide default section.
	 */
	private void hideDefaultSection() {
		// Hides the whole selected-item section. Called when a build comes from a build string.
		LinearLayout section = (LinearLayout)activity.findViewById(R.id.builder_items_section);
		section.setVisibility(View.GONE);
	}
	
	/**
	 * Refresh item list.
	 */
	private void refreshItemList() {
		// Rows follow the calculator's HashMap iteration order, which is not guaranteed to match
		// slot order. A separator goes between rows but not before the first.
		this.itemsContentLayout.removeAllViews();
		
		HashMap<String, ItemInfo> items = this.battleController.getItemInfoMap();

		boolean first = true;
		for (String key : items.keySet()) {
			ItemInfo asset = items.get(key);
			if (!first) {
				addSeparator(this.itemsContentLayout);
			}

			first = false;
			addItemRow(this.itemsContentLayout, asset);
		}
	}
	
	/**
	 * Refresh item buttons.
	 */
	private void refreshItemButtons() {
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		// Index i doubles as the slot id, which holds because setupItemSlots created ids 0 to 5 in
		// list order.
		for (int i = 0; i < this.itemButtons.size(); i++) {
			ImageButton btn = this.itemButtons.get(i);
			
			ItemInfo itemInfo = this.battleController.getItemInfo(i);
			if(itemInfo != null) {
				btn.setBackgroundResource(resolver.getResID(itemInfo.getImageName()));
			} else {
				btn.setBackgroundResource(R.drawable.item_slot_empty);
			}
		}
		
		// Also rebuilds the item list, so callers need not call refreshItemList separately.
		refreshItemList();
	}
	
	/**
	 * Refresh champion view.
	 */
	private void refreshChampionView() {
		// Does nothing until a champion is chosen, so item, rune and level changes made before
		// that update only their own widgets.
		if(this.battleController.isChampionSelected()) {
			
			// 챔피언별 스탯 변경 알림
			if(currentChampionBattle != null) {
				// Notified before refreshStats reads the calculator, so any stat change made by
				// the battle effect is shown.
				currentChampionBattle.refreshChangedStatNotify();
			}
			
			refreshVersionText();
			refreshStats();
			refreshSpells();
		}
	}
	
	/**
	 * Refresh all views.
	 */
	private void refreshAllViews() {
		// Champion-dependent views redraw first, then slots, spells, runes, masteries and rune
		// paths. Panels open afterwards, the rune and mastery panels only when the loaded build
		// has such data.
		refreshChampionView();

		refreshItemButtons();
		refreshSummonerSpells();
		refreshRunes();
		refreshMasteries();
		refreshNewRunes();
		statsPanel.setOpened(true);
		spellPanel.setOpened(true);
		itemsPanel.setOpened(true);
		bradaBexPanel.setOpened(true);
		runesPanel.setOpened(battleController.hasRuneInfoList());
		masteryPanel.setOpened(battleController.hasMasteryInfoList());
	}
	
	private void refreshMasteries() {
		MasteryManager masteryManager = MasteryManager.getInstance();
		// The manager is a shared instance, so this overwrites its list with the calculator's
		// before reading point totals and tree groups.
		masteryManager.setMasteryInfoList(this.battleController.getMasteryInfoList());
		
		TextView ferocityLabel = (TextView)masteryContentLayout.findViewById(R.id.builder_ferocity_label);
		TextView cunningLabel = (TextView)masteryContentLayout.findViewById(R.id.builder_cunning_label);
		TextView resolveLabel = (TextView)masteryContentLayout.findViewById(R.id.builder_resolve_label);
		
		ferocityLabel.setText(formatLabelWithValue(this.activity.getString(R.string.ferocity_mastery_text),
				masteryManager.getFerocityPoint()));
		cunningLabel.setText(formatLabelWithValue(this.activity.getString(R.string.cunning_mastery_text),
				masteryManager.getCunningPoint()));
		resolveLabel.setText(formatLabelWithValue(this.activity.getString(R.string.resolve_mastery_text),
				masteryManager.getResolvePoint()));
		
		LinearLayout ferocityItem = (LinearLayout)masteryContentLayout.findViewById(R.id.builder_ferocity_rows);
		LinearLayout cunningItem = (LinearLayout)masteryContentLayout.findViewById(R.id.builder_cunning_rows);
		LinearLayout resolveItem = (LinearLayout)masteryContentLayout.findViewById(R.id.builder_resolve_rows);
		
		// Each tree is fully rebuilt, since addMasteryRows clears its container first.
		addMasteryRows(ferocityItem, masteryManager.getFerocityGroup());
		addMasteryRows(cunningItem, masteryManager.getCunningGroup());
		addMasteryRows(resolveItem, masteryManager.getResolveGroup());
	}
	
	/**
	 * Static helper that parses a build string and returns its champion key. Returns null when
	 * parsing yields no data; exceptions are printed, not thrown.
	 */
	public static String getChampionKeyFromBulderData(String dataString) {
		String key = null;
		try {
			SimulatorData simulatorData = SimulatorStorage.toSimulatorData(dataString);
			if(simulatorData != null) {
				key = simulatorData.getChampionKey();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return key;
	}
	
	/**
	 * Redraws three rune path groups from the calculator's list: the primary group with its
	 * keystone row, the secondary group without it, and the third group as shard rows plus joined
	 * shard text. Detail blocks for all three groups share one container.
	 */
	private void refreshNewRunes() {
		ImageView pageImage1 = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_image);
		ImageView pageImage2 = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_image);
		
		TextView pageTitleLabel1 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_title);
		TextView pageTitleLabel2 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_title);
		
		TextView pageTitleLabel3 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_shards_text);
		
		ImageView typeIcon = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_type_icon);
		
		LinearLayout page1List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_list);
		// All four containers are cleared before rebuilding, because addBradaBexRows and
		// addSelectedRuneDetails only append.
		page1List.removeAllViews();
		LinearLayout page2List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_list);
		page2List.removeAllViews();
		LinearLayout page3List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page3_list);
		page3List.removeAllViews();
		
		LinearLayout pageRuneInfoList = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_detail_list);
		pageRuneInfoList.removeAllViews();
		
		RuneRepository repository = RuneRepository.getInstance();
		// Pushes the calculator's selection into the shared repository, which then reports the
		// first, second and third groups.
		repository.setBradaBexInfoList(this.battleController.getBradaBexInfoList());
		
		RuneGroup groupFirst = repository.getFirstGroup();
		// With no primary group, the repository is reinitialised and precision is set, so the page
		// has a primary path to draw.
		if(groupFirst == null) {
			repository.init();
			repository.setFirstGroup("precision");
			groupFirst = repository.getFirstGroup();
		}
		pageImage1.setImageResource(repository.getCoreIconResId(groupFirst.getKey()));
		pageTitleLabel1.setText(groupFirst.getName());
		pageTitleLabel1.setTextColor(repository.getGruopColor(groupFirst));
		typeIcon.setImageResource(getGroupIconResId(groupFirst));
		
		addBradaBexRows(page1List, groupFirst, 1);
		addSelectedRuneDetails(pageRuneInfoList, groupFirst);
		
		RuneGroup groupSecond = repository.getSecondGroup();
		if(groupSecond != null) {
			pageImage2.setVisibility(View.VISIBLE);
			pageImage2.setImageResource(repository.getCoreIconResId(groupSecond.getKey()));
			pageTitleLabel2.setText(groupSecond.getName());
			pageTitleLabel2.setTextColor(repository.getGruopColor(groupSecond));
			addBradaBexRows(page2List, groupSecond, 2);
			addSelectedRuneDetails(pageRuneInfoList, groupSecond);
		} else {
			// INVISIBLE keeps the image's space so the layout does not shift; the second list
			// stays empty.
			pageImage2.setVisibility(View.INVISIBLE);
			pageTitleLabel2.setText("");
		}
		
		String attrStr = "";
		
		RuneGroup groupThird = repository.getThirdGroup();
		// The third group is read without a null check.
		ArrayList<BradaBexInfo> infoList = groupThird.getSelectedBradaBexInfoList();
		for (BradaBexInfo bradaBexInfo : infoList) {
			attrStr += bradaBexInfo.getDescription() + "\n";
		}
		
		// Each description is followed by a newline, and the last one is dropped, so "A\nB\n"
		// becomes "A\nB". With no selected shards, the label keeps its previous text.
		if(!StringUtils.isNullOrEmpty(attrStr)) {
			pageTitleLabel3.setText(attrStr.substring(0, attrStr.length()-1));
		}
		
		addBradaBexRows(page3List, groupThird, 3);
		addSelectedRuneDetails(pageRuneInfoList, groupThird);
	}
	
	/**
	 * Refresh runes.
	 */
	private void refreshRunes() {
		// Replaces rather than adds: the manager's selection is cleared before the calculator's
		// rune list is copied in.
		this.runePageManager.clearSelectedRuneInfoList();
		this.runePageManager.addSelectedRuneInfoList(this.battleController.getRuneInfoList());
		LinearLayout parentLayout = (LinearLayout)this.runesContentLayout.findViewById(R.id.builder_rune_list);
		// The row list is emptied because rows from createRuneRow are only appended.
		parentLayout.removeAllViews();
		
		ArrayList<RunePage.RuneViewInfo> list = this.runePageManager.getRuneViewInfoList();
		for (RunePage.RuneViewInfo viewInfo : list) {
			LinearLayout runeLayout = this.createRuneRow(viewInfo);
			parentLayout.addView(runeLayout);
		}
		
		// 통계 새로고침
		refreshStatistics(list);
		
		// 룬 새로고침
		runePageManager.refreshPageRuneLayout();
	}
	
	/**
	 * Refresh statistics.
	 *
	 * @param infoList the info list
	 */
	private void refreshStatistics(ArrayList<RunePage.RuneViewInfo> infoList) {
		// 통계는 전체 리스트로...
		ArrayList<RuneStat> statisticsList = runePageManager.getStatisticsRuneInfoList(infoList);
		
		// The statistics container is found through the activity, not runesContentLayout, and is
		// cleared before one text row is added per RuneStat.
		LinearLayout statisticsLayout = (LinearLayout)this.activity.findViewById(R.id.builder_rune_statistics);
		statisticsLayout.removeAllViews();
		
		for (RuneStat info : statisticsList) {
			LinearLayout layout = (LinearLayout)this.activity.getLayoutInflater()
					.inflate(R.layout.layout_builder_rune_statistics_row, null);
			TextView text = (TextView)layout.findViewById(R.id.builder_rune_statistics_text);
			text.setText(info.getStatisticsText());
			statisticsLayout.addView(layout);
		}
	}

	/**
	 * Refresh spells.
	 */
	private void refreshSpells() {
		ChampionDetail championInfo = this.battleController.getChampionInfo();
		this.spellContentLayout.removeAllViews();
		
		// Descriptions are rewritten from the calculator's current values before any row is built,
		// then setBuilderSpellInfoExceptionHandling adjusts them.
		ArrayList<SpellInfo> spellInfoList = championInfo.getChampionSpellInfoList();
		
		for (SpellInfo spellInfo : spellInfoList) {
			spellInfo.modifyBuilderDescription(this.battleController);
		}

		championInfo.setBuilderSpellInfoExceptionHandling();
		
		String[] spellKeys = { "P", "Q", "W", "E", "R" };
		// Expects at least five spells ordered passive, Q, W, E, R. Four separators go between the
		// five rows.
		for (int i = 0; i < 5; i++) {
			SpellInfo spellInfo = spellInfoList.get(i);
			addSpellRow(this.spellContentLayout, spellKeys[i], spellInfo);
			
			if(i < 4) {
				addSeparator(this.spellContentLayout);
			}
		}
	}
	
	/**
	 * Refresh stats.
	 */
	private void refreshStats() {
		if(this.statsContentLayout != null) {
			TextView hpTV = findStatValueView(R.id.builder_stat_hp);
			TextView mpTV = findStatValueView(R.id.builder_stat_mp);
			TextView hpRTV = findStatValueView(R.id.builder_stat_hp_regen);
			TextView mpRTV = findStatValueView(R.id.builder_stat_mp_regen);
			
			TextView pdTV = findStatValueView(R.id.builder_stat_physical_damage);
			TextView mdTV = findStatValueView(R.id.builder_stat_magic_damage);
			TextView apTV = findStatValueView(R.id.builder_stat_armor_penetration);
			TextView mpTV2 = findStatValueView(R.id.builder_stat_magic_penetration);
			
			TextView lsTV = findStatValueView(R.id.builder_stat_life_steal);
			TextView svTV = findStatValueView(R.id.builder_stat_spell_vamp);
			TextView asTV = findStatValueView(R.id.builder_stat_attack_speed);
			TextView ahTV = findStatValueView(R.id.builder_stat_ability_haste);
			
			TextView ccTV = findStatValueView(R.id.builder_stat_critical_chance);
			TextView cdTV = findStatValueView(R.id.builder_stat_critical_damage);
			TextView armTV = findStatValueView(R.id.builder_stat_armor);
			TextView arTV = findStatValueView(R.id.builder_stat_range);
			
			TextView mrTV = findStatValueView(R.id.builder_stat_spell_block);
			TextView msTV = findStatValueView(R.id.builder_stat_move_speed);
			TextView ttTV = findStatValueView(R.id.builder_stat_tenacity);
			
			// Adding 0.5 before truncating rounds half up. The bracket shows the bonus over the
			// champion's base: a max of 1520.6 over a base of 1000 gives 1521(+521).
			hpTV.setText(String.valueOf((int)(battleController.getMaxHp() + 0.5f)) + "(+" 
					+ 	String.valueOf((int)((battleController.getMaxHp() - battleController.getChampionHp() + 0.5f))) + ")");
			
			mpTV.setText(String.valueOf((int)(battleController.getMaxMp() + 0.5f)) + "(+" 
					+ 	String.valueOf((int)((battleController.getMaxMp() - battleController.getChampionMp() + 0.5f))) + ")");
			
			// Regeneration is multiplied by 5 before rounding; for example 1.6 becomes 8.
			hpRTV.setText(String.valueOf((int)((battleController.getHpRegen()*5.0f) + 0.5f)) + "(+" 
					+ 	String.valueOf((int)(((battleController.getHpRegen() - battleController.getChampionHpRegen())*5.0f) + 0.5f)) + ")");
			
			mpRTV.setText(String.valueOf((int)((battleController.getMpRegen()*5.0f) + 0.5f)) + "(+" 
					+ 	String.valueOf((int)(((battleController.getMpRegen() - battleController.getChampionMpRegen())*5.0f) + 0.5f)) + ")");
			
			pdTV.setText(String.valueOf((int)(battleController.getPhysicalDamage() + 0.5f)) + "(+" 
					+ 	String.valueOf((int)(battleController.getPhysicalDamage() - battleController.getChampionPhysicalDamage() + 0.5f)) + ")");
			
			// Both figures use the total magic damage; no base is subtracted.
			mdTV.setText(String.valueOf((int)(battleController.getMagicDamage() + 0.5f)) + "(+" 
					+ 	String.valueOf((int)(battleController.getMagicDamage() + 0.5f)) + ")");
			
			// Flat penetration is rounded half up, and the percent part uses the same 0.005
			// offset as the other percent stats below.
			apTV.setText(String.valueOf((int)(battleController.getArmorPenetration() + 0.5f)) + "/" 
					+ String.valueOf((int)(Math.ceil((battleController.getPercentArmorPenetration() - 0.005f)* 100.0f))) + "%(+" 
					+ 	String.valueOf((int)(battleController.getArmorPenetration() + 0.5f)) + "/+" 
					+   String.valueOf((int)(Math.ceil((battleController.getPercentArmorPenetration() - 0.005f) * 100.0f))) + "%)");
			
			mpTV2.setText(String.valueOf((int)(battleController.getMagicPenetration() + 0.5f)) + "/" 
					+ String.valueOf((int)(Math.ceil((battleController.getPercentMagicPenetration() - 0.005f)* 100.0f))) + "%(+" 
					+ 	String.valueOf((int)(battleController.getMagicPenetration() + 0.5f)) + "/+" 
					+   String.valueOf((int)(Math.ceil((battleController.getPercentMagicPenetration() - 0.005f) * 100.0f))) + "%)");
			
			// Percent stats subtract 0.005, scale by 100 and round up; for example 0.12 gives
			// ceil(11.5) = 12.
			lsTV.setText(String.valueOf((int)(Math.ceil((battleController.getLifeSteal() - 0.005f)*100.0f))) + "%(+" 
					+ String.valueOf((int)Math.ceil((battleController.getLifeSteal() - 0.005f)*100.0f))  + "%)");
			
			svTV.setText(String.valueOf((int)(Math.ceil((battleController.getSpellVamp() - 0.005f)*100.0f))) + "%(+" 
					+ String.valueOf((int)Math.ceil((battleController.getSpellVamp() - 0.005f)*100.0f))  + "%)");
			
			// Attack speed shows two decimals in the default locale, so 0.6251 prints as 0.63, or
			// with a decimal comma where the locale uses one.
			asTV.setText(String.format("%.2f", battleController.getAttackSpeed()) + "(+"
					+ String.format("%.2f", (battleController.getAttackSpeed() - battleController.getChampionAttackSpeed())) + ")");
			
			// Shows rounded ability haste, with the absolute cooldown reduction percentage in the
			// bracket.
			ahTV.setText(String.valueOf((int)(battleController.getAbilityHaste() + 0.5f)) + "(+" 
					+ String.valueOf(Math.abs((int)(Math.ceil((battleController.getCooldownReduce() - 0.005f) * 100.0f)))) + "%)");
			
			ccTV.setText(String.valueOf((int)(Math.ceil((battleController.getCriticalChance() - 0.005f)*100.0f))) + "%(+" 
					+ String.valueOf((int)Math.ceil((battleController.getCriticalChance() - 0.005f)*100.0f))  + "%)");
			
			// The bonus over the champion's base critical damage is clamped at zero, so a lower
			// total never shows a negative bonus.
			cdTV.setText(String.valueOf((int)(Math.ceil((battleController.getCriticalDamage() - 0.005f)*100.0f))) + "%(+" 
					+ String.valueOf(clampNonNegative((int)Math.ceil((battleController.getCriticalDamage() - battleController.getChampionCriticalDamage() - 0.005f)*100.0f))) + "%)");
			
			armTV.setText(String.valueOf((int)(battleController.getArmor() + 0.5f)) + "(+" 
					+ String.valueOf((int)(battleController.getArmor() - battleController.getChampionArmor() + 0.5f))  + ")");
			
			arTV.setText(String.valueOf((int)(battleController.getAttackRange() + 0.5f)) + "(+" 
					+ String.valueOf((int)(battleController.getAttackRange() - battleController.getChampionAttackRange() + 0.5f))  + ")");
			
			mrTV.setText(String.valueOf((int)(battleController.getSpellBlock() + 0.5f)) + "(+" 
					+ String.valueOf((int)(battleController.getSpellBlock() - battleController.getChampionSpellBlock() + 0.5f))  + ")");

			msTV.setText(String.valueOf((int)(battleController.getMovementSpeed() + 0.5f)) + "(+" 
					+ String.valueOf((int)(battleController.getMovementSpeed() - battleController.getChampionMovementSpeed() + 0.5f))  + ")");
			
			ttTV.setText(String.valueOf((int)(Math.ceil((battleController.getTenacity() - 0.005f)*100.0f))) + "%(+" 
					+ String.valueOf((int)(Math.ceil((battleController.getTenacity() - 0.005f)*100.0f)))  + "%)");
		}
		// The level line is updated even when statsContentLayout is null.
		TextView levelText = (TextView)this.activity.findViewById(R.id.builder_level_text);
		levelText.setText(battleController.getLevel() + " " + activity.getString(R.string.champion_level) );
	}
	
	/**
	 * Refresh summoner spells.
	 */
	private void refreshSummonerSpells() {
		// Re-reads both spells from the calculator so the fields match a loaded or changed build.
		// A missing spell leaves its button image unchanged, but the field becomes null.
		this.leftSummonerSpell = battleController.getSummonerSpellInfo(KEY_SUMMONER_LEFT);
		this.rightSummonerSpell = battleController.getSummonerSpellInfo(KEY_SUMMONER_RIGHT);
		
		if(this.leftSummonerSpell != null) {
			setSummonerSpellButton(this.leftSummonerSpell, SUMMONER_LEFT);
		}
		
		if(this.rightSummonerSpell != null) {
			setSummonerSpellButton(this.rightSummonerSpell, SUMMONER_RIGHT);
		}
		
	}

	/**
	 * Refresh version text.
	 */
	private void refreshVersionText() {
		// Re-reads the version after a load or save may have changed it.
		String version = this.activity.getString(R.string.game_version);
		this.versionText.setText(version + ": " + battleController.getVersionString());
	}
	
	/**
	 * Reset stat value.
	 *
	 * @param viewId the view id
	 */
	private void resetStatValue(int viewId) {
		((TextView)((LinearLayout)(this.statsContentLayout.findViewById(viewId))).findViewById(R.id.item_price))
			.setText(String.valueOf(0));
	}
	
	/**
	 * Sets the champion by key.
	 *
	 * @param championKey the new champion by key
	 */
	private void setChampionByKey(String championKey) {
		// Unknown keys are ignored. The order matters: the calculator gets the champion, the
		// battle effect is rebuilt for it, and then the header and champion views redraw.
		ChampionDetail championInfo = ChampionManager.getInstance().getChampionDetailInfoByKey(championKey);
		if(championInfo != null) {
			this.battleController.setChampionDetailInfo(championInfo);
			restartBattle();
			refreshChampionInfo();
			refreshChampionView();
		}
	}
	
	/**
	 * Refresh champion info.
	 */
	private void refreshChampionInfo() {
		ChampionDetail championInfo = this.battleController.getChampionInfo();
		
		ImageView championIcon = (ImageView)this.activity.findViewById(R.id.champion_icon);
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		championIcon.setImageResource(resolver.getResID(championInfo.getImageName()));
		
		String championName = championInfo.getName();
		
		// RP and IP prices are shown as plain integers.
		String rp =  String.valueOf(championInfo.getRP());
		String ip = String.valueOf(championInfo.getIP());
		
		TextView cName = (TextView)this.activity.findViewById(R.id.builder_champion_name);
		TextView rpText = (TextView)this.activity.findViewById(R.id.builder_rp_text);
		TextView ipText = (TextView)this.activity.findViewById(R.id.builder_ip_text);
		
		cName.setText(championName);
		rpText.setText(rp);
		ipText.setText(ip);
	}
	
	/**
	 * Setup buttons.
	 */
	private void setupButtons() {
		// 챔피언 선택 버튼
		ImageView championBtn = (ImageView)this.activity.findViewById(R.id.champion_icon);
		championBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent championsSelectActivityIntent = new Intent(BuilderController.this.activity, ChampionSelectActivity.class);
				championsSelectActivityIntent.putExtra("simulator", true);
				// Every selection screen here uses request code 6; onActivityResult tells them
				// apart by result code.
				BuilderController.this.activity.startActivityForResult(championsSelectActivityIntent, 6);
			}
		});
		
		Button bradaBexBtn = (Button)this.activity.findViewById(R.id.builder_bradabex_button);
		bradaBexBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 룬 액티비티를 호출함.
				Intent intent = new Intent(BuilderController.this.activity, BradaBexActivity.class);
				// Passes the current rune path selection to the picker, whose result comes back as
				// NEW_RUNE.
				intent.putExtra("selectedBradaBexList", BuilderController.this.battleController.getBradaBexInfoList());
				intent.putExtra("simulator", true);
				BuilderController.this.activity.startActivityForResult(intent, 6);
			}
		});
		
		Button dataSaveBtn = (Button)this.activity.findViewById(R.id.builder_save_button);
		dataSaveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doSaveButton();
			}
		});
		
		// The save button starts hidden; showSaveButton(true) reveals it.
		dataSaveBtn.setVisibility(View.GONE);
		
		ImageButton lvlupBtn = (ImageButton)this.activity.findViewById(R.id.builder_level_up);
		lvlupBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(BuilderController.this.battleController.isChampionSelected()) {
					// Level is capped at 18 here and floored at 1 below. Without a chosen
					// champion, a toast is shown instead.
					int lvl = BuilderController.this.battleController.getLevel()  + 1;
					if(lvl > 18)
						lvl = 18;
					BuilderController.this.setLevel(lvl);
				} else {
					Toast.makeText(
							BuilderController.this.activity, 
							BuilderController.this.activity.getString(R.string.simulator_select_champion_message), 
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ImageButton lvldownBtn = (ImageButton)this.activity.findViewById(R.id.builder_level_down);
		lvldownBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(BuilderController.this.battleController.isChampionSelected()) {
					int lvl = BuilderController.this.battleController.getLevel() - 1 ;
					if(lvl < 1)
						lvl = 1;
					BuilderController.this.setLevel(lvl);
				} else {
					Toast.makeText(
							BuilderController.this.activity, 
							BuilderController.this.activity.getString(R.string.simulator_select_champion_message), 
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Masteries without points, recognised by the exact dark value from getMasteryBackgroundColor,
	 * fade to alpha 60 of 255; the rest are fully opaque. mutate keeps the change off other views
	 * sharing the drawable.
	 */
	private void setMasteryBackgroundAlpha(int selectedColor, View view) {
		// Views without a background are left unchanged.
		if(view.getBackground() != null) {
			if(selectedColor == 0xFF404040) {
				view.getBackground().mutate().setAlpha(60);
			} else {
				view.getBackground().mutate().setAlpha(255);
			}
		}
	}
	
	/**
	 * Unselected runes are drawn desaturated at alpha 127; selected ones have any filter removed
	 * and get full alpha, undoing an earlier filter on a shared drawable.
	 */
	private void applyRuneSelectionFilter(BradaBexInfo info, View view) {
		if(view.getBackground() != null) {
			if(!info.isSelected()) {
					// Mutating to avoid sharing the state with other drawables
					Drawable mutableDrawable = view.getBackground().mutate();
					
					// Set new color filter
					ColorMatrix cm = new ColorMatrix();
					// Saturation 0 turns the image grayscale.
					cm.setSaturation(0);
					ColorFilter filter = new ColorMatrixColorFilter(cm);

					mutableDrawable.setColorFilter(filter);
					mutableDrawable.setAlpha(127);
					view.setBackgroundDrawable(mutableDrawable);
			} else {
				// Mutating to avoid sharing the state with other drawables
				Drawable mutableDrawable = view.getBackground().mutate();
				mutableDrawable.clearColorFilter();
				mutableDrawable.setAlpha(255);
				view.invalidate();
			}
		}
	}
	
	/**
	 * Opens the saved-file list. A tap loads that file into a cleared calculator and redraws
	 * everything; a long press asks to delete the file.
	 */
	public void doLoadButton() {
		
		AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cleared before loading so nothing from the previous build carries into the
				// loaded one.
				BuilderController.this.battleController.clear();

				String fileName = BuilderController.this.savePopup.getAdapterItem(position);
				try {
					BuilderController.this.savePopup.dismiss();
					BuilderController.this.simulatorDataManager.loadSimulatorData(fileName, BuilderController.this.battleController);
					refreshAllViews();
				} catch (Exception e) {
					// Any load failure closes the list and shows the load error message.
					BuilderController.this.savePopup.dismiss();
					showMessagePopup(R.string.builder_load_error_message);
				}
			}
		};
		
		AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final String fileName = BuilderController.this.savePopup.getAdapterItem(position);
				
				ConfirmDialog dialog = new ConfirmDialog();
				String title = activity.getString(R.string.simulator_dialog_title_delete);
				String message = "\"" + fileName + "\"" + activity.getString(R.string.simulator_dialog_content_save_delete);
				String positive = activity.getString(R.string.simulator_dialog_ok_save_delete);
				DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						boolean result = SimulatorStorage.deleteSavedFile(activity, fileName);
						// The entry leaves the list only when the file was actually deleted.
						if(result) {
							BuilderController.this.savePopup.removeAdapterItem(fileName);
							Toast.makeText(activity, activity.getString(R.string.simulator_toast_file_delete_success), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, activity.getString(R.string.simulator_toast_file_delete_fail), Toast.LENGTH_SHORT).show();
						}
					}
				};
				DialogInterface.OnClickListener onCancel =  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};
				
				dialog.show(activity, R.mipmap.ic_launcher, title, message, positive, onOk, activity.getString(R.string.simulator_dialog_cancel), onCancel, false, 1, 0x20, true);
				return true;
			}
		};
		
		this.savePopup.showFileSelectPopup(clickListener, longClickListener);
	}
	
	/**
	 * Only asks for confirmation; the reset itself runs in the dialog's OK handler.
	 */
	public void doResetButton() {
		showResetMessagePopup();
	}
	
	/**
	 * Use this dialog to save file...
	 */
	public void doSaveButton() {
		// The name field is prefilled with the last loaded file name, so saving without editing
		// reuses that name.
		String loadedFileName = this.simulatorDataManager.getLoadedFileName();
		final ConfirmDialog confirmDialog = new ConfirmDialog();
		confirmDialog.setEditText(loadedFileName);
		confirmDialog.show(activity, R.mipmap.ic_launcher, activity.getString(R.string.simulator_dialog_title_save),
				activity.getString(R.string.simulator_dialog_content_save), activity.getString(R.string.simulator_dialog_ok_save),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String fileName = confirmDialog.getEditText();
						// An empty name, or a build without a champion, shows a message instead of
						// saving.
						if (!StringUtils.isNullOrEmpty(fileName)) {
							if (BuilderController.this.battleController.isChampionSelected()) {
								// The build is stamped with the database version before saving,
								// and the header is refreshed to show it.
								BuilderController.this.battleController.setVersionString(getVersionString());
								BuilderController.this.simulatorDataManager.saveSimulatorData(fileName,
										BuilderController.this.battleController);
								refreshVersionText();
								Toast.makeText(BuilderController.this.activity,
										activity.getString(R.string.simulator_save_complete_message), Toast.LENGTH_SHORT).show();
							} else {
								showMessagePopup(R.string.simulator_select_champion_message);
							}
						} else {
							showMessagePopup(R.string.simulator_filename_input_message);
						}
					}
				}, activity.getString(R.string.simulator_dialog_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, true, 1, 0x20, true);
		confirmDialog.setFocused();
	}
	
	/**
	 * Returns the version from the app database, or an empty string if the lookup throws.
	 */
	public String getVersionString() {
		String version = "";
		LolInfoDatabase db = AppManager.getInstance().getDbHelper();
		try {
			version = db.getVersionDto().version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * Load builder data.
	 */
	public void loadBuilderData() {
		// Picks one source. A champion_key extra selects just that champion; otherwise a build
		// string extra is loaded and the items section hidden; otherwise a cached build is
		// restored. Only the build string path sets championLoaded.
		try {
			Intent i = activity.getIntent();
			String championKey = i.getStringExtra("champion_key");
			
			if(!StringUtils.isNullOrEmpty(championKey)) {
				setChampionByKey(championKey);
			} else {
				// 번들 데이터 가져오기
				String simulatorDataString = i.getStringExtra(KEY_BUILDER_STRING);
				SimulatorData simulatorData = 
					SimulatorStorage.toSimulatorData(simulatorDataString);

				// 데이터를 체크해서 준비함.
				boolean refreshAble = false;
				if(simulatorData != null) {
					this.championLoaded = true;

					this.battleController.clear();
					this.simulatorDataManager.loadSimulatorData(simulatorData, this.battleController);
					hideDefaultSection();
					refreshAble = true;
				} else {
					// 캐시된 데이터가 있으면 불러옴.
					if(this.simulatorDataManager.getCachedSimulatorData() != null) {
						this.battleController.clear();
						this.simulatorDataManager.loadCashedSimulatorData(this.battleController);
						refreshAble = true;
					}
				}
				
				// Nothing is redrawn when no source was found, leaving the empty state from
				// construction.
				if(refreshAble == true) {
					refreshAllViews(); // 화면 새로고침
				}
			}
		} catch (Exception e) {
			// Any failure is printed, leaving whatever was loaded before it.
			e.printStackTrace();
		}
	}
	
	/**
	 * 선택 화면의 결과를 반영한다. 모든 선택 화면은 같은 요청 코드로 열리고,
	 * 결과 코드로 어떤 선택인지 구분한다.
	 *
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent changes nothing, and requestCode is never checked.
		if(data != null) {
			try {
				// Champion result: switch the champion, then open the stats and skills panels.
				if(resultCode == CHAMPION) {
					String championKey = data.getStringExtra("champion_key");
					if(!StringUtils.isNullOrEmpty(championKey)) {
						setChampionByKey(championKey);
						statsPanel.setOpened(true);
						spellPanel.setOpened(true);
					}
				} else if(resultCode == ITEM) {
					// A missing extra falls back to id 0; an id the cache cannot resolve changes
					// nothing.
					int itemId = data.getIntExtra("item_id", 0);
					ItemCategoryCache itemCache = ItemCategoryCache.getInstance();
					ItemInfo info =  itemCache.getItemInfoByID(itemId);
					if(info != null) {
						// Champion-specific items are refused with a popup, then items that
						// conflict by group; only otherwise is the item stored in the slot held by
						// selectedItemSlotId.
						if(battleController.isChampionSubItem(info))
						{
							showChampionSubItemPopup(info);
						} else if(this.battleController.isContainsGroupItem(info, selectedItemSlotId)) {
							showDuplicateItemPopup(info);
						}
						else {
							this.battleController.setItemInfo(info, this.selectedItemSlotId);
							refreshItemButtons();
							itemsPanel.setOpened(true);
							refreshChampionView();
						}
					}
				} else if(resultCode == RUNE) {
					ArrayList list = (ArrayList)data.getSerializableExtra("selectedRuneList");
					if(list != null) {
						// The calculator takes the list first, then the rune list and page redraw
						// before the stats.
						this.battleController.setRuneInfoList(list);
						refreshRunes();
						runesPanel.setOpened(true);
						refreshChampionView();
					}
				} else if(resultCode == MASTERY) {
					ArrayList list = (ArrayList)data.getSerializableExtra("selectedMasteryList");
					if(list != null) {
						this.battleController.setMasteryInfoList(list);
						refreshMasteries();
						refreshChampionView();
					}
				} else if(resultCode == SUMMONER_SPELL) {
					SummonerSpellRepository repository = SummonerSpellRepository.getInstance();
					String spellKey = data.getStringExtra("spell_key");
					if(!StringUtils.isNullOrEmpty(spellKey)) {
						SummonerSpell summonerSpellInfo = 
								new SummonerSpell(repository.getSummonerSpellInfoByKey(spellKey));
							
							// The slot chosen by the last spell button tap decides which side is
							// replaced.
							this.battleController.setSummonerSpellInfo(summonerSpellInfo, getSpellKeyForSlot(selectedSpellSlot));
							refreshSummonerSpells();
					}
				} else if(resultCode == NEW_RUNE) {
					ArrayList list = (ArrayList)data.getSerializableExtra("selectedBradaBexList");
					if(list != null) {
						this.battleController.setBradaBexInfoList(list);
						refreshNewRunes();
						bradaBexPanel.setOpened(true);
						refreshChampionView();
					}
				}
			} catch (Exception e) {
				// Any exception while applying a result shows the data parsing error popup.
				showMessagePopup(R.string.data_parsing_error);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On back pressed.
	 *
	 * @return true, if successful
	 */
	public boolean onBackPressed() {
		// 되돌아 갈때 캐쉬데이터 저장하는거
		if(this.battleController.isChampionSelected()) {
			
			// 캐시데이터 만들고
			this.simulatorDataManager.saveCashedSimulatorData(this.battleController);
			
			// A build with a champion always refreshes the cache. When it came in as a build
			// string, it goes back to the caller as a string carrying the loaded file name, the
			// activity finishes, and false is returned.
			if(this.championLoaded) {
				Intent intent = new Intent();

				SimulatorData data = this.simulatorDataManager.getCurrSimulatorData(this.battleController);
				data.setFileName(this.simulatorDataManager.getLoadedFileName());
				
				intent.putExtra(KEY_BUILDER_STRING, SimulatorStorage.toDataString(data));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return false;
			}
		}
		
		// Returned in every case that does not finish the activity itself.
		return true;
	}
	
	/**
	 * Reset champion.
	 */
	public void resetChampion() {
		((ImageView)this.activity.findViewById(R.id.champion_icon))
			.setImageResource(R.drawable.champion_empty);
		((TextView)this.activity.findViewById(R.id.builder_champion_name))
			.setText(R.string.champion_title);
		((TextView)this.activity.findViewById(R.id.builder_rp_text))
			.setText(String.valueOf(0));
		((TextView)this.activity.findViewById(R.id.builder_ip_text))
			.setText(String.valueOf(0));
		
		TextView levelText = (TextView)this.activity.findViewById(R.id.builder_level_text);
		// The calculator's level is reset to 18, not 1, and that level is shown.
		this.battleController.setLevel(18);
		levelText.setText(this.battleController.getLevel() + " " + activity.getString(R.string.champion_level) );
	
		resetStatsLayout();
		// Skill rows are removed outright; they come back on the next refreshSpells.
		this.spellContentLayout.removeAllViews();
	}
	
	/**
	 * Reset items.
	 */
	public void resetItems() {
		// Slot images are emptied directly, then the calculator's items are removed, then the now
		// empty item list is rebuilt.
		for (ImageButton iBtn : this.itemButtons) {
			iBtn.setBackgroundResource(R.drawable.item_slot_empty);
		}
		
		this.battleController.removeAllItemsInfo();
		refreshItemList();
	}
	
	public void resetBradaBex() {
		RuneRepository runeRepository = RuneRepository.getInstance();
		// Reinitialises the shared repository, then empties every rune path container and label.
		runeRepository.init();

		ImageView pageImage1 = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_image);
		ImageView pageImage2 = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_image);
		
		TextView pageTitleLabel1 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_title);
		TextView pageTitleLabel2 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_title);
		
		TextView pageTitleLabel3 = (TextView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_shards_text);
		
		ImageView typeIcon = (ImageView)bradaBexContentLayout.findViewById(R.id.builder_bradabex_type_icon);
		
		LinearLayout page1List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page1_list);
		page1List.removeAllViews();
		LinearLayout page2List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page2_list);
		page2List.removeAllViews();
		LinearLayout page3List = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_page3_list);
		page3List.removeAllViews();
		
		LinearLayout pageRuneInfoList = (LinearLayout)bradaBexContentLayout.findViewById(R.id.builder_bradabex_detail_list);
		pageRuneInfoList.removeAllViews();

		pageImage1.setImageResource(0);
		pageTitleLabel1.setText("");
		
		pageImage2.setImageResource(0);
		pageTitleLabel2.setText("");
		
		pageTitleLabel3.setText("");
		
		// The type icon falls back to the precision icon, the same default getGroupIconResId uses.
		typeIcon.setImageResource(R.drawable.rune_path_precision_type);
	}
	
	/**
	 * Reset stats layout.
	 */
	public void resetStatsLayout() {
		// Writes 0 into each of the 19 value views set up in setupStatsSection; the labels are
		// untouched.
		resetStatValue(R.id.builder_stat_hp);
		resetStatValue(R.id.builder_stat_hp_regen);
		resetStatValue(R.id.builder_stat_mp);
		resetStatValue(R.id.builder_stat_mp_regen);
		resetStatValue(R.id.builder_stat_physical_damage);
		resetStatValue(R.id.builder_stat_armor_penetration);
		resetStatValue(R.id.builder_stat_magic_damage);
		resetStatValue(R.id.builder_stat_magic_penetration);
		resetStatValue(R.id.builder_stat_life_steal);
		resetStatValue(R.id.builder_stat_spell_vamp);
		resetStatValue(R.id.builder_stat_armor);
		resetStatValue(R.id.builder_stat_spell_block);
		resetStatValue(R.id.builder_stat_attack_speed);
		resetStatValue(R.id.builder_stat_ability_haste);
		resetStatValue(R.id.builder_stat_critical_chance);
		resetStatValue(R.id.builder_stat_critical_damage);
		resetStatValue(R.id.builder_stat_tenacity);
		resetStatValue(R.id.builder_stat_range);
		resetStatValue(R.id.builder_stat_move_speed);
	}
	
	/**
	 * Restart battle.
	 */
	private void restartBattle() {
		// The old effect is stopped before being replaced. A new one has its level synced before
		// battleStartNotify.
		if(this.currentChampionBattle != null)
			this.currentChampionBattle.battleStopNotify();
		
		this.currentChampionBattle = createPassiveSpell();
		if(this.currentChampionBattle != null) {
			this.currentChampionBattle.refreshChampionLevel();
			this.currentChampionBattle.battleStartNotify();
		}
	}
	
	/**
	 * Sets the champion detail info.
	 *
	 * @param info the new champion detail info
	 */
	public void setChampionDetailInfo(ChampionDetail	info) {
		// Unlike setChampionByKey, this redraws only the header, not stats or skills.
		this.battleController.setChampionDetailInfo(info);

		restartBattle();
		refreshChampionInfo();
	}
	
	/**
	 * Sets the level.
	 *
	 * @param level the new level
	 */
	public void setLevel(int level) {
		// The calculator changes first, then the battle effect reads the new level, then the views
		// redraw. refreshChampionView skips drawing if no champion is chosen.
		this.battleController.setLevel(level);
		
		if(currentChampionBattle != null)
			this.currentChampionBattle.refreshChampionLevel();
		
		refreshChampionView();
	}
	
	/**
	 * Sets the stat label.
	 *
	 * @param layoutId the layout id
	 * @param label the label
	 */
	private void setStatLabel(int layoutId, int label) {
		// Writes into the row's TextView with id title; the value view in the same row is
		// item_price.
		LinearLayout layout = (LinearLayout)(this.statsContentLayout.findViewById(layoutId));
		TextView text = (TextView)layout.findViewById(R.id.title);
		text.setText(label);
	}
	
	/**
	 * Sets the summoner spell button.
	 *
	 * @param spell the spell
	 * @param spellKey the spell key
	 */
	private void setSummonerSpellButton(SummonerSpell spell, int spellKey) {
		ImageButton button = null;
		
		// Any slot value other than SUMMONER_LEFT selects the right button.
		if(spellKey == SUMMONER_LEFT) {
			button = (ImageButton)this.activity.findViewById(R.id.builder_spell_left);
		} else {
			button = (ImageButton)this.activity.findViewById(R.id.builder_spell_right);
		}
		
		button.setBackgroundResource(ResourceIdResolver.getInstance(activity).getResID(spell.getImageName()));
	}
	
	/**
	 * Show champion sub item popup.
	 *
	 * @param itemInfo the item info
	 */
	public void showChampionSubItemPopup(ItemInfo itemInfo) {
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

		builder.setTitle(itemInfo.getName());
		builder.setIcon(resolver.getResID(itemInfo.getImageName()));
		// The message names the champion the item requires, or is empty if it requires none.
		builder.setMessage(this.getChampionRequirementText(itemInfo.getRequiredChampion()));
		builder.setNeutralButton(android.R.string.ok, null);
		
		builder.create().show();
	}
	
	/**
	 * Shown when isContainsGroupItem reports a conflict for the selected slot; the item is not
	 * stored.
	 */
	public void showDuplicateItemPopup(ItemInfo itemInfo) {
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		
		builder.setTitle(itemInfo.getName());
		builder.setIcon(resolver.getResID(itemInfo.getImageName()));
		builder.setMessage(R.string.duplicate_item_message);
		builder.setNeutralButton(android.R.string.ok, null);
		
		builder.create().show();
	
	}
	/**
	 * Shows the mastery popup.
	 *
	 * @param masteryInfo the mastery info
	 */
	public void showMasteryPopup(MasteryInfo masteryInfo) {
		// Text size is a fifth of a sixth of the width, for example 36 pixels on a 1080 width. The
		// icon is scaled to 100 by 100 pixels without filtering.
		int width = this.screenWidth/6;
		
		TextView txt = new TextView(this.activity);
		txt.setPadding(20, 20, 20, 20);
		txt.setTextColor(this.activity.getResources().getColor(R.color.text_explain_gray));
		txt.setText(Html.fromHtml(getMasteryDescription(masteryInfo)));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/5);
		
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		Bitmap imageBitmap = BitmapFactory.decodeResource(this.activity.getResources(), resolver.getResID(masteryInfo.getImageName()));
		Bitmap resized = Bitmap.createScaledBitmap(imageBitmap, 100, 100, false);
		BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), resized);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		// The title uses getNameKR regardless of locale.
		builder.setTitle(masteryInfo.getNameKR());
		builder.setIcon(drawable);
		builder.setView(txt);
		builder.setNeutralButton(android.R.string.ok, null);
		
		builder.create().show();
	}
	
	/**
	 * A generic one-button message dialog under the builder popup title.
	 */
	public void showMessagePopup(int messageResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(R.string.builder_popup_title);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(messageResId);
		builder.setPositiveButton(android.R.string.ok, null);
		
		builder.create().show();
	}
	
	public void showResetMessagePopup() {
		ConfirmDialog dialog = new ConfirmDialog();
		String title = activity.getString(R.string.builder_reset_popup_title_message);
		String message = activity.getString(R.string.builder_reset_popup_confirm_message);
		String ok = activity.getString(android.R.string.ok);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// 캐시된 시뮬레이터 데이터 초기화
				simulatorDataManager.resetCachedSimulatorData();
				// The cached build is dropped and the calculator cleared before the views reset,
				// because refreshRunes and refreshMasteries below redraw from the now empty
				// calculator.
				BuilderController.this.battleController.clear();
				resetChampion();
				resetItems();
				resetBradaBex();
				
				refreshRunes();
				refreshMasteries();
				
				// All six panels close; the champion section toggle is not included.
				setPanelsOpened(false);
				
				dialog.dismiss();
			}
		};
		
		String noBtn = this.activity.getString(android.R.string.no);
		DialogInterface.OnClickListener noClick = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		dialog.show(activity, R.mipmap.ic_launcher, title, message, ok, listener, noBtn, noClick, false, 0, 0, true);
	}
	/**
	 * Shows or hides the save button that setupButtons hides at start; lookup errors are logged
	 * instead of thrown.
	 */
	public void showSaveButton(boolean isVis) {
		try {
			Button saveButton = (Button)this.activity.findViewById(R.id.builder_save_button);
			if(isVis) {
				saveButton.setVisibility(View.VISIBLE);
			} else {
				saveButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.exception(TAG, e);
		}
	}
	
	/**
	 * Shows the new rune popup.
	 *
	 * @param info the new rune info
	 */
	public void showSelectBradaBexPopup(BradaBexInfo info) {
		int width = this.screenWidth/6;
		
		TextView txt = new TextView(this.activity);
		txt.setPadding(20, 20, 20, 20);
		txt.setTextColor(this.activity.getResources().getColor(R.color.text_explain_gray));
		txt.setText(Html.fromHtml(info.getDescription()));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/5);
		
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(info.getName());
		
		Bitmap imageBitmap = BitmapFactory.decodeResource(this.activity.getResources(), resolver.getResID(info.getImageName()));
		// A bitmap that fails to decode leaves the dialog without an icon.
		if(imageBitmap != null) {
			Bitmap resized = Bitmap.createScaledBitmap(imageBitmap, 100, 100, false);
			builder.setIcon(new BitmapDrawable(this.activity.getResources(), resized));
		}
		
		builder.setView(txt);
		builder.setNeutralButton(android.R.string.ok, null);
		
		builder.create().show();
	}
	
	/**
	 * Show info dialog.
	 *
	 * @param key the key
	 * @param title the title
	 * @param drawableImage the drawable image
	 * @param message the message
	 */
	private void showInfoDialog(String key, String title, String drawableImage, String message) {
		// Shared by item and summoner spell info. Key "item" adds Change, which opens the item
		// picker, and Delete, which removes the item in selectedItemSlotId. Any other key adds
		// Change, which opens the summoner spell picker. Both pickers use request code 6.
		int width = this.screenWidth/6;
		
		TextView txt = new TextView(this.activity);
		txt.setPadding(20, 20, 20, 20);
		txt.setTextColor(this.activity.getResources().getColor(R.color.text_explain_gray));
		txt.setText(Html.fromHtml(message));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/5);
		
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		Bitmap imageBitmap = BitmapFactory.decodeResource(this.activity.getResources(), resolver.getResID(drawableImage));
		Bitmap resized = Bitmap.createScaledBitmap(imageBitmap, 100, 100, false);
		BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), resized);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(title);
		builder.setIcon(drawable);
		
		builder.setView(txt);
		
		if(key.equals("item")) {
			builder.setPositiveButton(R.string.builder_item_popup_change, 
									new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(BuilderController.this.activity, ItemSelectActivity.class);
					i.putExtra("simulator", true);
					BuilderController.this.activity.startActivityForResult(i, 6);
				}
			});
			
			builder.setNegativeButton(R.string.builder_item_popup_delete, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Removes from the slot last tapped, since this dialog opens only from a slot
					// click that sets selectedItemSlotId.
					BuilderController.this.battleController.removeItemInfo(BuilderController.this.selectedItemSlotId);
					refreshItemButtons();
					refreshChampionView();
				}
			});
		} else {
			builder.setPositiveButton(R.string.builder_item_popup_change, 
					new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(BuilderController.this.activity, SummonerSpellActivity.class);
					i.putExtra("simulator", true);
					BuilderController.this.activity.startActivityForResult(i, 6);
				}
			});
		}
		
		builder.setNeutralButton(R.string.popup_close, null);
		
		builder.create().show();
	}
	
	/**
	 * Adds the item row.
	 *
	 * @param parent the parent
	 * @param asset the asset
	 */
	private void addItemRow(LinearLayout parent, ItemInfo asset) {
		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this.activity);
		RelativeLayout itemLayout = (RelativeLayout)this.activity.getLayoutInflater().inflate(R.layout.layout_builder_item_row, null);
		ImageView iv = (ImageView)itemLayout.findViewById(R.id.builder_item_row_image);
		// Icon and text sizes follow the skill rows: a sixth of the width for the icon, a quarter
		// of that for the name and a sixth of it for the description.
		int width = this.screenWidth/6;
		
		LinearLayout.LayoutParams lay_params = new LinearLayout.LayoutParams(width, width);
		lay_params.gravity = Gravity.CENTER;

		iv.setImageResource(resolver.getResID(asset.getImageName()));
		iv.setLayoutParams(lay_params);
		
		TextView nameText = (TextView)itemLayout.findViewById(R.id.builder_item_row_name);
		nameText.setTextColor(0xFF007F46);
		nameText.setText(asset.getName());
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/4);
		
		TextView expView = (TextView)itemLayout.findViewById(R.id.builder_row_description);
		expView.setTextColor(0xFF303030);
		// Every "FFFFFF" in the HTML is replaced with "000000", so text colored FFFFFF renders
		// black in this row.
		expView.setText(Html.fromHtml(asset.getExplainText().replace("FFFFFF", "000000")));
		expView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/6);
		
		parent.addView(itemLayout);
	}
	
	/**
	 * Show item info.
	 *
	 * @param itemInfo the item info
	 */
	private void showItemInfo(ItemInfo itemInfo) {
		showInfoDialog("item", itemInfo.getName(), itemInfo.getImageName(), itemInfo.getExplainText());
	}
	
	/**
	 * Adds the separator.
	 *
	 * @param parent the parent
	 */
	private void addSeparator(LinearLayout parent) {
		// Appends one inflated divider; used between item rows and between skill rows.
		LinearLayout div = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.layout_builder_divider, null);
		parent.addView(div);
	}
	
	/**
	 * Show summoner spell info.
	 *
	 * @param spell the spell
	 */
	private void showSummonerSpellInfo(SummonerSpell spell) {
		// Builds HTML: the description, then a colored font block with the required summoner
		// level, cooldown in seconds and range. The range line is skipped when the range is null
		// or "self".
		String message = spell.getDescription() + "<br><br>";
		message += "<font color=#ff9900>";
		message += this.activity.getString(R.string.description_require_summoner_level) + " " + spell.getSummonerLevel() + "<br>";
		message += this.activity.getString(R.string.description_cooldown) + " " + spell.getCooldown() + this.activity.getString(R.string.description_seconds) + "<br>";
		if(spell.getRange() != null && !spell.getRange().equals("self"))
			message += this.activity.getString(R.string.description_range) + " " + spell.getRange() + "<br>";
		message += "</font>";
		showInfoDialog("spell", spell.getName(), spell.getImageName(), message);
	}

	/**
	 * Same as the bundle path of loadBuilderData(), but for a string passed in directly.
	 * championLoaded is not set, so onBackPressed will not return this build. Data that yields no
	 * SimulatorData changes nothing.
	 */
	public void loadBuilderData(String dataString) {
		try {
			SimulatorData simulatorData = 
					SimulatorStorage.toSimulatorData(dataString);
			if(simulatorData != null) {

				this.battleController.clear();
				this.simulatorDataManager.loadSimulatorData(simulatorData, this.battleController);
				hideDefaultSection();
				refreshAllViews(); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For example, -3 becomes 0 and 5 stays 5.
	 */
	private int clampNonNegative(int value) {
		return value < 0 ? 0 : value;
	}

	private String getSpellKeyForSlot(int slot) {
		// Any slot other than SUMMONER_LEFT maps to the right key, matching
		// setSummonerSpellButton.
		if(slot == SUMMONER_LEFT) {
			return BuilderController.KEY_SUMMONER_LEFT;
		}
		return BuilderController.KEY_SUMMONER_RIGHT;
	}

}
