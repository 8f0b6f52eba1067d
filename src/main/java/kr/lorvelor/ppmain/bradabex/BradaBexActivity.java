/*
 * Shows a rune-tree editor in which the user picks a primary group and a secondary group from icon
 * tabs, then selects runes in the rows of those groups and of a third group. All rune data and the
 * selection state live in the shared RuneRepository. The activity rebuilds views from it after
 * every group change and records each inflated rune frame in a holder list, so that later
 * highlight and focus passes can find the frame for a rune. A background LoadingTask must finish
 * before any view is built or the save and load buttons are wired. The "simulator" and
 * "fromppboard" intent extras switch how a pick is returned to the caller: the whole selection
 * list on back, or one rune per dialog.
 */
package kr.lorvelor.ppmain.bradabex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import app.bradabex.data.RuneFileStore;
import app.bradabex.data.RuneGroup;
import app.bradabex.data.RuneRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.riot.model.BradaBexTreeListDto;

public class BradaBexActivity extends PPActivity {

	public static final String TAG = BradaBexActivity.class.getCanonicalName();
	/**
	 * Set from the "simulator" extra. When true, the starting selection comes from the intent and
	 * the full list is returned with result code 6 on back.
	 */
	private boolean simulatorMode = false;
	
	/**
	 * When true, tapping a rune opens a confirm dialog that returns that rune to the caller
	 * instead of selecting it, and setViewDimmed does nothing.
	 */
	private boolean fromPpBoard = false; // ppboard에서 호출되면 다른 처리를 해줌.
	
	// 정밀, 지배, 마법, 결의, 영감룬 Color
	public static final int COLOR_PRECISION_INNER = 0xFFC1A365;
	public static final int COLOR_DOMINATION_INNER = 0xFFE41133;
	public static final int COLOR_SORCERY_INNER = 0xFFA3A2FF;
	public static final int COLOR_INSPIRATION_INNER = 0xFF13AEBC;
	public static final int COLOR_RESOLVE_INNER = 0xFF8FDD85;
	public static final int COLOR_GRAY = 0xFF404040;
	
	
	private ScrollView scrollView;
	private SaveFilePopupView saveFilePopup = null;
	
	private LinearLayout detailLayout = null;
	private RuneRepository runeData = null;
	private BradaBexInfo selectedInfo = null;
	
	/**
	 * One sixth of the screen width, for example 180 for a width of 1080; addRuneRows derives icon
	 * size and margins from it.
	 */
	private int runeSize = 0;
	/**
	 * One tenth of the screen height; addRuneRows divides it again by 13 to get the vertical
	 * margin of each rune.
	 */
	private int rowSpacing = 0;
	/**
	 * Holders for the rune frames built for tier 1 and also tier 3, because addRuneRows puts every
	 * tier other than 2 here. findRuneLayout searches this list first.
	 */
	private ArrayList<RuneViewHolder> firstGroupFrames = null;
	/**
	 * Holders for the tier 2 frames only; refreshSecondGroup clears and rebuilds just this list.
	 */
	private ArrayList<RuneViewHolder> secondGroupFrames = null;
	private ArrayList<FrameLayout> firstGroupTabs = null;    // 첫번째 그룹 코어 아이콘들
	private ArrayList<FrameLayout> secondGroupTabs = null;   // 두번째 코어 아이콘들

	/**
	 * Fixes the left-to-right order of the group tabs in both tab rows.
	 */
	private String[] groupKeys = {"precision","domination","sorcery","resolve","inspiration"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bradabex);
		
		initHomeActionBar();
		createSideMenu();
		
		setupSideButtons();
		saveFilePopup = new SaveFilePopupView(this, "lolhelper/bradabex");
		
		// Both flags must be read before LoadingTask runs, because doInBackground reads
		// simulatorMode.
		simulatorMode = getIntent().getBooleanExtra("simulator", false);
		fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

		// These sizes are computed once here and reused by every later rebuild of the rune rows.
		runeSize = AdActivity.getWidth() / 6;
		rowSpacing = AdActivity.getHeight() / 10;

