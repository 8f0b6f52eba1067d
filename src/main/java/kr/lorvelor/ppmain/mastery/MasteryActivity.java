/*
 * Shows three mastery trees, one page each in a ViewPager, and lets the user spend points by
 * tapping nodes or pressing plus and minus in a detail panel. onCreate reads the intent flags and
 * the cell size, then LoadingTask prepares the shared MasteryManager in the background and builds
 * the detail buttons, the pager and the pages on the main thread through reloadAll. Every slot
 * view is recorded in itemHolders, which findItemLayout and findLinkLayout search when a node is
 * recolored. refreshAllItems recolors only the manager's current tree, so refreshAllMasteries
 * steps the current index through 0, 1 and 2 and then restores it. Saved builds go through
 * MasteryStorage and SaveFilePopupView; simulator mode hands the selection back on the back key,
 * and the fromppboard mode returns a single tapped node instead of editing points.
 */
package kr.lorvelor.ppmain.mastery;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;

import app.mastery.MasteryBuild;
import app.mastery.MasteryManager;
import app.mastery.MasteryStorage;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.BitmapRoundDrawable;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.riot.model.MasteryTreeItemDto;

/**
 * Implements ActionBar.TabListener only so that a selected tab moves the pager to the same
 * position; unselect and reselect do nothing.
 */
public class MasteryActivity extends PPActivity implements ActionBar.TabListener {

	public final static String TAG = MasteryActivity.class.getCanonicalName();
	
	/**
	 * These three colors double as node states: getPointColor returns exactly one of them, and
	 * applyItemAlpha, getDarkerColor, addTreeRows and refreshAllItems branch on equality with
	 * these constants.
	 */
	public final static int RGB_BLUE = 0xFF0276C5;
	public final static int RGB_YELLOW = 0xFFFFFF00;
	public final static int RGB_GRAY = 0xFF404040;

	private ViewPager viewPager = null;
	/**
	 * One page per tree, appended by addTab in the order ferocity, cunning, resolve; the adapter
	 * reads this list directly, so list index equals pager position.
	 */
	private ArrayList<RelativeLayout> pageLayouts = null; 
	/**
	 * Filled in LoadingTask.doInBackground and null before that, so no handler that touches it can
	 * run before loading finishes.
	 */
	MasteryManager masteryManager = null;

	/**
	 * One sixth of the screen width; with a width of 1080 it is 180, and it sizes slots, margins
	 * and link bars.
	 */
	private int cellWidth = 0;
	/**
	 * One tenth of the screen height; with a height of 1920 it is 192, used only for the vertical
	 * slot margin.
	 */
	private int cellHeight = 0;
	
	/**
	 * One holder per grid position, including empty positions whose holder has no MasteryInfo;
	 * cleared and refilled by reloadAll.
	 */
	private ArrayList<MasteryItemHolder> itemHolders = null;
	private LinearLayout detailPanel = null;
	/**
	 * The node shown in the detail panel and the target of the plus and minus buttons; reloadAll
	 * resets it to null.
	 */
	private MasteryInfo selectedInfo = null;
	private TextView pointsText = null;
	private ImageButton minusButton = null;
	private ImageButton plusButton = null;
	
	private boolean simulatorMode = false;
	private boolean fromPpBoard = false;
	