		firstGroupFrames = new ArrayList<RuneViewHolder>();
		secondGroupFrames = new ArrayList<RuneViewHolder>();
		firstGroupTabs = new ArrayList<FrameLayout>();
		secondGroupTabs = new ArrayList<FrameLayout>();
		// Views that depend on rune data are built only in onPostExecute, so nothing before this
		// line may touch runeData or detailLayout.
		new LoadingTask().execute();
	}

	private class LoadingTask extends RxAsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			showProgressDialog(0, R.string.loading_data);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean bSuccess = true;
			try {
				// Resets the repository to precision as the primary and domination as the
				// secondary group. A null list is passed on when not in simulator mode or when the
				// extra is missing.
				runeData = RuneRepository.getInstance();
				runeData.setFirstGroup("precision");
				runeData.setSecondGroup("domination");
				ArrayList<BradaBexInfo> selectedBradaBexList = null;
				if (simulatorMode) {
					Serializable data = getIntent().getSerializableExtra("selectedBradaBexList");
					if (data != null)
						selectedBradaBexList = (ArrayList<BradaBexInfo>) data;	
				}
				runeData.setBradaBexInfoList(selectedBradaBexList);
			} catch (Exception e) {
				e.printStackTrace();
				bSuccess = false;
			}
			// Any exception yields false, and onPostExecute then skips all view setup while still
			// hiding the progress dialog.
			return bSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				try {
					// initDetailListeners assigns detailLayout, so it must run before refreshAll,
					// whose refreshSelection reads detailLayout's visibility. selectedInfo is
					// still null here, so setDetailVisibility has no effect at this point.
					initViews();
					initDetailListeners();
					detailLayout.setVisibility(View.INVISIBLE);
					setDetailVisibility(View.INVISIBLE);
					refreshAll();
					
					((Button) findViewById(R.id.bt_save)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							doSaveButton();
						}
					});
					((Button) findViewById(R.id.bt_load)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							doLoadButton();
						}
					});
				} catch (Exception e) {
					Logger.exception(TAG, e);
				}
			}

			// Runs whether loading succeeded or not, so the progress dialog never stays up.
			hideProgressDialog();
		}

	}
	
	/**
	 * Applies the given visibility to the focus ring of the currently selected rune only. Nothing
	 * happens when no rune is selected or when its frame is not among the held frames.
	 */
	private void setDetailVisibility(int value) {
		if (selectedInfo != null) {
			FrameLayout currLayout = findRuneLayout(selectedInfo);
			if (currLayout != null)
				currLayout.findViewById(R.id.view_focused).setVisibility(value);
		}
	}
	
	// 비활성화일 경우 비활성화
	private void setViewDimmed(boolean isDimmed, View view) {
		// Dimming is skipped entirely in the fromppboard mode, so rune icons keep full color
		// there.
		if (!fromPpBoard) {
			if (view.getBackground() == null) 
				return;
			
		   	Drawable mutateDrawable;
	        if(isDimmed) {  		// 비활성화 처리
	   			// mutate gives this view its own drawable state. Without it, the filter and alpha
	   			// could also change other views that share the same resource drawable.
	   			mutateDrawable = view.getBackground().mutate();
	   			ColorMatrix matrix = new ColorMatrix();
	   			matrix.setSaturation(0);
	   			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix); 	
	              	mutateDrawable.setColorFilter(filter);
	              	// Half opacity, since 127 of 255, combined with zero saturation, renders the
	              	// icon gray and faded.
	              	mutateDrawable.setAlpha(127);
	              	view.setBackgroundDrawable(mutateDrawable);
	        } else {
	        	mutateDrawable = view.getBackground().mutate();
	        	mutateDrawable.clearColorFilter();
	        	mutateDrawable.setAlpha(255);
	        	// Clearing the filter and restoring full alpha changes the drawable in place, so
	        	// an invalidate is needed to redraw.
	        	view.invalidate();
	        }
		}
	}
	// focus해제 dim처리
	private void refreshSelection() {
		ArrayList<BradaBexInfo> infoList = runeData.getBradaBexInfoList();
		for (BradaBexInfo info : infoList) {
			FrameLayout currLayout = findRuneLayout(info);
			if (currLayout != null) {
				FrameLayout innerCircle = (FrameLayout)currLayout.findViewById(R.id.layout_inner_circle);
				// A rune is dimmed only when its row already has a selection and the rune is not
				// that selection. Rows with nothing selected show in full color.
				boolean isDimmed = runeData.isSelectedRow(info) && !info.isSelected();
				if (isDimmed) 
					innerCircle.setBackgroundResource(R.drawable.inner_circle_unselected);
				else 
					innerCircle.setBackgroundResource(runeData.getSelectedCircleColor(info.getType()));	
				currLayout.findViewById(R.id.view_focused).setVisibility(View.INVISIBLE);
				setViewDimmed(isDimmed, (ImageView)currLayout.findViewById(R.id.iv_rune));
			}
		}
		// All focus rings were hidden in the loop above; this restores the selected rune's ring
		// whenever the detail panel is showing.
		setDetailVisibility(detailLayout.getVisibility());
	}
	
	// 선택된 Rune 정보 보여주기
	private void showInfo(BradaBexInfo info) {
		selectedInfo = info;
		try {
			ImageView iv = (ImageView)detailLayout.findViewById(R.id.iv_principle_rune);
			iv.setBackgroundResource(ResourceIdResolver.getInstance(this).getResID(selectedInfo.getImageName()));
			
			TextView tv = (TextView)detailLayout.findViewById(R.id.tv_rune_name);
			tv.setText(selectedInfo.getName());
			tv = (TextView)detailLayout.findViewById(R.id.tv_rune_description);	
			tv.setText(Html.fromHtml(selectedInfo.getDescription()));
			updateDescription();
			refreshSelection();
		} catch(Exception e) { 
			e.printStackTrace(); 
		}
	}

	// Rune detail 정보창 event
	private void initDetailListeners() {
		detailLayout = (LinearLayout)findViewById(R.id.layout_rune_description);
		ImageButton closeButton = (ImageButton)detailLayout.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDetailVisibility(View.INVISIBLE);
				detailLayout.setVisibility(View.INVISIBLE);
			}
		});
		
		Button confirmButton = (Button)detailLayout.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDetailVisibility(View.INVISIBLE);
				detailLayout.setVisibility(View.INVISIBLE);
			}
		});
	}

	// 능력치 변경
	private void updateDescription() {
		TextView textView = (TextView) findViewById(R.id.tv_capability_description);
		// 3번째 그룹에서 선택된 rune만 참조
		List<BradaBexInfo> desBradaBexInfoList = runeData.getThirdGroup().getSelectedBradaBexInfoList();
		String description = "";
		for (BradaBexInfo info : desBradaBexInfoList) {
			description += info.getName() + " : " + info.getDescription() + "\n";
		}
		if (!StringUtils.isNullOrEmpty(description)) {
			// Drops the trailing newline. For example "A : x\nB : y\n" becomes "A : x\nB : y".
			textView.setText(description.substring(0, description.length() - 1));
		} else {
			textView.setText("");
		}
	}

	// 선택된 Rune 정보 다이얼로그로 보기
	private void showRuneDialog(final BradaBexInfo info) {
		int dpRuneSize = AdActivity.getWidth() / 6;

		TextView tx = new TextView(this);
		tx.setPadding(20, 20, 20, 20);
		tx.setTextColor(getResources().getColor(R.color.black));
		tx.setText(Html.fromHtml(info.getDescription()));
		// Text size is a fifth of a sixth of the screen width in pixels; with a width of 1080 that
		// is 180 / 5 = 36 px.
		tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpRuneSize / 5);

		ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
		Bitmap icon = BitmapFactory.decodeResource(getResources(), resolver.getResID(info.getImageName()));
		// The icon is forced to 100 by 100 pixels regardless of the source size.
		Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, 100, 100, false);
		BitmapDrawable bd = new BitmapDrawable(getResources(), scaledIcon);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(info.getName());
		builder.setIcon(bd);
		builder.setView(tx);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent data = new Intent();
				data.putExtra("key", String.valueOf(info.getId()));
				data.putExtra("imageName", info.getImageName());
				data.putExtra("name", info.getName());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		builder.setNegativeButton(android.R.string.no, null);
		// Not cancelable, so the dialog can only be left through one of its two buttons.
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();
	}

	// 첫번째 그룹 코어 아이콘들 처리
	private void refreshFirstGroupHighlight() {
		// background image
		for (FrameLayout item : firstGroupTabs) {
			
			View background = item.findViewById(R.id.view_selected_menu);
			String groupKey = (String) item.getTag();
			if (groupKey.equals(runeData.getFirstGroup().getKey()))
				background.setBackgroundResource(getGroupHighlightRes(groupKey));
			else
				background.setBackgroundResource(0);
		}
		// Empties the secondary tab list; populateSecondTabs refills it on the next rebuild.
		secondGroupTabs.clear();
	}

	// 두번째 그룹 코어 아이콘들 처리
	private void refreshSecondGroupHighlight() {
		// background image
		for (FrameLayout item : secondGroupTabs) {
			View background = item.findViewById(R.id.view_selected_menu);
			String groupKey = (String) item.getTag();
			RuneGroup secondGroup = runeData.getSecondGroup();
			if (secondGroup != null && groupKey.equals(secondGroup.getKey()))
				background.setBackgroundResource(getGroupHighlightRes(groupKey));
			else
				background.setBackgroundResource(0);
		}
	}

	// Rune 목록 리스트 만들기
	private void addRuneRows(LinearLayout runeLayout, RuneGroup runeGroup, int tierNumber) {
		try {
			ArrayList<BradaBexTreeListDto> items = runeGroup.getBradaBexTreeList();
			FrameLayout currLayout;
			LayoutInflater inflater = getLayoutInflater();
			ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
			// Integer division: with runeSize 180 the margin is 22.
			int minDpRuneSize = runeSize / 8; // 마진
			int rowSpacing_ = this.rowSpacing / 13;
			int imgSize = runeSize + getDPSize(6);
			// On screens no more than 800 pixels high, icons shrink by 14 pixels to fit.
			if(AdActivity.getHeight()<=800) imgSize -=14;

			FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(imgSize, imgSize);
			llp.setMargins(minDpRuneSize, rowSpacing_, minDpRuneSize, rowSpacing_);
			// The top rune row of tier 1 gets a frame larger by four margins on each axis, and its
			// negative horizontal margins let it overlap its neighbors.
			FrameLayout.LayoutParams firstRuneLayoutParams = new FrameLayout.LayoutParams(imgSize + minDpRuneSize * 4, imgSize + minDpRuneSize * 4);
			firstRuneLayoutParams.setMargins(-minDpRuneSize, minDpRuneSize, -minDpRuneSize, -minDpRuneSize);
			FrameLayout.LayoutParams innerRuneLayoutParams = new FrameLayout.LayoutParams(imgSize - getDPSize(12), imgSize - getDPSize(12));
			innerRuneLayoutParams.setMargins(minDpRuneSize, minDpRuneSize, minDpRuneSize, minDpRuneSize);
			innerRuneLayoutParams.gravity = Gravity.CENTER;
			FrameLayout.LayoutParams focusRuneLayoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
			focusRuneLayoutParams.setMargins(minDpRuneSize, minDpRuneSize, minDpRuneSize, minDpRuneSize);
			focusRuneLayoutParams.gravity = Gravity.CENTER;

			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					// The secondary group never shows its first row; tier 2 starts at the second
					// row.
					if (tierNumber == 2 && i == 0)
						continue;
					BradaBexTreeListDto row = items.get(i);
					LinearLayout itemsLayout = new LinearLayout(this);
					itemsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					itemsLayout.setOrientation(LinearLayout.HORIZONTAL);

					int layoutId = R.layout.view_rune_item;
					FrameLayout.LayoutParams lp = llp; 
					if (tierNumber == 1 && i == 0) {
						layoutId = R.layout.view_top_rune_item;
						lp = firstRuneLayoutParams;
					}

					for (int j = 0; j < row.idList.size(); j++) {
						Integer runeId = row.idList.get(j);
						// A holder is added for every id, even when the id is null or has no info.
						// Such holders keep null fields, and findRuneLayout simply never matches
						// them.
						RuneViewHolder holder = new RuneViewHolder();
						
						currLayout = (FrameLayout) inflater.inflate(layoutId, null);
						currLayout.setLayoutParams(lp);
						
						if (runeId != null) {
							final BradaBexInfo info = runeGroup.getBradaBexInfoById(runeId);
							if (info != null) {
								holder.setBradaBexInfo(info);
								holder.setFrameLayout(currLayout);		

								FrameLayout innerCircleLayout = (FrameLayout) currLayout.findViewById(R.id.layout_inner_circle);

								if (tierNumber == 1 && i == 0) {
									innerCircleLayout.setLayoutParams(innerRuneLayoutParams);
								}

								// The circle color comes from the rune's type and starts in the
								// selected look; refreshSelection dims it afterwards when needed.
								innerCircleLayout.setBackgroundResource(runeData.getSelectedCircleColor(info.getType()));
								
								ImageView imageView = (ImageView) currLayout.findViewById(R.id.iv_rune);
								imageView.setBackgroundResource(resolver.getResID(info.getImageName()));

								View focusView = currLayout.findViewById(R.id.view_focused);
								focusView.setBackgroundResource(runeData.getFocusedCircleColor(info.getType()));
								if (tierNumber == 1 && i == 0) {
									focusView.setLayoutParams(focusRuneLayoutParams);
								}
								focusView.setVisibility(View.INVISIBLE);
								setViewDimmed(false, imageView);

								// Each frame is tagged with its rune info so the frame can be
								// matched back to the rune.
								currLayout.setTag(info);
								currLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (fromPpBoard)
											showRuneDialog(info);
										else
											selectRune(info);
									}
								});
							}
						}
						itemsLayout.addView(currLayout);
						// Tiers 1 and 3 both go to firstGroupFrames; only tier 2 goes to
						// secondGroupFrames.
						if (tierNumber == 2) 
							secondGroupFrames.add(holder);
						else
							firstGroupFrames.add(holder);
					}
					runeLayout.addView(itemsLayout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addFirstGroupTabs(LinearLayout runeLayout) {
		addGroupTabRow(runeLayout, true);
	}

	/**
	 * Builds one row of group icon tabs, each a fifth of the screen width wide. The primary row
	 * shows all five keys, while the secondary row leaves out the current first group key and so
	 * shows four.
	 */
	private void addGroupTabRow(LinearLayout runeLayout, boolean isPrimary) {
		LinearLayout itemsLayout = new LinearLayout(this);
		try {
			LayoutInflater inflater = getLayoutInflater();
			int dpRuneSize = AdActivity.getWidth() / 5;

			itemsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			itemsLayout.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dpRuneSize, dpRuneSize);
			String firstGroupKey = runeData.getFirstGroup().getKey();
			
			for (String key : groupKeys) {
				if (!isPrimary) { // 두번째 그리드에서는 첫번째 그리드키 안들어가게
					if (key.equals(firstGroupKey))
						continue;
				}
				FrameLayout currLayout = (FrameLayout) inflater.inflate(R.layout.view_title_menu, null);
				currLayout.setLayoutParams(llp);
				currLayout.setTag(key);
				currLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isPrimary) {
							String groupKey = (String) v.getTag();
							runeData.setFirstGroup(groupKey);
							// Choosing a new primary group clears that group's prior selections in
							// the repository.
							runeData.resetSelected(groupKey);	

							// Keeps the two groups different: when the new primary equals the
							// secondary, or no secondary exists, nextGroupKey picks a replacement
							// secondary and its selections are cleared too.
							if (runeData.getSecondGroup() == null || groupKey.equals(runeData.getSecondGroup().getKey())) {
								groupKey = nextGroupKey(groupKey);
								runeData.setSecondGroup(groupKey);
								runeData.resetSelected(groupKey);
							}
							refreshFirstGroupHighlight();
							refreshAll();
						} else {
							String groupKey = (String) v.getTag();
							runeData.setSecondGroup(groupKey);
							runeData.resetSelected(groupKey);
							refreshSecondGroupHighlight();
							// Only the secondary rows are rebuilt; the primary and third rows stay
							// as they are.
							refreshSecondGroup();

							// Posted so the scroll happens after the rebuilt rows have been laid
							// out, letting FOCUS_DOWN reach the new bottom.
							scrollView.post(new Runnable() {

								@Override
								public void run() {
									scrollView.fullScroll(ScrollView.FOCUS_DOWN);							
								}
								
							});
							
							
						}
					}
				});
				ImageView imageView = (ImageView) currLayout.findViewById(R.id.iv_title_menu);
				imageView.setImageResource(runeData.getCoreIconResId(key));
				itemsLayout.addView(currLayout);
				
				if(isPrimary){
					firstGroupTabs.add(currLayout);
				}else{
					secondGroupTabs.add(currLayout);
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		runeLayout.addView(itemsLayout);
	}

	// main Layout 불러오기
	private void initViews() {
		scrollView = (ScrollView)findViewById(R.id.scrollBar);		
		LinearLayout itemsLayout = (LinearLayout)findViewById(R.id.rowFirstPlate);
		addFirstGroupTabs(itemsLayout);
		refreshFirstGroupHighlight();
	}

	// 첫번째 그룹 rune Layout 불러오기
	private void populateFirstGroup() {
		// The scroll view's background follows the current primary group.
		scrollView.setBackgroundResource(getFirstGroupBackground());
		LinearLayout itemsLayout = (LinearLayout)findViewById(R.id.layout_principle_rune); 
		itemsLayout.removeAllViews();
		populateGroupRows(itemsLayout, runeData.getFirstGroup().getKey(), 1);
	}

	/**
	 * Builds the rows of one group into the container. Tapping empty space in the container closes
	 * the detail panel and the selected rune's focus ring.
	 */
	private void populateGroupRows(LinearLayout itemsLayout, String groupKey, int tier) {
		RuneGroup runeGroup = runeData.getGroup(groupKey);
		addRuneRows(itemsLayout, runeGroup, tier);
		itemsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detailLayout.getVisibility() == View.VISIBLE) {
					setDetailVisibility(View.INVISIBLE);
					detailLayout.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	// 두번째 코어아이콘 불러오기
	private void populateSecondTabs() {
		LinearLayout itemsLayout = (LinearLayout)findViewById(R.id.rowsecondPlate);
		itemsLayout.removeAllViews();
		secondGroupTabs.clear();
		addGroupTabRow(itemsLayout, false);
		refreshSecondGroupHighlight();
	}
	
	// 두번째 그룹 rune Layout 불러오기
	private void populateSecondGroup() {
		LinearLayout itemsLayout = (LinearLayout)findViewById(R.id.layout_secondary_rune); 
		itemsLayout.removeAllViews();
		RuneGroup group = runeData.getSecondGroup();
		if (group != null)
			populateGroupRows(itemsLayout, group.getKey(), 2);
	}
	
	// 세번째 그룹 rune Layout 불러오기
	private void populateThirdGroup() {
		LinearLayout itemsLayout = (LinearLayout)findViewById(R.id.layout_capability_rune); 
		itemsLayout.removeAllViews();
		RuneGroup group = runeData.getThirdGroup();
		if (group != null)
			populateGroupRows(itemsLayout, group.getKey(), 3);
	}

	// Event container Initialize
	private void setupSideButtons() {
		RelativeLayout buttonsMenu = (RelativeLayout)getLayoutInflater().inflate(R.layout.sidemenu_bradabex_buttons, null);
		getSideActionBarView().setContent(buttonsMenu);
		
		((Button)findViewById(R.id.sidemenu_bt1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSaveButton();
			}
		});
		((Button)findViewById(R.id.sidemenu_bt2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doLoadButton();
			}
		});	
	}
	
/////////////////////////////////////////////////// utility functions	
	private int getFirstGroupBackground() {
		String firstGroupKey = runeData.getFirstGroup().getKey();
		
		if(firstGroupKey.equals("domination")){
			return R.drawable.bg_core_title_domination_n; 
		} else if(firstGroupKey.equals("sorcery")){
			return R.drawable.bg_core_title_sorcery_n; 
		} else if(firstGroupKey.equals("inspiration")){
			return R.drawable.bg_core_title_inspiration_n; 
		} else if(firstGroupKey.equals("resolve")){
			return R.drawable.bg_core_title_resolve_n; 
		}
		return R.drawable.bg_core_title_precision_n;
	}
	
	/**
	 * Finds the frame that shows the rune by searching firstGroupFrames first and then
	 * secondGroupFrames. Returns null when the rune is not shown, for example when it belongs to a
	 * group not currently displayed.
	 */
	private FrameLayout findRuneLayout(BradaBexInfo info) {
		FrameLayout ret = null;
		for (RuneViewHolder holder : firstGroupFrames) {
			if (info.equals(holder.getBradaBexInfo())) {
				ret = holder.getFrameLayout();
				break;
			}
		}
		if (ret == null) {
			for (RuneViewHolder holder : secondGroupFrames) {
				if (info.equals(holder.getBradaBexInfo())) {
					ret = holder.getFrameLayout();
					break;
				}
			}	
		}
		return ret;
	}
	
	/**
	 * Returns the first key in the fixed order that differs from currKey. So "precision" maps to
	 * "domination", and every other key maps to "precision".
	 */
	private String nextGroupKey(String currKey) {
		String[] allKeys = {"precision", "domination", "sorcery", "resolve", "inspiration"};
		String key = "precision";
		for (int i = 0; i < 5; i++) {
			key = allKeys[i];
			if (!currKey.equals(key))
				break;
		}
		return key;
	}
	
	/**
	 * Unknown names fall back to the precision indicator, the same way getFirstGroupBackground
	 * does.
	 */
	private int getGroupHighlightRes(String groupName) {
		if (groupName.equals("domination")) {
			return R.drawable.menu_indicator_domination;
		} else if (groupName.equals("sorcery")) {
			return R.drawable.menu_indicator_sorcery;
		} else if (groupName.equals("inspiration")) {
			return R.drawable.menu_indicator_inspiration;
		} else if (groupName.equals("resolve")) {
			return R.drawable.menu_indicator_resolve;
		}
		return R.drawable.menu_indicator_precison;
	}	
		