	/**
	 * Kept so a new "not eligible" message cancels the previous one instead of queuing behind it.
	 */
	private Toast toast = null;
	private SaveFilePopupView savePopup = null; 

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mastery);

		initHomeActionBar();

        createSideMenu();
        
        setupButtons();

        savePopup = new SaveFilePopupView(this, "lolhelper/mastery");
        
    	// Simulator mode takes the starting selection from the intent and returns the result on
    	// back; fromppboard turns taps into a pick dialog and leaves alpha untouched.
    	simulatorMode = getIntent().getBooleanExtra("simulator", false);
    	fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

    	// Computed before loading starts because addTreeRows and createLinkLayout read these sizes
    	// when the pages are built.
    	cellWidth = AdActivity.getWidth() / 6;
    	cellHeight = AdActivity.getHeight() / 10;
    	    	
    	itemHolders = new ArrayList<MasteryActivity.MasteryItemHolder>();
    	pageLayouts = new ArrayList<RelativeLayout>();
    	
    	new LoadingTask().execute();
    }
    
    @Override
    protected void onDestroy()
    {
    	// Drops the page and holder lists; any exception is only logged so super.onDestroy still
    	// runs.
    	try
    	{
	    	if (null != pageLayouts) {
	    		pageLayouts.clear();
	    		pageLayouts = null;
	    	}
	    	
	    	if (null != itemHolders) {
		    	itemHolders.clear();
		    	itemHolders = null;
	    	}
    	}
    	catch (Exception x) {
    		Logger.exception(TAG, x);
    	}
    	
    	super.onDestroy();
    }

    /**
     * Pairs a node with its slot frame and, for the second slot of a two-slot row, the link bar
     * drawn in front of it.
     */
    private class MasteryItemHolder
    {
    	private MasteryInfo masteryInfo;
    	private FrameLayout frameLayout;
    	private FrameLayout linkLayout;
    	
		public FrameLayout getFrameLayout() {
			return frameLayout;
		}

		public FrameLayout getLinkLayout() {
			return linkLayout;
		}
		
    	public MasteryInfo getMasteryInfo() {
			return masteryInfo;
		}

		public void setFrameLayout(FrameLayout frameLayout) {
			this.frameLayout = frameLayout;
		}

		public void setLinkLayout(FrameLayout linkLayout) {
			this.linkLayout = linkLayout;
		}
		
		public void setMasteryInfo(MasteryInfo masteryInfo) {
			this.masteryInfo = masteryInfo;
		}
    }
    
    /**
     * getItemPosition always returns POSITION_NONE, so the notifyDataSetChanged in reloadAll makes
     * the pager discard every page and instantiate the freshly built layouts; saveState returns
     * null, so no pager state is restored.
     */
    private class MasteryPagerAdapter extends PagerAdapter
    {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

		@Override
		public int getCount() {
			return pageLayouts.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object o = null;
			// With no pages built yet, no view is added and null is returned.
			if (pageLayouts.size() > 0) {
				RelativeLayout layout = pageLayouts.get(position);
				((ViewPager)container).addView(layout, 0);
				o = layout;
			}
			
			return o;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) { }

		@Override
		public Parcelable saveState() { return null; }

		@Override
		public void startUpdate(ViewGroup container) { }
    }
    
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab index and page index are the same, so the position is passed straight through.
		viewPager.setCurrentItem(tab.getPosition());
	}
	
	private class LoadingTask extends RxAsyncTask<String, Void, Boolean>
	{		
		@Override
		protected void onPreExecute() 
		{
			// The dialog stays up until onPostExecute, whatever the result.
			MasteryActivity.this.showProgressDialog(0, R.string.lorvelor_please_wait);
		}

		@Override
		protected Boolean doInBackground(String... params) 
		{
			boolean returnValue = true;
			
			try
			{
				masteryManager = MasteryManager.getInstance();
				// Index 0 matches the first page, which the pager shows first.
				masteryManager.setCurrMastery(0);
				
				ArrayList<MasteryInfo> masteryInfoList = null;
				// Outside simulator mode, or when the extra is missing, the list handed to the
				// manager is null.
				if (simulatorMode)
				{
					Serializable serializable = MasteryActivity.this.getIntent().getSerializableExtra("selectedMasteryList");
					if (null != serializable)
					{
						// The cast only checks for ArrayList; if it fails, the catch returns false
						// and onPostExecute skips building the screen.
						masteryInfoList = (ArrayList<MasteryInfo>) serializable;
					}
				}
				
				masteryManager.setMasteryInfoList(masteryInfoList);
			}
			catch (Exception x)
			{
				x.printStackTrace();
				returnValue = false;
			}
			
			return returnValue;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if (result.booleanValue())
			{
				try
				{
					// detailPanel must exist before the pages are built, because addTreeRows
					// colors its point text and refreshAllItems checks its visibility; viewPager
					// must exist before reloadAll calls its adapter.
					setupDetailButtons();
					setupViewPager();
					
					// Looked up before reloadAll because reloadAll ends with updatePointsText.
					pointsText = (TextView) findViewById(R.id.masterySummaryText);
					reloadAll();
					
					// Content-area copies of the save and load buttons; the side action bar
					// buttons in setupButtons call the same methods.
					Button saveButton = (Button) findViewById(R.id.saveButton);
					saveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							doSaveButton();
						}
					});
					
					Button loadButton = (Button) findViewById(R.id.loadButton);
					loadButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							doLoadButton();
						}
					});
				}
				catch (Exception x)
				{
					
				}
				
			}
			
			// Runs on both success and failure, so a failed load leaves an empty screen without a
			// spinner.
			MasteryActivity.this.hideProgressDialog();
		}
		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) { }

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) { }
	
	/**
	 * With labels A, B and C, 12, 0 and 18 points and nothing left, the text reads "A : 12 B : 0 C
	 * : 18", then a new line and " ( 0 )".
	 */
	private void updatePointsText()
	{
		String str = formatPoints(getString(R.string.lorvelor_ferocity), masteryManager.getFerocityPoint()) 
				+ " " + formatPoints(getString(R.string.lorvelor_cunning), masteryManager.getCunningPoint()) 
				+ " " + formatPoints(getString(R.string.lorvelor_resolve), masteryManager.getResolvePoint())
				+ "\n ( " + masteryManager.getRemainPoint() + " )";
		
		pointsText.setText(str);
	}
	
	/**
	 * Button state follows only the manager's rules for this node; it is recomputed after every
	 * change in showDetail.
	 */
	private void updatePlusMinusButtons(MasteryInfo info)
	{
		plusButton.setEnabled(masteryManager.isPlusable(info));
		minusButton.setEnabled(masteryManager.isMinusable(info));
	}

	private void updateCoreHighlight(MasteryInfo info, ImageView coreImageView) 
	{
		ResourceIdResolver resIdResolver;
		// Cleared first so that a core node that lost its point also loses its highlight.
		coreImageView.setBackgroundResource(0);
		resIdResolver = ResourceIdResolver.getInstance(this);
		// Only a one-point core node that holds its point is highlighted; the resource is found by
		// name, so key "k" and row 3 resolve to "k_selected_circle_3".
		if (info.getMaxPoint() == 1 && info.getPoint() == 1 && info.isCore()) { // core highlight
			coreImageView.setBackgroundResource(resIdResolver.getResID(masteryManager.getCurrMasteryKey() + "_selected_circle_" + info.getRowIndex()));
		}
	}

	private void applyItemAlpha(int pointColor, View view, View toolView) 
	{
		// In fromppboard mode every node keeps whatever alpha its drawable already has.
		if (!fromPpBoard)
		{
			if (pointColor == RGB_YELLOW) { // 마스터리 했을때, 노란색.. 반투명 없음.
				// mutate gives this view its own drawable state, so changing alpha does not fade
				// other views that share the same resource.
				view.getBackground().mutate().setAlpha(0xFF);
				toolView.setAlpha(1f);
			}
			else { // 마스터리 안했을때 반투명
				// 0x32 is 50 of 255, so an unpicked icon background is drawn at about 20 percent
				// opacity and the counter at half.
				view.getBackground().mutate().setAlpha(0x32);
				toolView.setAlpha(0.5f);
			}
		}
	}

	/**
	 * Recolors every node of the manager's current tree from its point state, then reapplies the
	 * selection highlight; each node must have a holder from addTreeRows for findItemLayout to
	 * return its frame.
	 */
	private void refreshAllItems()
	{
		// 색 업데이트.
		ArrayList<MasteryInfo> masteryList = masteryManager.getCurrMasteryInfoList();
		int drawableId = 0;
		ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(this);
		
		for (MasteryInfo info : masteryList)
		{
			FrameLayout frame = findItemLayout(info);
			LinearLayout toolBg = (LinearLayout) frame.findViewById(R.id.masterySlotToolBg);
			FrameLayout toolFrame = (FrameLayout) frame.findViewById(R.id.masterySlotToolFrame);
			
			int pointColor = getPointColor(info);
			updateCoreHighlight(info, (ImageView) frame.findViewById(R.id.masterySlotCoreHighlight));
			
			//-- 마스터리 한 아이템..아닌것 Aplha 처리.
			ImageView itemIconView = (ImageView) frame.findViewById(R.id.masterySlotImage);
			applyItemAlpha(pointColor, itemIconView, toolBg);
			
			View bgView = frame.findViewById(R.id.masterySlotBgView);
			
			// Core nodes hide the point counter and use a circle frame; blue and yellow share the
			// selectable circle because the picked state is shown by updateCoreHighlight.
			if (info.isCore())
			{
				toolBg.setVisibility(View.GONE);
				
				if (pointColor == RGB_BLUE || pointColor == RGB_YELLOW)
				{
					drawableId = resIdResolver.getResID(masteryManager.getCurrMasteryKey() + "_selectable_circle");
				}
				else
				{
					drawableId = R.drawable.mastery_circle_non_select;	
				}
				
				// Resetting every frame background here also removes the selection frame from a
				// node that was selected before, ahead of highlightSelectedItem.
				toolFrame.setBackgroundResource(R.drawable.circle_bg);
			}
			else
			{
				toolBg.setVisibility(View.VISIBLE);

				// toolframe bg 색 적용.
				TextView slotPointsText = (TextView) frame.findViewById(R.id.masterySlotPointsText);
				slotPointsText.setTextColor(pointColor);
				slotPointsText.setText(info.getPoint() + "/" + info.getMaxPoint());
				
				toolBg.setBackgroundColor(pointColor);
				
				if (pointColor == RGB_BLUE)
				{
					drawableId = resIdResolver.getResID(masteryManager.getCurrMasteryKey() + "_selectable_rectangle");
				}
				else if (pointColor == RGB_YELLOW)
				{
					drawableId = resIdResolver.getResID(masteryManager.getCurrMasteryKey() + "_selected_rectangle");
				}
				else
				{
					drawableId = R.drawable.mastery_rectangle_non_select;
				}
				
				toolFrame.setBackgroundResource(R.drawable.square_bg);
				
				// Only the second slot of a two-slot row has a link, so the lookup returns null
				// for all other nodes.
				FrameLayout link = findLinkLayout(info);
				if (link != null)
				{
					link.setBackgroundResource(getLinkDrawableRes(masteryManager.getCurrGroup(), info));
				}
				
			}
			
			bgView.setBackgroundResource(drawableId);
		}
		
		// refresh from detail.
		if (detailPanel.getVisibility() == View.VISIBLE)
		{
			highlightSelectedItem(-1);
		}
		else
		{
			highlightSelectedItem(0);
		}
	}
	
	/**
	 * Fills the detail panel for a node and then refreshes the tree so the new selection is
	 * framed; any exception is printed and the panel may be only partly updated.
	 */
	private void showDetail(MasteryInfo info)
	{
		// Set first because refreshAllItems and updatePlusMinusButtons act on selectedInfo.
		selectedInfo = info;
		
		try
		{
			ResourceIdResolver resIdResolver;
			int pointColor = getPointColor(info);
			
			ImageView thumImage = (ImageView) detailPanel.findViewById(R.id.masteryDetailThumb);
			resIdResolver = ResourceIdResolver.getInstance(this);
			thumImage.setBackgroundResource(resIdResolver.getResID(selectedInfo.getImageName()));
			
			TextView nameText = (TextView) detailPanel.findViewById(R.id.masteryDetailTitle);
			nameText.setText(selectedInfo.getNameKR());
	
			TextView pointText = (TextView) detailPanel.findViewById(R.id.masteryDetailPoint);
			pointText.setText(getString(R.string.lorvelor_point) + ": " + selectedInfo.getPoint() + "/" + selectedInfo.getMaxPoint());
			int darkerPointColor = getDarkerColor(pointColor);
			pointText.setTextColor(darkerPointColor);
			
			TextView requireText = (TextView) detailPanel.findViewById(R.id.masteryRequirePoints);
	
			// The requirement line appears only for an unpicked node whose tree is short of
			// points: with requirement 6 and 4 points in the tree it shows, with 6 it is hidden.
			if (info.getPoint() == 0) {
				String req = "";
				if (masteryManager.getCurrPoint() < info.getRequirePoint())
				{
					// Korean UI builds the sentence in Korean word order, every other locale in
					// English.
					if (LocaleUtil.isKoreaUI()) {
						req = masteryManager.getCurrMasteryName() + "에 " + info.getRequirePoint() + "포인트가 필요합니다.";
					}
					else {
						req = "Requires " + info.getRequirePoint() + " points in " + masteryManager.getCurrMasteryName();
					}
				}
				
				if (req.length() > 0)
				{
					requireText.setVisibility(View.VISIBLE);
					requireText.setText(req);
				}
				else
				{
					requireText.setVisibility(View.GONE);
				}
			}
			else {
				requireText.setVisibility(View.GONE);
			}
			
			String detailTxt = getDetailText(selectedInfo);

			TextView text = (TextView) detailPanel.findViewById(R.id.masteryDetailText);
			text.setText(Html.fromHtml(detailTxt));

	
			// 색 업데이트.
			refreshAllItems();
	
			updatePlusMinusButtons(selectedInfo);
			updatePointsText();
		}
		catch (Exception x) {
			x.printStackTrace();
		}		
	}
	
	private void setupDetailButtons()
	{
		// Both buttons act on selectedInfo, so they only make sense while the panel shows a node.
		detailPanel = (LinearLayout) findViewById(R.id.masteryDetailPanel);
		
		ImageButton closeButton = (ImageButton) detailPanel.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				highlightSelectedItem(0);
				detailPanel.setVisibility(View.INVISIBLE);
			}
		});
		
		minusButton = (ImageButton) detailPanel.findViewById(R.id.masteryMinusButton);
		minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read before the point is removed: if nothing was left, all unpicked nodes in
				// every tree were gray, so all three trees must be recolored, not only the current
				// one.
				int remain = masteryManager.getRemainPoint();
				masteryManager.minusPoint(selectedInfo);
				if (remain == 0) refreshAllMasteries();
				showDetail(selectedInfo);
			}
		});
		
		plusButton = (ImageButton) detailPanel.findViewById(R.id.masteryPlusButton);
		plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A refused point only shows the message; the panel is still redrawn below.
				if (!masteryManager.plusPoint(selectedInfo))
				{
					//-- 마스터리 잘못 넣을때 메시지.
					if (null != toast) {
						toast.cancel();
					}
					
					toast = Toast.makeText(MasteryActivity.this, R.string.lorvelor_mastery_not_eligible_message, Toast.LENGTH_SHORT);
					toast.show();
				}

				// Spending the last point grays every unpicked node in all trees, so all three are
				// refreshed.
				if (masteryManager.getRemainPoint() == 0) refreshAllMasteries();
				showDetail(selectedInfo);
			}
		});
	}
	
	/**
	 * A zero status removes the selection frame and sets the counter to full or half alpha by
	 * points; any other value draws the select frame at full alpha. Nothing changes without a
	 * selection or when its slot is not found.
	 */
	private void highlightSelectedItem(int status) 
	{
		if (selectedInfo != null) {
			FrameLayout itemLayout = findItemLayout(selectedInfo);
			
			if (itemLayout != null) {
				FrameLayout layout = (FrameLayout) itemLayout.findViewById(R.id.masterySlotToolFrame);
				LinearLayout toolBg = (LinearLayout) itemLayout.findViewById(R.id.masterySlotToolBg);
				
				if (status == 0) { // off
					if (selectedInfo.isCore()) {
						layout.setBackgroundResource(R.drawable.circle_bg);
					}
					else {
						layout.setBackgroundResource(R.drawable.square_bg);
					}
					
					if (selectedInfo.getPoint() > 0) {
						toolBg.setAlpha(1f);
					}
					else {
						toolBg.setAlpha(0.5f);
					}
				}
				else { // on
					if (selectedInfo.isCore()) {
						layout.setBackgroundResource(R.drawable.circle_bg_select);
					}
					else {
						layout.setBackgroundResource(R.drawable.square_bg_select);
					}
					toolBg.setAlpha(1f);
				}
			}
		}
	}
	
	
	/**
	 * Blue and yellow map to fixed darker colors for the detail point text; any other color, gray
	 * included, is returned unchanged.
	 */
	private int getDarkerColor(int pointColor) 
	{
		if (pointColor == RGB_BLUE) pointColor = 0xFF007F46;
		else if (pointColor == RGB_YELLOW) pointColor = 0xFFFF6A00;
		return pointColor;
	}

	/**
	 * Used in fromppboard mode: shows the node's full text and, on OK, returns its id as a string,
	 * image name and name with RESULT_OK and closes the activity.
	 */
	private void showInfoDialog(final MasteryInfo info)
	{
		int size = ((AdActivity.getWidth() / 6));
		
		// 내용물.. 
		TextView msgText = new TextView(this);
		msgText.setPadding(20, 20, 20, 20);
		msgText.setTextColor(getResources().getColor(R.color.lol_helper_blue2));
		msgText.setText(Html.fromHtml(info.getAllText()));
		// Text size is one fifth of a cell in pixels, so a 1080 wide screen gives 180 / 5 = 36 px.
		msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size /5 );
		
		
        //-- Icon
        ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(this);
        int iconResId = resIdResolver.getResID(info.getImageName());
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), iconResId);
        // The title icon is always scaled to 100 by 100 pixels, whatever the screen size.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, 100, 100,false);
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), resized);
		
		// dialog create
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(info.getNameKR());
		builder.setIcon(drawable);
		builder.setView(msgText);
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.putExtra("key", String.valueOf(info.getId()));
				intent.putExtra("imageName", info.getImageName());
				intent.putExtra("name", info.getNameKR());
				setResult(RESULT_OK, intent);
				
		        MasteryActivity.this.finish();
			}
		});

		builder.setNegativeButton(android.R.string.no, null);
		// Not cancelable, so only OK or No closes the dialog.
		builder.setCancelable(false);
		
		builder.create().show();		
	}
	
	/**
	 * Builds one horizontal row per row of the tree grid; a null grid entry still gets a slot with
	 * hidden content and a holder without info, so positions line up across rows.
	 */
	private void addTreeRows(LinearLayout contentLayout, MasteryBuild group)
	{
		// Mastery tree configuration, store mastery id
		MasteryTreeItemDto[][] items = group.getMasteryTreeList();
		ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(this);
		
		for (int i = 0; i < items.length; i++) {
			LinearLayout rowLayout = new LinearLayout(this); 
			
			try {

				LayoutInflater inflater = getLayoutInflater();
				
				//-- Margin.. set MarginParam
				int margin_h = (cellWidth) / 8;
				int margin_v = (cellHeight) / 13;
	
				int padding = 0;
				rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				//-- size checker
				if (AdActivity.getHeight() <= 800) {
					padding = 14;
				}
				
				 
				LinearLayout.LayoutParams cellLayoutParam = new LinearLayout.LayoutParams(
						cellWidth + getDPSize(6) - padding, 
						cellWidth + getDPSize(6) - padding);		
				cellLayoutParam.setMargins(margin_h, margin_v, margin_h, margin_v);

				// Core slots use a 12 dp extra instead of 6 dp, so they come out larger than
				// normal slots.
				LinearLayout.LayoutParams coreLayoutParam = new LinearLayout.LayoutParams(
						cellWidth + getDPSize(12)  - padding, 
						cellWidth + getDPSize(12)  - padding);
				coreLayoutParam.setMargins(margin_h, margin_v, margin_h, margin_v);
	
				for (int j = 0; j < items[i].length; j++) {
					MasteryTreeItemDto item = items[i][j];
					MasteryItemHolder holder = new MasteryItemHolder();
					
					FrameLayout frame = (FrameLayout) inflater.inflate(R.layout.mastery_slot, null);
					frame.setLayoutParams(cellLayoutParam);
	
					View bgView = frame.findViewById(R.id.masterySlotContent);
					
					final MasteryInfo info = (item != null) ? group.getMasteryInfoById(item.masteryId) : null;
					
					if (info != null) {
						FrameLayout link = null;
						
						// The link bar is added to the row before the second slot, so it sits
						// between the two nodes.
						if (items[i].length == 2 && j == 1) {
							link = createLinkLayout(getLinkDrawableRes(group, info));
							rowLayout.addView(link);
						}
							
						int pointColor = getPointColor(info);
						holder.setMasteryInfo(info);
						holder.setFrameLayout(frame);
						holder.setLinkLayout(link);
						
						LinearLayout toolBg = (LinearLayout) frame.findViewById(R.id.masterySlotToolBg);
						
						int drawableId = 0;
						View bgView2 = frame.findViewById(R.id.masterySlotBgView);
						ImageView itemIconView = (ImageView) frame.findViewById(R.id.masterySlotImage);
						
						if (info.isCore()) {
							//-- Core Item은 영역을 다르게 해준다.
							frame.setLayoutParams(coreLayoutParam);
							toolBg.setVisibility(View.GONE);
							
							// Core icons are decoded, scaled to a cellWidth square and drawn
							// round; other icons use the resource directly.
							Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resIdResolver.getResID(info.getImageName()));
							Bitmap resized = Bitmap.createScaledBitmap(bitmap, cellWidth, cellWidth,false);
					        BitmapRoundDrawable drawable = new BitmapRoundDrawable(resized);
					        itemIconView.setBackgroundDrawable(drawable);

							if (pointColor == RGB_BLUE || pointColor == RGB_YELLOW)
							{
								drawableId = resIdResolver.getResID(group.getKey() + "_selectable_circle");
							}
							else
							{
								drawableId = R.drawable.mastery_circle_non_select;	
							}
							
						}
						else {
							toolBg.setVisibility(View.VISIBLE);
							toolBg.setBackgroundColor(pointColor);
	
							itemIconView.setBackgroundResource(resIdResolver.getResID(info.getImageName()));
							
							if (pointColor == RGB_BLUE)
							{
								drawableId = resIdResolver.getResID(group.getKey() + "_selectable_rectangle");
							}
							else if (pointColor == RGB_YELLOW)
							{
								drawableId = resIdResolver.getResID(group.getKey() + "_selected_rectangle");
							}
							else
							{
								drawableId = R.drawable.mastery_rectangle_non_select;
							}
						}
						
						// items
						bgView2.setBackgroundResource(drawableId);
						TextView slotPointsText = (TextView) frame.findViewById(R.id.masterySlotPointsText);
						slotPointsText.setText(info.getPoint() + "/" + info.getMaxPoint());		
						
						slotPointsText.setTextColor(pointColor);
		
						// detail
						TextView pointText = (TextView) detailPanel.findViewById(R.id.masteryDetailPoint);	
						pointText.setTextColor(pointColor);
						
						applyItemAlpha(pointColor, itemIconView, toolBg);
						
						// on click
						frame.setTag(info);
						frame.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The fromPpBoard flag decides whether a tap picks the node or
								// goes to the point editor.
								if (fromPpBoard) {
									showInfoDialog(info);
								}
								else {
									onNodeClicked(info);
								}
							}
						});
						
						bgView.setVisibility(View.VISIBLE);
					}
					else {
						bgView.setVisibility(View.GONE);
					}
		
					rowLayout.addView(frame);
					// Every slot, empty ones included, is registered so findItemLayout can reach
					// any node.
					itemHolders.add(holder);
				}
				
			} catch (Exception x) {
				x.printStackTrace();
			}
			
			contentLayout.addView(rowLayout);
		}
	}

	/**
	 * Inflates one tree page, fills its rows, wires the background tap and the reset button, and
	 * appends the page to pageLayouts.
	 */
	private void addTab(int tabId)
	{	
		final RelativeLayout tabLayout = (RelativeLayout) getLayoutInflater().inflate(tabId, null);
		final LinearLayout contentLayout = (LinearLayout) tabLayout.findViewById(R.id.masteryBgLayout);
		
		final MasteryBuild group = getGroupForTab(tabId);

		addTreeRows(contentLayout, group);
		
		// Tapping empty page background closes an open detail panel and removes the selection
		// frame.
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detailPanel.getVisibility() == View.VISIBLE)
				{
					highlightSelectedItem(0);
					detailPanel.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		Button resetButton = (Button) tabLayout.findViewById(R.id.resetMasteryButton);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation appears only when the manager's current tree has points; with
				// none the button does nothing.
				if (masteryManager.getCurrPoint() > 0)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(MasteryActivity.this);
					builder.setTitle(R.string.lorvelor_reset_mastery);
					builder.setMessage(R.string.lorvelor_reset_mastery_message);
					
					builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							resetGroup(group);
						}
					});

					builder.setNegativeButton(android.R.string.cancel, null);
					
					builder.create().show();
				}
			}
		});
		
		// Pages are appended in call order, which fixes their pager positions and so the index
		// passed to setCurrMastery on a page change.
		pageLayouts.add(tabLayout);
	}
	
	
	private void setupViewPager() {
		final MasteryPagerAdapter pagerAdapter = new MasteryPagerAdapter();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		// Switching pages makes that tree current and closes the panel; selectedInfo itself is
		// kept.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				masteryManager.setCurrMastery(position);
				detailPanel.setVisibility(View.INVISIBLE);
				
				highlightSelectedItem(0);
			}
		});
	}
	
	private void setupButtons()
	{
		// The side action bar content must be set before findViewById, because both buttons live
		// in that inflated view.
		RelativeLayout view = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.mastery_action_bar_bt, null);
		this.getSideActionBarView().setContent(view);
		
		Button savebutton = (Button)findViewById(R.id.ppactionbar_savebutton); 
     	savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	doSaveButton();
            }
        });
     	
		Button loadbutton = (Button)findViewById(R.id.ppactionbar_loadbutton); 
		loadbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doLoadButton();
			}
		});

	}	
	
	
	@Override
	public void onBackPressed() {
		// Simulator mode returns the full mastery list with result code 4 instead of plain back
		// navigation.
		if (simulatorMode) {
			Intent data = new Intent();
			data.putExtra("selectedMasteryList", getSelectedMasteryInfoList());
			setResult(4, data);
			finish();
		}
		else {
			super.onBackPressed();
		}
	}
	
	/**
	 * With 2 of 3 points the text is getText() plus two line breaks, the next-rank label and
	 * getText(2); at 0 points or at the maximum only getText() is shown.
	 */
	private String getDetailText(MasteryInfo info) {
		String msg = info.getText();
		
		if (info.getPoint() > 0 && info.getPoint() < info.getMaxPoint()) {
			String next = info.getText(info.getPoint());
			msg = msg + "<br><br>" + getString(R.string.lorvelor_next_rank) + ": " + next;
		}
		
		return msg;
	}
	
	/**
	 * Example: requirement 4, tree has 5 points and 3 remain, node has none, so blue; with 0
	 * remaining the same node is gray, and any node with points is yellow.
	 */
	private int getPointColor(MasteryInfo info) {
		// 0: gray (locked), 1: yellow (has points), 2: blue (selectable)
		int colorStatus = 0;
		if (info.getPoint() > 0) {
			colorStatus = 1;
		}
		else if (masteryManager.getCurrPoint() >= info.getRequirePoint())  {
			colorStatus = 2;
		}
		
		if (masteryManager.getRemainPoint() == 0 && info.getPoint() == 0) {
			colorStatus = 0;
		}
		
		int pointColor = RGB_GRAY;
		if (colorStatus == 1) pointColor = RGB_YELLOW;
		else if (colorStatus == 2) pointColor = RGB_BLUE;
			
		return pointColor;
	}
	
	private String formatPoints(String name, int point) {
		return (name + " : " + point);
	}

	/**
	 * Linear search by equals; returns null when no holder matches, and empty holders never match.
	 */
	private FrameLayout findItemLayout(MasteryInfo info) {
		for (MasteryItemHolder holder : itemHolders) {
			
			if (info.equals(holder.getMasteryInfo())) {
				return holder.getFrameLayout();
			}
		}
		return null;
	}
	
	private FrameLayout findLinkLayout(MasteryInfo info) {
		for (MasteryItemHolder holder : itemHolders) {
			
			if (info.equals(holder.getMasteryInfo())) {
				return holder.getLinkLayout();
			}
		}
		return null;
	}	
	
	
	private FrameLayout createLinkLayout(int resId) {
		FrameLayout layout = new FrameLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// With cellWidth 180 the bar is 180 * 3 / 2 = 270 px wide and 180 * 9 / 40 = 40 px tall
		// after integer division.
		params.width = cellWidth * 3 / 2;
		params.height = cellWidth * 9 / 40;
		params.gravity = Gravity.CENTER;
		layout.setLayoutParams(params);
		layout.setBackgroundResource(resId);
		
		return layout;
	}
	
	
	/**
	 * Compares the node with the other node the group returns for its row: equal nonzero points
	 * give the blue link, equal zero points gray, otherwise the bar points toward the node with
	 * more points by id order.
	 */
	private int getLinkDrawableRes(MasteryBuild group, MasteryInfo linkedFrom) {
		MasteryInfo row0 = group.getRowIndexMasteryInfo(linkedFrom);
		int resId = R.drawable.link_left;
		
		if (linkedFrom.getPoint() == row0.getPoint() && linkedFrom.getPoint() > 0) {
			resId = R.drawable.link_blue;
		}
		else if (linkedFrom.getPoint() > row0.getPoint()) {
			// Example: this node has id 10 and 1 point, the other has id 11 and 0 points; 1 > 0
			// and 10 < 11, so link_left.
			if (linkedFrom.getId() < row0.getId()) {
				resId = R.drawable.link_left;
			}
			else {
				resId = R.drawable.link_right;
			}
		}
		else if (linkedFrom.getPoint() < row0.getPoint()) {
			if (linkedFrom.getId() < row0.getId()) {
				resId = R.drawable.link_right;
			}
			else {
				resId = R.drawable.link_left;
			}
		}
		else {
			resId = R.drawable.link_gray;
		}
		
		return resId;
	}			
	
	/**
	 * Any layout id other than the cunning and resolve boards falls back to the ferocity group.
	 */
	private MasteryBuild getGroupForTab(int tabId) {
		MasteryBuild group = masteryManager.getFerocityGroup();
		
		if (tabId == R.layout.mastery_cunning_board) {
			group = masteryManager.getCunningGroup();
		}
		else if (tabId == R.layout.mastery_resolve_board) {
			group = masteryManager.getResolveGroup();
		}
	

		return group;
	}

	/**
	 * refreshAllItems only works on the manager's current tree, so each index is made current in
	 * turn and the caller's index is restored at the end.
	 */
	private void refreshAllMasteries() {
		int currIdx = masteryManager.getCurrMasteryIndex();

		masteryManager.setCurrMastery(0);
		refreshAllItems();
		
		masteryManager.setCurrMastery(1);
		refreshAllItems();
		
		masteryManager.setCurrMastery(2);
		refreshAllItems();
		
		masteryManager.setCurrMastery(currIdx);
	}

	/**
	 * Rebuilds every page from the manager's current data; holders and pages are cleared first so
	 * lookups never reach views from the old pages.
	 */
	private void reloadAll() {
		selectedInfo = null;
		itemHolders.clear();
		pageLayouts.clear();
		
		addTab(R.layout.mastery_ferocity_board);
		addTab(R.layout.mastery_cunning_board);
		addTab(R.layout.mastery_resolve_board);
		
		refreshAllMasteries();
		
		// POSITION_NONE in the adapter makes this swap all three pages for the new layouts.
		viewPager.getAdapter().notifyDataSetChanged();
		updatePointsText();
	}
	
	/**
	 * Closes the panel because its node may have lost its points, then recolors every tree since
	 * the remaining points changed.
	 */
	protected void resetGroup(MasteryBuild group) {
		group.resetPoint();
		detailPanel.setVisibility(View.INVISIBLE);
		refreshAllMasteries();
		updatePointsText();
	}

	protected void onNodeClicked(MasteryInfo info) 
	{
		// A first tap, or a tap on a different node, opens the detail panel; a tap on the node
		// already shown adds a point to it.
		if (detailPanel.getVisibility() == View.INVISIBLE || (selectedInfo != null) && !selectedInfo.equals(info)) {
			detailPanel.setVisibility(View.VISIBLE);
			
			// Nodes below row 2 put the panel at the top, others at the bottom.
			if (info.getRowIndex() > 2) {
				detailPanel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			}
			else {
				detailPanel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			
			showDetail(info);
		}
		else 
		{
			if (!masteryManager.plusPoint(info))
			{
				//-- 마스터리 잘못 넣을때 메시지.
				if (null != toast) {
					toast.cancel();
				}
				
				toast = Toast.makeText(MasteryActivity.this, R.string.lorvelor_mastery_not_eligible_message, Toast.LENGTH_SHORT);
				toast.show();
			}
			// Spending the last point grays unpicked nodes in every tree, so all three are
			// refreshed.
			if (masteryManager.getRemainPoint() == 0) {
				refreshAllMasteries();
			}
			showDetail(info);
		}
	}

	/**
	 * Lists the saved files: a tap loads one into the manager and rebuilds the pages, a long press
	 * asks before deleting it.
	 */
	public void doLoadButton()
	{
		detailPanel.setVisibility(View.INVISIBLE);

		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				//-- data load.
				String name = savePopup.getAdapterItem(position);
				savePopup.dismiss();
				
				try
				{
					ArrayList<MasteryInfo> infoList = MasteryStorage.loadData(MasteryActivity.this, name);
					// A null list or any exception shows the cannot-read message and leaves the
					// current build unchanged.
					if (null != infoList)
					{
						// Points are reset before the loaded list is set, then reloadAll rebuilds
						// pages and selection from it.
						MasteryActivity.this.masteryManager.resetPoint();
						MasteryActivity.this.masteryManager.setMasteryInfoList(infoList);
						reloadAll();	
					}
					else
					{
						savePopup.showMessagePopup(R.string.lorvelor_cant_read_file);
					}
				}
				catch(Exception e)
				{
					savePopup.showMessagePopup(R.string.lorvelor_cant_read_file);
				}
			}
		};
			
		AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				final String name = savePopup.getAdapterItem(position);
				
				ConfirmDialog dialog = new ConfirmDialog();
				dialog.show(MasteryActivity.this, R.style.lorvelor_dialog,
						getString(R.string.lorvelor_delete_save) , 
						"\"" + name + "\"" + getString(R.string.lorvelor_delete_save_message),
						getString(R.string.lorvelor_delete),
						new DialogInterface.OnClickListener() 
						{
	        				@Override
	        				public void onClick(DialogInterface dialogInterface, int which) 
	        				{
	        					// The name is removed from the popup only when the file was
	        					// actually deleted.
	        					if (MasteryStorage.deleteSavedFile(MasteryActivity.this, name))
	        					{
	        						savePopup.removeAdapterItem(name);
	        						Toast.makeText(MasteryActivity.this, getString(R.string.lorvelor_delete_success), Toast.LENGTH_SHORT).show();
	        					}
	        					else
	        					{
	        						Toast.makeText(MasteryActivity.this, getString(R.string.lorvelor_delete_fail), Toast.LENGTH_SHORT).show();
	        					}
	        				}
						},
						getString(R.string.lorvelor_cancel),
						new DialogInterface.OnClickListener() 
						{	
							@Override
							public void onClick(DialogInterface dialogInterface, int which) { }
						},
						false,
						1, 32, true);

				return true;
			}
		};
		
		savePopup.showFileSelectPopup(itemClickListener, itemLongClickListener);
		
	}
	
	/**
	 * Asks for a name and saves the whole build under it; an empty or null name closes the dialog
	 * without saving or a message.
	 */
	public void doSaveButton()
	{
		final ConfirmDialog confirmDialog = new ConfirmDialog();
		confirmDialog.show(this, R.style.lorvelor_dialog,
				getString(R.string.lorvelor_save_mastery),
				getString(R.string.lorvelor_save_mastery_message),
				getString(R.string.lorvelor_save),
				new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int which) 
					{
						String fileName = confirmDialog.getEditText();
						if (!StringUtils.isNullOrEmpty(fileName))
						{
							MasteryStorage.saveData(MasteryActivity.this, MasteryActivity.this.masteryManager.getTotalMasteryInfoList(), fileName);
							// The success toast follows the saveData call without checking its
							// outcome.
							Toast.makeText(MasteryActivity.this, getString(R.string.lorvelor_save_success), Toast.LENGTH_SHORT).show();							
						}
					}
				},
				getString(R.string.lorvelor_cancel),
				new DialogInterface.OnClickListener() 
				{	
					@Override
					public void onClick(DialogInterface dialogInterface, int which) { }
				},
				true, 
				1, 32, true);
	}

	/**
	 * The same list that onBackPressed returns in simulator mode.
	 */
	public ArrayList<MasteryInfo> getSelectedMasteryInfoList()
	{
		return masteryManager.getTotalMasteryInfoList();
	}
}