//////////////////////////////////////////////////// event handling APIs
	private void updateGroupHeaders() {
		RuneGroup firstGroup = runeData.getFirstGroup();
		RuneGroup secondGroup = runeData.getSecondGroup();
		RuneGroup thirdGroup = runeData.getThirdGroup();
	
		int color = runeData.getGruopColor(firstGroup);
		int mainColor = runeData.getSelectedLineColor(firstGroup.getKey());
		
		LinearLayout secondRow = (LinearLayout)findViewById(R.id.rowSecondPlate_text);
		LinearLayout thirdRow = (LinearLayout)findViewById(R.id.rowThirdPlate_text);
		TextView tx_summary = (TextView) findViewById(R.id.txt_sub_property);
		TextView tx_primaryGroupName = (TextView) findViewById(R.id.txt_principle_newrun_title);
		TextView tx_primaryGroupEffect = (TextView) findViewById(R.id.txt_principle_newrun_description);
		TextView tx_secondaryGroupName = (TextView) findViewById(R.id.txt_secondary_newrun_title);
		TextView tx_secondaryGroupEffect = (TextView) findViewById(R.id.txt_secondary_newrun_description);
		TextView tx_thirdGroupName = (TextView) findViewById(R.id.txt_ability_newrun_title);
		View pView = findViewById(R.id.view_name_l);
		View pView1 = findViewById(R.id.view_name_r);
		View tView = findViewById(R.id.view_name_left2);
		View tView1 = findViewById(R.id.view_name_right2);
		View t3View = findViewById(R.id.view_name_left3);
		View t3View1 = findViewById(R.id.view_name_right3);

		String primaryGroupName = firstGroup.getName();
		String primaryGroupEffect = firstGroup.getEffect();
		tx_primaryGroupName.setText(primaryGroupName);
		tx_primaryGroupEffect.setText(primaryGroupEffect);
		tx_primaryGroupName.setTextColor(color);
		
		pView.setBackgroundResource(mainColor);
		pView1.setBackgroundResource(mainColor);	
		
		// The third group's title uses the first group's text color and line color.
		tx_thirdGroupName.setText(thirdGroup.getName());
		tx_thirdGroupName.setTextColor(color);
		t3View.setBackgroundResource(mainColor);
		t3View1.setBackgroundResource(mainColor);
		
		String summary = "<font color='#" + runeData.getFontColor(firstGroup) + "'>" + primaryGroupName + "</font>";
		
		if (secondGroup != null) {
			secondRow.setVisibility(View.VISIBLE);
			tView.setVisibility(View.VISIBLE);
			tView1.setVisibility(View.VISIBLE);

			String secondaryGroupName = secondGroup.getName();
			String secondaryGroupEffect = secondGroup.getEffect();
			firstGroup.getEffect(secondGroup.getKey());
			
			summary += " + <font color='#" + runeData.getFontColor(secondGroup) + "'>" + secondaryGroupName + "</font>";
			
			color = runeData.getGruopColor(secondGroup);
			tx_secondaryGroupName.setText(secondaryGroupName);
			tx_secondaryGroupEffect.setText(secondaryGroupEffect);
			tx_secondaryGroupName.setTextColor(color);
			mainColor = runeData.getSelectedLineColor(secondGroup.getKey());
			tView.setBackgroundResource(mainColor);
			tView1.setBackgroundResource(mainColor);
		} else {
			// Without a second group, its header row is removed from the layout and only the
			// primary name appears in the summary.
			secondRow.setVisibility(View.GONE);
			tView.setVisibility(View.INVISIBLE);
			tView1.setVisibility(View.INVISIBLE);
		}
			
		tx_summary.setText(Html.fromHtml(summary));
	}
	
	/**
	 * Full rebuild. The holder lists are cleared first so that findRuneLayout only ever sees
	 * frames currently on screen. The order then matters: rows must exist before refreshSelection
	 * dims them, and selectedInfo is reset because its frame is discarded.
	 */
	private void refreshAll() {
		selectedInfo = null;
		
		firstGroupFrames.clear();
		secondGroupFrames.clear();
		
		populateFirstGroup();
		populateSecondTabs();
		populateSecondGroup();
		populateThirdGroup();
		
		updateDescription();
		refreshSelection();
		updateGroupHeaders();
	}
	
	/**
	 * Partial rebuild of the secondary rows. firstGroupFrames is left intact because the primary
	 * and third rows are not rebuilt.
	 */
	private void refreshSecondGroup() {
		selectedInfo = null;
		
		secondGroupFrames.clear();
		
		populateSecondGroup();
		updateGroupHeaders();
	}
	
	protected void selectRune(BradaBexInfo info) {
		
		// Tapping the same rune again while the panel is open leaves the panel open; the selection
		// is still re-applied below.
		if ((detailLayout.getVisibility() == View.INVISIBLE) // 상세정보창 닫혀있으면 다른rune 클릭하면 상세정보창 열림 
				|| (selectedInfo != null && !selectedInfo.equals(info))) {  // 기존이랑 다른 새로운 Rune 선택하면 상세정보창 열림
			detailLayout.setVisibility(View.VISIBLE);
			// For a rune at position 1, the panel sits at the top when the rune is below the first
			// row and at the bottom when it is in row 0. All other runes place it at the top.
			if (info.getPosition() == 1) {
				if (info.getRowIndex() > 0)
					detailLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				else
					detailLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			} else {
				detailLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			}
		}
		// The repository must record the selection before showInfo, because refreshSelection and
		// updateDescription read the selection from it.
		runeData.setSelected(info);
		showInfo(info);
	}
	
	/**
	 * Opens the saved-file list. A tap replaces the current selection with the file's contents; a
	 * long press asks to delete that file.
	 */
	public void doLoadButton() {
		detailLayout.setVisibility(View.INVISIBLE);
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				String fileName = saveFilePopup.getAdapterItem(position);
				saveFilePopup.dismiss();
				try {
					ArrayList<BradaBexInfo> items = RuneFileStore.loadData(BradaBexActivity.this, fileName);
					// A null result and an exception both show the same read_error message, and
					// the current selection is then left unchanged.
					if (items != null) {
						// Clears every existing selection before installing the loaded list. The
						// primary tabs are re-highlighted because the loaded data may change the
						// first group.
						runeData.resetSelected();
						runeData.setBradaBexInfoList(items);
						refreshFirstGroupHighlight();
						refreshAll();
					} else {
						saveFilePopup.showMessagePopup(R.string.read_error);
					}
				} catch (Exception ex) {
					saveFilePopup.showMessagePopup(R.string.read_error);
				}
				
			}
		};
		AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long row_id) {
				final String fileName = saveFilePopup.getAdapterItem(position);
				new ConfirmDialog().show(
						BradaBexActivity.this, R.mipmap.ic_launcher, getString(R.string.select_one), "\"" + fileName + "\"" + getString(R.string.is_deleting_content)
						, getString(R.string.delete), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The list entry is removed only after the file is actually
								// deleted; on failure the entry stays and a failure toast appears.
								if (RuneFileStore.deleteSavedFile(BradaBexActivity.this, fileName)) {
									saveFilePopup.removeAdapterItem(fileName);
									Toast.makeText(BradaBexActivity.this, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(BradaBexActivity.this, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
								}
							}
						}, getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) { }
						}, false, 1, 32, true);

				return true;
			}
		};
		saveFilePopup.showFileSelectPopup(itemClickListener, itemLongClickListener);
	}
	
	public void doSaveButton() {
		final ConfirmDialog dialog = new ConfirmDialog();
		dialog.show(
			BradaBexActivity.this, R.mipmap.ic_launcher, getString(R.string.input_new_file_name), getString(R.string.input_file_name)
			, getString(R.string.save_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// A null or empty name closes the dialog without saving and without a toast.
					String filename = dialog.getEditText();
					if (!StringUtils.isNullOrEmpty(filename)) {
						// Positions are stored before the full list is written, as in
						// getSelectedBradaBexInfoList.
						runeData.setSavePosition();
						RuneFileStore.saveData(BradaBexActivity.this, runeData.getTotalBradaBexInfoList(), filename);
						Toast.makeText(BradaBexActivity.this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
					}
				}
			}, getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) { }
			}, true, 1, 32, true);
	}
	
	/**
	 * Stores positions through setSavePosition before returning the full list, the same order
	 * doSaveButton uses.
	 */
	public ArrayList<BradaBexInfo> getSelectedBradaBexInfoList() {
        runeData.setSavePosition();
		return runeData.getTotalBradaBexInfoList();
	}

	@Override
	public void onBackPressed() {
		// In simulator mode the selection is handed back under result code 6, and the repository
		// is not reset.
		if (simulatorMode) {
			Intent intent = new Intent();
			intent.putExtra("selectedBradaBexList", getSelectedBradaBexInfoList());
			setResult(6, intent);
			finish();
		} else {
			// The shared repository is reset through init before leaving, since it outlives this
			// activity.
			runeData.init();
			super.onBackPressed();
		}
	}	

	@Override
	protected void onDestroy() {
		// Clears and drops the holder and tab lists so they no longer reference the inflated
		// views.
		try {
			if (firstGroupFrames != null) {
				firstGroupFrames.clear();
				firstGroupFrames = null;
			}
			if (secondGroupFrames != null) {
				secondGroupFrames.clear();
				secondGroupFrames = null;
			}
			if (firstGroupTabs != null) {
				firstGroupTabs.clear();
				firstGroupTabs = null;
			}
			if (secondGroupTabs != null) {
				secondGroupTabs.clear();
				secondGroupTabs = null;
			}
		} catch (Exception e) { 
			Logger.exception(TAG, e);
		}
		super.onDestroy();
	}

	/**
	 * Pairs a rune's info with the frame inflated for it. Both fields stay null for an empty slot
	 * in a row.
	 */
	private class RuneViewHolder {
		private FrameLayout frameLayout;
		private BradaBexInfo bradaBexInfo;

		public FrameLayout getFrameLayout() { return frameLayout; }
		public BradaBexInfo getBradaBexInfo() { return bradaBexInfo; }

		public void setFrameLayout(FrameLayout frameLayout) { this.frameLayout = frameLayout; }
		public void setBradaBexInfo(BradaBexInfo bradaBexInfo) { this.bradaBexInfo = bradaBexInfo; }
	}
}
